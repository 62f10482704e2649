/*
 * Holds a series response whose JSON episodes object Gson maps into a map from string keys to
 * lists of episodes. The map is neither copied nor checked, so an absent episodes field leaves it
 * null.
 */
package live.onlyp.hypersonic.apiservices;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class SeriesResponseAPI {
   public static final String EMPTY_SERIES_RESPONSE_API_TEXT = "";
   /**
    * The JSON key episodes is stored under the field name seasons; each map key groups the episode
    * list under it.
    */
   @SerializedName("episodes")
   private HashMap<String, List<SeriesEpisodeAPI>> seasons;

   public HashMap<String, List<SeriesEpisodeAPI>> getSeasons() {
      return this.seasons;
   }

   public void setSeasons(HashMap<String, List<SeriesEpisodeAPI>> seasons) {
      this.seasons = seasons;
   }
}
