/*
 * Holds pointAt, which the loading tests also use to aim the app at a local server. One test runs
 * a login against LicenceServer and expects the status array's fifth entry and no new screen. The
 * other checks that a key created by KeyStoreHelper can be read back by a new instance and used by
 * CryptoHelper to encrypt and decrypt, and that a changed ciphertext decrypts to null.
 */
package live.onlyp.hypersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import javax.crypto.SecretKey;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import security.CryptoHelper;
import security.KeyStoreHelper;
import servers.LicenceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** Points the app's server setting at a stand-in on this machine. */
    static void pointAt(HttpServer server) {
        // The same preferences name is opened by MainActivityTest and ProfilesFragmentTest. commit
        // writes synchronously, so the URL is in place before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}), Context.MODE_PRIVATE)
                .edit().putString("serverUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @Test
    public void licenceStandInRefusesTheLogin() throws Exception {
        HttpServer server = LicenceServer.start(0);
        try {
            pointAt(server);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.login_name)).setText("viewer");
            ((EditText) activity.findViewById(R.id.login_password)).setText("secret");
            activity.findViewById(R.id.login_send).performClick();
            String sending = activity.getString(R.string.login_sending);
            // Polls up to 500 × 10 ms while the status still shows the sending text, idling the
            // looper so the reply can update the view.
            for (int i = 0; i < 500 && activity.statusView.getText().toString().equals(sending); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(activity.getResources().getStringArray(R.array.login_statuses)[4], activity.statusView.getText().toString());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cryptoRoundTripsWithTheStoredKeyAndRejectsChangedText() {
        KeyStoreHelper keys = new KeyStoreHelper(RuntimeEnvironment.getApplication());
        keys.createKey("app");
        // A second helper reads the key, which proves createKey saved it to the file rather than
        // keeping it in memory.
        SecretKey key = new KeyStoreHelper(RuntimeEnvironment.getApplication()).getSecretKey("app");
        CryptoHelper crypto = new CryptoHelper();
        String encrypted = crypto.encrypt("2027-01-31", key);
        // Each call draws a new random IV, so encrypting the same text twice gives different
        // output.
        assertNotEquals(encrypted, crypto.encrypt("2027-01-31", key));
        assertEquals("2027-01-31", crypto.decrypt(encrypted, key));

        byte[] changed = Base64.decode(encrypted, Base64.NO_WRAP);
        // Flipping one bit of the last byte alters the tag, so tag checking makes decrypt return
        // null.
        changed[changed.length - 1] ^= 1;
        assertNull(crypto.decrypt(Base64.encodeToString(changed, Base64.NO_WRAP), key));
    }
}
