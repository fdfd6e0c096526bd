/*
 * A Room database with a single table, create_document_entity, plus the DAO for it.
 * createOpenHelper builds a version-1 RoomOpenHelper delegate that creates, drops, validates and
 * opens the schema and passes those events on to mCallbacks. The configured factory then wraps it
 * in a SupportSQLiteOpenHelper. The invalidation tracker watches the same table, clearAllTables
 * empties it, and createDocumentDao lazily builds one shared DAO.
 */
package no.sylador.domain.data.local.sylador_database_deprecated;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDao;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyladorDatabase_Impl extends SyladorDatabase {
  // Volatile, so the unlocked read in createDocumentDao sees a fully built DAO published by
  // another thread.
  private volatile CreateDocumentEntityDao _createDocumentEntityDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings passed after the delegate are the identity hash and a legacy hash. The first
    // is also the value written into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Must stay in step with onValidateSchema. Only id and create_document_entity_status are
        // NOT NULL, and id is the sole, autoincremented primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `create_document_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isNew` INTEGER, `project_id` TEXT, `file_id` TEXT, `folder_id` TEXT, `resource_id` TEXT, `source_file_path` TEXT, `document_key` TEXT, `document_name` TEXT, `document_comment` TEXT, `document_file_category` TEXT, `document_file_extension` TEXT, `create_document_entity_status` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT)");
        // Rows cannot share a non-null resource_id. SQLite still allows several NULLs because the
        // column is nullable.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_create_document_entity_resource_id` ON `create_document_entity` (`resource_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite one row instead of adding a new one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63b474c39634ca4c444e3e487e26f619')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The table is dropped first, then each entry in mCallbacks is notified with the same database.
        _db.execSQL("DROP TABLE IF EXISTS `create_document_entity`");
        // mCallbacks is null-checked before each loop, and its size is read once, before the loop
        // starts.
        if (SyladorDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SyladorDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SyladorDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Only notifies the callbacks; the tables themselves are created in createAllTables.
        if (SyladorDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SyladorDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SyladorDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Assigned before internalInitInvalidationTracker and the callbacks run, so any of them that reads this field already
        // gets the open database.
        SyladorDatabase_Impl.this.mDatabase = _db;
        // The tracker is set up on this connection before any callback gets the database.
        SyladorDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SyladorDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SyladorDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SyladorDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This is the only pre-migration step, since onPostMigrate below is empty.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema in code, with capacity 15 for the 15 columns. Each Column
        // takes the name, type, not-null flag, primary-key position, default value and
        // created-from marker.
        final HashMap<String, TableInfo.Column> _columnsCreateDocumentEntity = new HashMap<String, TableInfo.Column>(15);
        // Primary-key position 1 puts id alone in the key. Every other column uses 0.
        _columnsCreateDocumentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCreateDocumentEntity.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("file_id", new TableInfo.Column("file_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("folder_id", new TableInfo.Column("folder_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("source_file_path", new TableInfo.Column("source_file_path", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_key", new TableInfo.Column("document_key", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_name", new TableInfo.Column("document_name", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_comment", new TableInfo.Column("document_comment", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_file_category", new TableInfo.Column("document_file_category", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_file_extension", new TableInfo.Column("document_file_extension", "TEXT", false, 0, null, 1));
        // The only other not-null column. Changing this flag or the DDL without the other makes
        // validation fail.
        _columnsCreateDocumentEntity.put("create_document_entity_status", new TableInfo.Column("create_document_entity_status", "TEXT", true, 0, null, 1));
        _columnsCreateDocumentEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreateDocumentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreateDocumentEntity = new HashSet<TableInfo.Index>(1);
        // The name, unique flag and column list must match the index built in createAllTables, or
        // the equality check fails.
        _indicesCreateDocumentEntity.add(new TableInfo.Index("index_create_document_entity_resource_id", true, Arrays.asList("resource_id")));
        final TableInfo _infoCreateDocumentEntity = new TableInfo("create_document_entity", _columnsCreateDocumentEntity, _foreignKeysCreateDocumentEntity, _indicesCreateDocumentEntity);
        // Reads the table actually present in the opened file. equals compares its columns,
        // foreign keys and indices with the expected ones.
        final TableInfo _existingCreateDocumentEntity = TableInfo.read(_db, "create_document_entity");
        if (!_infoCreateDocumentEntity.equals(_existingCreateDocumentEntity)) {
          // A failing result carries both the expected and the found description, so a schema
          // mismatch is reported instead of the table being used.
          return new RoomOpenHelper.ValidationResult(false, "create_document_entity(no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity).\n"
                  + " Expected:\n" + _infoCreateDocumentEntity + "\n"
                  + " Found:\n" + _existingCreateDocumentEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "63b474c39634ca4c444e3e487e26f619", "6a95d7f7f2e2ab1754630c923782e4ec");
    // Reuses the caller's context and file name and sets the RoomOpenHelper as the callback. The
    // factory from config builds the final helper.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "create_document_entity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the delete, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes the rows but keeps the table. The AUTOINCREMENT counter in sqlite_sequence is left
      // unchanged.
      _db.execSQL("DELETE FROM `create_document_entity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws. The checkpoint then flushes the WAL, and its cursor is
      // closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CreateDocumentEntityDao createDocumentDao() {
    // Fast path that takes no lock. The second null check inside synchronized stops two threads
    // from each building a DAO, so every caller gets the same instance.
    if (_createDocumentEntityDao != null) {
      return _createDocumentEntityDao;
    } else {
      synchronized(this) {
        if(_createDocumentEntityDao == null) {
          _createDocumentEntityDao = new CreateDocumentEntityDaoImpl(this);
        }
        return _createDocumentEntityDao;
      }
    }
  }
}
