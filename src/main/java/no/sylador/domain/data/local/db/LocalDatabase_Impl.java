/*
 * Creates, checks and clears the SQLite schema behind LocalDatabase and hands out its DAOs.
 * createOpenHelper gives the configured open helper a RoomOpenHelper callback. Its delegate
 * creates the tables in a new file, checks them against the expected schema after migrations, and
 * on every open turns on foreign keys and starts the invalidation tracker. That tracker watches
 * the five tables listed in createInvalidationTracker, which is what lets the DAOs' Flowable
 * queries run again after writes. clearAllTables empties the same five tables, and each getter
 * builds its DAO on the first call and returns that one instance afterwards.
 */
package no.sylador.domain.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import no.sylador.domain.data.local.db.dao.blobs.BlobDao;
import no.sylador.domain.data.local.db.dao.blobs.BlobDao_Impl;
import no.sylador.domain.data.local.db.dao.documents.DocumentDao;
import no.sylador.domain.data.local.db.dao.documents.DocumentDao_Impl;
import no.sylador.domain.data.local.db.projects.ProjectDao;
import no.sylador.domain.data.local.db.projects.ProjectDao_Impl;
import no.sylador.domain.data.local.db.user.UserDao;
import no.sylador.domain.data.local.db.user.UserDaoImpl;

/**
 * LocalDatabase as Room 2.2 generates it (written by hand: the build has no annotation processor).
 * Schema version 5: the tables as DatabaseMigrations leaves them after 1 to 5, plus the blob tables.
 * A schema change needs a new version, new hashes, new CREATE statements and a new expected schema
 * below, all together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Each DAO field starts null and is set at most once, inside synchronized(this) in its getter.
  // Being volatile lets the getter's unlocked first read see a DAO that another thread has fully
  // built.
  private volatile BlobDao _blobDao;

  private volatile DocumentDao _documentDao;

  private volatile ProjectDao _projectDao;

  // Filled by getCacheDao with a UserDaoImpl.
  private volatile UserDao _userDao;

  // Room calls this once while building the database. The returned helper does not touch the file
  // until a database is first requested, and on that first open the RoomOpenHelper callback
  // decides whether to create, migrate or just check the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is the schema version recorded in the file. Opening a file at a lower version
    // makes RoomOpenHelper run the registered migrations up to 5 before onValidateSchema is
    // called.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs for a new, empty file and again right after dropAllTables. IF NOT EXISTS keeps a
      // table that is already there from failing the statement.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every users column except id is nullable. These definitions must match _columnsUsers in
        // onValidateSchema exactly, or the next validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `user_name` TEXT, `first_name` TEXT, `last_name` TEXT, `culture` TEXT, `phone` TEXT, `company_name` TEXT, `address_street` TEXT, `address_city` TEXT, `address_post_code` TEXT, `address_country` TEXT, `tax_id` TEXT, `hse_card_number` TEXT, `trade_position` TEXT, `auth_token` TEXT, `created_at` TEXT, `updated_at` TEXT, PRIMARY KEY(`id`))");
        // projects.user_id must name an existing users.id while foreign keys are on. ON DELETE NO
        // ACTION means a user who still has projects cannot be deleted unless the checks are
        // deferred, as clearAllTables does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `project_name` TEXT, `project_json` TEXT, `created_at` TEXT, `update_at` TEXT, `updated_documents_at` TEXT, `issue_categories` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // SQLite does not index a foreign key column on its own. This index lets lookups by
        // user_id and the parent-row checks avoid scanning the whole projects table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_projects_user_id` ON `projects` (`user_id`)");
        // A project's documents are deleted with it through ON DELETE CASCADE, while a referenced
        // user still blocks deletion. status falls back to 'UNKNOWN' when an insert leaves it out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT NOT NULL, `document_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `document_name` TEXT NOT NULL, `document_json` TEXT NOT NULL, `file_name` TEXT NOT NULL, `extension` TEXT NOT NULL, `status` TEXT NOT NULL DEFAULT 'UNKNOWN', `created_at` TEXT, `update_at` TEXT, `deleted_at` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_user_id` ON `documents` (`user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_documents_project_id` ON `documents` (`project_id`)");
        // blob_containers declares no foreign key, so its user_id is not checked against users,
        // and deleting a user leaves that user's containers in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blob_containers` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `status` TEXT NOT NULL, `resource_id` TEXT, `parent_resource_id` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blobs` (`id` TEXT NOT NULL, `blob_container_id` TEXT NOT NULL, `status` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_extension` TEXT NOT NULL, `blob_id` TEXT, `blob_key` TEXT, `meta_type` TEXT NOT NULL, `meta` TEXT, `created_at` TEXT NOT NULL, `updated_at` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`blob_container_id`) REFERENCES `blob_containers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_blobs_blob_container_id` ON `blobs` (`blob_container_id`)");
        // Room keeps the schema identity hash in this table. RoomOpenHelper reads it on open and
        // compares it with the hash passed to its constructor below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE with a fixed id keeps the table at a single row, so running this again after
        // dropAllTables overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ee05eda933179f84df286f14bf30c5c')");
      }

      // Used when Room falls back to a destructive migration. room_master_table is not dropped,
      // because createAllTables overwrites its row straight afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `documents`");
        _db.execSQL("DROP TABLE IF EXISTS `blob_containers`");
        _db.execSQL("DROP TABLE IF EXISTS `blobs`");
        // mCallbacks is the list of RoomDatabase.Callback objects registered on the builder and is
        // null when none were added. Each callback is told that the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, and only passes the event on to the
      // registered callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection in RoomDatabase's mDatabase before the tracker or any
        // callback uses the database.
        mDatabase = _db;
        // The projects, documents and blobs tables have foreign keys, which SQLite enforces only
        // when asked to on each connection.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking that Room's InvalidationTracker needs, so that writes to the five
        // tables reach observers such as the DAOs' Flowable queries. Without it those streams
        // would not query again after a write.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see a connection that already has foreign keys on and change
        // tracking in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations. Dropping Room's FTS sync triggers has nothing to act on here,
      // because the empty shadow-table map in createInvalidationTracker shows there are no FTS
      // tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // There are no FTS tables whose triggers would need restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that the migrated file matches what the DAOs expect. The tables are compared in
      // turn, and the first mismatch ends the check with a message naming the table, its entity
      // class and both descriptions. RoomOpenHelper then fails the open with that message instead
      // of letting queries run against the wrong schema.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are, in order: name, SQL type, not-null, position in the primary key (1
        // for id, 0 otherwise), default value and origin. For example, id is TEXT, NOT NULL and
        // key position 1, exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(17);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("culture", new TableInfo.Column("culture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address_post_code", new TableInfo.Column("address_post_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address_country", new TableInfo.Column("address_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("tax_id", new TableInfo.Column("tax_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("hse_card_number", new TableInfo.Column("hse_card_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("trade_position", new TableInfo.Column("trade_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("auth_token", new TableInfo.Column("auth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(no.sylador.domain.data.local.db.user.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(8);
        _columnsProjects.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("project_json", new TableInfo.Column("project_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("update_at", new TableInfo.Column("update_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("updated_documents_at", new TableInfo.Column("updated_documents_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("issue_categories", new TableInfo.Column("issue_categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are, in order: parent table, ON DELETE action, ON UPDATE action,
        // child columns and parent columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProjects.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(1);
        _indicesProjects.add(new TableInfo.Index("index_projects_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(no.sylador.domain.data.local.db.projects.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        final HashMap<String, TableInfo.Column> _columnsDocuments = new HashMap<String, TableInfo.Column>(12);
        _columnsDocuments.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("document_key", new TableInfo.Column("document_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("document_name", new TableInfo.Column("document_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("document_json", new TableInfo.Column("document_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the SQL text 'UNKNOWN' with its quotes, as written in the
        // documents CREATE statement, and it must match that text.
        _columnsDocuments.put("status", new TableInfo.Column("status", "TEXT", true, 0, "'UNKNOWN'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("update_at", new TableInfo.Column("update_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocuments = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDocuments.add(new TableInfo.ForeignKey("users", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("id")));
        // CASCADE on delete for project_id and NO ACTION for user_id, matching the two FOREIGN KEY
        // clauses of the documents CREATE statement.
        _foreignKeysDocuments.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocuments = new HashSet<TableInfo.Index>(2);
        _indicesDocuments.add(new TableInfo.Index("index_documents_user_id", false, Arrays.asList("user_id")));
        _indicesDocuments.add(new TableInfo.Index("index_documents_project_id", false, Arrays.asList("project_id")));
        final TableInfo _infoDocuments = new TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        final TableInfo _existingDocuments = TableInfo.read(_db, "documents");
        if (! _infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "documents(no.sylador.domain.data.local.db.dao.documents.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        final HashMap<String, TableInfo.Column> _columnsBlobContainers = new HashMap<String, TableInfo.Column>(7);
        _columnsBlobContainers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobContainers.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobContainers.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobContainers.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobContainers.put("parent_resource_id", new TableInfo.Column("parent_resource_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobContainers.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobContainers.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // blob_containers is expected to have no foreign keys and no indices. Adding either one
        // needs the same change in its CREATE statement, or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlobContainers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlobContainers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlobContainers = new TableInfo("blob_containers", _columnsBlobContainers, _foreignKeysBlobContainers, _indicesBlobContainers);
        final TableInfo _existingBlobContainers = TableInfo.read(_db, "blob_containers");
        if (! _infoBlobContainers.equals(_existingBlobContainers)) {
          return new RoomOpenHelper.ValidationResult(false, "blob_containers(no.sylador.domain.data.local.db.dao.blobs.BlobContainerEntity).\n"
                  + " Expected:\n" + _infoBlobContainers + "\n"
                  + " Found:\n" + _existingBlobContainers);
        }
        final HashMap<String, TableInfo.Column> _columnsBlobs = new HashMap<String, TableInfo.Column>(12);
        _columnsBlobs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("blob_container_id", new TableInfo.Column("blob_container_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("file_extension", new TableInfo.Column("file_extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("blob_id", new TableInfo.Column("blob_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("blob_key", new TableInfo.Column("blob_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("meta_type", new TableInfo.Column("meta_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlobs.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlobs = new HashSet<TableInfo.ForeignKey>(1);
        // Rows in blobs are deleted with their container, as the CASCADE in the blobs CREATE
        // statement says.
        _foreignKeysBlobs.add(new TableInfo.ForeignKey("blob_containers", "CASCADE", "NO ACTION", Arrays.asList("blob_container_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBlobs = new HashSet<TableInfo.Index>(1);
        _indicesBlobs.add(new TableInfo.Index("index_blobs_blob_container_id", false, Arrays.asList("blob_container_id")));
        final TableInfo _infoBlobs = new TableInfo("blobs", _columnsBlobs, _foreignKeysBlobs, _indicesBlobs);
        final TableInfo _existingBlobs = TableInfo.read(_db, "blobs");
        if (! _infoBlobs.equals(_existingBlobs)) {
          return new RoomOpenHelper.ValidationResult(false, "blobs(no.sylador.domain.data.local.db.dao.blobs.BlobEntity).\n"
                  + " Expected:\n" + _infoBlobs + "\n"
                  + " Found:\n" + _existingBlobs);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ee05eda933179f84df286f14bf30c5c", "4ee31d4491531229f779b3d7b4c49c3c");
    // The file name comes from the builder configuration. The RoomOpenHelper above becomes the
    // callback that the SQLite open helper drives on open, create and upgrade.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory (by default the framework SQLite one) builds the real helper. Nothing
    // is opened until a readable or writable database is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are reported to observers. RxRoom observers that name a table
  // missing from this list fail with an error, so the names passed by BlobDao_Impl must appear
  // here. Both maps are empty because there are no FTS or view tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","projects","documents","blob_containers","blobs");
  }

  // Deletes every row in the five tables in one transaction and then compacts the file. It must
  // not be called on the main thread, which assertNotMainThread enforces.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // getWritableDatabase opens the file first if needed, so any create or migrate step runs here,
    // before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (LOLLIPOP) is treated as the first level that can defer foreign key checks. Older
    // levels turn foreign keys off around the deletes instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // This must happen before beginTransaction, because SQLite ignores changes to foreign_keys
      // made inside a transaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With checks deferred to commit, the order of the deletes does not matter. users is
        // emptied while projects still points at it, and the check at commit finds every table
        // empty, so it passes.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `documents`");
      _db.execSQL("DELETE FROM `blob_containers`");
      _db.execSQL("DELETE FROM `blobs`");
      // Not reached if a DELETE throws, so endTransaction then rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores foreign key checks on the pre-21 path, even when a delete failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint writes the WAL content back into the main database file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller had already opened one
      // around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking. The unlocked read serves the common case, and the second null check
  // under the lock stops two threads that both saw null from building two DAOs.
  @Override
  public BlobDao getBlobDao() {
    if (_blobDao != null) {
      return _blobDao;
    } else {
      synchronized(this) {
        if(_blobDao == null) {
          _blobDao = new BlobDao_Impl(this);
        }
        return _blobDao;
      }
    }
  }

  // Uses the same once-only, lazy creation as getBlobDao, for DocumentDao_Impl.
  @Override
  public DocumentDao getDocumentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  // Uses the same once-only, lazy creation as getBlobDao, for ProjectDao_Impl.
  @Override
  public ProjectDao getProjectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  // Returns the single UserDaoImpl, with the same locking as getBlobDao.
  @Override
  public UserDao getCacheDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
