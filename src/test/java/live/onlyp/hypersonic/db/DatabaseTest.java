/*
 * Exercises the app database's DAOs against a database rebuilt for each test. setUp fills two
 * channel categories and three channels, inserted out of number order so ordering checks test the
 * queries rather than insertion order. Other tests reuse the public helpers to build a fresh
 * database and its rows. Each test inserts its own rows and checks filtering, ordering, paging,
 * lock and favourite joins, per-profile history and EPG lookups by time.
 */
package live.onlyp.hypersonic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private AppDatabase db;

    /** A fresh DatabaseClient for the test's application: the singleton outlives Robolectric's. */
    public static AppDatabase freshDatabase() {
        try {
            Field instance = DatabaseClient.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase();
    }

    public static ChannelCategory category(int categoryId, String name) {
        ChannelCategory category = new ChannelCategory();
        category.setCategoryId(categoryId);
        category.setName(name);
        return category;
    }

    public static Channel channel(int num, String name, int streamId, int categoryId) {
        Channel channel = new Channel();
        channel.setNum(num);
        channel.setName(name);
        channel.setStreamId(streamId);
        channel.setCategoryId(categoryId);
        return channel;
    }

    private static Movie movie(String name, int categoryId, long added) {
        Movie movie = new Movie();
        movie.setName(name);
        movie.setCategoryId(categoryId);
        movie.setAdded(new Date(added));
        return movie;
    }

    /**
     * Reads names from Channel, Movie or Series items; any other type is cast to Series and throws
     * ClassCastException.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof Channel ? ((Channel) item).getName()
                    : item instanceof Movie ? ((Movie) item).getName() : ((Series) item).getName());
        }
        return names;
    }

    @Before
    public void setUp() {
        db = freshDatabase();
        db.channelCategoryDao().updateAll(Arrays.asList(category(10, "News"), category(20, "Sports")));
        db.channelDao().updateAll(Arrays.asList(channel(2, "BBC", 102, 10), channel(1, "CNN", 101, 10),
                channel(3, "ESPN", 203, 20)));
    }

    @Test
    public void categoriesCarryTheirLockStatus() {
        LockedChannelCategory lock = new LockedChannelCategory();
        lock.setCategoryId(20);
        lock.setLocked(true);
        db.lockedChannelCategoryDao().insert(lock);

        List<ChannelCategory> categories = db.channelCategoryDao().getAllWithLockStatus();
        assertEquals(2, categories.size());
        // Category 10 has no lock row and reads unlocked; category 20 picks up the row inserted
        // above, so the lock status comes from a join.
        assertFalse(categories.get(0).isLocked());
        assertTrue(categories.get(1).isLocked());
        assertEquals("Sports", categories.get(1).getName());
    }

    @Test
    public void channelsByCategoryStreamAndName() {
        // Ordered by channel number (1, then 2) even though number 2 was inserted first.
        assertEquals(Arrays.asList("CNN", "BBC"), names(db.channelDao().getFromCategory(10)));
        assertEquals(2, db.channelDao().countFromCategory(10));
        assertEquals(3, db.channelDao().countTotal());
        assertEquals("ESPN", db.channelDao().getOne(203).getName());
        // getOne looks up a stream id; 3 is only a channel number, so there is no match and the
        // result is null.
        assertNull(db.channelDao().getOne(3));
        // Callers supply the wildcards; "%nn%" matches one of the three names.
        assertEquals(Arrays.asList("CNN"), names(db.channelDao().search("%nn%")));
        assertTrue(db.channelDao().search("%zz%").isEmpty());
    }

    @Test
    public void favoritesAreTheMarkedChannels() {
        FavoriteChannel favorite = new FavoriteChannel();
        favorite.setStreamId(203);
        favorite.setProfile(1);
        favorite.setFavorite(true);
        db.favoriteChannelDao().insert(favorite);
        // This row keeps the default unmarked state, so only the marked stream 203 comes back as a
        // favourite.
        FavoriteChannel unmarked = new FavoriteChannel();
        unmarked.setStreamId(101);
        unmarked.setProfile(1);
        db.favoriteChannelDao().insert(unmarked);

        List<Channel> favorites = db.channelDao().getFavorites();
        assertEquals(Arrays.asList("ESPN"), names(favorites));
        assertTrue(favorites.get(0).isFavorite());
        assertTrue(db.favoriteChannelDao().getOne(203, 1).isFavorite());
        // The same stream under profile 2 has no row, so lookups depend on both stream and
        // profile.
        assertNull(db.favoriteChannelDao().getOne(203, 2));
    }

    @Test
    public void recentlyWatchedIsPerProfileNewestFirst() {
        // Rows are {streamId, profile, timestamp}. Profile 1 watched 101 at 100 and 400 and
        // watched 203 at 300, while 102 belongs to profile 2. getLasts(1) yields two entries: 101
        // first (newest at 400), then 203. So only one entry remains for 101, and the other
        // profile is excluded.
        int[][] watched = {{101, 1, 100}, {203, 1, 300}, {102, 2, 200}, {101, 1, 400}};
        for (int[] row : watched) {
            WatchedChannel channel = new WatchedChannel();
            channel.setStreamId(row[0]);
            channel.setProfile(row[1]);
            channel.setTimestamp(row[2]);
            db.watchedChannelDao().insert(channel);
        }
        List<WatchedChannel> lasts = db.watchedChannelDao().getLasts(1);
        assertEquals(2, lasts.size());
        assertEquals(101, lasts.get(0).getStreamId());
        assertEquals(203, lasts.get(1).getStreamId());
    }

    @Test
    public void moviesSortAndPage() {
        // Added times are 2000, 3000, 1000 and 4000 ms; the first three are in category 1.
        db.movieDao().updateAll(Arrays.asList(movie("Brazil", 1, 2000), movie("Alien", 1, 3000),
                movie("Casablanca", 1, 1000), movie("Dune", 2, 4000)));
        assertEquals(Arrays.asList("Alien", "Brazil", "Casablanca"), names(db.movieDao().getFromCategoryAZ(1)));
        assertEquals(Arrays.asList("Casablanca", "Brazil", "Alien"), names(db.movieDao().getFromCategoryZA(1)));
        // getFirsts(2) gives the two oldest (1000, 2000). With two arguments the first acts as an
        // offset and the second as a limit: getFirsts(2, 5) skips two and returns the 3000 and
        // 4000 entries, and getLasts(2, 1) skips the two newest and returns only the one added at
        // 2000.
        assertEquals(Arrays.asList("Casablanca", "Brazil"), names(db.movieDao().getFirsts(2)));
        assertEquals(Arrays.asList("Alien", "Dune"), names(db.movieDao().getFirsts(2, 5)));
        assertEquals(Arrays.asList("Dune", "Alien"), names(db.movieDao().getLasts(2)));
        assertEquals(Arrays.asList("Brazil"), names(db.movieDao().getLasts(2, 1)));
        // The same arguments give the same order, so the random pick is repeatable; the first
        // argument caps the count, as the size of 3 shows.
        assertEquals(names(db.movieDao().getRandoms(4, 7)), names(db.movieDao().getRandoms(4, 7)));
        assertEquals(3, db.movieDao().getRandoms(3, 7).size());
        assertEquals(Arrays.asList("Dune"), names(db.movieDao().search("%un%")));
    }

    @Test
    public void seriesByCategoryAndRecency() {
        long now = System.currentTimeMillis();
        // Rows are {name, categoryId, hours before now}.
        String[][] rows = {{"Lost", "1", "2"}, {"Fargo", "1", "30"}, {"Dark", "2", "5"}};
        List<Series> list = new ArrayList<>();
        for (String[] row : rows) {
            Series series = new Series();
            series.setName(row[0]);
            series.setCategoryId(Integer.parseInt(row[1]));
            series.setLastModified(new Date(now - Integer.parseInt(row[2]) * 3600000L));
            list.add(series);
        }
        db.seriesDao().updateAll(list);
        assertEquals(Arrays.asList("Fargo", "Lost"), names(db.seriesDao().getFromCategoryAZ(1)));
        // getLasts(24) keeps series modified within 24 hours, newest first (2 h, then 5 h), and
        // drops the 30 h one; getLasts(1, 24) also limits to category 1.
        assertEquals(Arrays.asList("Lost", "Dark"), names(db.seriesDao().getLasts(24)));
        assertEquals(Arrays.asList("Lost"), names(db.seriesDao().getLasts(1, 24)));
    }

    @Test
    public void epgGivesCurrentAndNextPrograms() {
        List<EpgProgram> programs = new ArrayList<>();
        // Four back-to-back one-hour programmes starting at epoch 0.
        for (int hour = 0; hour < 4; hour++) {
            EpgProgram program = new EpgProgram();
            program.setChannelId("cnn.us");
            program.setTitle("Show " + hour);
            program.setStart(new Date(hour * 3600000L));
            program.setStop(new Date((hour + 1) * 3600000L));
            programs.add(program);
        }
        db.epgProgramDao().updateAll(programs);
        // 90 minutes falls inside the programme running from 60 to 120 minutes. So the current
        // programme is Show 1, followed by Show 2 and Show 3, and there is no third programme
        // after the current one.
        long time = 90 * 60000L;
        assertEquals("Show 1", db.epgProgramDao().getCurrent("cnn.us", time).getTitle());
        assertEquals("Show 2", db.epgProgramDao().getNext("cnn.us", time).getTitle());
        assertEquals("Show 3", db.epgProgramDao().getNext2("cnn.us", time).getTitle());
        assertNull(db.epgProgramDao().getNext3("cnn.us", time));
        // An unknown channel id gives null rather than an error.
        assertNull(db.epgProgramDao().getCurrent("bbc.uk", time));
    }

    @Test
    public void seasonWithEpisodesSerializes() throws Exception {
        SeriesEpisode episode = new SeriesEpisode();
        episode.setTitle("Pilot");
        SeriesSeason season = new SeriesSeason();
        season.setNumber(2);
        season.setEpisodes(Collections.singletonList(episode));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A Java serialization round trip shows SeriesSeason and its episode list are serializable
        // and keep their values.
        new ObjectOutputStream(bytes).writeObject(season);
        SeriesSeason copy = (SeriesSeason) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, copy.getNumber());
        assertEquals("Pilot", copy.getEpisodes().get(0).getTitle());
    }
}
