package live.onlyp.hypersonic;

import android.content.Context;

import codec.StringDecoder;
import live.onlyp.snwxpw.R;

/** The server address: the app's built-in one, unless the "serverUrl" setting points elsewhere. */
public class ServerConfig {
    private final Context context;

    public ServerConfig(Context context) {
        this.context = context;
    }

    public String getBaseURL() {
        return context.getSharedPreferences(StringDecoder.decode(new byte[]{}), Context.MODE_PRIVATE)
                .getString("serverUrl", context.getString(R.string.server_url));
    }
}
