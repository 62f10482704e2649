/*
 * Implements the programme-guide DAO on a Room database. Writes go through prepared insert, update
 * and delete statements bound from EpgProgram getters, and reads run SQL queries that map each
 * cursor row back to an EpgProgram. Every write runs in a transaction that is marked successful
 * only after the statement returns, so an exception makes endTransaction roll it back. Reads
 * acquire a pooled RoomSQLiteQuery, bind the channel and time, and release it together with the
 * cursor in finally. For one channel and one instant, getCurrent finds the entry on air, and the
 * getNext family finds the first, second or third titled entry that starts later.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class EpgProgramDao_Impl extends EpgProgramDao {
    /**
     * Supplies transactions and query execution to every method; the three statement helpers below
     * are built against this same instance.
     */
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;
    private final EntityInsertionAdapter __insertionAdapterOfEpgProgram;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfEpgProgram;

    public EpgProgramDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing, so
        // inserting an entry whose id already exists replaces that row.
        this.__insertionAdapterOfEpgProgram = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `epg_programs`(`id`,`channel_id`,`title`,`description`,`start`,`stop`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Parameters 1 to 6 follow the column order of the query. Each nullable String or
            // converted timestamp is bound as NULL when absent, because bindString and bindLong
            // take no null.
            public void bind(SupportSQLiteStatement stmt, EpgProgram value) {
                stmt.bindLong(1, (long) value.getId());
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                // A null timestamp from Converters binds NULL; any other value is stored as a
                // plain long.
                Long l = Converters.dateToTimestamp(value.getStart());
                if (l == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, (long) l.longValue());
                }
                Long l2 = Converters.dateToTimestamp(value.getStop());
                if (l2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) l2.longValue());
                }
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                // The adapter calls this untyped overload; it casts and delegates, so an object
                // that is not an EpgProgram throws ClassCastException.
                bind(stmt, (EpgProgram) obj);
            }
        };
        // UPDATE OR ABORT rewrites all six columns of the row whose id matches parameter 7. If no
        // row has that id, nothing changes; a constraint violation aborts the statement.
        this.__updateAdapterOfEpgProgram = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `epg_programs` SET `id` = ?,`channel_id` = ?,`title` = ?,`description` = ?,`start` = ?,`stop` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, EpgProgram value) {
                stmt.bindLong(1, (long) value.getId());
                if (value.getChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChannelId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                Long l = Converters.dateToTimestamp(value.getStart());
                if (l == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, (long) l.longValue());
                }
                Long l2 = Converters.dateToTimestamp(value.getStop());
                if (l2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) l2.longValue());
                }
                // The WHERE id is read from the same getter as the SET id, so an update never
                // moves a row to a different key.
                stmt.bindLong(7, (long) value.getId());
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                bind(stmt, (EpgProgram) obj);
            }
        };
        // A single DELETE statement shared across calls; nukeTable acquires and releases it around
        // each use.
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM epg_programs";
            }
        };
    }

    @Override
    public void insert(EpgProgram epgProgram) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEpgProgram.insert(epgProgram);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertMultiple(List<EpgProgram> epgPrograms) {
        this.__db.beginTransaction();
        try {
            // Inserts the whole list inside one transaction, so a failure on any element rolls
            // back all of them; an empty list inserts nothing.
            this.__insertionAdapterOfEpgProgram.insert(epgPrograms);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The statement is acquired before beginTransaction and released after endTransaction, so
        // it is held for the whole delete and returned even if the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(stmt);
        }
    }

    @Override
    public void update(EpgProgram epgProgram) {
        this.__db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE once.
            this.__updateAdapterOfEpgProgram.handle(epgProgram);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<EpgProgram> epgPrograms) {
        // Opens the outer transaction around the base class's delete-then-insert. nukeTable and
        // insertMultiple each open a nested one, and an exception in either skips
        // setTransactionSuccessful, so the previous rows are kept.
        this.__db.beginTransaction();
        try {
            super.updateAll(epgPrograms);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<EpgProgram> getAll() {
        // Reads every row with no ORDER BY; the list is presized to the cursor count and filled in
        // cursor order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs", 0);
        Cursor _cursor = this.__db.query(statement);
        try {
            List<EpgProgram> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public EpgProgram getCurrent(String channelId, long time) {
        // Finds the entry on air at time. Start is inclusive and stop is exclusive: with start
        // 1000 and stop 2000, time 1000 matches and time 2000 does not. With no ORDER BY,
        // overlapping entries leave which one LIMIT 1 returns unspecified.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start <= ? AND stop > ? LIMIT 1", 3);
        // A null channelId is bound as NULL, and channel_id = NULL is never true in SQL, so no row
        // matches and the method returns null.
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        // The same time is bound twice because the SQL compares it against both start and stop.
        statement.bindLong(2, time);
        statement.bindLong(3, time);
        Cursor _cursor = this.__db.query(statement);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor) : null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public EpgProgram getNext(String channelId, long time) {
        // Returns the first entry ordered by start that begins strictly after time and has a
        // non-null, non-empty title. An entry starting exactly at time, or one already on air, is
        // excluded, and untitled entries are skipped.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 1", 2);
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        statement.bindLong(2, time);
        Cursor _cursor = this.__db.query(statement);
        try {
            // moveToFirst is false when nothing matched, so an empty result gives null rather than
            // an exception.
            return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor) : null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public EpgProgram getNext2(String channelId, long time) {
        // Uses the same filter and order as getNext, but LIMIT 1,1 skips one row and takes the
        // second. For example, with titled starts at 1100, 1200 and 1300 after time 1000, it
        // returns the 1200 entry, and it returns null if fewer than two exist.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 1,1", 2);
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        statement.bindLong(2, time);
        Cursor _cursor = this.__db.query(statement);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor) : null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public EpgProgram getNext3(String channelId, long time) {
        // LIMIT 2,1 skips two rows and takes the third. With the starts 1100, 1200 and 1300 after
        // time 1000, this is the 1300 entry; it returns null if fewer than three match.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_programs WHERE channel_id = ? AND start > ? AND title NOT NULL AND title != \"\" ORDER BY start LIMIT 2,1", 2);
        if (channelId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, channelId);
        }
        statement.bindLong(2, time);
        Cursor _cursor = this.__db.query(statement);
        try {
            return _cursor.moveToFirst() ? __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(_cursor) : null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Looks up each column by name and sets a field only when getColumnIndex returns something
     * other than -1. A column missing from the result leaves the field at its default: 0 for id,
     * null for the rest.
     */
    private EpgProgram __entityCursorConverter_liveOnlypHypersonicDbEpgProgram(Cursor cursor) {
        int _cursorIndexOfId = cursor.getColumnIndex("");
        int _cursorIndexOfChannelId = cursor.getColumnIndex("channel_id");
        int _cursorIndexOfTitle = cursor.getColumnIndex("title");
        int _cursorIndexOfDescription = cursor.getColumnIndex("description");
        int _cursorIndexOfStart = cursor.getColumnIndex("start");
        int _cursorIndexOfStop = cursor.getColumnIndex("stop");
        EpgProgram _item = new EpgProgram();
        if (_cursorIndexOfId != -1) {
            _item.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfChannelId != -1) {
            _item.setChannelId(cursor.getString(_cursorIndexOfChannelId));
        }
        if (_cursorIndexOfTitle != -1) {
            _item.setTitle(cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursorIndexOfDescription != -1) {
            _item.setDescription(cursor.getString(_cursorIndexOfDescription));
        }
        if (_cursorIndexOfStart != -1) {
            // isNull is checked first because getLong cannot report NULL. A NULL column passes
            // null to Converters.fromTimestamp instead of a zero timestamp.
            _item.setStart(Converters.fromTimestamp(!cursor.isNull(_cursorIndexOfStart) ? Long.valueOf(cursor.getLong(_cursorIndexOfStart)) : null));
        }
        if (_cursorIndexOfStop != -1) {
            _item.setStop(Converters.fromTimestamp(!cursor.isNull(_cursorIndexOfStop) ? Long.valueOf(cursor.getLong(_cursorIndexOfStop)) : null));
        }
        return _item;
    }
}
