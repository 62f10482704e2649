/*
 * Robolectric tests of LoadingActivity against a local HttpServer that serves a JSON file through
 * ContentServer and counts requests by query string. Each test writes the data, points the app at
 * the server, then runs the activity until it finishes or its status text stops showing the
 * loading string. The first test checks the rows written to the database, and the other two check
 * how HTTP errors and a stopped server are retried and reported.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import live.onlyp.hypersonic.db.AppDatabase;
import live.onlyp.hypersonic.db.Channel;
import live.onlyp.hypersonic.db.DatabaseTest;
import live.onlyp.hypersonic.db.Movie;
import live.onlyp.snwxpw.R;
import servers.ContentServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    /**
     * Two live categories, five channels split two and three between them, and one VOD category.
     */
    private static final String LIVE = "\"live_categories\": [{\"category_id\": \"1\", \"category_name\": \"News\"},"
            + " {\"category_id\": \"2\", \"category_name\": \"Sports\"}],"
            + " \"live_streams\": ["
            + "{\"num\": 1, \"name\": \"World\", \"stream_id\": 11, \"stream_icon\": \"http://logo/11\", \"epg_channel_id\": \"world.news\", \"category_id\": \"1\"},"
            + "{\"num\": 2, \"name\": \"City\", \"stream_id\": 12, \"stream_icon\": \"\", \"epg_channel_id\": \"city.news\", \"category_id\": \"1\"},"
            + "{\"num\": 3, \"name\": \"Goal\", \"stream_id\": 21, \"stream_icon\": \"\", \"epg_channel_id\": \"goal\", \"category_id\": \"2\"},"
            + "{\"num\": 4, \"name\": \"Track\", \"stream_id\": 22, \"stream_icon\": \"\", \"epg_channel_id\": \"track\", \"category_id\": \"2\"},"
            + "{\"num\": 5, \"name\": \"Ring\", \"stream_id\": 23, \"stream_icon\": \"\", \"epg_channel_id\": \"ring\", \"category_id\": \"2\"}],"
            + " \"vod_categories\": [{\"category_id\": \"10\", \"category_name\": \"Films\"}]";
    /**
     * Kept apart so a test can leave the vod_streams list out. Added values are epoch seconds, one
     * hundred apart.
     */
    private static final String VOD = ", \"vod_streams\": ["
            + "{\"num\": 1, \"name\": \"Alpha\", \"stream_id\": 501, \"stream_icon\": \"http://cover/501\", \"rating_5based\": 4.5, \"added\": \"1700000000\", \"category_id\": \"10\", \"container_extension\": \"mkv\"},"
            + "{\"num\": 2, \"name\": \"Beta\", \"stream_id\": 502, \"stream_icon\": \"\", \"rating_5based\": 3.0, \"added\": \"1700000100\", \"category_id\": \"10\", \"container_extension\": \"mp4\"},"
            + "{\"num\": 3, \"name\": \"Gamma\", \"stream_id\": 503, \"stream_icon\": \"\", \"rating_5based\": 2.0, \"added\": \"1700000200\", \"category_id\": \"10\", \"container_extension\": \"mp4\"}]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppDatabase db;
    /**
     * Keyed by the raw query string, for example "action=get_vod_streams". The server thread
     * writes it while the test thread reads it, hence the concurrent map.
     */
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        db = DatabaseTest.freshDatabase();
        // Clears log entries left over from other tests, so the failure count in
        // stoppedServerIsRetriedThenShownAsTimeout starts at zero.
        ShadowLog.clear();
    }

    /** The content stand-in on the data, counting the requests of each action. */
    private HttpServer serve(String data) throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), data);
        // Port 0 lets the system pick a free port, which pointAt then writes into the server URL.
        HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        ContentServer content = new ContentServer(file, null);
        server.createContext("/", exchange -> {
            // Counted before ContentServer answers, so failed calls are counted too.
            requests.computeIfAbsent(exchange.getRequestURI().getQuery(), k -> new AtomicInteger()).incrementAndGet();
            content.handle(exchange);
        });
        server.start();
        LoginActivityTest.pointAt(server);
        return server;
    }

    /** Runs LoadingActivity until it opens another screen or shows a failure. */
    private LoadingActivity load() throws InterruptedException {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.loading_status);
        String loading = activity.getString(R.string.loading);
        // Waits at most 1000 × 10 ms, about ten seconds, idling the main looper so results posted
        // from background work reach the status view.
        for (int i = 0; i < 1000 && !activity.isFinishing() && status.getText().toString().equals(loading); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void fillsTheDatabaseAndOpensTheMainScreen() throws Exception {
        HttpServer server = serve("{" + LIVE + VOD + "}");
        try {
            LoadingActivity activity = load();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(2, db.channelCategoryDao().getAll().size());
            assertEquals("Sports", db.channelCategoryDao().getOneByCategoryId(2).getName());
            assertEquals(5, db.channelDao().countTotal());
            // Goal, Track and Ring carry category_id "2", so three of the five channels belong to
            // it.
            assertEquals(3, db.channelDao().countFromCategory(2));
            // getOne is looked up by stream id: 11 is World, whose string category_id "1" is
            // stored as the int 1.
            Channel world = db.channelDao().getOne(11);
            assertEquals("http://logo/11", world.getLogoUrl());
            assertEquals("world.news", world.getEpgId());
            assertEquals(1, world.getCategoryId());
            assertEquals("Films", db.movieCategoryDao().getOne(10).getName());
            List<Movie> movies = db.movieDao().getLasts(5);
            assertEquals(3, movies.size());
            // Of the three movies, Alpha has the earliest added value and the lowest num, and
            // getLasts(5) returns it third.
            Movie alpha = movies.get(2);
            assertEquals("Alpha", alpha.getName());
            assertEquals("http://cover/501", alpha.getCover());
            // The added string "1700000000" is seconds, and the stored Date holds 1700000000 ×
            // 1000 = 1700000000000 ms.
            assertEquals(1700000000000L, alpha.getAdded().getTime());
            assertEquals(10, alpha.getCategoryId());
            assertEquals(4.5f, alpha.getRating(), 0);
            assertEquals("mkv", alpha.getContainerExtension());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unsuccessfulAnswerIsRetriedAsItsMethodSaysThenShown() throws Exception {
        // no vod_streams list: the server answers 404, and ContentAPI's @Retry(max = 3) applies
        HttpServer server = serve("{" + LIVE + "}");
        try {
            LoadingActivity activity = load();
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Four vod_streams requests are the first try plus three retries, while the live
            // categories, which loaded fine, were asked for once.
            assertEquals(4, requests.get("action=get_vod_streams").get());
            assertEquals(1, requests.get("action=get_live_categories").get());
            assertEquals(activity.getString(R.string.loading_failed, "HTTP 404"),
                    ((TextView) activity.findViewById(R.id.loading_status)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void stoppedServerIsRetriedThenShownAsTimeout() throws Exception {
        // Stopping the server before load means every connection fails, so no request reaches the
        // handler and the map stays empty.
        HttpServer server = serve("{}");
        server.stop(0);
        LoadingActivity activity = load();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(requests.isEmpty());
        long failures = ShadowLog.getLogsForTag("IPTVHypersonic").stream().filter(log -> log.msg.equals("Call failed ")).count();
        // One "Call failed " log line per attempt: the first plus each of LoadingActivity.RETRIES
        // retries.
        assertEquals(1 + LoadingActivity.RETRIES, failures);
        assertEquals(activity.getString(R.string.loading_failed, "No retries left after 2 attempts."),
                ((TextView) activity.findViewById(R.id.loading_status)).getText().toString());
    }
}
