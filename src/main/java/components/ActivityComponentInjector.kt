/*
 * Extends Hilt's ActivityComponent with one method that injects MainActivity's members.
 */
package components

import com.ixvilin.pushnote.features.MainActivity
import dagger.hilt.android.components.ActivityComponent

interface ActivityComponentInjector : ActivityComponent {
    fun injectActivity(activity: MainActivity)
}
