/*
 * Robolectric tests of LivePlayerActivity over a fresh database with two categories and 33
 * channels. pick clicks a category row and shown waits until the activity swaps in a new channel
 * adapter, so every action that reloads the list must capture the old adapter first and then call
 * shown. row scrolls before it fetches a view holder, so that clicks land on bound rows. The tests
 * cover category lists, locking, recent and favourite lists, marking the current row and search.
 */
package live.onlyp.hypersonic;

import static live.onlyp.hypersonic.db.DatabaseTest.category;
import static live.onlyp.hypersonic.db.DatabaseTest.channel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseTest;
import live.onlyp.snwxpw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    private LivePlayerActivity activity;

    @Before
    public void setUp() {
        AppDatabase db = DatabaseTest.freshDatabase();
        db.channelCategoryDao().updateAll(Arrays.asList(category(1, "News"), category(2, "Sports")));
        List<Channel> channels = new ArrayList<>();
        channels.add(channel(2, "Zulu News", 102, 1));
        channels.add(channel(1, "Alpha News", 101, 1));
        channels.add(channel(3, "Mid Sports", 201, 2));
        // Thirty extra channels join Mid Sports in category 2 so that list is long enough to
        // scroll. The letter cycles every 26 entries, so i = 27 gives "Sport b27".
        for (int i = 0; i < 30; i++) {
            channels.add(channel(10 + i, "Sport " + (char) ('a' + i % 26) + i, 300 + i, 2));
        }
        db.channelDao().updateAll(channels);
        // The database is filled before the activity is built, so its first load sees every
        // channel.
        activity = Robolectric.buildActivity(LivePlayerActivity.class).setup().get();
    }

    /** Picks the category at the list position and waits until its channels are shown. */
    private List<String> pick(int position) throws InterruptedException {
        ListView categories = activity.findViewById(R.id.category_list);
        // The adapter is read before the click because shown waits for the activity to replace it.
        RecyclerView.Adapter<?> before = activity.channelsRecyclerView.getAdapter();
        categories.performItemClick(null, position, position);
        return shown(before);
    }

    private List<String> shown(RecyclerView.Adapter<?> before) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about five seconds), running queued main-looper
        // tasks each time. If no new adapter appears, it still returns the current channels.
        for (int i = 0; i < 500 && activity.channelsRecyclerView.getAdapter() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs any work posted together with the new adapter before activity.channels
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Channel channel : activity.channels) {
            names.add(channel.getName());
        }
        return names;
    }

    private RecyclerView.ViewHolder row(int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled there and the looper idled first.
        activity.channelsRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.channelsRecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void eachKindOfCategoryListsItsChannels() throws Exception {
        // Position 4 lists the two News channels sorted by name, and position 2 lists all 33 in
        // natural String order, which sort(null) reproduces.
        assertEquals(Arrays.asList("Alpha News", "Zulu News"), pick(4));
        List<String> all = pick(2);
        assertEquals(33, all.size());
        List<String> sorted = new ArrayList<>(all);
        sorted.sort(null);
        assertEquals(sorted, all);

        // locking a channel's category leaves its channels out of "all"
        pick(5);
        // Locking through the lock button of the first row at position 5 removes the whole
        // category from the all list, leaving only the two News channels.
        RecyclerView.Adapter<?> before = activity.channelsRecyclerView.getAdapter();
        row(0).itemView.findViewById(R.id.channel_lock).performClick();
        shown(before);
        assertEquals(Arrays.asList("Alpha News", "Zulu News"), pick(2));
    }

    @Test
    public void selectingAndFavouritingChangeRecentAndFavourites() throws Exception {
        // Positions 1 and 0 start empty. After the clicks, position 1 holds both selected channels
        // with the last one first, and position 0 holds only the favourited one.
        assertTrue(pick(1).isEmpty());
        assertTrue(pick(0).isEmpty());
        pick(4);
        RecyclerView.Adapter<?> before = activity.channelsRecyclerView.getAdapter();
        // In the News list, row 1 is Zulu News and row 0 is Alpha News. The long click on row 0
        // leaves Alpha News current.
        row(1).itemView.performClick();
        shown(before);
        before = activity.channelsRecyclerView.getAdapter();
        row(0).itemView.findViewById(R.id.channel_favorite).performClick();
        shown(before);
        before = activity.channelsRecyclerView.getAdapter();
        row(0).itemView.performLongClick();
        shown(before);

        assertEquals("Alpha News", activity.currentChannel.getName());
        assertEquals(Arrays.asList("Alpha News", "Zulu News"), pick(1));
        assertEquals(Arrays.asList("Alpha News"), pick(0));
    }

    @Test
    public void currentChannelRowIsMarkedAndScrolledTo() throws Exception {
        pick(5);
        RecyclerView.Adapter<?> before = activity.channelsRecyclerView.getAdapter();
        row(25).itemView.performClick();
        shown(before);
        // Scrolling back to the top first means the later visibility checks can only pass if
        // reopening position 5 scrolls to the current row itself.
        row(0);
        pick(5);
        int position = 0;
        // The row is found by num, so the assertion holds only if reopening keeps the same order
        // as when row 25 was clicked.
        while (activity.channels.get(position).getNum() != activity.currentChannel.getNum()) {
            position++;
        }
        assertEquals(25, position);
        LinearLayoutManager layout = (LinearLayoutManager) activity.channelsRecyclerView.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() <= position && position <= layout.findLastVisibleItemPosition());
        // A first visible position above 0 shows the list really scrolled away from the top.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        RecyclerView.ViewHolder current = activity.channelsRecyclerView.findViewHolderForAdapterPosition(position);
        assertTrue(current.itemView.isSelected());
        assertEquals(activity.currentChannel.getName(), ((TextView) current.itemView.findViewById(R.id.channel_name)).getText());
    }

    @Test
    public void searchShowsItsResults() throws Exception {
        EditText search = activity.findViewById(R.id.channel_search);
        // Both News channels match "news" despite the capital N, while "weather" matches none,
        // leaving an adapter with zero items.
        search.setText("news");
        RecyclerView.Adapter<?> before = activity.channelsRecyclerView.getAdapter();
        activity.findViewById(R.id.channel_search_button).performClick();
        assertEquals(Arrays.asList("Alpha News", "Zulu News"), shown(before));
        search.setText("weather");
        before = activity.channelsRecyclerView.getAdapter();
        activity.findViewById(R.id.channel_search_button).performClick();
        assertTrue(shown(before).isEmpty());
        assertEquals(0, activity.channelsRecyclerView.getAdapter().getItemCount());
    }
}
