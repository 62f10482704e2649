/*
 * Maps Series objects to the series table and back through Room's SQLite layer, in the same shape
 * as the movie DAO. Insert and update share the static __bind helper for their fifteen column
 * parameters, and every write, including the shared DELETE in nukeTable, runs in its own
 * transaction. Reads build a RoomSQLiteQuery, often through ChannelDao_Impl.__withInts, and pass
 * it to __query, which converts each cursor row into a Series and frees the cursor and query in
 * finally. The two getLasts overloads filter by a cutoff computed from the current clock.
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

public final class SeriesDao_Impl extends SeriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  private final EntityDeletionOrUpdateAdapter<Series> __deletionAdapterOfSeries;

  private final EntityDeletionOrUpdateAdapter<Series> __updateAdapterOfSeries;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so SQLite generates the key when id is an integer
        // primary key; OR REPLACE deletes any row clashing on a unique key before inserting.
        return "INSERT OR REPLACE INTO `series`(`id`,`num`,`series_id`,`name`,`category_id`,`cover`,`plot`,`cast`,`director`,`genre`,`release_date`,`rating`,`backdrop`,`trailer`,`last_modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `series` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSeries = new EntityDeletionOrUpdateAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint failure, so update skips setTransactionSuccessful and
        // its transaction rolls back.
        return "UPDATE OR ABORT `series` SET `id` = ?,`num` = ?,`series_id` = ?,`name` = ?,`category_id` = ?,`cover` = ?,`plot` = ?,`cast` = ?,`director` = ?,`genre` = ?,`release_date` = ?,`rating` = ?,`backdrop` = ?,`trailer` = ?,`last_modified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        __bind(stmt, value);
        // Parameter 16 is the WHERE id and repeats parameter 1, so an update never changes a row's
        // key; a Series whose id has no row changes nothing.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM series";
      }
    };
  }

  /**
   * Parameters 1 to 15 follow the column order of both the INSERT and the UPDATE text, so adding
   * or moving a column means changing both strings and this method together.
   */
  private static void __bind(SupportSQLiteStatement stmt, Series value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNum());
    stmt.bindLong(3, value.getSeriesId());
    ChannelDao_Impl.__bindString(stmt, 4, value.getName());
    stmt.bindLong(5, value.getCategoryId());
    ChannelDao_Impl.__bindString(stmt, 6, value.getCover());
    ChannelDao_Impl.__bindString(stmt, 7, value.getPlot());
    ChannelDao_Impl.__bindString(stmt, 8, value.getCast());
    ChannelDao_Impl.__bindString(stmt, 9, value.getDirector());
    ChannelDao_Impl.__bindString(stmt, 10, value.getGenre());
    ChannelDao_Impl.__bindString(stmt, 11, value.getReleaseDate());
    stmt.bindDouble(12, value.getRating());
    ChannelDao_Impl.__bindString(stmt, 13, value.getBackdrop());
    ChannelDao_Impl.__bindString(stmt, 14, value.getTrailer());
    // A null date yields a null Long, which is stored as SQL NULL rather than a number.
    final Long _tmp = Converters.dateToTimestamp(value.getLastModified());
    if (_tmp == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindLong(15, _tmp);
    }
  }

  @Override
  public void insert(Series series) {
    __db.beginTransaction();
    try {
      // A throw from the adapter skips setTransactionSuccessful, so endTransaction in finally
      // rolls back.
      __insertionAdapterOfSeries.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<Series> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Series series) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSeries.handle(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Series> list) {
    __db.beginTransaction();
    try {
      // Whatever the inherited updateAll writes through this database commits or rolls back as one
      // unit.
      super.updateAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Series series) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeries.handle(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement returns even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<Series> getAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM series", 0));
  }

  @Override
  public Series getOne(int seriesId) {
    // Despite the parameter name, this matches the id column; getOneBySeriesId matches series_id.
    return ChannelDao_Impl.__first(__query(ChannelDao_Impl.__withInts("SELECT * FROM series WHERE id = ? LIMIT 1", seriesId)));
  }

  @Override
  public Series getOneByNum(int num) {
    return ChannelDao_Impl.__first(__query(ChannelDao_Impl.__withInts("SELECT * FROM series WHERE num = ? LIMIT 1", num)));
  }

  @Override
  public Series getOneBySeriesId(int seriesId) {
    // LIMIT 1 leaves at most one row for ChannelDao_Impl.__first; if several rows share a
    // series_id, the query does not fix which one.
    return ChannelDao_Impl.__first(__query(ChannelDao_Impl.__withInts("SELECT * FROM series WHERE series_id = ? LIMIT 1", seriesId)));
  }

  @Override
  public List<Series> getFromCategory(int catId) {
    // Most recently modified first; rows with a NULL last_modified sort last under DESC in SQLite.
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM series WHERE category_id = ? ORDER BY last_modified DESC", catId));
  }

  @Override
  public List<Series> getFromCategoryAZ(int catId) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM series WHERE category_id = ? ORDER BY name ASC", catId));
  }

  @Override
  public List<Series> getFromCategoryZA(int catId) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM series WHERE category_id = ? ORDER BY name DESC", catId));
  }

  @Override
  public List<Series> search(String namePattern) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE name LIKE ? ORDER BY name", 1);
    // The pattern is bound as given, with no wildcards added here, so callers supply their own %
    // or _; matches come back in name order.
    ChannelDao_Impl.__bindString(_statement, 1, namePattern);
    return __query(_statement);
  }

  @Override
  public List<Series> getLasts(int hours) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE last_modified >= ? ORDER BY last_modified DESC", 1);
    // hours * 3600000L is computed in long, so large values do not overflow int; hours 24 puts the
    // cutoff 86400000 ms before now. The cutoff is epoch milliseconds, so it matches only if
    // last_modified holds the same unit.
    _statement.bindLong(1, System.currentTimeMillis() - hours * 3600000L);
    return __query(_statement);
  }

  @Override
  public List<Series> getLasts(int categoryId, int hours) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM series WHERE category_id = ? AND last_modified >= ? ORDER BY last_modified DESC", 2);
    // categoryId fills the first placeholder and the cutoff the second, in the order they appear
    // in the SQL.
    _statement.bindLong(1, categoryId);
    _statement.bindLong(2, System.currentTimeMillis() - hours * 3600000L);
    return __query(_statement);
  }

  private List<Series> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Presizes the list to the row count; the finally block closes the cursor and releases the
      // query, so the statement passed in is spent after this call.
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbSeries(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Series __entityCursorConverter_liveOnlypHypersonicDbSeries(Cursor cursor) {
    final Series _entity = new Series();
    // getColumnIndexOrThrow throws if a column is missing, so any query fed here must select every
    // series column.
    _entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
    _entity.setNum(cursor.getInt(cursor.getColumnIndexOrThrow("num")));
    _entity.setSeriesId(cursor.getInt(cursor.getColumnIndexOrThrow("series_id")));
    _entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    _entity.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("category_id")));
    _entity.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
    _entity.setPlot(cursor.getString(cursor.getColumnIndexOrThrow("plot")));
    _entity.setCast(cursor.getString(cursor.getColumnIndexOrThrow("cast")));
    _entity.setDirector(cursor.getString(cursor.getColumnIndexOrThrow("director")));
    _entity.setGenre(cursor.getString(cursor.getColumnIndexOrThrow("genre")));
    _entity.setReleaseDate(cursor.getString(cursor.getColumnIndexOrThrow("release_date")));
    _entity.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow("rating")));
    _entity.setBackdrop(cursor.getString(cursor.getColumnIndexOrThrow("backdrop")));
    _entity.setTrailer(cursor.getString(cursor.getColumnIndexOrThrow("trailer")));
    final int _cursorIndexOfLastModified = cursor.getColumnIndexOrThrow("last_modified");
    // isNull is checked first so a NULL last_modified reaches Converters.fromTimestamp as null
    // instead of being read as a number.
    _entity.setLastModified(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfLastModified) ? null : cursor.getLong(_cursorIndexOfLastModified)));
    return _entity;
  }
}
