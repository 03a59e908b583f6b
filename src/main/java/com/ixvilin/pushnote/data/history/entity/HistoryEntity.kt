package com.ixvilin.pushnote.data.history.entity

/**
 * One note row of the HistoryEntity table; the fields follow HistoryDaoImpl's column order. An id
 * of 0 lets SQLite assign a new one on insert.
 */
data class HistoryEntity(
    val id: Long = 0,
    val note: String,
    val time: Long,
    val isPinnedNote: Boolean,
    val active: Boolean,
    val isEdited: Boolean = false,
    val isScheduled: Boolean,
    val scheduledTime: Long?,
)
