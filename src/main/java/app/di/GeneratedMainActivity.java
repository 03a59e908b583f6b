package app.di;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * MainActivity's Hilt base, as Hilt's plugin makes it for @AndroidEntryPoint: the activity's component
 * in the graph (built through the retained component on first use), and Hilt's default view-model
 * factory, so `by viewModels()` builds the graph's view model.
 */
public abstract class GeneratedMainActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
	private ActivityComponentManager componentManager;

	protected final ActivityComponentManager componentManager() {
		if (this.componentManager == null) {
			this.componentManager = new ActivityComponentManager(this);
		}
		return this.componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The retained holder keeps this activity's creation extras; drop them so it is not leaked.
		this.componentManager().getSavedStateHandleHolder().clear();
	}
}
