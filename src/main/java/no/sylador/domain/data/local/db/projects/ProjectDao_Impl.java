/*
 * Stores and reads project rows in SQLite through Room, turning the Project, its DateTime fields
 * and the IssueCategory list into strings on write and back on read. The constructor builds one
 * insertion adapter and three shared update statements; each update acquires its statement, binds
 * it, runs it in a transaction and releases it. Reads bind a pooled RoomSQLiteQuery and map rows
 * through __readProjectEntity, and every bind goes through __bindString so that nulls become SQL
 * NULL. updateDocumentsTime and observeProject return lazy Rx types that touch the database only
 * when subscribed.
 */
package no.sylador.domain.data.local.db.projects;

import android.database.Cursor;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import no.sylador.domain.data.local.db.converters.DateTimeConverter;
import no.sylador.domain.data.local.db.converters.IssueCategoryListConverter;
import no.sylador.domain.data.local.db.converters.ProjectConverter;
import no.sylador.domain.repository.issues.model.issue.IssueCategory;
import no.sylador.domain.repository.projects.model.Project;

import org.joda.time.DateTime;

/**
 * Room access to the `projects` table, written the way Room 2.2 generates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDao_Impl implements ProjectDao {
  // The database that every statement, query and transaction in this class runs on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  // The shared statements are reused across calls, so each acquire must be paired with a release,
  // even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProjectName;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentsTime;

  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: an existing project keeps its row and insert returns -1; insertAll then
        // overwrites its fields with update.
        return "INSERT OR IGNORE INTO `projects` (`id`,`user_id`,`project_name`,`project_json`,`created_at`,`update_at`,`updated_documents_at`,`issue_categories`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // Indices are 1-based and must follow the column order in createQuery.
        __bindString(stmt, 1, value.getId());
        __bindString(stmt, 2, value.getUserId());
        __bindString(stmt, 3, value.getProjectName());
        final String _tmp;
        // Converted fields are stored as the converter's string, or as NULL if it returns null.
        _tmp = ProjectConverter.toJson(value.getProject());
        __bindString(stmt, 4, _tmp);
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.toDbString(value.getCreatedAt());
        __bindString(stmt, 5, _tmp_1);
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.toDbString(value.getUpdateAt());
        __bindString(stmt, 6, _tmp_2);
        final String _tmp_3;
        _tmp_3 = DateTimeConverter.toDbString(value.getUpdatedDocumentsAt());
        __bindString(stmt, 7, _tmp_3);
        final String _tmp_4;
        _tmp_4 = IssueCategoryListConverter.toJson(value.getIssueCategories());
        __bindString(stmt, 8, _tmp_4);
      }
    };
    this.__preparedStmtOfUpdateProjectName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE projects SET project_name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these four columns change, so created_at, user_id and updated_documents_at keep
        // their stored values.
        final String _query = "UPDATE projects SET project_json = ?, project_name = ?, issue_categories = ?, update_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocumentsTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching on user_id as well as id means a row with that id under another user is left
        // unchanged.
        final String _query = "UPDATE projects SET updated_documents_at = ? WHERE id = ? AND user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ProjectEntity projectEntity) {
    // Rejects a call made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if this does not throw; otherwise endTransaction
      // rolls the insert back.
      long _result = __insertionAdapterOfProjectEntity.insertAndReturnId(projectEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ProjectEntity> projectEntities) {
    // Runs the interface's default insertAll with this DAO, so its calls to insert and update join
    // this one transaction, and a failure part-way rolls back every row in the list.
    __db.beginTransaction();
    try {
      ProjectDao.DefaultImpls.insertAll(ProjectDao_Impl.this, projectEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProjectName(final String id, final String projectName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProjectName.acquire();
    int _argIndex = 1;
    // projectName takes placeholder 1 because SET comes before WHERE in the query.
    __bindString(_stmt, _argIndex, projectName);
    _argIndex = 2;
    __bindString(_stmt, _argIndex, id);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so an unknown id changes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, on both the success and the failure
      // path.
      __preparedStmtOfUpdateProjectName.release(_stmt);
    }
  }

  @Override
  public void update(final String id, final Project project, final String projectName,
      final List<IssueCategory> issueCategories, final DateTime updateAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = ProjectConverter.toJson(project);
    __bindString(_stmt, _argIndex, _tmp);
    _argIndex = 2;
    __bindString(_stmt, _argIndex, projectName);
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = IssueCategoryListConverter.toJson(issueCategories);
    __bindString(_stmt, _argIndex, _tmp_1);
    _argIndex = 4;
    final String _tmp_2;
    _tmp_2 = DateTimeConverter.toDbString(updateAt);
    __bindString(_stmt, _argIndex, _tmp_2);
    _argIndex = 5;
    __bindString(_stmt, _argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Completable updateDocumentsTime(final String projectId, final String userId,
      final DateTime time) {
    // Nothing runs until subscription, and each subscription acquires, binds and executes the
    // statement again on the subscriber's thread.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentsTime.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = DateTimeConverter.toDbString(time);
        __bindString(_stmt, _argIndex, _tmp);
        _argIndex = 2;
        __bindString(_stmt, _argIndex, projectId);
        _argIndex = 3;
        __bindString(_stmt, _argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // The Callable's value is unused because Completable only signals completion or an
          // error.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDocumentsTime.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<ProjectEntity> observeProject(final String projectId, final String userId) {
    final String _sql = "SELECT * FROM projects WHERE id = ? AND user_id = ?";
    // The query is taken from Room's pool and bound now, so every subscription to the Maybe reads
    // with these same two arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    __bindString(_statement, _argIndex, projectId);
    _argIndex = 2;
    __bindString(_statement, _argIndex, userId);
    return Maybe.fromCallable(new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ProjectEntity _result;
          // When no row matches, the callable returns null, and Maybe.fromCallable completes empty
          // instead of emitting.
          if(_cursor.moveToFirst()) {
            _result = __readProjectEntity(_cursor);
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
        // The pooled query is released only when this callable is finalized, because the Maybe may
        // be subscribed any number of times.
        _statement.release();
      }
    });
  }

  @Override
  public int countForUser(final String userId) {
    final String _sql = "SELECT COUNT(*) FROM projects WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    __bindString(_statement, _argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row; column 0 holds the count, and 0 is used if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProjectEntity> findPage(final String userId, final int offset, final int limit) {
    final String _sql = "SELECT * FROM projects WHERE user_id = ? LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    __bindString(_statement, _argIndex, userId);
    _argIndex = 2;
    // LIMIT is bound before OFFSET to match the placeholder order, although the method takes
    // offset first. For example, findPage(u, 20, 10) gives LIMIT 10 OFFSET 20, which is the 21st
    // to 30th matching rows in the order SQLite returns them.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count; with no matching rows the result is an empty list, not
      // null.
      final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__readProjectEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a ProjectEntity from the cursor's current row. Column indices are looked up by name on
  // each call, and the lookup throws if a column is missing from the result.
  private ProjectEntity __readProjectEntity(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
    final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project_json");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
    final int _cursorIndexOfUpdatedDocumentsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_documents_at");
    final int _cursorIndexOfIssueCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_categories");
    final String _tmpId;
    _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpUserId;
    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    final String _tmpProjectName;
    _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
    final Project _tmpProject;
    // The stored strings go back through the same converters used on write; a NULL column reaches
    // the converter as null.
    _tmpProject = ProjectConverter.fromJson(_cursor.getString(_cursorIndexOfProject));
    final DateTime _tmpCreatedAt;
    _tmpCreatedAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfCreatedAt));
    final DateTime _tmpUpdateAt;
    _tmpUpdateAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfUpdateAt));
    final DateTime _tmpUpdatedDocumentsAt;
    _tmpUpdatedDocumentsAt = DateTimeConverter.fromDbString(_cursor.getString(_cursorIndexOfUpdatedDocumentsAt));
    final List<IssueCategory> _tmpIssueCategories;
    _tmpIssueCategories = IssueCategoryListConverter.fromJson(_cursor.getString(_cursorIndexOfIssueCategories));
    // Argument order must match ProjectEntity's constructor.
    return new ProjectEntity(_tmpId,_tmpUserId,_tmpProjectName,_tmpProject,_tmpCreatedAt,_tmpUpdateAt,_tmpUpdatedDocumentsAt,_tmpIssueCategories);
  }

  private static void __bindString(final SupportSQLiteProgram _stmt, final int _argIndex,
      final String _value) {
    // Nulls take bindNull because the platform's bindString throws when given null.
    if (_value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _value);
    }
  }
}
