/*
 * Keeps lock flags for movie categories in the locked_movie_categories table through Room. The
 * constructor builds the insert, delete and update adapters once over the shared database, and
 * insert, delete and update each run one adapter call inside its own transaction. getOne and
 * getAll run pooled SELECT queries and pass each cursor row to the private converter, which
 * rebuilds the entity and turns the stored 0 or 1 back into a boolean.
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

public final class LockedMovieCategoryDao_Impl extends LockedMovieCategoryDao {
    /**
     * Shared database handle; all three adapters and both queries use it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LockedMovieCategory> __insertionAdapterOfLockedMovieCategory;

    private final EntityDeletionOrUpdateAdapter<LockedMovieCategory> __deletionAdapterOfLockedMovieCategory;

    private final EntityDeletionOrUpdateAdapter<LockedMovieCategory> __updateAdapterOfLockedMovieCategory;

    public LockedMovieCategoryDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLockedMovieCategory = new EntityInsertionAdapter<LockedMovieCategory>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique or primary key is deleted and
                // this one inserted, so saving an existing category again overwrites it.
                return "INSERT OR REPLACE INTO `locked_movie_categories`(`category_id`,`locked`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final LockedMovieCategory value) {
                stmt.bindLong(1, value.getCategoryId());
                // The boolean is written as an integer because SQLite has no boolean column type:
                // locked category 12 binds as (12, 1), unlocked as (12, 0).
                final int _tmp = value.isLocked() ? 1 : 0;
                stmt.bindLong(2, _tmp);
            }
        };
        this.__deletionAdapterOfLockedMovieCategory = new EntityDeletionOrUpdateAdapter<LockedMovieCategory>(__db) {
            @Override
            public String createQuery() {
                // The match uses the id alone, so the entity's locked value plays no part in the
                // delete.
                return "DELETE FROM `locked_movie_categories` WHERE `category_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final LockedMovieCategory value) {
                stmt.bindLong(1, value.getCategoryId());
            }
        };
        this.__updateAdapterOfLockedMovieCategory = new EntityDeletionOrUpdateAdapter<LockedMovieCategory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `locked_movie_categories` SET `category_id` = ?,`locked` = ? WHERE `category_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final LockedMovieCategory value) {
                stmt.bindLong(1, value.getCategoryId());
                final int _tmp = value.isLocked() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Binding the same id as both the SET value and the WHERE key keeps the row's id
                // fixed; to change an id a caller would need delete then insert.
                stmt.bindLong(3, value.getCategoryId());
            }
        };
    }

    private LockedMovieCategory __entityCursorConverter_liveOnlypHypersonicDbLockedMovieCategory(
            final Cursor cursor) {
        // A column missing from the cursor comes back as -1 and is skipped, leaving 0 or false in
        // the entity.
        final int _columnIndexOfCategoryId = cursor.getColumnIndex("category_id");
        final int _columnIndexOfLocked = cursor.getColumnIndex("locked");
        final LockedMovieCategory entity = new LockedMovieCategory();
        if (_columnIndexOfCategoryId != -1) {
            final int _tmpCategoryId;
            _tmpCategoryId = cursor.getInt(_columnIndexOfCategoryId);
            entity.setCategoryId(_tmpCategoryId);
        }
        if (_columnIndexOfLocked != -1) {
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = cursor.getInt(_columnIndexOfLocked);
            // Any nonzero integer maps to true.
            _tmpLocked = _tmp != 0;
            entity.setLocked(_tmpLocked);
        }
        return entity;
    }

    @Override
    public void insert(final LockedMovieCategory category) {
        // endTransaction in the finally block commits only when setTransactionSuccessful was
        // reached; an exception from the adapter leaves the write rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLockedMovieCategory.insert(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final LockedMovieCategory category) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfLockedMovieCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final LockedMovieCategory category) {
        __db.beginTransaction();
        try {
            __updateAdapterOfLockedMovieCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LockedMovieCategory getOne(final int id) {
        final String _sql = "SELECT * FROM locked_movie_categories WHERE category_id = ? LIMIT 1";
        // The statement comes from a pool with room for one bound argument and goes back to it in
        // the finally block once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final LockedMovieCategory _result;
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_liveOnlypHypersonicDbLockedMovieCategory(_cursor);
            } else {
                // An id with no stored row returns null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LockedMovieCategory> getAll() {
        final String _sql = "SELECT * FROM locked_movie_categories";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Capacity is taken from the cursor's row count; an empty table gives an empty list,
            // never null, and row order is not fixed since the query has no ORDER BY.
            final List<LockedMovieCategory> _result = new ArrayList<LockedMovieCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LockedMovieCategory _item;
                _item = __entityCursorConverter_liveOnlypHypersonicDbLockedMovieCategory(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
