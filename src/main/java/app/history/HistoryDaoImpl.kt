/*
 * Maps rows of the HistoryEntity table to HistoryEntity objects and back, using Room's connection
 * and statement API for inserts, updates, deletes, lookups and observable queries. Each method
 * prepares its SQL on the connection it is given, binds arguments by 1-based position, steps the
 * statement, and closes it through use. Writes pass flags to performSuspending that mark them as
 * writing calls run in a transaction, while the one-shot reads are marked read-only. The two
 * observe methods return Flows that Room re-runs whenever the HistoryEntity table changes. The
 * only state shared between calls is the database and the insert adapter.
 */
package app.history

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.ixvilin.pushnote.data.history.entity.HistoryEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every method reads and writes through __db; the class keeps no other mutable state, so a call's
 * result depends only on its arguments and the table contents.
 */
class HistoryDaoImpl(private val __db: RoomDatabase) : HistoryDao {
  /**
   * Created once and reused by insert; it holds the INSERT text and the mapping from entity fields
   * to the eight placeholders.
   */
  private val __insertAdapterOfHistoryEntity: EntityInsertAdapter<HistoryEntity> = object :
      EntityInsertAdapter<HistoryEntity>() {
    // nullif turns an id of 0 into NULL, so SQLite can assign an id if the column is an integer
    // primary key; any other id is inserted as given. OR ABORT makes a conflicting row, such as a
    // duplicate id, fail the statement with an exception rather than replace the existing row.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `HistoryEntity` (`id`,`note`,`time`,`is_pinned_note`,`active`,`is_edited`,`is_scheduled`,`scheduled_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    // Placeholder positions must follow the column order in createQuery, so adding or reordering a
    // column means changing both places together.
    protected override fun bind(statement: SQLiteStatement, entity: HistoryEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.note)
      statement.bindLong(3, entity.time)
      // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false, matching
      // the "= 1" tests in the queries below.
      val _tmp: Int = if (entity.isPinnedNote) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      val _tmp_1: Int = if (entity.active) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isEdited) 1 else 0
      statement.bindLong(6, _tmp_2.toLong())
      val _tmp_3: Int = if (entity.isScheduled) 1 else 0
      statement.bindLong(7, _tmp_3.toLong())
      // A null scheduledTime is bound as SQL NULL, which makes the row match "scheduled_time IS
      // NULL" in observeUnscheduledOrBefore and never match the ">" comparisons.
      val _tmpScheduledTime: Long? = entity.scheduledTime
      if (_tmpScheduledTime == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpScheduledTime)
      }
    }
  }

  /**
   * Returns the row id that insertAndReturnId reports for the new row; with an entity id of 0 this
   * is the id the database chose.
   */
  public override suspend fun insert(entity: HistoryEntity): Long = performSuspending(__db, false,
      true) {
      _connection: SQLiteConnection ->
    val _result: Long = __insertAdapterOfHistoryEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Replaces the text and time and always sets is_edited to 1, even if the new text equals the old
   * one. An id that matches no row changes nothing and raises no error.
   */
  public override suspend fun updateNote(
    id: Long,
    note: String,
    time: Long,
  ): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    val _sql: String = "UPDATE HistoryEntity SET note = ?, time = ?, is_edited = 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, note)
      _argIndex = 2
      _stmt.bindLong(_argIndex, time)
      _argIndex = 3
      _stmt.bindLong(_argIndex, id)
      // An UPDATE produces no rows, so step is called once only to execute it and its return value
      // is ignored.
      _stmt.step()
    }
  }

  /**
   * Sets the flag without checking whether it was already set, so calling it twice leaves the same
   * state; an unknown id changes nothing.
   */
  public override suspend fun setActive(id: Long): Unit = performSuspending(__db, false, true) {
      _connection: SQLiteConnection ->
    val _sql: String = "UPDATE HistoryEntity SET active = 1 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Mirror of setActive that writes 0; is_scheduled and scheduled_time are left as they are.
   */
  public override suspend fun setInactive(id: Long): Unit = performSuspending(__db, false, true) {
      _connection: SQLiteConnection ->
    val _sql: String = "UPDATE HistoryEntity SET active = 0 WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Returns rows that are active, or scheduled for later than time, in no guaranteed order. With
   * time = 1000, an inactive row scheduled at 1500 is included, one at 900 or at 1000 is not, and
   * a row with a NULL scheduled_time appears only if active = 1.
   */
  public override suspend fun getActiveOrScheduled(time: Long): List<HistoryEntity> = performSuspending(__db,
      true, false) { _connection: SQLiteConnection ->
    val _sql: String = "SELECT * FROM HistoryEntity WHERE active = 1 OR (is_scheduled = 1 AND scheduled_time > ?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, time)
      // Column positions are looked up by name because the query uses SELECT *; a missing column
      // throws here before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
      val _columnIndexOfIsPinnedNote: Int = getColumnIndexOrThrow(_stmt, "is_pinned_note")
      val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
      val _columnIndexOfIsScheduled: Int = getColumnIndexOrThrow(_stmt, "is_scheduled")
      val _columnIndexOfScheduledTime: Int = getColumnIndexOrThrow(_stmt, "scheduled_time")
      val _result: MutableList<HistoryEntity> = mutableListOf()
      // Each successful step moves to the next matching row, so an empty match returns an empty
      // list rather than null.
      while (_stmt.step()) {
        val _item: HistoryEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNote: String
        _tmpNote = _stmt.getText(_columnIndexOfNote)
        val _tmpTime: Long
        _tmpTime = _stmt.getLong(_columnIndexOfTime)
        val _tmpIsPinnedNote: Boolean
        val _tmp: Int
        // Any nonzero stored value reads back as true, so a stored 2 is also treated as set.
        _tmp = _stmt.getLong(_columnIndexOfIsPinnedNote).toInt()
        _tmpIsPinnedNote = _tmp != 0
        val _tmpActive: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfActive).toInt()
        _tmpActive = _tmp_1 != 0
        val _tmpIsEdited: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
        _tmpIsEdited = _tmp_2 != 0
        val _tmpIsScheduled: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsScheduled).toInt()
        _tmpIsScheduled = _tmp_3 != 0
        // NULL must be checked first, since the column is nullable and the entity keeps null as
        // its own value rather than 0.
        val _tmpScheduledTime: Long?
        if (_stmt.isNull(_columnIndexOfScheduledTime)) {
          _tmpScheduledTime = null
        } else {
          _tmpScheduledTime = _stmt.getLong(_columnIndexOfScheduledTime)
        }
        _item =
            HistoryEntity(_tmpId,_tmpNote,_tmpTime,_tmpIsPinnedNote,_tmpActive,_tmpIsEdited,_tmpIsScheduled,_tmpScheduledTime)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the first matching row or null when none exists; at most one row is read even if
   * several match.
   */
  public override suspend fun getById(id: Long): HistoryEntity? = performSuspending(__db, true,
      false) {
      _connection: SQLiteConnection ->
    val _sql: String = "SELECT * FROM HistoryEntity WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
      val _columnIndexOfIsPinnedNote: Int = getColumnIndexOrThrow(_stmt, "is_pinned_note")
      val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
      val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
      val _columnIndexOfIsScheduled: Int = getColumnIndexOrThrow(_stmt, "is_scheduled")
      val _columnIndexOfScheduledTime: Int = getColumnIndexOrThrow(_stmt, "scheduled_time")
      val _result: HistoryEntity?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpNote: String
        _tmpNote = _stmt.getText(_columnIndexOfNote)
        val _tmpTime: Long
        _tmpTime = _stmt.getLong(_columnIndexOfTime)
        val _tmpIsPinnedNote: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsPinnedNote).toInt()
        _tmpIsPinnedNote = _tmp != 0
        val _tmpActive: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfActive).toInt()
        _tmpActive = _tmp_1 != 0
        val _tmpIsEdited: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
        _tmpIsEdited = _tmp_2 != 0
        val _tmpIsScheduled: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsScheduled).toInt()
        _tmpIsScheduled = _tmp_3 != 0
        val _tmpScheduledTime: Long?
        if (_stmt.isNull(_columnIndexOfScheduledTime)) {
          _tmpScheduledTime = null
        } else {
          _tmpScheduledTime = _stmt.getLong(_columnIndexOfScheduledTime)
        }
        _result =
            HistoryEntity(_tmpId,_tmpNote,_tmpTime,_tmpIsPinnedNote,_tmpActive,_tmpIsEdited,_tmpIsScheduled,_tmpScheduledTime)
      } else {
        // Reached when step finds no row, meaning no entity has this id.
        _result = null
      }
      _result
    }
  }

  /**
   * The SQL text depends only on the number of ids, so it is built once outside the transaction
   * before any binding happens.
   */
  public override suspend fun deleteByIds(ids: List<Long>): Unit {
    // One "?" placeholder per id in the IN list
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM HistoryEntity WHERE id IN (")
    val _inputSize: Int = ids.size
    // For three ids this produces "?,?,?", giving "WHERE id IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs as a write in a transaction, so all listed rows are removed in one statement; ids that
    // match no row are ignored.
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Binding positions start at 1 and advance one per id, in list order, to line up with the
        // placeholders.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      }
    }
  }

  /**
   * Emits scheduled rows later than time, earliest first, for example 1200 before 1500.
   */
  public override fun observeScheduledAfter(time: Long): Flow<List<HistoryEntity>> {
    val _sql: String = "SELECT * FROM HistoryEntity WHERE is_scheduled = 1 AND scheduled_time > ? ORDER BY scheduled_time ASC"
    // The table name tells Room which writes invalidate this query; any change to HistoryEntity
    // re-runs it and emits a fresh list. The time bound is fixed when the Flow is built, so rows
    // are not refiltered as the clock advances, only when the table changes.
    return createFlow(__db, false, arrayOf("HistoryEntity")) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIsPinnedNote: Int = getColumnIndexOrThrow(_stmt, "is_pinned_note")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsScheduled: Int = getColumnIndexOrThrow(_stmt, "is_scheduled")
        val _columnIndexOfScheduledTime: Int = getColumnIndexOrThrow(_stmt, "scheduled_time")
        val _result: MutableList<HistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpIsPinnedNote: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPinnedNote).toInt()
          _tmpIsPinnedNote = _tmp != 0
          val _tmpActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp_1 != 0
          val _tmpIsEdited: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
          _tmpIsEdited = _tmp_2 != 0
          val _tmpIsScheduled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsScheduled).toInt()
          _tmpIsScheduled = _tmp_3 != 0
          val _tmpScheduledTime: Long?
          if (_stmt.isNull(_columnIndexOfScheduledTime)) {
            _tmpScheduledTime = null
          } else {
            _tmpScheduledTime = _stmt.getLong(_columnIndexOfScheduledTime)
          }
          _item =
              HistoryEntity(_tmpId,_tmpNote,_tmpTime,_tmpIsPinnedNote,_tmpActive,_tmpIsEdited,_tmpIsScheduled,_tmpScheduledTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Newest time first. A row whose scheduled_time equals time matches neither this query nor
   * observeScheduledAfter, because both comparisons are strict.
   */
  public override fun observeUnscheduledOrBefore(time: Long): Flow<List<HistoryEntity>> {
    // Unlike observeScheduledAfter this does not test is_scheduled, so a row with is_scheduled = 0
    // but a non-null scheduled_time is included only when that time is before the bound.
    val _sql: String = "SELECT * FROM HistoryEntity WHERE scheduled_time IS NULL OR scheduled_time < ? ORDER BY time DESC"
    return createFlow(__db, false, arrayOf("HistoryEntity")) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIsPinnedNote: Int = getColumnIndexOrThrow(_stmt, "is_pinned_note")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsScheduled: Int = getColumnIndexOrThrow(_stmt, "is_scheduled")
        val _columnIndexOfScheduledTime: Int = getColumnIndexOrThrow(_stmt, "scheduled_time")
        val _result: MutableList<HistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpIsPinnedNote: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPinnedNote).toInt()
          _tmpIsPinnedNote = _tmp != 0
          val _tmpActive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp_1 != 0
          val _tmpIsEdited: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsEdited).toInt()
          _tmpIsEdited = _tmp_2 != 0
          val _tmpIsScheduled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsScheduled).toInt()
          _tmpIsScheduled = _tmp_3 != 0
          val _tmpScheduledTime: Long?
          if (_stmt.isNull(_columnIndexOfScheduledTime)) {
            _tmpScheduledTime = null
          } else {
            _tmpScheduledTime = _stmt.getLong(_columnIndexOfScheduledTime)
          }
          _item =
              HistoryEntity(_tmpId,_tmpNote,_tmpTime,_tmpIsPinnedNote,_tmpActive,_tmpIsEdited,_tmpIsScheduled,_tmpScheduledTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Reports that no type converters are needed; every column maps to a built-in SQLite type, with
   * booleans stored as integers.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
