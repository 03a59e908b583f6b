package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * MainActivity's Hilt base, as Hilt's plugin makes it for @AndroidEntryPoint: the activity's component
 * in the graph (built through the retained component on first use), and Hilt's default view-model
 * factory, so `by viewModels()` builds the graph's view model.
 */
abstract class GeneratedMainActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onDestroy() {
        super.onDestroy()
        // The retained holder keeps this activity's creation extras; drop them so it is not leaked.
        componentManager.savedStateHandleHolder.clear()
    }
}
