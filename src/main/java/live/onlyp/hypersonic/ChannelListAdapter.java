/*
 * Binds a list of channels to RecyclerView rows inflated from item_channel. Each row shows the
 * channel number and name, and it is marked selected when its number equals the number given at
 * construction. A plain click goes to the selection callback and a long click goes to the
 * alternate one. The favourite and lock views each call their own callback, and both views are
 * hidden when showControls is false. The adapter keeps the list reference it is given and reads it
 * again on each bind.
 */
package live.onlyp.hypersonic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

import live.onlyp.hypersonic.db.Channel;
import live.onlyp.snwxpw.R;

/** A row per channel (number and name, the current one marked) with its favourite and lock controls. */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.Row> {
    private final List<Channel> channels;
    /**
     * Compared with each channel's number, not with its position. A number that no channel has
     * leaves every row unselected.
     */
    private final int currentNum;
    private final Consumer<Channel> selectionListener;
    private final Consumer<Channel> favoriteListener;
    private final Consumer<Channel> lockListener;
    private final Consumer<Channel> alternateSelectionListener;
    private final boolean showControls;

    public ChannelListAdapter(List<Channel> channels, int currentNum, Consumer<Channel> selectionListener,
                              Consumer<Channel> favoriteListener, Consumer<Channel> lockListener,
                              Consumer<Channel> alternateSelectionListener, boolean showControls) {
        this.channels = channels;
        this.currentNum = currentNum;
        this.selectionListener = selectionListener;
        this.favoriteListener = favoriteListener;
        this.lockListener = lockListener;
        this.alternateSelectionListener = alternateSelectionListener;
        this.showControls = showControls;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Channel channel = channels.get(position);
        row.num.setText(String.valueOf(channel.getNum()));
        row.name.setText(channel.getName());
        // Set on every bind, true or false, because a recycled row would otherwise keep the mark
        // of the channel it showed before.
        row.itemView.setSelected(channel.getNum() == currentNum);
        row.itemView.setOnClickListener(v -> selectionListener.accept(channel));
        // Returning true consumes the long click, so the plain click listener does not also fire
        // for the same press.
        row.itemView.setOnLongClickListener(v -> {
            alternateSelectionListener.accept(channel);
            return true;
        });
        row.favorite.setOnClickListener(v -> favoriteListener.accept(channel));
        row.lock.setOnClickListener(v -> lockListener.accept(channel));
        // The listeners are attached even when the controls are hidden, but GONE views take no
        // space and receive no clicks.
        row.favorite.setVisibility(showControls ? View.VISIBLE : View.GONE);
        row.lock.setVisibility(showControls ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final TextView num;
        final TextView name;
        final View favorite;
        final View lock;

        /**
         * The four child views are looked up once per row and reused on every later bind.
         */
        Row(View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.channel_num);
            name = itemView.findViewById(R.id.channel_name);
            favorite = itemView.findViewById(R.id.channel_favorite);
            lock = itemView.findViewById(R.id.channel_lock);
        }
    }
}
