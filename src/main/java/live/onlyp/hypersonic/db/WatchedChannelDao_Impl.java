/*
 * Implements WatchedChannelDao on Room. The constructor builds one insertion adapter that binds a
 * WatchedChannel's stream id, profile and timestamp to an INSERT OR REPLACE statement, and insert
 * runs that adapter inside a transaction. getLasts binds the profile to a pooled query, turns each
 * cursor row into a new WatchedChannel and returns them in descending timestamp order. Both
 * methods go through the RoomDatabase handed to the constructor.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WatchedChannelDao_Impl extends WatchedChannelDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WatchedChannel> __insertionAdapterOfWatchedChannel;

    public WatchedChannelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter is built once and reused for every insert; OR REPLACE makes a row that
        // clashes on a key overwrite the stored one instead of throwing.
        this.__insertionAdapterOfWatchedChannel = new EntityInsertionAdapter<WatchedChannel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `watched_channels`(`stream_id`,`profile`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WatchedChannel value) {
                stmt.bindLong(1, value.getStreamId());
                stmt.bindLong(2, value.getProfile());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
    }

    @Override
    public void insert(WatchedChannel watchedChannel) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfWatchedChannel.insert(watchedChannel);
            __db.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful, as when the insert throws, rolls the insert
            // back.
            __db.endTransaction();
        }
    }

    @Override
    public List<WatchedChannel> getLasts(int profile) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM watched_channels WHERE profile = ? ORDER BY timestamp DESC", 1);
        _statement.bindLong(1, profile);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Sized to the row count; a profile with no rows yields an empty list, not null.
            final List<WatchedChannel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WatchedChannel _item = new WatchedChannel();
                _item.setStreamId(_cursor.getInt(_cursor.getColumnIndexOrThrow("stream_id")));
                _item.setProfile(_cursor.getInt(_cursor.getColumnIndexOrThrow("profile")));
                _item.setTimestamp(_cursor.getLong(_cursor.getColumnIndexOrThrow("timestamp")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement goes back to the pool even when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
