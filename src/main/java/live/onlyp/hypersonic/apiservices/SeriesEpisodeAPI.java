/*
 * Holds one episode's id, title, episode number, season and container extension, with getters
 * only; nothing here assigns the fields, so unset ints read 0 and strings read null.
 */
package live.onlyp.hypersonic.apiservices;

public class SeriesEpisodeAPI {
   private String id;
   private int episode_num;
   private String title;
   private String container_extension;
   private int season;

   public String getId() {
      return this.id;
   }

   public int getEpisode_num() {
      return this.episode_num;
   }

   public String getTitle() {
      return this.title;
   }

   public String getContainer_extension() {
      return this.container_extension;
   }

   public int getSeason() {
      return this.season;
   }
}
