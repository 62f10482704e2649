/*
 * Shows the home message saved in preferences, along with buttons that open the live screen or
 * swap one of four fragments into main_content. Each swap is added to the back stack, so Back
 * returns to the home screen. On every create it posts a fresh secret to the verify endpoint and
 * passes the answer to a VerifyResponseHandler in mode 1, with the decrypt cipher, the preferences
 * and a CryptoHelper. The info dialog is built here but is not shown from this class.
 */
package live.onlyp.hypersonic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import security.CryptoHelper;

/** The home screen: the panel's message, the way to every other screen, and the licence verification. */
public class MainActivity extends AppCompatActivity {
    public AlertDialog infoDialog;
    public View infoView;
    public TextView homeMessageView;
    public SecretKey secretKey;
    /**
     * The built-in address from resources, kept apart from serverConfig, which may return a
     * different address saved in preferences.
     */
    public String expectedBaseUrl;
    public ServerConfig serverConfig;
    public SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences(StringDecoder.decode(new byte[]{}), MODE_PRIVATE);
        secretKey = LoginActivity.appKey(this);
        expectedBaseUrl = getString(R.string.server_url);
        serverConfig = new ServerConfig(this);
        homeMessageView = findViewById(R.id.home_message);
        homeMessageView.setText(prefs.getString("homeMessage", ""));
        infoView = getLayoutInflater().inflate(R.layout.dialog_info, null);
        // Because setCancelable(false) is set, Back does not close the dialog. Only OK closes it,
        // and OK finishes the activity.
        infoDialog = new AlertDialog.Builder(this).setView(infoView).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).create();
        findViewById(R.id.open_live).setOnClickListener(v -> startActivity(new Intent(this, LivePlayerActivity.class)));
        findViewById(R.id.open_profiles).setOnClickListener(v -> show(new ProfilesFragment()));
        findViewById(R.id.open_settings).setOnClickListener(v -> show(new SettingsFragment()));
        findViewById(R.id.open_user_page).setOnClickListener(v -> show(new UserPageFragment()));
        findViewById(R.id.open_update).setOnClickListener(v -> show(new UpdateFragment()));
        verify();
    }

    private void show(Fragment fragment) {
        // replace drops the fragment already in main_content, and addToBackStack(null) lets Back
        // undo the swap.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).addToBackStack(null).commit();
    }

    /** Asks the licence server to verify this installation; without an answer the screen stays as it is. */
    private void verify() {
        String secret = LoginActivity.newSecret();
        try {
            // Only the secret is sent here, no credentials. Request errors go to an empty
            // listener.
            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST,
                    serverConfig.getBaseURL() + "verify", new JSONObject().put("secret", secret),
                    new VerifyResponseHandler(this, LoginActivity.verifyCipher(secretKey), secret, prefs, new CryptoHelper(), 1),
                    error -> { }));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
