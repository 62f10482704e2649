/*
 * Tests the update screen's download against a local HttpServer backed by ContentServer, and its
 * failure path against a server that has already been stopped. LoginActivityTest.pointAt aims the
 * app at the server before MainActivity is built. The first test runs the main looper one task at
 * a time, reading the progress bar after each task, until the app starts an activity. It then
 * checks that intermediate progress was shown, the dialog closed, and the install intent was
 * built.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import live.onlyp.snwxpw.R;
import servers.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class UpdateFragmentTest {
    /**
     * Creates the served files for each test and deletes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static UpdateFragment open(MainActivity activity) {
        activity.findViewById(R.id.open_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void downloadShowsProgressThenStartsTheInstaller() throws Exception {
        File update = folder.newFile();
        // A 40 KiB body leaves room for progress values strictly between 0 and 100, which the
        // later assertion requires.
        Files.write(update.toPath(), new byte[40 * 1024]);
        // the content stand-in alone: the licence stand-in's refusal would end the main screen
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new ContentServer(folder.newFile(), update));
        server.start();
        try {
            LoginActivityTest.pointAt(server);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // one task at a time, so that each progress update is seen
            activity.findViewById(R.id.open_update).performClick();
            UpdateFragment fragment = null;
            // The test runs single tasks rather than idle(), which would also run the download's
            // posted progress updates in one batch before any could be sampled.
            while (fragment == null) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                fragment = (UpdateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
            }
            List<Integer> progress = new ArrayList<>();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            Intent install = null;
            // At most 2000 rounds. When the looper is empty, the test sleeps 5 ms so the
            // background download can post more work. After each task it records the progress and
            // checks for a started activity, stopping at the first one.
            for (int i = 0; i < 2000 && install == null; i++) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(5);
                    continue;
                }
                shadowOf(Looper.getMainLooper()).runOneTask();
                progress.add(fragment.progressBar.getProgress());
                install = app.getNextStartedActivity();
            }
            // At least one sample between 0 and 100, exclusive, shows partial progress rather than
            // only the start and end values.
            assertTrue(progress.stream().anyMatch(p -> p > 0 && p < 100));
            assertFalse(fragment.progressDialog.isShowing());
            assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
            assertTrue(install.getData().toString().startsWith("content://live.onlyp.hypersonic/"));
            // Masking checks that both flags are set while allowing any others.
            int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION;
            assertEquals(flags, install.getFlags() & flags);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverDownShowsTheFailure() throws Exception {
        // Starting and then stopping the server gives pointAt a real port with nothing listening
        // on it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        LoginActivityTest.pointAt(server);
        server.stop(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateFragment fragment = open(activity);
        TextView status = fragment.requireView().findViewById(R.id.update_status);
        // Polls for up to about 5 seconds, idling the looper each time so the fragment's posted
        // status update is applied.
        for (int i = 0; i < 500 && status.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Formatting with an empty argument gives the message up to its placeholder, so any error
        // text the fragment puts there is accepted.
        assertTrue(status.getText().toString().startsWith(activity.getString(R.string.update_failed, "")));
        assertFalse(fragment.progressDialog.isShowing());
    }
}
