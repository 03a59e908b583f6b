package managers

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint

/** Hilt's entry point to the retained lifecycle, cleared when the activity finishes. */
object ActivityRetainedComponentManager {
    interface ActivityRetainedComponentEntry : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
}
