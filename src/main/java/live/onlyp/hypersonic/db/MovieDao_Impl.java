/*
 * Maps Movie objects to rows of the movies table and back through Room's SQLite layer. Writes use
 * adapters and a shared DELETE statement built once in the constructor, and each write runs inside
 * its own transaction; insert and update both fill their parameters from the static __bind helper.
 * Reads acquire a RoomSQLiteQuery, often through ChannelDao_Impl.__withInts, and hand it to
 * __query, which turns every cursor row into a Movie and then frees the cursor and the query.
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

public final class MovieDao_Impl extends MovieDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  private final EntityDeletionOrUpdateAdapter<Movie> __deletionAdapterOfMovie;

  private final EntityDeletionOrUpdateAdapter<Movie> __updateAdapterOfMovie;

  /**
   * A compiled DELETE that nukeTable borrows with acquire and must hand back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public MovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so SQLite generates the key when id is an integer
        // primary key; OR REPLACE first deletes any row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `movies`(`id`,`num`,`name`,`cover`,`added`,`category_id`,`container_extension`,`rating`,`stream_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `movies` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels just this statement on a constraint failure and throws, which skips
        // setTransactionSuccessful in update.
        return "UPDATE OR ABORT `movies` SET `id` = ?,`num` = ?,`name` = ?,`cover` = ?,`added` = ?,`category_id` = ?,`container_extension` = ?,`rating` = ?,`stream_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        __bind(stmt, value);
        // The WHERE id gets the same value as parameter 1, so the row keeps its key, and a Movie
        // whose id has no row changes nothing.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM movies";
      }
    };
  }

  /**
   * Parameters 1 to 9 follow the column order of both the INSERT and the UPDATE text, so a column
   * change must touch both strings and this method together.
   */
  private static void __bind(SupportSQLiteStatement stmt, Movie value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNum());
    ChannelDao_Impl.__bindString(stmt, 3, value.getName());
    ChannelDao_Impl.__bindString(stmt, 4, value.getCover());
    final Long _tmp = Converters.dateToTimestamp(value.getAdded());
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
    stmt.bindLong(6, value.getCategoryId());
    ChannelDao_Impl.__bindString(stmt, 7, value.getContainerExtension());
    stmt.bindDouble(8, value.getRating());
    stmt.bindLong(9, value.getStreamId());
  }

  @Override
  public void insert(Movie movie) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back; every write below follows this pattern, so a batch in insertMultiple is kept
    // whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovie.insert(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<Movie> movies) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovie.insert(movies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Movie movie) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Movie> movies) {
    __db.beginTransaction();
    try {
      // Whatever the inherited updateAll writes through this database commits or rolls back as one
      // unit.
      super.updateAll(movies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Movie movie) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMovie.handle(movie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the DELETE throws.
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
  public List<Movie> getAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM movies", 0));
  }

  @Override
  public List<Movie> getFromCategory(int category) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies WHERE category_id = ? ORDER BY added DESC", category));
  }

  @Override
  public List<Movie> getFromCategoryAZ(int category) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies WHERE category_id = ? ORDER BY name ASC", category));
  }

  @Override
  public List<Movie> getFromCategoryZA(int category) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies WHERE category_id = ? ORDER BY name DESC", category));
  }

  @Override
  public Movie getOneByNum(int num) {
    // LIMIT 1 leaves at most one row in the list given to ChannelDao_Impl.__first; if several
    // movies share a num, the query does not fix which one.
    return ChannelDao_Impl.__first(__query(ChannelDao_Impl.__withInts("SELECT * FROM movies WHERE num = ? LIMIT 1", num)));
  }

  @Override
  public Movie getOne(int id) {
    return ChannelDao_Impl.__first(__query(ChannelDao_Impl.__withInts("SELECT * FROM movies WHERE id = ? LIMIT 1", id)));
  }

  @Override
  public List<Movie> getFirsts(int limit) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies ORDER BY added ASC LIMIT ?", limit));
  }

  @Override
  public List<Movie> getFirsts(int offset, int limit) {
    // Arguments follow placeholder order, limit then offset, though the method takes offset first;
    // offset 20 and limit 10 give the 21st to 30th movies by added.
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies ORDER BY added ASC LIMIT ? OFFSET ?", limit, offset));
  }

  @Override
  public List<Movie> getLasts(int limit) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies ORDER BY added DESC LIMIT ?", limit));
  }

  @Override
  public List<Movie> getLasts(int offset, int limit) {
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies ORDER BY added DESC LIMIT ? OFFSET ?", limit, offset));
  }

  /**
   * Seed and limit go in placeholder order. With seed 0, id 1 scores 1103527590 and id 2 scores
   * 2207042835 % 2147483648 = 59559187, so id 2 sorts before id 1.
   */
  @Override
  public List<Movie> getRandoms(int limit, int seed) {
    // the seed fixes the shuffled order, so that the same seed gives the same movies
    return __query(ChannelDao_Impl.__withInts("SELECT * FROM movies ORDER BY ((id + ?) * 1103515245 + 12345) % 2147483648 LIMIT ?", seed, limit));
  }

  @Override
  public List<Movie> search(String query) {
    // The text is bound as given, with no wildcards added here, so callers supply their own % or
    // _.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM movies WHERE name LIKE ? ORDER BY name", 1);
    ChannelDao_Impl.__bindString(_statement, 1, query);
    return __query(_statement);
  }

  /**
   * Presizes the list to the row count; the finally block closes the cursor and releases the
   * query, so the statement passed in is spent after this call.
   */
  private List<Movie> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbMovie(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Movie __entityCursorConverter_liveOnlypHypersonicDbMovie(Cursor cursor) {
    final Movie _entity = new Movie();
    // getColumnIndexOrThrow throws if the result lacks a column, so any query fed to this
    // converter must select every movie column.
    _entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
    _entity.setNum(cursor.getInt(cursor.getColumnIndexOrThrow("num")));
    _entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    _entity.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
    final int _cursorIndexOfAdded = cursor.getColumnIndexOrThrow("added");
    // isNull is checked first so a NULL added reaches the converter as null rather than being read
    // as a number.
    _entity.setAdded(Converters.fromTimestamp(cursor.isNull(_cursorIndexOfAdded) ? null : cursor.getLong(_cursorIndexOfAdded)));
    _entity.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("category_id")));
    _entity.setContainerExtension(cursor.getString(cursor.getColumnIndexOrThrow("container_extension")));
    _entity.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow("rating")));
    _entity.setStreamId(cursor.getInt(cursor.getColumnIndexOrThrow("stream_id")));
    return _entity;
  }
}
