/*
 * Implements MovieCategoryDao over movie_categories, and getAllWithLockStatus also reads
 * locked_movie_categories. Each write runs its adapter or the shared delete statement in its own
 * transaction. Each read acquires a RoomSQLiteQuery, passes every cursor row through the entity
 * converter, then closes the cursor and releases the statement in finally. The adapters are stored
 * as raw types, and the class-level unchecked suppression covers the calls made through them.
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

@SuppressWarnings("unchecked")
public final class MovieCategoryDao_Impl extends MovieCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMovieCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMovieCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMovieCategory;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public MovieCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns id 0 into NULL so SQLite picks a new key, while any other id replaces the row
    // with that key; the locked flag is stored as 1 or 0.
    this.__insertionAdapterOfMovieCategory = new EntityInsertionAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `movie_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategory value) {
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
      }
    };
    this.__deletionAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `movie_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategory value) {
        stmt.bindLong(1, (long) value.getId());
      }
    };
    // Parameters 1 to 4 repeat the insert binding, and parameter 5 is the current id for the WHERE
    // clause, so the row is found by id, not by category_id.
    this.__updateAdapterOfMovieCategory = new EntityDeletionOrUpdateAdapter<MovieCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `movie_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategory value) {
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
        stmt.bindLong(5, (long) value.getId());
      }
    };
    // A DELETE with no WHERE clause empties the table; the statement is compiled once and reused
    // through acquire and release.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM movie_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(MovieCategory movieCategory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieCategory.insert(movieCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers the whole list, so an exception on any item undoes the items already
   * inserted.
   */
  @Override
  public void insertMultiple(List<MovieCategory> movieCategories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieCategory.insert(movieCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MovieCategory movieCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMovieCategory.handle(movieCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The base class's updateAll runs inside this transaction, so its updates commit together or not
   * at all.
   */
  @Override
  public void updateAll(List<MovieCategory> movieCategories) {
    __db.beginTransaction();
    try {
      super.updateAll(movieCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MovieCategory movieCategory) {
    __db.beginTransaction();
    try {
      // Deletes by id; a category whose id matches no row changes nothing.
      __deletionAdapterOfMovieCategory.handle(movieCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // even if execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // execute runs the DELETE without reporting how many rows were removed.
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<MovieCategory> getAll() {
    // SELECT * yields all four columns, so locked here comes from movie_categories itself, not
    // from the lock table.
    final String _sql = "SELECT * FROM movie_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbMovieCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MovieCategory getOne(int categoryId) {
    // Looks up by category_id rather than the row id; with several matching rows the first one
    // returned wins, and no match gives null.
    final String _sql = "SELECT * FROM movie_categories WHERE category_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final MovieCategory _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbMovieCategory(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MovieCategory> getAllWithLockStatus() {
    // Each movie_categories row appears once, since category_id is the primary key of
    // locked_movie_categories; locked comes from that table and is NULL for categories that have
    // no lock row.
    final String _sql = "SELECT movie_categories.id as id, movie_categories.category_id as category_id, movie_categories.name as name, locked_movie_categories.locked as locked FROM movie_categories LEFT JOIN locked_movie_categories ON movie_categories.category_id = locked_movie_categories.category_id;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MovieCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbMovieCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private MovieCategory __entityCursorConverter_liveOnlypHypersonicDbMovieCategory(
      Cursor cursor) {
    // getColumnIndex returns -1 for an absent column, and each field is set only when its column
    // exists, so missing columns leave the entity's defaults of 0, null or false.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfLocked = cursor.getColumnIndex("locked");

    final MovieCategory _entity = new MovieCategory();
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
      // Any nonzero stored value reads as locked, and 0 reads as unlocked.
      _tmpLocked = _tmp != 0;
      _entity.setLocked(_tmpLocked);
    }
    return _entity;
  }
}
