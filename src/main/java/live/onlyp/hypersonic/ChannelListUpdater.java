/*
 * Fills the live player's channel list for one category in two passes. An instance built with the
 * category first loads channels from the app database into the activity's shared channels field.
 * It then posts a second instance, built with the activity first, through runOnUiThread. That
 * display pass builds the adapter, marks the playing channel and scrolls to it. The hand-off means
 * the display pass always reads the list the loading pass just wrote.
 */
package live.onlyp.hypersonic;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.ChannelCategory;
import live.onlyp.hypersonic.db.ChannelDao;
import live.onlyp.hypersonic.db.DatabaseClient;
import live.onlyp.hypersonic.db.WatchedChannel;

public final class ChannelListUpdater implements Runnable {
   // 0 loads the channels of the category, 1 shows the loaded channels in the list
   public final int mode;
   public final ChannelCategory category;
   public final LivePlayerActivity activity;

   /**
    * Putting the activity first selects the display pass; the loading pass posts this form itself
    * once the channels are set.
    */
   public ChannelListUpdater(LivePlayerActivity activity, ChannelCategory category) {
      this.mode = 1;
      this.activity = activity;
      this.category = category;
   }

   /**
    * Putting the category first selects the loading pass, which queries the database before
    * handing off to the UI thread.
    */
   public ChannelListUpdater(ChannelCategory category, LivePlayerActivity activity) {
      this.mode = 0;
      this.category = category;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.mode) {
      case 0:
         // negative ids are the virtual categories: search results, all, recently watched and favorites
         int id = this.category.getId();
         if (id != -4) {
            if (id != -3) {
               if (id == -2) {
                  this.activity.channels = new ArrayList<>();
                  // Recently watched rows for the active profile are resolved one at a time into
                  // full channels by stream id, keeping the order getLasts returns.
                  List<WatchedChannel> lasts = DatabaseClient.getInstance(this.activity).getAppDatabase()
                        .watchedChannelDao().getLasts(this.activity.activeProfile);
                  int size = lasts.size();

                  for (int i = 0; i < size; ++i) {
                     WatchedChannel watchedChannel = lasts.get(i);
                     Channel channel = DatabaseClient.getInstance(this.activity).getAppDatabase().channelDao()
                           .getOne(watchedChannel.getStreamId());
                     this.activity.channels.add(channel);
                  }
               } else {
                  ChannelDao channelDao = DatabaseClient.getInstance(this.activity).getAppDatabase().channelDao();
                  if (id != -1) {
                     this.activity.channels = channelDao.getFromCategory(this.category.getCategoryId());
                  } else {
                     this.activity.channels = channelDao.getFavorites();
                  }
               }
            } else {
               // Channels are gathered only from categories that getAllWithLockStatus reports
               // unlocked, then sorted by Channel's natural order, so locked categories add
               // nothing to the all list.
               ArrayList<Channel> allChannels = new ArrayList<>();
               List<ChannelCategory> categories = DatabaseClient.getInstance(this.activity).getAppDatabase()
                     .channelCategoryDao().getAllWithLockStatus();
               int size = categories.size();

               for (int i = 0; i < size; ++i) {
                  ChannelCategory categoryToShow = categories.get(i);
                  if (!categoryToShow.isLocked()) {
                     List<Channel> categoryChannels = DatabaseClient.getInstance(this.activity).getAppDatabase()
                           .channelDao().getFromCategory(categoryToShow.getCategoryId());
                     allChannels.addAll(categoryChannels);
                  }
               }

               Collections.sort(allChannels);
               this.activity.channels = allChannels;
            }
         } else {
            // Search results are reused as they are, not copied, so the activity's channels and
            // channelSearchResults refer to the same list.
            this.activity.channels = this.activity.channelSearchResults;
         }

         // Hands the loaded list to the display pass on the UI thread, where the RecyclerView may
         // be touched.
         this.activity.runOnUiThread(new ChannelListUpdater(this.activity, this.category));
         break;
      default:
         Channel currentChannel = this.activity.currentChannel;
         int currentNum;
         int position = 0;
         // The playing channel is marked when it belongs to this category or the category is all,
         // recent or favorites; search results (-4) never mark it. Matching is by channel number
         // and the loop keeps the last match, so with nums 5, 7, 7 and current 7 the position ends
         // at 2; with no match it stays 0.
         if (currentChannel != null && (currentChannel.getCategoryId() == this.category.getCategoryId()
               || this.category.getId() == -3 || this.category.getId() == -2 || this.category.getId() == -1)) {
            currentNum = this.activity.currentChannel.getNum();
            int size = this.activity.channels.size();

            for (int i = 0; i < size; ++i) {
               if (this.activity.channels.get(i).getNum() == this.activity.currentChannel.getNum()) {
                  position = i;
               }
            }
         } else {
            // -1 goes to the adapter when the playing channel is not considered part of this list.
            currentNum = -1;
         }

         ChannelListAdapter adapter = new ChannelListAdapter(this.activity.channels, currentNum,
               this.activity.channelSelectionListener, this.activity.channelFavoriteListener,
               this.activity.channelLockListener, this.activity.alternateChannelSelectionListener,
               this.activity.channelListFlag);
         RecyclerView recyclerView = this.activity.channelsRecyclerView;
         recyclerView.setAdapter(adapter);
         // Keeps up to 10000 off-screen rows bound instead of recycling them, so long lists cost
         // memory for each created row.
         recyclerView.setItemViewCacheSize(10000);

         // Any exception while scrolling, such as a layout manager that is not a
         // LinearLayoutManager, is printed and skipped so the list still shows; the second call
         // puts the row 90 pixels from the top edge.
         try {
            recyclerView.scrollToPosition(position);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 90);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
