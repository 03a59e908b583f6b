/*
 * Combines the view-model injector, view-model field entry and generated-component interfaces into
 * the abstract type that ViewModelCImpl extends.
 */
package app.di;

import components.ViewModelComponentInjector;
import viewmodels.ViewModelFieldInjector.ViewModelFieldEntry;
import generated.GeneratedComponentInjector;

public abstract class ViewModelComponentBase implements ViewModelComponentInjector, ViewModelFieldEntry, GeneratedComponentInjector {
	public ViewModelComponentBase() {
	}
}
