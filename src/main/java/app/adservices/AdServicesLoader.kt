/*
 * Runs a caller-supplied factory with the context and returns whatever it produces.
 */
package app.adservices

import android.content.Context
import android.util.Log

object AdServicesLoader {
    fun invokeSafely(context: Context, tag: String, manager: (Context) -> Any?): Any? {
        return try {
            manager(context)
        } catch (e: NoClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesVersion.versionS()}")
            null
        }
    }
}
