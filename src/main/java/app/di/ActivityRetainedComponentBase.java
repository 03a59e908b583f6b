/*
 * Gathers the retained-scope injector, retained-component entry, view-model component entry and
 * generated-component interfaces into one abstract type, which ActivityRetainedCImpl in
 * AppComponent extends.
 */
package app.di;

import components.ActivityRetainedComponentInjector;
import managers.ActivityRetainedComponentManager.ActivityRetainedComponentEntry;
import managers.ViewModelComponentManager.ViewModelComponentEntry;
import generated.GeneratedComponentInjector;

public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponentInjector, ActivityRetainedComponentEntry, ViewModelComponentEntry, GeneratedComponentInjector {
	public ActivityRetainedComponentBase() {
	}
}
