/*
 * Holds a single season as a list of episodes with a plain getter and setter; the list is stored
 * as given and may be null.
 */
package live.onlyp.hypersonic.apiservices;

import java.util.List;

public class SeriesSeasonAPI {
   public static final String EMPTY_SERIES_SEASON_API_TEXT = "";
   private List<SeriesEpisodeAPI> episodes;

   public List<SeriesEpisodeAPI> getEpisodes() {
      return this.episodes;
   }

   public void setEpisodes(List<SeriesEpisodeAPI> episodes) {
      this.episodes = episodes;
   }
}
