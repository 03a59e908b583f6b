/*
 * Room's implementation of the habit database: it creates, drops, validates and tracks the two
 * tables habits and habit_logs. The open delegate builds the schema on a fresh file and checks the
 * shape of the existing tables against the expected columns. The DAO is built lazily, once per
 * database instance.
 */
package com.ixvilin.pushnote.data.habits

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class HabitDatabase_Impl : HabitDatabase() {
  /**
   * Built on the first habitDao() call and then shared for the life of this database.
   */
  private val _habitDao: Lazy<HabitDao> = lazy {
    HabitDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1. The first hash is written into room_master_table and compared on every
    // open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "5b0c7e2f9a1d4c6e8f3b2a1d0c9e8f7a", "a76cb7e8b414fdd9d35afea7eb6e136f") {
      // Runs only on a fresh database, and IF NOT EXISTS keeps a repeated call harmless.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `habits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `habit_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `habit_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `formatted_date` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id keeps exactly one hash row, and INSERT OR REPLACE overwrites it.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0c7e2f9a1d4c6e8f3b2a1d0c9e8f7a')")
      }

      // Drops only the two data tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `habits`")
        connection.execSQL("DROP TABLE IF EXISTS `habit_logs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on this connection, so observers of either table are told of
      // writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Clears any FTS sync triggers before a migration; this schema defines no FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Compares each table's expected columns with what TableInfo.read finds in the file. The
      // first mismatch returns a failed result whose message holds both shapes, so habit_logs is
      // checked only if habits passed.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHabits: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are the name, the SQL type, the not-null flag, the position in the primary
        // key (0 when the column is not part of it) and the default value.
        _columnsHabits.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHabits.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsHabits.put("color", TableInfo.Column("color", "INTEGER", true, 0, null, 1))
        _columnsHabits.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        // Both sets are empty because these tables declare no foreign keys and no indices.
        val _infoHabits: TableInfo = TableInfo("habits", _columnsHabits, mutableSetOf(), mutableSetOf())
        val _existingHabits: TableInfo = TableInfo.read(connection, "habits")
        if (!_infoHabits.equals(_existingHabits)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |habits(app.habits.model.Habit).
              | Expected:
              |""".trimMargin() + _infoHabits + """
              |
              | Found:
              |""".trimMargin() + _existingHabits)
        }
        val _columnsHabitLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHabitLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHabitLogs.put("habit_id", TableInfo.Column("habit_id", "INTEGER", true, 0, null, 1))
        _columnsHabitLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsHabitLogs.put("formatted_date", TableInfo.Column("formatted_date", "TEXT", true, 0, null,
            1))
        val _infoHabitLogs: TableInfo = TableInfo("habit_logs", _columnsHabitLogs, mutableSetOf(),
            mutableSetOf())
        val _existingHabitLogs: TableInfo = TableInfo.read(connection, "habit_logs")
        if (!_infoHabitLogs.equals(_existingHabitLogs)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |habit_logs(app.habits.model.HabitLog).
              | Expected:
              |""".trimMargin() + _infoHabitLogs + """
              |
              | Found:
              |""".trimMargin() + _existingHabitLogs)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no shadow tables or views, so only the two real tables are watched.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "habits", "habit_logs")
  }

  public override fun clearAllTables() {
    // Deletes all rows from both tables and keeps the schema.
    super.performClear(false, "habits", "habit_logs")
  }

  protected override
      fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Lists the converter classes that HabitDaoImpl reports as required, keyed by the DAO.
    _typeConvertersMap.put(HabitDao::class, HabitDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override
      fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    // Empty because schema version 1 has no auto-migrations.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): MutableList<Migration> {
    // Empty for the same reason; the specs map is never read.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the one lazily built DAO.
   */
  public override fun habitDao(): HabitDao = _habitDao.value
}
