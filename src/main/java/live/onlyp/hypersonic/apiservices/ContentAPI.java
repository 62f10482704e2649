package live.onlyp.hypersonic.apiservices;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The content server's lists; a null category gives every item. */
public interface ContentAPI {
   @GET("player_api.php?action=get_live_categories")
   Call<List<CategoryAPI>> getLiveCategories();

   @GET("player_api.php?action=get_live_streams")
   Call<List<ChannelAPI>> getLiveStreams(@Query("category_id") String categoryId);

   @GET("player_api.php?action=get_vod_categories")
   Call<List<CategoryAPI>> getVodCategories();

   // the largest list: one more try than the others
   @Retry(max = 3)
   @GET("player_api.php?action=get_vod_streams")
   Call<List<MovieAPI>> getVodStreams(@Query("category_id") String categoryId);
}
