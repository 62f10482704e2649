/*
 * Builds the live TV screen, with a category list and a RecyclerView of channels, and reads the
 * active profile from preferences at start. The category list begins with the virtual categories
 * from the virtual_categories array, which get negative ids, followed by the stored categories.
 * Clicking a category calls showCategory, which remembers it and hands it, together with this
 * activity, to a ChannelListUpdater on a new thread. The four channel callbacks write to the
 * database (watch history, favourite flag or category lock) and then call showCategory again on
 * the remembered category, so the list is rebuilt. The public fields hold the state that is open
 * to that updater.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import codec.StringDecoder;
import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.FavoriteChannel;
import live.onlyp.hypersonic.db.LockedChannelCategory;
import live.onlyp.hypersonic.db.WatchedChannel;
import live.onlyp.snwxpw.R;

/** The live TV screen: the categories, their channels, favourites, recently watched and search. */
public class LivePlayerActivity extends AppCompatActivity {
    public List<Channel> channels = new ArrayList<>();
    public List<Channel> channelSearchResults = new ArrayList<>();
    public List<ChannelCategory> categories = new ArrayList<>();
    /**
     * Profile number from preferences, or 1 when none was saved. Every watched and favourite
     * record below is written under it.
     */
    public int activeProfile;
    public Channel currentChannel;
    public RecyclerView channelsRecyclerView;
    public Consumer<Channel> channelSelectionListener;
    public Consumer<Channel> alternateChannelSelectionListener;
    public Consumer<Channel> channelFavoriteListener;
    public Consumer<Channel> channelLockListener;
    // the rows show their favourite and lock controls
    public boolean channelListFlag = true;
    /**
     * The last category passed to showCategory, which may be null. Each callback re-shows it after
     * its change.
     */
    private ChannelCategory shownCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        activeProfile = getSharedPreferences(StringDecoder.decode(new byte[]{}), MODE_PRIVATE).getInt("activeProfile", 1);
        AppDatabase db = DatabaseClient.getInstance(this).getAppDatabase();
        channelsRecyclerView = findViewById(R.id.channel_list);
        channelsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Stores a watch record stamped with the current time for the active profile, then reloads
        // the shown category so the new current channel is reflected.
        channelSelectionListener = channel -> {
            currentChannel = channel;
            WatchedChannel watched = new WatchedChannel();
            watched.setStreamId(channel.getStreamId());
            watched.setProfile(activeProfile);
            watched.setTimestamp(System.currentTimeMillis());
            db.watchedChannelDao().insert(watched);
            showCategory(shownCategory);
        };
        // there is no second player to choose: a long click selects too
        alternateChannelSelectionListener = channelSelectionListener;
        channelFavoriteListener = channel -> {
            // Looks up the record for this stream and profile. If none exists, one is inserted as
            // a favourite; otherwise its flag is flipped. Repeated clicks therefore toggle one
            // record instead of inserting more.
            FavoriteChannel favorite = db.favoriteChannelDao().getOne(channel.getStreamId(), activeProfile);
            if (favorite == null) {
                favorite = new FavoriteChannel();
                favorite.setStreamId(channel.getStreamId());
                favorite.setProfile(activeProfile);
                favorite.setFavorite(true);
                db.favoriteChannelDao().insert(favorite);
            } else {
                favorite.setFavorite(!favorite.isFavorite());
                db.favoriteChannelDao().update(favorite);
            }
            showCategory(shownCategory);
        };
        // Locks the channel's whole category, not the channel alone. A new record with locked set
        // to true is inserted on every click.
        channelLockListener = channel -> {
            LockedChannelCategory locked = new LockedChannelCategory();
            locked.setCategoryId(channel.getCategoryId());
            locked.setLocked(true);
            db.lockedChannelCategoryDao().insert(locked);
            showCategory(shownCategory);
        };

        String[] virtualNames = getResources().getStringArray(R.array.virtual_categories);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < virtualNames.length; i++) {
            ChannelCategory category = new ChannelCategory();
            // Ids count down from -1: the first name gets -1, the second -2 and the third -3.
            category.setId(-1 - i);
            category.setName(virtualNames[i]);
            categories.add(category);
        }
        // Stored categories follow the virtual ones, and names is filled in the same order, so a
        // clicked list position is also the index into categories.
        categories.addAll(db.channelCategoryDao().getAllWithLockStatus());
        for (ChannelCategory category : categories) {
            names.add(category.getName());
        }
        ListView categoryList = findViewById(R.id.category_list);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        categoryList.setOnItemClickListener((parent, view, position, id) -> showCategory(categories.get(position)));

        EditText search = findViewById(R.id.channel_search);
        findViewById(R.id.channel_search_button).setOnClickListener(v -> {
            // The typed text is wrapped in % on both sides before it goes to the search query. The
            // results are stored before the load below starts.
            channelSearchResults = db.channelDao().search("%" + search.getText() + "%");
            // Index 3 is the fourth entry of categories. It is a virtual category only when
            // virtual_categories has at least four names.
            showCategory(categories.get(3));
        });
    }

    /** Loads the category's channels off the UI thread, then shows them. */
    public void showCategory(ChannelCategory category) {
        shownCategory = category;
        // A null category is still remembered but loads nothing, so the callbacks' refreshes also
        // do nothing until a category is clicked.
        if (category != null) {
            new Thread(new ChannelListUpdater(category, this)).start();
        }
    }
}
