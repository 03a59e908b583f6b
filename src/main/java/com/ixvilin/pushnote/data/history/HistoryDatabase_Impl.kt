/*
 * Room-generated implementation of HistoryDatabase, at schema version 5, with one table,
 * HistoryEntity. The open delegate creates that table and stores the schema's identity hash in
 * room_master_table. On each open, it checks the live table against the expected columns and
 * starts the invalidation tracker. The tracker watches HistoryEntity so that observers are told of
 * writes to it, and clearAllTables empties that same table. The DAO is built from this database on
 * the first historyDao call and then reused.
 */
package com.ixvilin.pushnote.data.history

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.history.HistoryDao
import app.history.HistoryDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class HistoryDatabase_Impl : HistoryDatabase() {
  /**
   * Created once, on first access, and returned by every later historyDao call; the DAO is given
   * this database instance.
   */
  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash must equal the value createAllTables writes to room_master_table; Room
    // compares the stored hash with it on open to detect a schema that changed without a version
    // bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "fe51dfd1e035138be4a6dee31e831ba2", "c41e4174bbbd7d2e5176fd5796d86ce9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only scheduled_time may be NULL; every other column is NOT NULL, and id is assigned by
        // AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note` TEXT NOT NULL, `time` INTEGER NOT NULL, `is_pinned_note` INTEGER NOT NULL, `active` INTEGER NOT NULL, `is_edited` INTEGER NOT NULL, `is_scheduled` INTEGER NOT NULL, `scheduled_time` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the hash instead of adding rows.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe51dfd1e035138be4a6dee31e831ba2')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `HistoryEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on each open, so observers of HistoryEntity can be notified once
        // the database is in use.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each expected column gives its name, SQL type, NOT NULL flag and primary-key position;
        // id is the only column at position 1 and scheduled_time the only one not required,
        // matching the CREATE statement above.
        val _columnsHistoryEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHistoryEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHistoryEntity.put("note", TableInfo.Column("note", "TEXT", true, 0, null, 1))
        _columnsHistoryEntity.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsHistoryEntity.put("is_pinned_note", TableInfo.Column("is_pinned_note", "INTEGER", true, 0,
            null, 1))
        _columnsHistoryEntity.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, 1))
        _columnsHistoryEntity.put("is_edited", TableInfo.Column("is_edited", "INTEGER", true, 0, null, 1))
        _columnsHistoryEntity.put("is_scheduled", TableInfo.Column("is_scheduled", "INTEGER", true, 0, null,
            1))
        _columnsHistoryEntity.put("scheduled_time", TableInfo.Column("scheduled_time", "INTEGER", false, 0,
            null, 1))
        val _foreignKeysHistoryEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistoryEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistoryEntity: TableInfo = TableInfo("HistoryEntity", _columnsHistoryEntity,
            _foreignKeysHistoryEntity, _indicesHistoryEntity)
        // Reads the columns, foreign keys and indices actually present; the expected table has
        // neither foreign keys nor indices, so an extra index on the real table also fails the
        // check.
        val _existingHistoryEntity: TableInfo = TableInfo.read(connection, "HistoryEntity")
        if (!_infoHistoryEntity.equals(_existingHistoryEntity)) {
          // A mismatch returns a failed result whose message prints the expected table and then
          // the found one, e.g. showing a missing scheduled_time column after an incomplete
          // migration.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |HistoryEntity(com.ixvilin.pushnote.data.history.entity.HistoryEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryEntity + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables exist, so only HistoryEntity itself is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryEntity")
  }

  protected override
      fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Lists the converter classes the DAO needs, so Room can verify them when the database is
    // built.
    _typeConvertersMap.put(HistoryDao::class, HistoryDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so this set and the list from createAutoMigrations both
    // stay empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): MutableList<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Deletes all rows from HistoryEntity, the one table this database owns.
    super.performClear(false, "HistoryEntity")
  }

  public override fun historyDao(): HistoryDao = _historyDao.value
}
