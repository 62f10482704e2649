/*
 * Checks that the API model classes parse real answer shapes. Gson reads a series answer into a
 * map from season key to episode lists, and a single season into one list. Simple XML's Persister
 * reads an XMLTV programme element into EpgAPIEntry, and the title may be absent.
 */
package live.onlyp.hypersonic.apiservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class ApiModelsTest {
    /**
     * Two episodes of season 2 in one JSON array, reused as a season's value in the map and as the
     * single-season list.
     */
    private static final String EPISODES = "[{\"id\": \"1001\", \"episode_num\": 1, \"title\": \"Pilot\", \"container_extension\": \"mkv\", \"season\": 2},"
            + " {\"id\": \"1002\", \"episode_num\": 2, \"title\": \"Second\", \"container_extension\": \"mp4\", \"season\": 2}]";

    @Test
    public void seriesAnswersParseIntoSeasonsAndEpisodes() {
        // Season "3" with an empty array is still a key, so the map holds two seasons.
        SeriesResponseAPI series = new Gson().fromJson("{\"episodes\": {\"2\": " + EPISODES + ", \"3\": []}}", SeriesResponseAPI.class);
        assertEquals(2, series.getSeasons().size());
        List<SeriesEpisodeAPI> second = series.getSeasons().get("2");
        assertEquals("Second", second.get(1).getTitle());
        assertEquals("1001", second.get(0).getId());
        assertEquals(1, second.get(0).getEpisode_num());
        assertEquals("mkv", second.get(0).getContainer_extension());
        assertEquals(2, second.get(0).getSeason());

        SeriesSeasonAPI season = new Gson().fromJson("{\"episodes\": " + EPISODES + "}", SeriesSeasonAPI.class);
        assertEquals(2, season.getEpisodes().size());
        assertEquals("Pilot", season.getEpisodes().get(0).getTitle());
    }

    @Test
    public void epgEntryParsesFromXmltv() throws Exception {
        String xml = "<programme start=\"20240101060000 +0000\" stop=\"20240101070000 +0000\" channel=\"news.world\">"
                + "<title>Morning</title><desc>The news</desc></programme>";
        // The false argument turns strict mode off, so elements and attributes the model does not
        // map are ignored rather than causing an error.
        EpgAPIEntry entry = new Persister().read(EpgAPIEntry.class, xml, false);
        assertEquals("news.world", entry.getChannelId());
        assertEquals("Morning", entry.getTitle());
        assertEquals("The news", entry.getDescription());
        assertEquals("20240101060000 +0000", entry.getStart());
        assertEquals("20240101070000 +0000", entry.getStop());
        // A programme without a title child still parses and gives a null title.
        assertNull(new Persister().read(EpgAPIEntry.class, "<programme channel=\"x\"/>", false).getTitle());
    }
}
