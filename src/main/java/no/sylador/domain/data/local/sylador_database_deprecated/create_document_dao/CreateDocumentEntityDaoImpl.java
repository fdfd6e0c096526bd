/*
 * Maps CreateDocumentEntity objects to and from the create_document_entity table through Room's
 * low-level API. Writes go through one insertion adapter that binds each field to a positional
 * INSERT OR REPLACE, turning the Boolean flag into 1 or 0, the status into a string through
 * CreateDocumentEntityStatusMapper and the audit timestamps into strings through
 * DateTimeConverter; the two readers undo those conversions column by column. deleteAll and insert
 * each run in their own transaction, and the blocking methods first assert they are not inside a
 * suspending transaction. Pooled statements and cursors are released in finally blocks, or, for
 * the live count, when its query callable is finalized.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.sylador.domain.data.local.sylador_database_deprecated.DateTimeConverter;
import no.sylador.domain.data.local.sylador_database_deprecated.c.AuditEntity;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatus;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatusMapper;

public final class CreateDocumentEntityDaoImpl implements CreateDocumentEntityDao {
  /**
   * Database that provides the connections, transactions and table invalidation used by every
   * method here.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert() call.
   */
  private final EntityInsertionAdapter<CreateDocumentEntity> __insertionAdapterOfCreateDocumentEntity;

  /**
   * Compiled once and shared: acquire() hands the statement out and release() returns it, so
   * deleteAll() must release it even when the delete throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CreateDocumentEntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the single insert statement used by insert(); the SQL text comes from createQuery() and the
    // values from bind().
    this.__insertionAdapterOfCreateDocumentEntity = new EntityInsertionAdapter<CreateDocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an entity id of 0 as NULL so the database can assign the id, while
        // any non-zero id is written as given; with OR REPLACE, a row that conflicts on a unique
        // key is removed before the new one is stored.
        return "INSERT OR REPLACE INTO `create_document_entity` (`id`,`isNew`,`project_id`,`file_id`,`folder_id`,`resource_id`,`source_file_path`,`document_key`,`document_name`,`document_comment`,`document_file_category`,`document_file_extension`,`create_document_entity_status`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreateDocumentEntity value) {
        // Placeholder numbers follow the column order in createQuery(), so adding or moving a
        // column means renumbering every bind below.
        stmt.bindLong(1, value.getEntityId());
        // The nullable Boolean is stored in three ways: true as 1, false as 0, null as SQL NULL.
        final Integer _tmp;
        if (value.isNew() == null) {
          _tmp = null;
        } else {
          _tmp = value.isNew() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileId());
        }
        if (value.getFolderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolderId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourceId());
        }
        if (value.getSourceFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSourceFilePath());
        }
        if (value.getDocumentKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDocumentKey());
        }
        if (value.getDocumentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDocumentName());
        }
        if (value.getDocumentComment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocumentComment());
        }
        if (value.getDocumentFileCategory() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDocumentFileCategory());
        }
        if (value.getDocumentFileExtension() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDocumentFileExtension());
        }
        // The status is stored as the string the mapper returns; a null result leaves the column
        // NULL.
        final String _tmp_1 = CreateDocumentEntityStatusMapper.statusToString(value.getCreateDocumentEntityStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // The audit fills the created_at and updated_at columns; a null audit stores both as NULL,
        // which the readers below turn back into a null audit.
        final AuditEntity _tmpAudit = value.getAudit();
        if (_tmpAudit != null) {
          final String _tmp_2 = DateTimeConverter.format(_tmpAudit.getCreatedAt());
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_2);
          }
          final String _tmp_3 = DateTimeConverter.format(_tmpAudit.getUpdatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // This statement deletes every row. deleteAll() runs it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM create_document_entity";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM create_document_entity WHERE create_document_entity.id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM create_document_entity WHERE create_document_entity.resource_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row with the given id, or null when none matches; only the cursor's first row is
   * read.
   */
  @Override
  public CreateDocumentEntity getById(long entityId) {
    final String _sql = "SELECT * FROM create_document_entity WHERE create_document_entity.id = ?";
    // Borrows a pooled query object sized for one argument; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityId);
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; each lookup throws if
      // its column is missing from the result.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfSourceFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "source_file_path");
      final int _cursorIndexOfDocumentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "document_key");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "document_name");
      final int _cursorIndexOfDocumentComment = CursorUtil.getColumnIndexOrThrow(_cursor, "document_comment");
      final int _cursorIndexOfDocumentFileCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "document_file_category");
      final int _cursorIndexOfDocumentFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "document_file_extension");
      final int _cursorIndexOfCreateDocumentEntityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "create_document_entity_status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final CreateDocumentEntity _result;
      if(_cursor.moveToFirst()) {
        final AuditEntity _tmpAudit;
        // The audit is rebuilt when at least one timestamp is present and left null only when both
        // columns are NULL, which mirrors how bind() writes a null audit.
        if (!(_cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
          _tmpAudit = new no.sylador.domain.data.local.sylador_database_deprecated.c.AuditEntity();
          _tmpAudit.setCreatedAt(DateTimeConverter.parse(_cursor.getString(_cursorIndexOfCreatedAt)));
          _tmpAudit.setUpdatedAt(DateTimeConverter.parse(_cursor.getString(_cursorIndexOfUpdatedAt)));
        }  else  {
          _tmpAudit = null;
        }
        _result = new CreateDocumentEntity();
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        _result.setEntityId(_tmpEntityId);
        final Boolean _tmpIsNew;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        }
        // Any non-zero integer reads as true, 0 as false and NULL as null; for example, a stored 2
        // becomes true.
        _tmpIsNew = _tmp == null ? null : _tmp != 0;
        _result.setNew(_tmpIsNew);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _result.setFileId(_tmpFileId);
        final String _tmpFolderId;
        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        _result.setFolderId(_tmpFolderId);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _result.setResourceId(_tmpResourceId);
        final String _tmpSourceFilePath;
        _tmpSourceFilePath = _cursor.getString(_cursorIndexOfSourceFilePath);
        _result.setSourceFilePath(_tmpSourceFilePath);
        final String _tmpDocumentKey;
        _tmpDocumentKey = _cursor.getString(_cursorIndexOfDocumentKey);
        _result.setDocumentKey(_tmpDocumentKey);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _result.setDocumentName(_tmpDocumentName);
        final String _tmpDocumentComment;
        _tmpDocumentComment = _cursor.getString(_cursorIndexOfDocumentComment);
        _result.setDocumentComment(_tmpDocumentComment);
        final String _tmpDocumentFileCategory;
        _tmpDocumentFileCategory = _cursor.getString(_cursorIndexOfDocumentFileCategory);
        _result.setDocumentFileCategory(_tmpDocumentFileCategory);
        final String _tmpDocumentFileExtension;
        _tmpDocumentFileExtension = _cursor.getString(_cursorIndexOfDocumentFileExtension);
        _result.setDocumentFileExtension(_tmpDocumentFileExtension);
        final CreateDocumentEntityStatus _tmpCreateDocumentEntityStatus;
        // Reverses the string that statusToString produced on insert.
        _tmpCreateDocumentEntityStatus = CreateDocumentEntityStatusMapper.statusFromString(_cursor.getString(_cursorIndexOfCreateDocumentEntityStatus));
        _result.setCreateDocumentEntityStatus(_tmpCreateDocumentEntityStatus);
        _result.setAudit(_tmpAudit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here runs on every path, including a mapping
      // that throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists up to limit rows for one project, newest created_at first, with each row mapped the same
   * way as in getById.
   */
  @Override
  public List<CreateDocumentEntity> getByProjectId(String projectId, int limit) {
    // created_at holds the text from DateTimeConverter.format, so newest means the greatest
    // string, and under DESC SQLite puts rows with a NULL created_at last.
    final String _sql = "SELECT * FROM create_document_entity WHERE create_document_entity.project_id = ? ORDER BY created_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null projectId binds NULL, and project_id = NULL is never true in SQL, so the result is
    // then an empty list.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, while a limit of 0 gives an empty list.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfSourceFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "source_file_path");
      final int _cursorIndexOfDocumentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "document_key");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "document_name");
      final int _cursorIndexOfDocumentComment = CursorUtil.getColumnIndexOrThrow(_cursor, "document_comment");
      final int _cursorIndexOfDocumentFileCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "document_file_category");
      final int _cursorIndexOfDocumentFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "document_file_extension");
      final int _cursorIndexOfCreateDocumentEntityStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "create_document_entity_status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // Presized to the cursor's row count; the list is empty, never null, when no row matches.
      final List<CreateDocumentEntity> _result = new ArrayList<CreateDocumentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateDocumentEntity _item;
        final AuditEntity _tmpAudit;
        // Same rule as in getById: the audit is null only when both timestamps are NULL.
        if (!(_cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
          _tmpAudit = new no.sylador.domain.data.local.sylador_database_deprecated.c.AuditEntity();
          _tmpAudit.setCreatedAt(DateTimeConverter.parse(_cursor.getString(_cursorIndexOfCreatedAt)));
          _tmpAudit.setUpdatedAt(DateTimeConverter.parse(_cursor.getString(_cursorIndexOfUpdatedAt)));
        }  else  {
          _tmpAudit = null;
        }
        _item = new CreateDocumentEntity();
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        _item.setEntityId(_tmpEntityId);
        final Boolean _tmpIsNew;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsNew)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsNew);
        }
        _tmpIsNew = _tmp == null ? null : _tmp != 0;
        _item.setNew(_tmpIsNew);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpFolderId;
        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpSourceFilePath;
        _tmpSourceFilePath = _cursor.getString(_cursorIndexOfSourceFilePath);
        _item.setSourceFilePath(_tmpSourceFilePath);
        final String _tmpDocumentKey;
        _tmpDocumentKey = _cursor.getString(_cursorIndexOfDocumentKey);
        _item.setDocumentKey(_tmpDocumentKey);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpDocumentComment;
        _tmpDocumentComment = _cursor.getString(_cursorIndexOfDocumentComment);
        _item.setDocumentComment(_tmpDocumentComment);
        final String _tmpDocumentFileCategory;
        _tmpDocumentFileCategory = _cursor.getString(_cursorIndexOfDocumentFileCategory);
        _item.setDocumentFileCategory(_tmpDocumentFileCategory);
        final String _tmpDocumentFileExtension;
        _tmpDocumentFileExtension = _cursor.getString(_cursorIndexOfDocumentFileExtension);
        _item.setDocumentFileExtension(_tmpDocumentFileExtension);
        final CreateDocumentEntityStatus _tmpCreateDocumentEntityStatus;
        _tmpCreateDocumentEntityStatus = CreateDocumentEntityStatusMapper.statusFromString(_cursor.getString(_cursorIndexOfCreateDocumentEntityStatus));
        _item.setCreateDocumentEntityStatus(_tmpCreateDocumentEntityStatus);
        _item.setAudit(_tmpAudit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row in one transaction and returns how many were removed, 0 for an empty table.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and handed back in the
    // finally block so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Marking success before endTransaction commits the delete; if executeUpdateDelete throws,
      // the transaction ends unmarked and is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Stores the entity through the insertion adapter inside its own transaction.
   */
  @Override
  public long insert(CreateDocumentEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the stored row, including when it replaced an existing one.
      final long _result = __insertionAdapterOfCreateDocumentEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public io.reactivex.Flowable<Integer> countByStatus(CreateDocumentEntityStatus... status) {
    // The SQL is built per call because the IN list needs one placeholder per status; with two
    // statuses it ends in IN(?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(create_document_entity.create_document_entity_status) FROM create_document_entity WHERE create_document_entity.create_document_entity_status IN(");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement takes exactly one bound argument per status and nothing else.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses are bound in argument order starting at index 1; a status the mapper turns into
    // null binds NULL, which an IN test never matches.
    for (CreateDocumentEntityStatus _item : status) {
      final String _tmp = CreateDocumentEntityStatusMapper.statusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // RxRoom reruns the callable and emits a new count each time the create_document_entity table
    // is invalidated; the arguments bound above are reused on every run.
    return RxRoom.createFlowable(__db, new String[]{"create_document_entity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // COUNT on the status column counts only rows whose status is non-NULL and in the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query without GROUP BY returns one row, so when nothing matches the
          // Flowable emits 0 rather than null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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
        // The query is reused across every rerun of the Flowable, so it goes back to the pool only
        // when the garbage collector finalizes this callable.
        _statement.release();
      }
    });
  }
}
