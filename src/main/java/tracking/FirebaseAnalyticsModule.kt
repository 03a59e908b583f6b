/*
 * Returns the FirebaseAnalytics instance that getInstance gives for this context.
 */
package tracking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsModule {
    @JvmStatic
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
