/*
 * Maps SeriesCategory objects to the series_categories table through Room's SQLite layer. Insert,
 * update and delete each use an adapter built once in the constructor and run in their own
 * transaction, while nukeTable borrows a shared DELETE statement. The three reads acquire a query,
 * walk its cursor through one converter that tolerates missing columns, and close the cursor and
 * release the query in finally. getAllWithLockStatus takes the locked flag from
 * locked_series_categories rather than from the locked column of this table.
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

/**
 * The adapter fields are raw types, so calls to insert and handle on them are unchecked; this
 * annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class SeriesCategoryDao_Impl extends SeriesCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSeriesCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSeriesCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSeriesCategory;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SeriesCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesCategory = new EntityInsertionAdapter<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL so SQLite can generate the key; OR REPLACE swaps out any
        // row clashing on a unique key.
        return "INSERT OR REPLACE INTO `series_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        stmt.bindLong(1, (long) value.getId());
        stmt.bindLong(2, (long) value.getCategoryId());
        // A null name is bound as SQL NULL instead of going through bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so locked is stored as 1 for true and 0 for false.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, (long) _tmp);
      }
    };
    this.__deletionAdapterOfSeriesCategory = new EntityDeletionOrUpdateAdapter<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `series_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        stmt.bindLong(1, (long) value.getId());
      }
    };
    this.__updateAdapterOfSeriesCategory = new EntityDeletionOrUpdateAdapter<SeriesCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels the statement and throws on a constraint failure, so update's
        // transaction is not marked successful and rolls back.
        return "UPDATE OR ABORT `series_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        stmt.bindLong(1, (long) value.getId());
        stmt.bindLong(2, (long) value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, (long) _tmp);
        // Parameter 5 feeds the WHERE id and repeats parameter 1, so the row keeps its key.
        stmt.bindLong(5, (long) value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(SeriesCategory seriesCategory) {
    __db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful, so endTransaction rolls back; every write
      // method follows this pattern.
      __insertionAdapterOfSeriesCategory.insert(seriesCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<SeriesCategory> seriesCategories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesCategory.insert(seriesCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SeriesCategory seriesCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSeriesCategory.handle(seriesCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<SeriesCategory> seriesCategories) {
    __db.beginTransaction();
    try {
      // Everything the inherited updateAll writes through this database commits or rolls back
      // together.
      super.updateAll(seriesCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SeriesCategory seriesCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeriesCategory.handle(seriesCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Runs the shared DELETE with execute, which reports no row count, unlike
      // executeUpdateDelete in the movie and series DAOs.
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement goes back even if
      // the DELETE throws.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<SeriesCategory> getAll() {
    final String _sql = "SELECT * FROM series_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SeriesCategory getOne(int categoryId) {
    // Matches category_id rather than the row id and keeps only the first matching row.
    final String _sql = "SELECT * FROM series_categories WHERE category_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SeriesCategory _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(_cursor);
      } else {
        // No category with that category_id gives null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SeriesCategory> getAllWithLockStatus() {
    // The LEFT JOIN keeps every category: one with no row in locked_series_categories gets NULL
    // for locked, and one with several matching rows appears once per match. The aliases keep the
    // column names the converter looks up.
    final String _sql = "SELECT series_categories.id as id, series_categories.category_id as category_id, series_categories.name as name, locked_series_categories.locked as locked FROM series_categories LEFT JOIN locked_series_categories ON series_categories.category_id = locked_series_categories.category_id;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized to the row count, which already includes any duplicates from the join.
      final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeriesCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses getColumnIndex, which gives -1 for an absent column, so a projection without a column
   * leaves that field at its default of 0, null or false instead of throwing.
   */
  private SeriesCategory __entityCursorConverter_liveOnlypHypersonicDbSeriesCategory(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfLocked = cursor.getColumnIndex("locked");

    final SeriesCategory _entity = new SeriesCategory();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfCategoryId != -1) {
      final int _tmpCategoryId;
      _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
      _entity.setCategoryId(_tmpCategoryId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_cursorIndexOfLocked != -1) {
      final boolean _tmpLocked;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfLocked);
      // Any nonzero value counts as locked, so a stored 1 or 2 both read as true and 0 reads as
      // false.
      _tmpLocked = _tmp != 0;
      _entity.setLocked(_tmpLocked);
    }
    return _entity;
  }
}
