/*
 * Persists and reads users rows for Room, mapping each of UserEntity's 17 fields to a SQL
 * parameter or cursor column by position. The constructor builds one insert adapter and one update
 * adapter against the shared RoomDatabase, and insert and update each run theirs inside a
 * transaction. getById binds its id at call time but queries only when the returned Single is
 * subscribed, and errors when no row matches. upsert hands its work to the interface's
 * DefaultImpls body inside a transaction, so the DAO calls that body makes commit or roll back as
 * one unit.
 */
package no.sylador.domain.data.local.db.user;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import no.sylador.domain.data.local.db.converters.DateTimeConverter;

import org.joda.time.DateTime;

public final class UserDaoImpl implements UserDao {
  /**
   * The database every statement and query runs against; the adapters and all transactions go
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused; its bind fills the 17 placeholders of the INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Binds 18 values: the 17 SET columns and then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  /**
   * Builds both adapters up front; they compile their SQL lazily and reuse it for every later
   * insert or update.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: id is 1, user_name 2, through updated_at
        // at 17. OR REPLACE means an insert whose id already exists removes the old row and writes
        // this one.
        return "INSERT OR REPLACE INTO `users` (`id`,`user_name`,`first_name`,`last_name`,`culture`,`phone`,`company_name`,`address_street`,`address_city`,`address_post_code`,`address_country`,`tax_id`,`hse_card_number`,`trade_position`,`auth_token`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter for each entity before the statement runs; indexes are 1-based and
      // follow the column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each nullable field is bound as SQL NULL rather than passed to bindString, which rejects
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getCulture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCulture());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getAddressStreet() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddressStreet());
        }
        if (value.getAddressCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddressCity());
        }
        if (value.getAddressPostCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddressPostCode());
        }
        if (value.getAddressCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddressCountry());
        }
        if (value.getTaxId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTaxId());
        }
        if (value.getHseCardNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHseCardNumber());
        }
        if (value.getTradePosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTradePosition());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthToken());
        }
        final String _tmp;
        // Dates are stored as text: the converter's string is bound as is, and a null result is
        // stored as NULL.
        _tmp = DateTimeConverter.toDbString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.toDbString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a changed id that clashes with another row replace that row instead of
        // failing.
        return "UPDATE OR REPLACE `users` SET `id` = ?,`user_name` = ?,`first_name` = ?,`last_name` = ?,`culture` = ?,`phone` = ?,`company_name` = ?,`address_street` = ?,`address_city` = ?,`address_post_code` = ?,`address_country` = ?,`tax_id` = ?,`hse_card_number` = ?,`trade_position` = ?,`auth_token` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      // Example: changing only phone still rewrites all 17 columns with the entity's current
      // values, so every field must be filled before update is called.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getCulture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCulture());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getAddressStreet() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddressStreet());
        }
        if (value.getAddressCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddressCity());
        }
        if (value.getAddressPostCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddressPostCode());
        }
        if (value.getAddressCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAddressCountry());
        }
        if (value.getTaxId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTaxId());
        }
        if (value.getHseCardNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHseCardNumber());
        }
        if (value.getTradePosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTradePosition());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthToken());
        }
        final String _tmp;
        _tmp = DateTimeConverter.toDbString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.toDbString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        // Parameter 18 is the WHERE id; a null id binds NULL, and id = NULL matches no row, so
        // nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    // The delete statement is constructed but not retained.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final UserEntity user) {
    // DAO calls made by the default body join this transaction; if any throws before
    // setTransactionSuccessful, endTransaction rolls all of them back.
    __db.beginTransaction();
    try {
      // The default body receives this instance, so any DAO calls it makes reach the methods of
      // this class.
      UserDao.DefaultImpls.upsert(UserDaoImpl.this, user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<UserEntity> getById(final String id) {
    // The whole row is selected so that all 17 constructor arguments can be filled.
    final String _sql = "SELECT * FROM users WHERE id = ?";
    // Acquires a pooled statement with one argument slot; it stays bound to this id for every
    // subscription of the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Deferred: nothing touches the database until subscription, and each subscriber reruns the
    // query.
    return Single.fromCallable(new Callable<UserEntity>() {
      @Override
      public UserEntity call() {
        // Runs on whatever scheduler subscribes; false asks for no copy of the cursor, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the column order of SELECT * does not matter;
          // a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "culture");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address_street");
          final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "address_city");
          final int _cursorIndexOfAddressPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "address_post_code");
          final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "address_country");
          final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_id");
          final int _cursorIndexOfHseCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hse_card_number");
          final int _cursorIndexOfTradePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_position");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final UserEntity _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpCulture;
            _tmpCulture = _cursor.getString(_cursorIndexOfCulture);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpAddressStreet;
            _tmpAddressStreet = _cursor.getString(_cursorIndexOfAddressStreet);
            final String _tmpAddressCity;
            _tmpAddressCity = _cursor.getString(_cursorIndexOfAddressCity);
            final String _tmpAddressPostCode;
            _tmpAddressPostCode = _cursor.getString(_cursorIndexOfAddressPostCode);
            final String _tmpAddressCountry;
            _tmpAddressCountry = _cursor.getString(_cursorIndexOfAddressCountry);
            final String _tmpTaxId;
            _tmpTaxId = _cursor.getString(_cursorIndexOfTaxId);
            final String _tmpHseCardNumber;
            _tmpHseCardNumber = _cursor.getString(_cursorIndexOfHseCardNumber);
            final String _tmpTradePosition;
            _tmpTradePosition = _cursor.getString(_cursorIndexOfTradePosition);
            final String _tmpAuthToken;
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            final DateTime _tmpCreatedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            // Read back through fromDbString, the counterpart of the converter that wrote the
            // value.
            _tmpCreatedAt = DateTimeConverter.fromDbString(_tmp);
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = DateTimeConverter.fromDbString(_tmp_1);
            // Arguments follow the UserEntity constructor's order, which must stay in step with
            // the column reads above.
            _result = new UserEntity(_tmpId,_tmpUserName,_tmpFirstName,_tmpLastName,_tmpCulture,_tmpPhone,_tmpCompanyName,_tmpAddressStreet,_tmpAddressCity,_tmpAddressPostCode,_tmpAddressCountry,_tmpTaxId,_tmpHseCardNumber,_tmpTradePosition,_tmpAuthToken,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          // An empty cursor leaves _result null; throwing makes the Single emit an error instead
          // of a null item, which RxJava does not allow.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed on both the success and the throw paths, so the cursor is not left open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int update(final UserEntity user) {
    // Room's guard that throws if this blocking call is made from inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed, 0 when no row has that id.
      _total += __updateAdapterOfUserEntity.handle(user);
      // Without this mark, endTransaction rolls the update back.
      __db.setTransactionSuccessful();
      // Returned inside try, so endTransaction still runs and commits before the caller sees the
      // count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row; after a replace it is the new row's rowid.
      long _result = __insertionAdapterOfUserEntity.insertAndReturnId(user);
      // Marks success; a throw from insertAndReturnId skips this line and the insert is rolled
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
