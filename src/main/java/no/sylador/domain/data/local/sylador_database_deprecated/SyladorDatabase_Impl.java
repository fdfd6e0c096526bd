package no.sylador.domain.data.local.sylador_database_deprecated;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.s.f_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDao;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.CreateDocumentEntityDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyladorDatabase_Impl extends SyladorDatabase {
  private volatile CreateDocumentEntityDao _createDocumentEntityDao;

  @Override
  protected b.i.a.c_2 f(DatabaseConfiguration config) {
    // 1 is the schema version. The two hash strings at the end of this call go with it: the first
    // must equal the one stored in room_master_table. A schema change needs a new version, new
    // hashes, a new CREATE statement and a new expected schema below, all together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(b.i.a.b_2 _db) {
        _db.f("CREATE TABLE IF NOT EXISTS `create_document_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isNew` INTEGER, `project_id` TEXT, `file_id` TEXT, `folder_id` TEXT, `resource_id` TEXT, `source_file_path` TEXT, `document_key` TEXT, `document_name` TEXT, `document_comment` TEXT, `document_file_category` TEXT, `document_file_extension` TEXT, `create_document_entity_status` TEXT NOT NULL, `created_at` TEXT, `updated_at` TEXT)");
        // Rows may not share a non-null resource_id, so inserting a duplicate fails. SQLite still
        // allows several NULL resource_id values.
        _db.f("CREATE UNIQUE INDEX IF NOT EXISTS `index_create_document_entity_resource_id` ON `create_document_entity` (`resource_id`)");
        _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row keyed 42 stores the identity hash. It must match the first hash passed to
        // RoomOpenHelper below.
        _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63b474c39634ca4c444e3e487e26f619')");
      }

      @Override
      public void b(b.i.a.b_2 _db) {
        // The table is dropped first, then each entry in h is notified with the same database.
        _db.f("DROP TABLE IF EXISTS `create_document_entity`");
        if (SyladorDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SyladorDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SyladorDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.i.a.b_2 _db) {
        if (SyladorDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SyladorDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SyladorDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.i.a.b_2 _db) {
        // Assigned before o and the callbacks run, so any of them that reads this field already
        // gets the open database.
        SyladorDatabase_Impl.this.a = _db;
        SyladorDatabase_Impl.this.o(_db);
        if (SyladorDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SyladorDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SyladorDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(b.i.a.b_2 _db) {
        androidx.room.s.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(b.i.a.b_2 _db) {
        // Must list the same 15 columns, types and NOT NULL flags as the CREATE TABLE above. Only
        // id and create_document_entity_status are NOT NULL, and those are the ones flagged true.
        // Any difference makes validation fail.
        final HashMap<String, f_2.a_2> _columnsCreateDocumentEntity = new HashMap<String, f_2.a_2>(15);
        _columnsCreateDocumentEntity.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCreateDocumentEntity.put("isNew", new f_2.a_2("isNew", "INTEGER", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("project_id", new f_2.a_2("project_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("file_id", new f_2.a_2("file_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("folder_id", new f_2.a_2("folder_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("resource_id", new f_2.a_2("resource_id", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("source_file_path", new f_2.a_2("source_file_path", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_key", new f_2.a_2("document_key", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_name", new f_2.a_2("document_name", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_comment", new f_2.a_2("document_comment", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_file_category", new f_2.a_2("document_file_category", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("document_file_extension", new f_2.a_2("document_file_extension", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("create_document_entity_status", new f_2.a_2("create_document_entity_status", "TEXT", true, 0, null, 1));
        _columnsCreateDocumentEntity.put("created_at", new f_2.a_2("created_at", "TEXT", false, 0, null, 1));
        _columnsCreateDocumentEntity.put("updated_at", new f_2.a_2("updated_at", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysCreateDocumentEntity = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesCreateDocumentEntity = new HashSet<f_2.d_2>(1);
        // Mirrors the UNIQUE index created above. The name, the unique flag and the column list
        // must all match.
        _indicesCreateDocumentEntity.add(new f_2.d_2("index_create_document_entity_resource_id", true, Arrays.asList("resource_id")));
        final f_2 _infoCreateDocumentEntity = new f_2("create_document_entity", _columnsCreateDocumentEntity, _foreignKeysCreateDocumentEntity, _indicesCreateDocumentEntity);
        final f_2 _existingCreateDocumentEntity = f_2.a(_db, "create_document_entity");
        // On a mismatch, the result carries both the expected and the found description. A success
        // carries no message.
        if (!_infoCreateDocumentEntity.equals(_existingCreateDocumentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "create_document_entity(no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity).\n"
                  + " Expected:\n" + _infoCreateDocumentEntity + "\n"
                  + " Found:\n" + _existingCreateDocumentEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void e(b.i.a.b_2 _db) {
      }
    }, "63b474c39634ca4c444e3e487e26f619", "6a95d7f7f2e2ab1754630c923782e4ec");
    final b.i.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.i.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final b.i.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.i.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker e() {
    // There are no shadow tables or views; create_document_entity is the only table tracked for
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "create_document_entity");
  }

  @Override
  public CreateDocumentEntityDao createDocumentDao() {
    // The first read is unlocked and relies on the volatile field to publish a fully built DAO.
    // The check is repeated under the lock so only one DAO is ever created.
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
