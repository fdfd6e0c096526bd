/*
 * Reads and writes blob containers and their blobs through Room, using the status, meta type and
 * DateTime converters to turn entities into rows and rows back into entities. Each write runs at
 * once on the calling thread in its own transaction. Reads either run at once or return RxJava
 * types that run a prepared query on each subscription, and the Flowable ones run again whenever
 * Room's invalidation tracker reports a change to the tables they name. Container-with-blobs reads
 * load the matching container rows, then fetch their blobs with an IN query per batch of ids and
 * add each blob to its container's list.
 */
package no.sylador.domain.data.local.db.dao.blobs;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import no.sylador.domain.data.local.db.converters.BlobContainerStatusConverter;
import no.sylador.domain.data.local.db.converters.BlobMetaTypeConverter;
import no.sylador.domain.data.local.db.converters.BlobStatusConverter;
import no.sylador.domain.data.local.db.converters.DateTimeConverter;

import org.joda.time.DateTime;

/**
 * Room access to the `blob_containers` and `blobs` tables, written the way Room 2.2 generates it.
 * A BlobContainerWithBlobs is read as its container row plus the blobs whose blob_container_id is
 * the container's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlobDao_Impl implements BlobDao {
  // The database every statement runs on. Its transactions wrap each write and each
  // container-with-blobs read.
  private final RoomDatabase __db;

  // Insert adapters compile their SQL once, reuse it, and bind each entity through the __bind
  // helpers below.
  private final EntityInsertionAdapter<BlobContainerEntity> __insertionAdapterOfBlobContainerEntity;

  private final EntityInsertionAdapter<BlobEntity> __insertionAdapterOfBlobEntity;

  // Update adapters set every column from the entity and select the row by that same entity's id.
  private final EntityDeletionOrUpdateAdapter<BlobContainerEntity> __updateAdapterOfBlobContainerEntity;

  private final EntityDeletionOrUpdateAdapter<BlobEntity> __updateAdapterOfBlobEntity;

  // Shared statements are compiled once and reused. Each use acquires the statement, binds it and
  // then releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlobsByContainer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContainer;

  // Only builds the adapters and statements. Their SQL is compiled on first use, through
  // createQuery.
  public BlobDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlobContainerEntity = new EntityInsertionAdapter<BlobContainerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id fail with a constraint error instead of replacing the row.
        // The column order matches bind indices 1 to 7 in __bindBlobContainerEntity.
        return "INSERT OR ABORT INTO `blob_containers` (`id`,`user_id`,`status`,`resource_id`,`parent_resource_id`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlobContainerEntity value) {
        __bindBlobContainerEntity(stmt, value);
      }
    };
    this.__insertionAdapterOfBlobEntity = new EntityInsertionAdapter<BlobEntity>(__db) {
      @Override
      public String createQuery() {
        // The twelve columns are listed in the same order as indices 1 to 12 in __bindBlobEntity,
        // and a duplicate id aborts the insert.
        return "INSERT OR ABORT INTO `blobs` (`id`,`blob_container_id`,`status`,`file_name`,`file_path`,`file_extension`,`blob_id`,`blob_key`,`meta_type`,`meta`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlobEntity value) {
        __bindBlobEntity(stmt, value);
      }
    };
    this.__updateAdapterOfBlobContainerEntity = new EntityDeletionOrUpdateAdapter<BlobContainerEntity>(__db) {
      @Override
      public String createQuery() {
        // The entity's fields fill placeholders 1 to 7 and the WHERE id takes placeholder 8, so
        // the row changed is the one whose id equals the entity's id.
        return "UPDATE OR ABORT `blob_containers` SET `id` = ?,`user_id` = ?,`status` = ?,`resource_id` = ?,`parent_resource_id` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlobContainerEntity value) {
        __bindBlobContainerEntity(stmt, value);
        // Placeholder 8 is the WHERE id. Because seven columns are bound first, the id is bound
        // twice: once in SET and once here.
        __bindNullable(stmt, 8, value.getId());
      }
    };
    this.__updateAdapterOfBlobEntity = new EntityDeletionOrUpdateAdapter<BlobEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `blobs` SET `id` = ?,`blob_container_id` = ?,`status` = ?,`file_name` = ?,`file_path` = ?,`file_extension` = ?,`blob_id` = ?,`blob_key` = ?,`meta_type` = ?,`meta` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlobEntity value) {
        __bindBlobEntity(stmt, value);
        // Placeholder 13 is the WHERE id, which follows the twelve SET columns.
        __bindNullable(stmt, 13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBlobsByContainer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every blob of one container. deleteBlobsByContainer returns the number of rows
        // removed.
        final String _query = "DELETE FROM blobs WHERE blob_container_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContainer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting a container also deletes its blobs through the ON DELETE CASCADE on blobs,
        // provided foreign keys are on for the connection.
        final String _query = "DELETE FROM blob_containers WHERE id = ?";
        return _query;
      }
    };
  }

  // The framework's bindString rejects null, so a null value is routed through bindNull instead.
  private static void __bindNullable(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Index order 1 to 7 is the column order in both the INSERT and the UPDATE SET list. A new
  // column has to be added to both SQL strings and here, at the same position.
  private static void __bindBlobContainerEntity(SupportSQLiteStatement stmt, BlobContainerEntity value) {
    __bindNullable(stmt, 1, value.getId());
    __bindNullable(stmt, 2, value.getUserId());
    // status is stored under its converter name. A null status binds NULL, which the NOT NULL
    // status column rejects, so the write fails.
    __bindNullable(stmt, 3, value.getStatus() == null ? null : BlobContainerStatusConverter.toName(value.getStatus()));
    __bindNullable(stmt, 4, value.getResourceId());
    __bindNullable(stmt, 5, value.getParentResourceId());
    __bindNullable(stmt, 6, DateTimeConverter.toDbString(value.getCreatedAt()));
    __bindNullable(stmt, 7, DateTimeConverter.toDbString(value.getUpdatedAt()));
  }

  // Binds the twelve blob columns in the order of the blobs INSERT and UPDATE SET lists. status
  // and meta_type go through their converters, and both timestamps go through DateTimeConverter.
  private static void __bindBlobEntity(SupportSQLiteStatement stmt, BlobEntity value) {
    __bindNullable(stmt, 1, value.getId());
    __bindNullable(stmt, 2, value.getBlobContainerId());
    __bindNullable(stmt, 3, value.getStatus() == null ? null : BlobStatusConverter.toName(value.getStatus()));
    __bindNullable(stmt, 4, value.getFileName());
    __bindNullable(stmt, 5, value.getFilePath());
    __bindNullable(stmt, 6, value.getFileExtension());
    __bindNullable(stmt, 7, value.getBlobId());
    __bindNullable(stmt, 8, value.getBlobKey());
    __bindNullable(stmt, 9, value.getMetaType() == null ? null : BlobMetaTypeConverter.toName(value.getMetaType()));
    __bindNullable(stmt, 10, value.getMeta());
    __bindNullable(stmt, 11, DateTimeConverter.toDbString(value.getCreatedAt()));
    __bindNullable(stmt, 12, DateTimeConverter.toDbString(value.getUpdatedAt()));
  }

  // Returns the SQLite rowid of the new row, not its text id. A duplicate id aborts the insert,
  // and the exception propagates after endTransaction rolls the transaction back.
  @Override
  public long insertContainer(final BlobContainerEntity blobContainerEntity) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBlobContainerEntity.insertAndReturnId(blobContainerEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertBlobs(final List<BlobEntity> blobs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All blobs are inserted in one transaction and one rowid is returned per blob, in list
      // order. An empty list inserts nothing, and a failing blob rolls back the blobs inserted
      // before it.
      List<Long> _result = __insertionAdapterOfBlobEntity.insertAndReturnIdsList(blobs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with the entity's id existed and 0 when none did, since the adapter
  // reports the number of rows changed.
  @Override
  public int updateContainer(final BlobContainerEntity blobContainerEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBlobContainerEntity.handle(blobContainerEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a blob with that id was updated and 0 when none matched.
  @Override
  public int updateBlob(final BlobEntity blob) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBlobEntity.handle(blob);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body, reached through DefaultImpls, inside one transaction so
  // that everything it writes commits or rolls back together. Any DAO method it calls joins this
  // outer transaction, because Android's SQLite transactions nest.
  @Override
  public void insertContainerWithBlobs(final BlobContainerEntity blobContainerEntity,
      final List<BlobEntity> blobs) {
    __db.beginTransaction();
    try {
      BlobDao.DefaultImpls.insertContainerWithBlobs(BlobDao_Impl.this, blobContainerEntity, blobs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBlobsByContainer(final String containerId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it. It
    // is released only after endTransaction, so it stays bound while the delete runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlobsByContainer.acquire();
    __bindNullable(_stmt, 1, containerId);
    __db.beginTransaction();
    try {
      // Returns the number of blob rows removed, which is 0 for an unknown or null container id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlobsByContainer.release(_stmt);
    }
  }

  @Override
  public int deleteContainer(final String containerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContainer.acquire();
    __bindNullable(_stmt, 1, containerId);
    __db.beginTransaction();
    try {
      // The count covers container rows only, not blobs removed by the cascade, so it is 0 or 1
      // because id is the primary key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContainer.release(_stmt);
    }
  }

  // The statement is built and bound when this method is called, but it runs on each subscription.
  // A missing id makes the Single fail with EmptyResultSetException instead of emitting null.
  @Override
  public Single<BlobEntity> getBlobById(final String blobId) {
    final String _sql = "SELECT * FROM blobs WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, blobId);
    return Single.fromCallable(new Callable<BlobEntity>() {
      @Override
      public BlobEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BlobEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __readBlobEntity(_cursor);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Later subscriptions may still need the pooled statement, so it goes back to Room's pool
      // only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once on the calling thread. COUNT(*) always yields one row, so the 0 branch is only a
  // fallback, and a null containerId matches no row and gives 0.
  @Override
  public int countBlobsByContainer(final String containerId) {
    final String _sql = "SELECT COUNT(*) FROM blobs WHERE blob_container_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, containerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike in the reactive queries, because this statement is used only once.
      _statement.release();
    }
  }

  // Selects the container by its primary key, id.
  private RoomSQLiteQuery __countByStatusQuery(final String containerId, final String userId,
      final BlobStatusEntity... statuses) {
    return __countByStatusQuery("id", containerId, userId, statuses);
  }

  /** The count of the user's blobs with one of the statuses, in the containers whose column (id or resource_id) is value. */
  private RoomSQLiteQuery __countByStatusQuery(final String column, final String containerId, final String userId,
      final BlobStatusEntity... statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // column is pasted into the SQL rather than bound, so it must be a real blob_containers column
    // name. The callers pass only "id" and "resource_id".
    _stringBuilder.append("SELECT COUNT(*) FROM blobs INNER JOIN blob_containers ON blobs.blob_container_id = blob_containers.id WHERE blob_containers." + column + " = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND blob_containers.user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND blobs.status IN (");
    final int _inputSize = statuses.length;
    // Example: two statuses give IN (?,?) and _argCount 4, with containerId at 1, userId at 2 and
    // the statuses at 3 and 4. No statuses give IN () and only the first two arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __bindStrings(_statement, containerId, userId);
    int _argIndex = 3;
    for (BlobStatusEntity _item : statuses) {
      // A null status binds NULL, which never equals a stored status, so it adds nothing to the
      // count.
      final String _tmp = _item == null ? null : BlobStatusConverter.toName(_item);
      __bindNullable(_statement, _argIndex, _tmp);
      _argIndex ++;
    }
    return _statement;
  }

  // Returns null when there is no row or the value is NULL, and leaves it to callers to decide
  // what that means. The statement is left for the caller to release.
  private Integer __queryCount(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Single<Integer> countBlobsByStatus(final String containerId, final String userId,
      final BlobStatusEntity... statuses) {
    final RoomSQLiteQuery _statement = __countByStatusQuery(containerId, userId, statuses);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // COUNT(*) yields a number even when nothing matches, so the Single emits 0 in that case
        // instead of failing.
        final Integer _result = __queryCount(_statement);
        if(_result == null) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Selects containers by resource_id rather than id, and emits a new count each time blobs or
  // blob_containers changes. Both tables are named because the query joins them.
  @Override
  public Flowable<Integer> observeCountByStatus(final String resourceId, final String userId,
      final BlobStatusEntity... statuses) {
    final RoomSQLiteQuery _statement = __countByStatusQuery("resource_id", resourceId, userId, statuses);
    return RxRoom.createFlowable(__db, new String[]{"blobs","blob_containers"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return __queryCount(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of one container together with its blobs. The transaction makes the container
  // row and the blobs query see the same data. Returns null when that user has no container with
  // that id.
  @Override
  public BlobContainerWithBlobs getContainerWithBlobs(final String containerId,
      final String userId) {
    final String _sql = "SELECT * FROM blob_containers WHERE id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, containerId, userId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<BlobContainerWithBlobs> _list = __queryContainersWithBlobs(_statement);
      __db.setTransactionSuccessful();
      // id is the primary key, so the list holds at most one entry.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      __db.endTransaction();
      _statement.release();
    }
  }

  // Emits an empty list, not an error, when the user has no containers.
  @Override
  public Single<List<BlobContainerWithBlobs>> getContainersWithBlobs(final String userId) {
    final String _sql = "SELECT * FROM blob_containers WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, userId);
    return Single.fromCallable(__containersWithBlobsCallable(_statement));
  }

  @Override
  public Single<List<BlobContainerWithBlobs>> findContainersWithBlobs(final String resourceId,
      final String userId) {
    final String _sql = "SELECT * FROM blob_containers WHERE resource_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, resourceId, userId);
    return Single.fromCallable(__containersWithBlobsCallable(_statement));
  }

  @Override
  public Single<List<BlobContainerWithBlobs>> findContainersWithBlobsByParent(final String parentResourceId,
      final String userId) {
    // Selects by parent_resource_id and otherwise follows the same path as
    // findContainersWithBlobs.
    final String _sql = "SELECT * FROM blob_containers WHERE parent_resource_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, parentResourceId, userId);
    return Single.fromCallable(__containersWithBlobsCallable(_statement));
  }

  // Runs the container query and the blobs fetch again whenever either table changes, and emits
  // the fresh list.
  @Override
  public Flowable<List<BlobContainerWithBlobs>> observeContainersWithBlobs(final String resourceId,
      final String userId) {
    final String _sql = "SELECT * FROM blob_containers WHERE resource_id = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, resourceId, userId);
    return RxRoom.createFlowable(__db, new String[]{"blobs","blob_containers"}, __containersWithBlobsCallable(_statement));
  }

  @Override
  public Flowable<BlobContainerStatusEntity> observeContainerStatus(final String parentResourceId) {
    // The newest container for that parent is picked by comparing created_at as stored text. Only
    // blob_containers is watched, because blobs is not read.
    final String _sql = "SELECT status FROM blob_containers WHERE parent_resource_id = ? ORDER BY created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, parentResourceId);
    return RxRoom.createFlowable(__db, new String[]{"blob_containers"}, new Callable<BlobContainerStatusEntity>() {
      @Override
      public BlobContainerStatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BlobContainerStatusEntity _result;
          if(_cursor.moveToFirst()) {
            _result = BlobContainerStatusConverter.toStatus(_cursor.getString(0));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the query once per subscription. When no row matches, the Maybe completes without a
  // value, and later changes to the row are not delivered.
  @Override
  public Maybe<BlobContainerEntity> observeContainer(final String containerId) {
    final String _sql = "SELECT * FROM blob_containers WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, containerId);
    return Maybe.fromCallable(new Callable<BlobContainerEntity>() {
      @Override
      public BlobContainerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BlobContainerEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __readBlobContainerEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Binds the values to placeholders 1, 2 and so on, in argument order. A null value binds NULL.
  private static void __bindStrings(final RoomSQLiteQuery _statement, final String... values) {
    int _argIndex = 1;
    for (String _item : values) {
      __bindNullable(_statement, _argIndex, _item);
      _argIndex++;
    }
  }

  // One callable serves the Single and Flowable container queries, and each call repeats the full
  // two-step read. finalize returns the statement to the pool once nothing can run it again.
  private Callable<List<BlobContainerWithBlobs>> __containersWithBlobsCallable(
      final RoomSQLiteQuery _statement) {
    return new Callable<List<BlobContainerWithBlobs>>() {
      @Override
      public List<BlobContainerWithBlobs> call() throws Exception {
        // The containers and their blobs are read in one transaction, so they agree.
        __db.beginTransaction();
        try {
          final List<BlobContainerWithBlobs> _result = __queryContainersWithBlobs(_statement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  // First step of the relation read. It builds one result per container row, in cursor order, and
  // gives each an empty blobs list that is also stored under the container id.
  // __fetchRelationshipblobs then fills those same list objects, so the results see the blobs
  // without a second pass. Every caller runs it inside a transaction.
  private List<BlobContainerWithBlobs> __queryContainersWithBlobs(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final HashMap<String, ArrayList<BlobEntity>> _collectionBlobs = new HashMap<String, ArrayList<BlobEntity>>();
      final List<BlobContainerWithBlobs> _result = new ArrayList<BlobContainerWithBlobs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlobContainerEntity _tmpContainer = __readBlobContainerEntity(_cursor);
        final BlobContainerWithBlobs _item = new BlobContainerWithBlobs();
        _item.setContainer(_tmpContainer);
        // Two rows with the same container id would share one list, but id is the primary key, so
        // each list belongs to one container.
        ArrayList<BlobEntity> _tmpBlobsCollection = _collectionBlobs.get(_tmpContainer.getId());
        if (_tmpBlobsCollection == null) {
          _tmpBlobsCollection = new ArrayList<BlobEntity>();
          _collectionBlobs.put(_tmpContainer.getId(), _tmpBlobsCollection);
        }
        _item.setBlobs(_tmpBlobsCollection);
        _result.add(_item);
      }
      __fetchRelationshipblobs(_collectionBlobs);
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists keyed by container id with the blobs whose blob_container_id is one of the
  // keys. An empty map returns at once, so no query with an empty IN list is run.
  private void __fetchRelationshipblobs(final HashMap<String, ArrayList<BlobEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound arguments per statement, so more ids than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT are split into batches of that size, each fetched by a
    // recursive call. With a cap of 999, for example, 2500 ids run as batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<String, ArrayList<BlobEntity>> _tmpInnerMap = new HashMap<String, ArrayList<BlobEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (String _key : _map.keySet()) {
        _tmpInnerMap.put(_key, _map.get(_key));
        if(_tmpInnerMap.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipblobs(_tmpInnerMap);
          _tmpInnerMap = new HashMap<String, ArrayList<BlobEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      // Fetches the last, partial batch.
      if(_tmpInnerMap.size() > 0) {
        __fetchRelationshipblobs(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `blobs` WHERE `blob_container_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      __bindNullable(_stmt, _argIndex, _item);
      _argIndex ++;
    }
    // No ORDER BY is given, so each container's blobs are appended in whatever order the cursor
    // returns them.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while(_cursor.moveToNext()) {
        final BlobEntity _item_1 = __readBlobEntity(_cursor);
        final ArrayList<BlobEntity> _tmpRelation = _map.get(_item_1.getBlobContainerId());
        // A row whose container id is not a key in this batch is skipped.
        if (_tmpRelation != null) {
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Finds each column by name, so it works with SELECT * whatever the table's column order, and a
  // missing column throws IllegalArgumentException. The indices are looked up again for every row
  // read.
  private static BlobContainerEntity __readBlobContainerEntity(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
    final int _cursorIndexOfParentResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_resource_id");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    // status and the timestamps are converted back from their stored text by the same converters
    // used when binding.
    final BlobContainerStatusEntity _tmpStatus = BlobContainerStatusConverter.toStatus(_cursor.getString(_cursorIndexOfStatus));
    final String _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
    final String _tmpParentResourceId = _cursor.getString(_cursorIndexOfParentResourceId);
    final DateTime _tmpCreatedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfCreatedAt));
    final DateTime _tmpUpdatedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfUpdatedAt));
    return new BlobContainerEntity(_tmpId,_tmpUserId,_tmpStatus,_tmpResourceId,_tmpParentResourceId,_tmpCreatedAt,_tmpUpdatedAt);
  }

  // Maps one blobs row in the same way. Used by getBlobById and by the relation fetch.
  private static BlobEntity __readBlobEntity(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfBlobContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "blob_container_id");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
    final int _cursorIndexOfBlobId = CursorUtil.getColumnIndexOrThrow(_cursor, "blob_id");
    final int _cursorIndexOfBlobKey = CursorUtil.getColumnIndexOrThrow(_cursor, "blob_key");
    final int _cursorIndexOfMetaType = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_type");
    final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpBlobContainerId = _cursor.getString(_cursorIndexOfBlobContainerId);
    final BlobStatusEntity _tmpStatus = BlobStatusConverter.toStatus(_cursor.getString(_cursorIndexOfStatus));
    final String _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
    final String _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
    final String _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
    final String _tmpBlobId = _cursor.getString(_cursorIndexOfBlobId);
    final String _tmpBlobKey = _cursor.getString(_cursorIndexOfBlobKey);
    // meta_type is read through BlobMetaTypeConverter.toType, the counterpart of the toName call
    // in __bindBlobEntity.
    final BlobMetaTypeEntity _tmpMetaType = BlobMetaTypeConverter.toType(_cursor.getString(_cursorIndexOfMetaType));
    final String _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
    final DateTime _tmpCreatedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfCreatedAt));
    final DateTime _tmpUpdatedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfUpdatedAt));
    return new BlobEntity(_tmpId,_tmpBlobContainerId,_tmpStatus,_tmpFileName,_tmpFilePath,_tmpFileExtension,_tmpBlobId,_tmpBlobKey,_tmpMetaType,_tmpMeta,_tmpCreatedAt,_tmpUpdatedAt);
  }
}
