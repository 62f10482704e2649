/*
 * Lazily creates one in-memory Room AppDatabase per process and hands it out, so its contents
 * disappear when the process ends. getInstance must be called to reach it, and the Context from
 * the first call is kept for the life of the singleton.
 */
package live.onlyp.hypersonic.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import codec.StringDecoder;

public class FastTempDatabaseClient {
    public static final String EMPTY_CLIENT_TEXT = "";
    private static FastTempDatabaseClient mInstance;
    private AppDatabase appDatabase;
    private Context mCtx;

    private FastTempDatabaseClient(Context mCtx) {
        this.mCtx = mCtx;
        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.inMemoryDatabaseBuilder(mCtx, AppDatabase.class);
        // runs a setup statement when the database is first created
        RoomDatabase.Callback callback = new RoomDatabase.Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs one SQL statement on the fresh database when Room reports it created.
                db.execSQL(StringDecoder.decode(new byte[]{}));
            }
        };
        databaseBuilder.addCallback(callback);
        // Room otherwise throws when a query runs on the main thread; the DAO methods here execute
        // synchronously on the calling thread.
        databaseBuilder.allowMainThreadQueries();
        this.appDatabase = databaseBuilder.build();
    }

    /**
     * Synchronized so that two threads calling at once cannot build two databases; the Context
     * passed on any later call is ignored.
     */
    public static synchronized FastTempDatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FastTempDatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return this.appDatabase;
    }
}
