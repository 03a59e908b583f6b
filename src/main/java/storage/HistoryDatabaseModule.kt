/*
 * Builds the Room HistoryDatabase on the file history.db. Each call builds a new instance.
 */
package storage

import android.content.Context
import androidx.room.Room
import com.ixvilin.pushnote.data.history.HistoryDatabase

object HistoryDatabaseModule {
    @JvmStatic
    fun provideHistoryDatabase(context: Context): HistoryDatabase =
        Room.databaseBuilder(context, HistoryDatabase::class.java, "history.db").build()
}
