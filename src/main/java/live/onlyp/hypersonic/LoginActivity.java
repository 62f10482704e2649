/*
 * Shows the login form and, when autostartVPN is set in the default preferences, starts the VPN on
 * a background thread at launch. Sending posts the name, the password and a new random secret to
 * the server's verify endpoint with Volley. The answer goes to a VerifyResponseHandler, together
 * with an AES decrypt cipher built from the keystore key, the secret and the credentials. A
 * request error only shows a message. The static helpers appKey, newSecret and verifyCipher are
 * shared with MainActivity, which runs the same verification.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import security.CryptoHelper;
import security.KeyStoreHelper;

/** The launcher: a login form whose answer the licence server gives and VerifyResponseHandler judges. */
public class LoginActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public CryptoHelper crypto;
    public SecretKey secretKey;
    /**
     * Written by LoginStatusRunnable as well as by this class.
     */
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = getSharedPreferences(StringDecoder.decode(new byte[]{}), MODE_PRIVATE);
        crypto = new CryptoHelper();
        // Fetching the key here creates it on the first launch, before any login needs it.
        secretKey = appKey(this);
        statusView = findViewById(R.id.login_status);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        if (settings.getBoolean("autostartVPN", false)) {
            new Thread(new BackgroundTask(0, settings)).start();
        }
        findViewById(R.id.login_send).setOnClickListener(v -> sendLogin());
    }

    /** The app's key, made on first use, as UserPageFragment gets it. */
    static SecretKey appKey(Context context) {
        KeyStoreHelper keystoreWrapper = new KeyStoreHelper(context);
        // The key is created only when the wrapper reports none, so later launches reuse the same
        // key.
        if (!keystoreWrapper.hasKey())
            keystoreWrapper.createKey(StringDecoder.decode(new byte[]{}));
        return keystoreWrapper.getSecretKey(StringDecoder.decode(new byte[]{}));
    }

    /** A fresh random secret that the licence server must answer with its hash. */
    static String newSecret() {
        // 130 random bits written in base 32 give at most 26 digits. Leading zeros are dropped, so
        // the string can be shorter.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    /** The cipher that reads the licence server's answer, with the app's own key. */
    static Cipher verifyCipher(SecretKey key) {
        try {
            // Naming only AES leaves the mode and padding to the provider's default.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher;
        } catch (GeneralSecurityException e) {
            // A missing algorithm or an unusable key becomes an unchecked error, since
            // verification cannot go on without the cipher.
            throw new IllegalStateException(e);
        }
    }

    private void sendLogin() {
        String name = ((EditText) findViewById(R.id.login_name)).getText().toString();
        String password = ((EditText) findViewById(R.id.login_password)).getText().toString();
        statusView.setText(R.string.login_sending);
        String secret = newSecret();
        try {
            JSONObject body = new JSONObject().put("username", name).put("password", password).put("secret", secret);
            // A new request queue is made on every send. The URL is the base URL with verify
            // appended directly, so the base must end with a slash.
            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST,
                    new ServerConfig(this).getBaseURL() + "verify", body,
                    new VerifyResponseHandler(this, verifyCipher(secretKey), secret, name, password, 0),
                    error -> statusView.setText(R.string.login_no_answer)));
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and these values are plain
            // strings.
            throw new IllegalStateException(e);
        }
    }
}
