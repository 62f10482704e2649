/*
 * Builds the user page. It inflates the layout, shows a backdrop loaded with Picasso from a stored
 * URL, and fills in the username and expiry date after decrypting them from SharedPreferences.
 * Decryption uses a key held by KeyStoreHelper, which is created on first use when none exists
 * yet. If either stored value is missing, both text views keep whatever the layout gave them.
 */
package live.onlyp.hypersonic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.crypto.SecretKey;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;
import security.CryptoHelper;
import security.KeyStoreHelper;

public class UserPageFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View userPageView = inflater.inflate(R.layout.fragment_user_page, container, false);
        int[] cards = new int[] {};

        for (int cardNum = 0; cardNum < cards.length; cardNum++) {
            int resId = cards[cardNum];
        }

        final TextView username = userPageView.findViewById(R.id.username);
        final TextView expireDate = userPageView.findViewById(R.id.expire_date);

        String SHARED_PREFS = StringDecoder.decode(new byte[]{});
        KeyStoreHelper keystoreWrapper = new KeyStoreHelper(userPageView.getContext());
        // The key is created before getSecretKey is called, so the lookup below finds a key even
        // on the first run.
        if (!keystoreWrapper.hasKey())
            keystoreWrapper.createKey(StringDecoder.decode(new byte[]{}));
        SecretKey secretKey = keystoreWrapper.getSecretKey(StringDecoder.decode(new byte[]{}));
        CryptoHelper crypto = new CryptoHelper();
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        SharedPreferences prefs = userPageView.getContext().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        String SHARED_PREF_ENCRYPTED_USERNAME = StringDecoder.decode(new byte[]{});
        String savedEncryptedUsername = prefs.getString(SHARED_PREF_ENCRYPTED_USERNAME, null);
        String SHARED_PREF_ENCRYPTED_EXPIRE_DATE = StringDecoder.decode(new byte[]{});
        String savedEncryptedexpireDate = prefs.getString(SHARED_PREF_ENCRYPTED_EXPIRE_DATE, null);
        String backgroundURL = prefs.getString(StringDecoder.decode(new byte[]{}), null);
        ImageView background = userPageView.findViewById(R.id.userpage_backdrop);

        // Null, empty, "null" and "NULL" all count as no URL. In those cases the bundled drawable
        // is set directly, and no network request is made.
        if (backgroundURL == null || backgroundURL.equals("") || backgroundURL.equals("null") || backgroundURL.equals("NULL"))
            background.setImageDrawable(requireContext().getDrawable(R.drawable.userpagebg));
        else {
            RequestCreator backgroundDrawable = Picasso.get().load(backgroundURL);
            // The placeholder shows while the image loads, and the error drawable replaces it if
            // loading fails. The backdrop therefore always shows the bundled image until a
            // download succeeds.
            backgroundDrawable.placeholder(R.drawable.userpagebg);
            backgroundDrawable.error(R.drawable.userpagebg);
            backgroundDrawable.into(background);
        }

        // Both values must be present. If only one is stored, neither is decrypted and neither
        // field is filled, so the page never shows half of the pair.
        if (savedEncryptedUsername != null && savedEncryptedexpireDate != null){
            // Decryption only works if the key from the keystore is the same key that was used
            // when these values were stored.
            String readUsername = crypto.decrypt(savedEncryptedUsername, secretKey);
            String readexpireDate = crypto.decrypt(savedEncryptedexpireDate, secretKey);
            username.setText(readUsername);
            expireDate.setText(readexpireDate);
        }

        return userPageView;
    }
}
