package managers

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint

/** Hilt's entry points that build the retained component (from the application) and activity components (from it). */
object ViewModelComponentManager {
    interface ApplicationComponentEntry : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint

    interface ViewModelComponentEntry : ActivityComponentManager.ActivityComponentBuilderEntryPoint
}
