/*
 * Implements the habit and habit-log data access over a Room database by preparing SQLite
 * statements directly on a pooled connection. Each method runs its work inside performSuspending:
 * writes ask for a writable connection inside a transaction, and reads ask for a read-only one
 * without a transaction. Rows are mapped to Habit and HabitLog by looking up column indexes by
 * name, so a renamed or missing column fails at query time instead of reading the wrong field. The
 * two insert adapters hold the insert SQL and the binding order, and the suspend insert methods
 * pass them the connection.
 */
package com.ixvilin.pushnote.data.habits

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import app.habits.model.Habit
import app.habits.model.HabitLog

class HabitDaoImpl(
    private val db: RoomDatabase
): HabitDao {

    /**
     * Inserts or replaces a habit row. Because of INSERT OR REPLACE, a habit whose id already
     * exists overwrites that row instead of failing.
     */
    private val habitInsertAdapter = object : EntityInsertAdapter<Habit>() {
        override fun createQuery(): String {
            // nullif(?, 0) turns an id of 0 into NULL, so a new Habit built with id 0 does not
            // claim key 0, and SQLite supplies the key if id is the integer primary key.
            return "INSERT OR REPLACE INTO `habits` (`id`,`name`,`color`,`created_at`) VALUES (nullif(?, 0),?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: Habit
        ) {
            // Binding positions must follow the column list in the SQL above. The habit's colorKey
            // is stored in the `color` column.
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindLong(3, entity.colorKey.toLong())
            statement.bindLong(4, entity.createdAt)
        }
    }



    /**
     * Inserts log rows with OR ABORT, so a key or constraint conflict fails the statement instead
     * of replacing an existing log.
     */
    private val habitLogInsertAdapter = object : EntityInsertAdapter<HabitLog>() {
        override fun createQuery(): String {
            return "INSERT OR ABORT INTO `habit_logs` (`id`,`habit_id`,`timestamp`,`formatted_date`) VALUES (nullif(?, 0),?,?,?)"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: HabitLog
        ) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.habitId)
            statement.bindLong(3, entity.timestamp)
            // dateKey is stored in `formatted_date`. deleteLogsOnDate and countLogsOnDate match
            // that column by exact string equality, so their date argument must be formatted the
            // same way.
            statement.bindText(4, entity.dateKey)
        }
    }
    /**
     * Removes one log by its id. An id with no matching row deletes nothing and raises no error.
     */
    override suspend fun deleteHabitLog(id: Long) {
        return performSuspending(db, isReadOnly = false, inTransaction = true) { _connection ->
            val _sql: String = "DELETE FROM habit_logs WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            }
        }
    }

    /**
     * Returns the habit with the given id, or null when no row matches. Only the first step is
     * read, which is enough because the query filters on id.
     */
    override suspend fun getHabitById(id: Long): Habit? {
        return performSuspending(db, isReadOnly = true, inTransaction = false) { _connection ->
            val _sql: String = "SELECT * FROM habits WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Column indexes are looked up by name because SELECT * gives no fixed column
                // order. getColumnIndexOrThrow fails if the table lacks one of these columns.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _result: Habit?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpColor: Int
                    // The column is read as a long and narrowed to Int to match the Int colour
                    // value that inserts and updates write.
                    _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    _result = Habit(_tmpId,_tmpName,_tmpColor,_tmpCreatedAt)
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Changes only the name and colour. created_at is kept, and an unknown id updates zero rows
     * without signalling it.
     */
    override suspend fun updateHabit(id: Long, name: String, color: Int) {
        return performSuspending(db, isReadOnly = false, inTransaction = true) { _connection ->
            val _sql: String = "UPDATE habits SET name = ?, color = ? WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, name)
                _argIndex = 2
                _stmt.bindLong(_argIndex, color.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            }
        }
    }

    /**
     * Deletes every log of one habit whose formatted_date equals formattedDate exactly. A date
     * written in a different format matches nothing.
     */
    override suspend fun deleteLogsOnDate(id: Long, formattedDate: String) {
        return performSuspending(db, isReadOnly = false, inTransaction = true) { _connection ->
            val _sql: String = "DELETE FROM habit_logs WHERE habit_id= ? AND formatted_date = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _argIndex = 2
                _stmt.bindText(_argIndex, formattedDate)
                _stmt.step()
            }
        }
    }

    /**
     * Counts the logs of one habit on one formatted date. For example, a habit logged three times
     * with the same date string returns 3.
     */
    override suspend fun countLogsOnDate(
        id: Long,
        formattedDate: String
    ): Int {
       return performSuspending(db, isReadOnly = true, inTransaction = false) { _connection ->
            val _sql: String =
                "SELECT COUNT(*) FROM habit_logs WHERE habit_id = ? AND formatted_date = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _argIndex = 2
                _stmt.bindText(_argIndex, formattedDate)
                val _result: Int
                // COUNT(*) always yields one row, so the 0 branch only applies if the statement
                // produces no row at all. The count is read as a long and narrowed to Int.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            }
        }
    }

    /**
     * Removes the habit row only. This statement touches no rows in habit_logs; any cleanup there
     * depends on the schema or on separate calls.
     */
    override suspend fun deleteHabitById(id: Long) {
        return performSuspending(db, isReadOnly = false, inTransaction = true) { _connection ->
            val _sql: String = "DELETE FROM habits WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            }
        }
    }

    /**
     * Returns every habit, or an empty list when the table is empty. With no ORDER BY, SQL leaves
     * the row order unspecified.
     */
    override suspend fun getAllHabits(): List<Habit> {
        return performSuspending(db, isReadOnly = true, inTransaction = false) { _connection ->
            val _sql: String = "SELECT * FROM habits"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _result: MutableList<Habit> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Habit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpColor: Int
                    _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    _item = Habit(_tmpId,_tmpName,_tmpColor,_tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Writes through habitInsertAdapter inside a write transaction. The id SQLite assigns is not
     * returned, unlike insertLog.
     */
    override suspend fun insertHabit(habit: Habit) {
        return performSuspending(db, isReadOnly = false, inTransaction = true) { _connection ->
             habitInsertAdapter.insert(_connection, habit)
        }
    }

    // Delegates to the default implementation declared in HabitDao.
    override suspend fun insertHabitLog(log: HabitLog): Long {
        return super.insertHabitLog(log)
    }

    /**
     * Inserts one log through habitLogInsertAdapter and returns the rowid of the new row. A
     * conflict aborts the statement, so nothing is returned for it.
     */
    override suspend fun insertLog(log: HabitLog): Long {
        return performSuspending(db, isReadOnly = false, inTransaction = true) { _connection ->
            return@performSuspending habitLogInsertAdapter.insertAndReturnId(
                _connection,
                log
            )
        }
    }

    /**
     * Returns all logs for one habit, newest timestamp first, or an empty list if the habit has
     * none.
     */
    override suspend fun getLogsForHabit(id: Long): List<HabitLog> {
       return performSuspending(db, isReadOnly = true, inTransaction = false) { _connection ->
            val _sql: String =
                "SELECT * FROM habit_logs WHERE habit_id = ? ORDER BY timestamp DESC"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habit_id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfFormattedDate: Int =
                    getColumnIndexOrThrow(_stmt, "formatted_date")
                val _result: MutableList<HabitLog> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HabitLog
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHabitId: Long
                    _tmpHabitId = _stmt.getLong(_columnIndexOfHabitId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpFormattedDate: String
                    _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate)
                    _item = HabitLog(_tmpId,_tmpHabitId,_tmpTimestamp,_tmpFormattedDate)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Returns one habit's logs whose timestamp lies in [start, end], newest first. BETWEEN
     * includes both bounds: with start 100 and end 200, logs at 100 and 200 are both returned. If
     * start is greater than end, the result is empty.
     */
    override suspend fun getLogsBetween(
        habitId: Long,
        start: Long,
        end: Long
    ): List<HabitLog> {
        return performSuspending(db, isReadOnly = true, inTransaction = false) { _connection ->
            val _sql: String =
                "SELECT * FROM habit_logs WHERE habit_id = ?  AND timestamp BETWEEN ? AND ? ORDER BY timestamp DESC"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The three values are bound in the order their placeholders appear: habit id,
                // then the lower bound, then the upper bound. Swapping start and end would empty
                // the result.
                _stmt.bindLong(_argIndex, habitId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, start)
                _argIndex = 3
                _stmt.bindLong(_argIndex, end)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHabitId: Int = getColumnIndexOrThrow(_stmt, "habit_id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfFormattedDate: Int =
                    getColumnIndexOrThrow(_stmt, "formatted_date")
                val _result: MutableList<HabitLog> = mutableListOf()
                while (_stmt.step()) {
                    val _item: HabitLog
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHabitId: Long
                    _tmpHabitId = _stmt.getLong(_columnIndexOfHabitId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpFormattedDate: String
                    _tmpFormattedDate = _stmt.getText(_columnIndexOfFormattedDate)
                    _item = HabitLog(_tmpId,_tmpHabitId,_tmpTimestamp,_tmpFormattedDate)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Static helper kept next to the DAO implementation.
     */
    companion object {
        /**
         * Returns an empty list. Every column in this class is bound and read as a plain long or
         * text value.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
