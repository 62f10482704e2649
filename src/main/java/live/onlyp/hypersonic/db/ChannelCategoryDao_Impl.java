/*
 * Implements ChannelCategoryDao against the channel_categories table through Room's statement
 * adapters. Insert, update and delete bind a ChannelCategory's fields to a prepared SQL statement,
 * and each query reads a cursor that is turned row by row into new ChannelCategory objects. Every
 * write runs in a transaction on the shared RoomDatabase. updateAll wraps the inherited
 * delete-then-insert in an outer transaction so the two commit or roll back together.
 * getAllWithLockStatus takes locked from the separate locked_channel_categories table rather than
 * from this table's own column.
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
public final class ChannelCategoryDao_Impl extends ChannelCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChannelCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannelCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelCategory;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Builds every adapter once over the given database, and this instance reuses them and the
   * nukeTable statement for every call.
   */
  public ChannelCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelCategory = new EntityInsertionAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces an existing row that clashes on a unique key instead of failing.
        // nullif(?, 0) binds NULL when the id is 0, so a fresh object with the default id 0 gets a
        // key chosen by SQLite, provided id is an INTEGER PRIMARY KEY.
        return "INSERT OR REPLACE INTO `channel_categories`(`id`,`category_id`,`name`,`locked`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
        stmt.bindLong(1, (long) value.getId());
        stmt.bindLong(2, (long) value.getCategoryId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // Stores the boolean as 1 or 0; the converter reads any nonzero value back as true.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, (long) _tmp);
      }
    };
    this.__deletionAdapterOfChannelCategory = new EntityDeletionOrUpdateAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
        stmt.bindLong(1, (long) value.getId());
      }
    };
    this.__updateAdapterOfChannelCategory = new EntityDeletionOrUpdateAdapter<ChannelCategory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement, and Room's transaction wrapper
        // then rolls the change back.
        return "UPDATE OR ABORT `channel_categories` SET `id` = ?,`category_id` = ?,`name` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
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
        // Binds id a second time, for the WHERE clause, so the new id always equals the old one;
        // if no row has that id, nothing changes.
        stmt.bindLong(5, (long) value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChannelCategory channelCategory) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelCategory.insert(channelCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<ChannelCategory> channelCategories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelCategory.insert(channelCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ChannelCategory channelCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelCategory.handle(channelCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<ChannelCategory> channelCategories) {
    __db.beginTransaction();
    try {
      // The inherited nukeTable and insertMultiple each begin a transaction that nests inside this
      // one, so a failed insert also undoes the delete and the table is never left empty.
      super.updateAll(channelCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChannelCategory channelCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelCategory.handle(channelCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<ChannelCategory> getAll() {
    final String _sql = "SELECT * FROM channel_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sizes the list by the cursor's row count; an empty table yields an empty list, never null.
      final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ChannelCategory getOne(int id) {
    final String _sql = "SELECT * FROM channel_categories WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ChannelCategory _result;
      // moveToFirst is false when no row matches, and the method then returns null, so callers
      // must check.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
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
  public ChannelCategory getOneByCategoryId(int categoryId) {
    // Matches on category_id rather than the row id; if several rows share a category_id, this
    // query has no ORDER BY, so which row LIMIT 1 returns is not fixed.
    final String _sql = "SELECT * FROM channel_categories WHERE category_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ChannelCategory _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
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
  public List<ChannelCategory> getAllWithLockStatus() {
    // The LEFT JOIN on category_id keeps every category, and a category with no row in
    // locked_channel_categories gets NULL in locked. A category that matches several lock rows
    // appears once per match.
    final String _sql = "SELECT channel_categories.id as id, channel_categories.category_id as category_id, channel_categories.name as name, locked_channel_categories.locked as locked FROM channel_categories LEFT JOIN locked_channel_categories ON channel_categories.category_id = locked_channel_categories.category_id;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelCategory _item;
        _item = __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ChannelCategory __entityCursorConverter_liveOnlypHypersonicDbChannelCategory(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column missing from the result, and that field then keeps
    // its default: a query returning only id and name yields categoryId 0 and locked false.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfLocked = cursor.getColumnIndex("locked");

    final ChannelCategory _entity = new ChannelCategory();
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
      _tmpLocked = _tmp != 0;
      _entity.setLocked(_tmpLocked);
    }
    return _entity;
  }
}
