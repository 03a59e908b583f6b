/*
 * Application base class that owns the root component and injects its own fields when created. The
 * ApplicationComponentManager receives a supplier that builds the root from an
 * ApplicationContextModule wrapping this application, and generatedComponent() delegates to that
 * manager. onCreate() runs injection before super.onCreate(), so the fields are already set by the
 * time any later onCreate code runs.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;


public abstract class GeneratedPushNoteApplication extends Application implements GeneratedComponentManager {
	private boolean injected = false;
	private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
		@Override
		public Object get() {
			return AppComponent.builder().applicationContextModule(new ApplicationContextModule(GeneratedPushNoteApplication.this)).build();
		}
	});

	@Override
	public final Object generatedComponent() {
		return this.getSingletonComponentHolder().generatedComponent();
	}

	public final ApplicationComponentManager getSingletonComponentHolder() {
		return this.componentHolder;
	}

	// Members are injected only once per application instance.
	protected void injectIfNecessary() {
		if (!this.injected) {
			// The flag is set before injecting, so a re-entrant call made during injection returns
			// without injecting a second time.
			this.injected = true;
			((ApplicationGeneratedInjector)this.generatedComponent()).injectApp(UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public void onCreate() {
		this.injectIfNecessary();
		super.onCreate();
	}
}
