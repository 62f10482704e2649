/*
 * Each method reloads the whole KeyStore from keys.store, or starts an empty one when the file is
 * absent, so separate instances on the same Context see the same keys. createKey adds a new
 * AES-256 key to the loaded store and writes the full store back, so other aliases are kept. The
 * package name serves as the password for both the file and each entry.
 */
package security;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/** Keeps the app's AES key in a KeyStore file of the app's files dir. */
public class KeyStoreHelper {
    private final File file;
    private final char[] password;

    public KeyStoreHelper(Context context) {
        this.file = new File(context.getFilesDir(), "keys.store");
        this.password = context.getPackageName().toCharArray();
    }

    public boolean hasKey() {
        try {
            // An absent file loads an empty store, so this is false until createKey has run. Any
            // alias counts, and a read error also gives false.
            return load().size() > 0;
        } catch (GeneralSecurityException | IOException e) {
            return false;
        }
    }

    public void createKey(String alias) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            KeyStore store = load();
            // Setting an alias that already exists replaces its key.
            store.setEntry(alias, new KeyStore.SecretKeyEntry(generator.generateKey()), new KeyStore.PasswordProtection(password));
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, password);
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public SecretKey getSecretKey(String alias) {
        try {
            // KeyStore.getKey returns null for an unknown alias, so this method returns null
            // rather than throwing.
            return (SecretKey) load().getKey(alias, password);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private KeyStore load() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, password);
            }
        } else {
            // Loading from a null stream initialises an empty store.
            store.load(null, password);
        }
        return store;
    }
}
