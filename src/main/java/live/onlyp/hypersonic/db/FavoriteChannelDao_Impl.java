/*
 * Implements FavoriteChannelDao on Room. insert, delete and update each bind a FavoriteChannel to
 * a prepared statement and run it in its own transaction. getAll and getOne query by profile and
 * map rows back through one shared cursor converter. delete and update match rows on stream_id
 * alone, while both reads also filter by profile.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteChannelDao_Impl extends FavoriteChannelDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfFavoriteChannel;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteChannel;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavoriteChannel;

    public FavoriteChannelDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteChannel = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing.
                return "INSERT OR REPLACE INTO `favorite_channels`(`stream_id`,`favorite`,`profile`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
                stmt.bindLong(1, (long) value.getStreamId());
                // The boolean is stored as 1 or 0; the cursor converter reads any non-zero value
                // back as true.
                stmt.bindLong(2, value.isFavorite() ? 1 : 0);
                stmt.bindLong(3, (long) value.getProfile());
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                bind(stmt, (FavoriteChannel) obj);
            }
        };
        // Deletes by stream_id only, so the passed object's favourite and profile values play no
        // part in which rows go.
        this.__deletionAdapterOfFavoriteChannel = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `favorite_channels` WHERE `stream_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
                stmt.bindLong(1, (long) value.getStreamId());
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                bind(stmt, (FavoriteChannel) obj);
            }
        };
        this.__updateAdapterOfFavoriteChannel = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `favorite_channels` SET `stream_id` = ?,`favorite` = ?,`profile` = ? WHERE `stream_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
                stmt.bindLong(1, (long) value.getStreamId());
                stmt.bindLong(2, value.isFavorite() ? 1 : 0);
                stmt.bindLong(3, (long) value.getProfile());
                // Parameter 4 repeats getStreamId for the WHERE clause, so the row is found by its
                // current stream id and keeps it; if no row matches, nothing changes.
                stmt.bindLong(4, (long) value.getStreamId());
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                bind(stmt, (FavoriteChannel) obj);
            }
        };
    }

    @Override
    public void insert(FavoriteChannel favoriteChannel) {
        // Commits only if the adapter call returns; an exception skips setTransactionSuccessful,
        // and endTransaction in finally rolls the insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFavoriteChannel.insert(favoriteChannel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(FavoriteChannel favoriteChannel) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfFavoriteChannel.handle(favoriteChannel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(FavoriteChannel favoriteChannel) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfFavoriteChannel.handle(favoriteChannel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<FavoriteChannel> getAll(int profile) {
        // Returns every row for the given profile in no set order; when none exist, the result is
        // an empty list, not null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_channels WHERE profile = ?", 1);
        statement.bindLong(1, (long) profile);
        Cursor _cursor = this.__db.query(statement);
        try {
            List<FavoriteChannel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_liveOnlypHypersonicDbFavoriteChannel(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public FavoriteChannel getOne(int stream_id, int profile) {
        // Matches on both stream_id and profile and returns the first row found, or null when
        // there is none.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_channels WHERE stream_id = ? AND profile = ? LIMIT 1", 2);
        statement.bindLong(1, (long) stream_id);
        statement.bindLong(2, (long) profile);
        Cursor _cursor = this.__db.query(statement);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbFavoriteChannel(_cursor) : null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Looks up columns by name and sets each field only if its column is present. The flag is
     * rebuilt from an int, so 0 gives false and 1 or 2 give true.
     */
    private FavoriteChannel __entityCursorConverter_liveOnlypHypersonicDbFavoriteChannel(Cursor cursor) {
        int _cursorIndexOfStreamId = cursor.getColumnIndex("stream_id");
        int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
        int _cursorIndexOfProfile = cursor.getColumnIndex("profile");
        FavoriteChannel _item = new FavoriteChannel();
        if (_cursorIndexOfStreamId != -1) {
            _item.setStreamId(cursor.getInt(_cursorIndexOfStreamId));
        }
        if (_cursorIndexOfFavorite != -1) {
            _item.setFavorite(cursor.getInt(_cursorIndexOfFavorite) != 0);
        }
        if (_cursorIndexOfProfile != -1) {
            _item.setProfile(cursor.getInt(_cursorIndexOfProfile));
        }
        return _item;
    }
}
