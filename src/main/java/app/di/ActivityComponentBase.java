/*
 * Gathers the font-scale entry point, activity injector, view-model map and generated-component
 * interfaces into one abstract type, which ActivityCImpl in AppComponent extends.
 */
package app.di;

import components.ActivityComponentInjector;
import viewmodels.ViewModelMapComponent.ViewModelMapEntry;
import viewmodels.ViewModelMapInjector;
import generated.GeneratedComponentInjector;
import fontscale.FontScaleActivityEntryPoint;

public abstract class ActivityComponentBase implements FontScaleActivityEntryPoint, ActivityComponentInjector, ViewModelMapEntry, ViewModelMapInjector, GeneratedComponentInjector {
	public ActivityComponentBase() {
	}
}
