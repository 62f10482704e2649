/*
 * Implements ChannelDao over the channels table. Each write goes through a Room adapter or the
 * shared delete statement inside its own transaction, which commits only if no exception escapes.
 * Reads build a RoomSQLiteQuery, often through __withInts, and hand it to __query or __count,
 * which close the cursor and release the statement. The row converter turns each row into a
 * Channel and fills favorite only when the query selected that column.
 */
package live.onlyp.hypersonic.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ChannelDao_Impl extends ChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new key: a Channel with id 0 gets the
    // next id, while one with id 12 replaces any existing row 12.
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channels`(`id`,`num`,`name`,`stream_id`,`logo_url`,`epg_id`,`category_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channels` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Reuses __bind for the seven SET values, then binds the id again as parameter 8 for the WHERE
    // clause.
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `channels` SET `id` = ?,`num` = ?,`name` = ?,`stream_id` = ?,`logo_url` = ?,`epg_id` = ?,`category_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        __bind(stmt, value);
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  /**
   * Binds parameters 1 to 7 in the column order of the insert and update queries, so both adapters
   * share it.
   */
  private static void __bind(SupportSQLiteStatement stmt, Channel value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getNum());
    __bindString(stmt, 3, value.getName());
    stmt.bindLong(4, value.getStreamId());
    __bindString(stmt, 5, value.getLogoUrl());
    __bindString(stmt, 6, value.getEpgId());
    stmt.bindLong(7, value.getCategoryId());
  }

  /**
   * Null strings go through bindNull because bindString rejects null.
   */
  static void __bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Acquires a query sized to the argument count and binds each int at 1-based position i + 1, so
   * a single categoryId goes to placeholder 1.
   */
  static RoomSQLiteQuery __withInts(String sql, int... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindLong(i + 1, args[i]);
    }
    return _statement;
  }

  /**
   * Returns the first element, or null for an empty list, which getOne relies on when no stream
   * matches.
   */
  static <T> T __first(List<T> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public void insert(Channel channel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<Channel> channels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Channel channel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Channel> channels) {
    __db.beginTransaction();
    try {
      // Whatever the base class's updateAll does runs inside this one transaction, so an exception
      // part way through undoes the earlier updates.
      super.updateAll(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Channel channel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even when the delete throws.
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
  public List<Channel> getFromCategory(int categoryId) {
    return __query(__withInts("SELECT * FROM channels WHERE category_id = ? ORDER BY num", categoryId));
  }

  @Override
  public int countTotal() {
    return __count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels", 0));
  }

  @Override
  public int countFromCategory(int categoryId) {
    return __count(__withInts("SELECT COUNT(*) FROM channels WHERE category_id = ?", categoryId));
  }

  @Override
  public List<Channel> getAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM channels ORDER BY num", 0));
  }

  @Override
  public List<Channel> getFavorites() {
    // Joins favorite_channels on stream_id and keeps the rows flagged 1; the extra favorite column
    // is what makes the converter set Channel.favorite, and no profile filter applies.
    return __query(RoomSQLiteQuery.acquire("SELECT channels.*, favorite_channels.favorite AS favorite FROM channels INNER JOIN favorite_channels ON channels.stream_id = favorite_channels.stream_id WHERE favorite_channels.favorite = 1 ORDER BY channels.num", 0));
  }

  @Override
  public Channel getOne(int streamId) {
    // stream_id is not a key of channels, so when several rows share it the row returned is the
    // first SQLite yields; no match gives null.
    return __first(__query(__withInts("SELECT * FROM channels WHERE stream_id = ? LIMIT 1", streamId)));
  }

  @Override
  public List<Channel> search(String search) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE name LIKE ? ORDER BY num", 1);
    // The pattern is bound as given, so callers must supply any % wildcards; a null search binds
    // NULL, and LIKE NULL matches no rows.
    __bindString(_statement, 1, search);
    return __query(_statement);
  }

  private int __count(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<Channel> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_liveOnlypHypersonicDbChannel(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private Channel __entityCursorConverter_liveOnlypHypersonicDbChannel(Cursor cursor) {
    final Channel _entity = new Channel();
    // getColumnIndexOrThrow throws if any of these seven columns is missing from the result.
    _entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
    _entity.setNum(cursor.getInt(cursor.getColumnIndexOrThrow("num")));
    _entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    _entity.setStreamId(cursor.getInt(cursor.getColumnIndexOrThrow("stream_id")));
    _entity.setLogoUrl(cursor.getString(cursor.getColumnIndexOrThrow("logo_url")));
    _entity.setEpgId(cursor.getString(cursor.getColumnIndexOrThrow("epg_id")));
    _entity.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("category_id")));
    // favorite is optional: getColumnIndex gives -1 when the query did not select it, as in every
    // query except getFavorites, and the Channel then keeps its default.
    final int _cursorIndexOfFavorite = cursor.getColumnIndex("favorite");
    if (_cursorIndexOfFavorite != -1) {
      _entity.setFavorite(cursor.getInt(_cursorIndexOfFavorite) != 0);
    }
    return _entity;
  }
}
