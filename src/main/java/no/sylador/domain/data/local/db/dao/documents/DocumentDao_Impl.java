/*
 * Reads and writes `documents` table rows as DocumentEntity objects through Room, wrapping each
 * operation in an RxJava Completable, Single or Maybe that touches the database only when
 * subscribed. Writes run inside a transaction, using either an insert or update adapter or a
 * shared delete statement. Reads bind their arguments into a pooled RoomSQLiteQuery and pass it to
 * one of three helpers (list, first row or count), and rows become entities in
 * __readDocumentEntity. Every string argument passes through __bindString, so a null Java value
 * becomes SQL NULL. Query statements go back to the pool only when their callable is finalized, so
 * subscribing again re-runs the same bound query.
 */
package no.sylador.domain.data.local.db.dao.documents;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.sylador.domain.data.local.db.converters.DateTimeConverter;
import no.sylador.domain.data.local.db.converters.DocumentNodeDetailsConverter;
import no.sylador.domain.data.local.db.converters.DocumentStatusConverter;
import no.sylador.domain.repository.documents.model.DocumentNodeDetails;

import org.joda.time.DateTime;

/**
 * Room access to the `documents` table, written the way Room 2.2 generates it. Reads run when the
 * returned Single or Maybe is subscribed; writes when the Completable is.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDao_Impl implements DocumentDao {
  // The one database handle that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Because of INSERT OR REPLACE, a new row that clashes with an existing row on a primary key or
  // unique constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity;

  // Finds the target row by `id`. If no row has that id, nothing changes and no error is raised. A
  // constraint violation aborts the statement.
  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __updateAdapterOfDocumentEntity;

  // One compiled DELETE statement, borrowed with acquire and handed back with release on every
  // delete call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentEntity = new EntityInsertionAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `documents` (`id`,`document_key`,`user_id`,`project_id`,`document_name`,`document_json`,`file_name`,`extension`,`status`,`created_at`,`update_at`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        // Fills positions 1 to 12 in the same column order as the INSERT list above.
        __bindDocumentEntity(stmt, value);
      }
    };
    this.__updateAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `documents` SET `id` = ?,`document_key` = ?,`user_id` = ?,`project_id` = ?,`document_name` = ?,`document_json` = ?,`file_name` = ?,`extension` = ?,`status` = ?,`created_at` = ?,`update_at` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        __bindDocumentEntity(stmt, value);
        // Position 13 is the WHERE `id` placeholder. It gets the same id as the SET clause, so the
        // row keeps its id.
        __bindString(stmt, 13, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes the row outright, unlike the reads below that only hide rows with a set
        // `deleted_at`. All three values must match. A null argument is bound as NULL, and `=
        // NULL` matches no row, so nothing is deleted.
        final String _query = "DELETE FROM documents WHERE id = ? AND user_id = ? AND document_key = ?";
        return _query;
      }
    };
  }

  // Binds positions 1 to 12, which must follow the column order of both the INSERT column list and
  // the UPDATE SET list. The update adapter then adds position 13 itself.
  private static void __bindDocumentEntity(SupportSQLiteStatement stmt, DocumentEntity value) {
    __bindString(stmt, 1, value.getId());
    __bindString(stmt, 2, value.getDocumentKey());
    __bindString(stmt, 3, value.getUserId());
    __bindString(stmt, 4, value.getProjectId());
    __bindString(stmt, 5, value.getDocumentName());
    final String _tmp;
    // The DocumentNodeDetails tree is stored as JSON text in `document_json` and parsed back with
    // fromJson in __readDocumentEntity.
    _tmp = DocumentNodeDetailsConverter.toJson(value.getDocument());
    __bindString(stmt, 6, _tmp);
    __bindString(stmt, 7, value.getFileName());
    __bindString(stmt, 8, value.getExtension());
    final String _tmp_1;
    // The status is stored as its name string. The status queries convert their argument with the
    // same toName, so the string comparison in SQL lines up.
    _tmp_1 = DocumentStatusConverter.toName(value.getStatus());
    __bindString(stmt, 9, _tmp_1);
    final String _tmp_2;
    // The three timestamps are stored as text. The `deleted_at IS NULL` filters in the reads
    // therefore depend on what toDbString returns for a missing deletion time.
    _tmp_2 = DateTimeConverter.toDbString(value.getCreatedAt());
    __bindString(stmt, 10, _tmp_2);
    final String _tmp_3;
    _tmp_3 = DateTimeConverter.toDbString(value.getUpdateAt());
    __bindString(stmt, 11, _tmp_3);
    final String _tmp_4;
    _tmp_4 = DateTimeConverter.toDbString(value.getDeletedAt());
    __bindString(stmt, 12, _tmp_4);
  }

  @Override
  public Completable insert(final DocumentEntity doc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached. endTransaction in the
        // finally block then rolls the write back and the Completable errors.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDocumentEntity.insert(doc);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final DocumentEntity doc) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of rows changed is discarded, so updating a missing id still completes
          // normally.
          __updateAdapterOfDocumentEntity.handle(doc);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String id, final String userId, final String documentKey) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is bound before the transaction begins. It is released in the
        // finally block after endTransaction, so it returns to Room even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        __bindString(_stmt, _argIndex, id);
        _argIndex = 2;
        __bindString(_stmt, _argIndex, userId);
        _argIndex = 3;
        __bindString(_stmt, _argIndex, documentKey);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DocumentEntity>> findAllByOrganization(final String organizationId) {
    // The organization id is compared with the `user_id` column. Rows with a `deleted_at` value
    // are left out.
    final String _sql = "SELECT * FROM documents WHERE user_id = ? AND deleted_at IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, organizationId);
    return __listSingle(_statement);
  }

  @Override
  public Single<Integer> countByOrganization(final String organizationId) {
    // COUNT(*) yields one row even when nothing matches, so an organization with no documents
    // emits 0 rather than an error.
    final String _sql = "SELECT COUNT(*) FROM documents WHERE user_id = ? AND deleted_at IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, organizationId);
    return __countSingle(_statement);
  }

  @Override
  public Single<Integer> countByProject(final String projectId, final String userId) {
    final String _sql = "SELECT COUNT(*) FROM documents WHERE project_id = ? AND user_id = ? AND deleted_at IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, projectId, userId);
    return __countSingle(_statement);
  }

  @Override
  public Single<List<DocumentEntity>> findAllByStatus(final String userId,
      final DocumentEntityStatus status) {
    // There is no `deleted_at` filter here, so soft-deleted rows with the given status are
    // included. A null status binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM documents WHERE user_id = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, userId, status == null ? null : DocumentStatusConverter.toName(status));
    return __listSingle(_statement);
  }

  @Override
  public Single<List<DocumentEntity>> findByStatus(final String userId, final String projectId,
      final DocumentEntityStatus status) {
    // Like findAllByStatus, but narrowed to one project. Soft-deleted rows are also returned.
    final String _sql = "SELECT * FROM documents WHERE user_id = ? AND project_id = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    __bindStrings(_statement, userId, projectId, status == null ? null : DocumentStatusConverter.toName(status));
    return __listSingle(_statement);
  }

  @Override
  public Single<List<DocumentEntity>> findAll(final String projectId, final String userId) {
    final String _sql = "SELECT * FROM documents WHERE project_id = ? AND user_id = ? AND deleted_at IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, projectId, userId);
    return __listSingle(_statement);
  }

  @Override
  public Maybe<DocumentEntity> findFirst(final String projectId, final String userId,
      final String documentKey) {
    // Without ORDER BY, if several rows match, which one LIMIT 1 returns is up to SQLite. With no
    // match, the Maybe completes empty, because Maybe.fromCallable treats a null result as empty.
    final String _sql = "SELECT * FROM documents WHERE project_id = ? AND user_id = ? AND document_key = ? AND deleted_at IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    __bindStrings(_statement, projectId, userId, documentKey);
    return __firstMaybe(_statement);
  }

  @Override
  public Maybe<DocumentEntity> findMatching(final String projectId, final String userId,
      final String documentKey) {
    // The only lookup by key that skips the `deleted_at` filter, so it also finds soft-deleted
    // documents.
    final String _sql = "SELECT * FROM documents WHERE project_id = ? AND user_id = ? AND document_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    __bindStrings(_statement, projectId, userId, documentKey);
    return __firstMaybe(_statement);
  }

  @Override
  public Single<DocumentEntity> findOne(final String projectId, final String userId,
      final String documentKey) {
    final String _sql = "SELECT * FROM documents WHERE project_id = ? AND user_id = ? AND document_key = ? AND deleted_at IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    __bindStrings(_statement, projectId, userId, documentKey);
    // Runs the same query as findFirst, but reports a missing row as an EmptyResultSetException
    // error instead of an empty completion.
    return Single.fromCallable(new Callable<DocumentEntity>() {
      @Override
      public DocumentEntity call() throws Exception {
        final DocumentEntity _result = __queryFirst(_statement);
        // Single cannot emit null, so an empty result is reported as an error.
        if (_result == null) {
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

  @Override
  public Single<List<DocumentEntity>> findPage(final String projectId, final String userId,
      final int page, final int pageSize) {
    // SQLite computes the offset as page times pageSize, so pages start at 0. For example, page 2
    // with pageSize 20 gives LIMIT 20 OFFSET 40, which is rows 41 to 60. With no ORDER BY, rows
    // can move between pages from one call to the next.
    final String _sql = "SELECT * FROM documents WHERE project_id = ? AND user_id = ? AND deleted_at IS NULL LIMIT ? OFFSET ? * ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    __bindStrings(_statement, projectId, userId);
    // Positions 3, 4 and 5 follow the order of the placeholders: LIMIT, then the two OFFSET
    // factors.
    _statement.bindLong(3, pageSize);
    _statement.bindLong(4, page);
    _statement.bindLong(5, pageSize);
    return __listSingle(_statement);
  }

  // Binds the values in order starting at position 1. For example, ("p", "u") fills positions 1
  // and 2, matching the leading placeholders of each query.
  private static void __bindStrings(final RoomSQLiteQuery _statement, final String... values) {
    int _argIndex = 1;
    for (String _item : values) {
      __bindString(_statement, _argIndex, _item);
      _argIndex++;
    }
  }

  // Shared by every query that returns a list. The cursor is opened fresh on each subscription and
  // closed in finally even if a row fails to convert.
  private Single<List<DocumentEntity>> __listSingle(final RoomSQLiteQuery _statement) {
    return Single.fromCallable(new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sizes the list to the row count up front. No matches gives an empty list, not an
          // error.
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Each row gets its own column-index lookup inside __readDocumentEntity, which costs a
            // name search per row but works for any column order.
            _result.add(__readDocumentEntity(_cursor));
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

  // Used by findFirst and findMatching. A null from __queryFirst makes the Maybe complete without
  // a value.
  private Maybe<DocumentEntity> __firstMaybe(final RoomSQLiteQuery _statement) {
    return Maybe.fromCallable(new Callable<DocumentEntity>() {
      @Override
      public DocumentEntity call() throws Exception {
        return __queryFirst(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Single<Integer> __countSingle(final RoomSQLiteQuery _statement) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Reads column 0 as an int. The empty-cursor branch leads to the EmptyResultSetException
          // below rather than a null emission, which Single does not allow.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the entity built from the first row, or null when there are no rows. The cursor is
  // closed either way. Callers decide whether null means empty or error.
  private DocumentEntity __queryFirst(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return __readDocumentEntity(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
    }
  }

  // Builds one entity from the cursor's current row. Columns are found by name, so the SELECT *
  // column order does not matter. A missing column makes getColumnIndexOrThrow throw. Text columns
  // are run through the same converters used when binding.
  private static DocumentEntity __readDocumentEntity(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfDocumentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "document_key");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
    final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "document_name");
    final int _cursorIndexOfDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "document_json");
    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
    final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
    final String _tmpId;
    _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpDocumentKey;
    _tmpDocumentKey = _cursor.getString(_cursorIndexOfDocumentKey);
    final String _tmpUserId;
    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    final String _tmpProjectId;
    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
    final String _tmpDocumentName;
    _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
    final DocumentNodeDetails _tmpDocument;
    _tmpDocument = DocumentNodeDetailsConverter.fromJson(_cursor.getString(_cursorIndexOfDocument));
    final String _tmpFileName;
    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
    final String _tmpExtension;
    _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
    final DocumentEntityStatus _tmpStatus;
    _tmpStatus = DocumentStatusConverter.toStatus(_cursor.getString(_cursorIndexOfStatus));
    final DateTime _tmpCreatedAt;
    _tmpCreatedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfCreatedAt));
    final DateTime _tmpUpdateAt;
    _tmpUpdateAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfUpdateAt));
    final DateTime _tmpDeletedAt;
    _tmpDeletedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfDeletedAt));
    // The constructor arguments must stay in this order, which matches the column order used when
    // binding.
    return new DocumentEntity(_tmpId,_tmpDocumentKey,_tmpUserId,_tmpProjectId,_tmpDocumentName,_tmpDocument,_tmpFileName,_tmpExtension,_tmpStatus,_tmpCreatedAt,_tmpUpdateAt,_tmpDeletedAt);
  }

  // Binds NULL explicitly for a null value instead of passing null to bindString, which the
  // Android SQLite binding rejects.
  private static void __bindString(final SupportSQLiteProgram _stmt, final int _argIndex,
      final String _value) {
    if (_value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _value);
    }
  }
}
