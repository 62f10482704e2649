/*
 * Handles a Volley JSON response that proves it knows a shared secret. One response field is
 * Base64-decoded and decrypted with the cipher, then compared with the hex digest of the secret.
 * Mode 0 serves the login screen: on a match it checks a second decrypted value against a saved
 * one, and if the status is empty it stores the encrypted name, password and expiry and opens
 * LoadingActivity. Other modes pass the response to verifyResponse, which serves MainActivity. The
 * result of each check is posted to the UI thread as a numbered LoginStatusRunnable or
 * StatusRunnable.
 */
package live.onlyp.hypersonic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import security.CryptoHelper;

public final class VerifyResponseHandler implements Response.Listener {

    public final Activity activity;
    public final Cipher cipher;
    public final String secret;
    /**
     * Typed Object because its content depends on the mode. In mode 0 it holds the user name as a
     * String, and otherwise it holds SharedPreferences.
     */
    public final Object prefs;
    /**
     * In mode 0 it holds the password as a String, and otherwise it holds a CryptoHelper. Both of
     * these fields are cast back where they are used.
     */
    public final Object crypto;
    public final int mode;

    public VerifyResponseHandler(Activity activity, Cipher cipher, String secret, Object prefs, Object crypto, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.cipher = cipher;
        this.secret = secret;
        this.prefs = prefs;
        this.crypto = crypto;
    }

    /**
     * Shows the server's home message on MainActivity and saves it. It then runs independent
     * checks of a saved, decrypted value and of the activity's base URLs, so a single response can
     * post several StatusRunnable codes.
     */
    private void verifyResponse(JSONObject responseObject) {
        MainActivity activity = (MainActivity) this.activity;
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        CryptoHelper crypto = (CryptoHelper) this.crypto;
        try {
            byte[] receivedSecretBytes = cipher.doFinal(Base64.decode(responseObject.getString(""), 0));
            String receivedSecret = new String(receivedSecretBytes);
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(secret.getBytes(), 0, secret.length());
            // BigInteger with signum 1 makes the digest non-negative, and toString(16) drops
            // leading zeros. For example, digest bytes 0x0a 0xff give 2815, which prints as "aff"
            // and not "0aff", so the server must send the digest in that form.
            if(receivedSecret.equals(new BigInteger(1, digest.digest()).toString(16))) {
                byte[] encryptedYearBytes = cipher.doFinal(Base64.decode(responseObject.getString(""), 0));
                String year = new String(encryptedYearBytes);
                // Volley delivers listener callbacks on the main thread by default, so the view is
                // updated here directly. setSelected(true) lets a marquee-style TextView scroll.
                activity.homeMessageView.setText(responseObject.getString("homeMessage"));
                activity.homeMessageView.setSelected(true);
                // commit() writes synchronously, so the message is on disk before the checks that
                // follow.
                prefs.edit().putString("homeMessage", responseObject.getString("homeMessage")).commit();
                String savedEncryptedYear = prefs.getString("", null);
                if (savedEncryptedYear != null) {
                    String savedYear = crypto.decrypt(savedEncryptedYear, activity.secretKey);
                    if (!savedYear.equals(year)) {
                        activity.runOnUiThread(new StatusRunnable(activity, 4));
                    }
                    if (!savedYear.equals(activity.expectedBaseUrl)) {
                        activity.runOnUiThread(new StatusRunnable(activity, 5));
                    }
                    // This check does not depend on the saved value: it compares the activity's
                    // expected base URL with the one the server config reports.
                    if (!activity.expectedBaseUrl.equals(activity.serverConfig.getBaseURL())) {
                        activity.runOnUiThread(new StatusRunnable(activity, 6));
                    }
                } else {
                    // Code 7 means nothing was saved. Code 8 below means the decrypted secret did
                    // not match the digest.
                    activity.runOnUiThread(new StatusRunnable(activity, 7));
                }
            } else {
                activity.runOnUiThread(new StatusRunnable(activity, 8));
            }
        } catch (JSONException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException e) {
            // Any JSON, padding, block-size or digest-lookup failure ends the whole process with
            // exit status 1.
            System.exit(1);
        }
    }

    @Override
    public void onResponse(Object responseObject) {
        switch (this.mode) {
            case 0:
                // In this mode the generic fields carry login data: prefs holds the typed name and
                // crypto holds the password.
                LoginActivity activity = (LoginActivity) this.activity;
                String name = (String) this.prefs;
                String password = (String) this.crypto;
                JSONObject jsonObject = (JSONObject) responseObject;

                try {

                    byte[] receivedSecretBytes = cipher.doFinal(Base64.decode(jsonObject.getString(StringDecoder.decode(new byte[]{})), 0));
                    String receivedSecret = new String(receivedSecretBytes);
                    MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}));
                    digest.update(secret.getBytes(), 0, secret.length());

                    // Verify secret key
                    if (receivedSecret.equals(new BigInteger(1, digest.digest()).toString(16))) {
                        byte[] encryptedYearBytes = cipher.doFinal(Base64.decode(jsonObject.getString(StringDecoder.decode(new byte[]{})), 0));

                        String savedEncryptedYear = activity.prefs.getString(StringDecoder.decode(new byte[]{}), null);
                        if (savedEncryptedYear != null) {
                            String savedYear = activity.crypto.decrypt(savedEncryptedYear, activity.secretKey);
                            // A mismatch posts code 2 but does not stop the flow, so the status
                            // handling below still runs.
                            if (!savedYear.equals(new String(encryptedYearBytes))) {
                                activity.runOnUiThread(new LoginStatusRunnable(activity, 2));
                            }

                            final String subpanelStatus = jsonObject.getString(StringDecoder.decode(new byte[]{}));
                            final String subpanelExpiry = jsonObject.getString(StringDecoder.decode(new byte[]{}));
                            // Only an empty status stores the login and moves on. "incorrect"
                            // posts code 3, and any other status does nothing.
                            if(subpanelStatus.equals("")) {
                                final SharedPreferences.Editor editor = activity.prefs.edit();
                                editor.putString(StringDecoder.decode(new byte[]{}), activity.crypto.encrypt(name, activity.secretKey));
                                editor.putString(StringDecoder.decode(new byte[]{}), activity.crypto.encrypt(password, activity.secretKey));
                                editor.putString(StringDecoder.decode(new byte[]{}), activity.crypto.encrypt(subpanelExpiry, activity.secretKey));
                                // apply() saves asynchronously. The in-memory values are visible
                                // right away to the next activity.
                                editor.apply();
                                activity.startActivity(new Intent(activity, LoadingActivity.class));
                                // finish() removes the login screen, so pressing Back from the
                                // loading screen does not return to it.
                                activity.finish();
                            } else if(subpanelStatus.equals("incorrect")){
                                activity.runOnUiThread(new LoginStatusRunnable(activity, 3));
                            }
                        } else {
                            // Code 4 means no saved value exists to compare against.
                            activity.runOnUiThread(new LoginStatusRunnable(activity, 4));
                        }
                    } else {
                        // Code 5 means the decrypted secret did not match the digest of the local
                        // secret.
                        activity.runOnUiThread(new LoginStatusRunnable(activity, 5));
                    }
                } catch (JSONException e) {
                    activity.runOnUiThread(new LoginStatusRunnable(activity, 6));
                } catch (BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException ignored) {
                    // Crypto and digest failures post the same code 6 as malformed JSON, so the UI
                    // cannot tell them apart.
                    activity.runOnUiThread(new LoginStatusRunnable(activity, 6));
                }
                break;
            default:
                // Every mode other than 0 takes this path and treats the activity as MainActivity.
                verifyResponse((JSONObject) responseObject);
                break;
        }
    }

}
