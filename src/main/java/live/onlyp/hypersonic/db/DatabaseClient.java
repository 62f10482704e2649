/*
 * Builds one Room AppDatabase, with file name hypersonic, on the application context the first
 * time getInstance is called, and hands out that database afterwards. Context arguments on later
 * calls are ignored, and queries may run on the main thread.
 */
package live.onlyp.hypersonic.db;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClient {
    private static DatabaseClient mInstance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context mCtx) {
        this.appDatabase = Room.databaseBuilder(mCtx.getApplicationContext(), AppDatabase.class, "hypersonic").allowMainThreadQueries().build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return this.appDatabase;
    }
}
