package live.onlyp.hypersonic.db;

import android.content.Context;

import androidx.room.g_2;
import androidx.room.h_2;

import j3.a_2;

import java.util.ArrayList;

import k3.b_2;

import v.p_2;

public class FastTempDatabaseClient {
    public static final String EMPTY_CLIENT_TEXT = "";
    private static FastTempDatabaseClient mInstance;
    private AppDatabase appDatabase;
    private Context mCtx;

    private FastTempDatabaseClient(Context mCtx) {
        this.mCtx = mCtx;
        g_2 databaseBuilder = new g_2(mCtx);
        // runs a setup statement when the database is first created
        h_2 callback = new h_2() {
            @Override
            public void onCreate(a_2 db) {
                ((b_2) db).b(p_2.e(new byte[]{}));
            }
        };
        if (databaseBuilder.d == null) {
            databaseBuilder.d = new ArrayList<>();
        }
        databaseBuilder.d.add(callback);
        databaseBuilder.g = true;
        this.appDatabase = (AppDatabase) databaseBuilder.a();
    }

    public static synchronized FastTempDatabaseClient getInstance(Context context) {
        FastTempDatabaseClient fastTempDatabaseClient;
        synchronized (FastTempDatabaseClient.class) {
            if (mInstance == null) {
                mInstance = new FastTempDatabaseClient(context);
            }
            fastTempDatabaseClient = mInstance;
        }
        return fastTempDatabaseClient;
    }

    public AppDatabase getAppDatabase() {
        return this.appDatabase;
    }
}
