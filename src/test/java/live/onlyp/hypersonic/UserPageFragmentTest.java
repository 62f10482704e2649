/*
 * Tests what the user page shows from a named SharedPreferences file. It covers nothing saved, a
 * value encrypted with CryptoHelper under LoginActivity.appKey, the same value after the settings
 * option is toggled, and a saved address that the page requests as its backdrop. setUp registers
 * Picasso's provider because the page loads images through it. Each test writes the preferences
 * before building MainActivity, because the page reads them when opened.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import security.CryptoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPageFragmentTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // the host's part: Robolectric does not start the manifest's providers
        Robolectric.setupContentProvider(PicassoProvider.class);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}), Context.MODE_PRIVATE);
    }

    private UserPageFragment open() {
        // Builds a new MainActivity; the overload below reuses an activity the test has already
        // navigated.
        return open(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static UserPageFragment open(MainActivity activity) {
        activity.findViewById(R.id.open_user_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (UserPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private static String text(UserPageFragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void nothingSavedShowsEmptyFieldsOnThePlaceholder() {
        UserPageFragment page = open();
        assertEquals("", text(page, R.id.username));
        assertEquals("", text(page, R.id.expire_date));
        ImageView background = page.requireView().findViewById(R.id.userpage_backdrop);
        // getCreatedFromResId confirms the backdrop is still the bundled userpagebg drawable when
        // nothing is saved.
        assertEquals(R.drawable.userpagebg, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savedValueIsShownDecrypted() {
        // saved as VerifyResponseHandler saves it: its hidden key, the app's key
        String encrypted = new CryptoHelper().encrypt("2027-12-31", LoginActivity.appKey(RuntimeEnvironment.getApplication()));
        prefs.edit().putString(StringDecoder.decode(new byte[]{}), encrypted).commit();
        UserPageFragment page = open();
        // The one saved entry is decrypted into both the username and the expiry field.
        assertEquals("2027-12-31", text(page, R.id.username));
        assertEquals("2027-12-31", text(page, R.id.expire_date));
    }

    @Test
    public void settingsSwitchLeavesTheSavedAccountReadable() {
        String encrypted = new CryptoHelper().encrypt("2027-12-31", LoginActivity.appKey(RuntimeEnvironment.getApplication()));
        prefs.edit().putString(StringDecoder.decode(new byte[]{}), encrypted).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.open_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) activity.findViewById(R.id.switch_option)).setChecked(true);
        UserPageFragment page = open(activity);
        assertEquals("2027-12-31", text(page, R.id.username));
    }

    @Test
    public void savedAddressIsWhereTheBackgroundIsRequested() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts each request and answers 404 with no body (length -1), so the count shows the
        // address was requested even though no image arrives.
        server.createContext("/bg.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            prefs.edit().putString(StringDecoder.decode(new byte[]{}), "http://127.0.0.1:" + server.getAddress().getPort() + "/bg.png").commit();
            UserPageFragment page = open();
            // Polls for up to about 5 seconds, idling the looper, until the first request reaches
            // the server.
            for (int i = 0; i < 500 && requests.get() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, requests.get());
            // The plain address saved here does not appear as the user name.
            assertEquals("", text(page, R.id.username));
        } finally {
            server.stop(0);
        }
    }
}
