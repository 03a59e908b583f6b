/*
 * Combines the application injector, the injectors for the cancellation, boot, scheduled, copy,
 * edit and unpin broadcast receivers, the view-model application entry and the generated-component
 * interface into one abstract root type, which AppComponentImpl extends.
 */
package app.di;

import cancellation.NotificationCancellationInjector;
import managers.ViewModelComponentManager.ApplicationComponentEntry;
import boot.BootReceiverInjector;
import generated.GeneratedComponentInjector;
import app.broadcast.inject.CopyReceiverInjector;
import app.broadcast.inject.EditReceiverInjector;
import app.broadcast.inject.UnpinReceiverInjector;
import scheduling.ScheduledReceiverInjector;

public abstract class AppComponentBase implements ApplicationGeneratedInjector, NotificationCancellationInjector, BootReceiverInjector, ScheduledReceiverInjector, CopyReceiverInjector, EditReceiverInjector, UnpinReceiverInjector, ApplicationComponentEntry, GeneratedComponentInjector {
	public AppComponentBase() {
	}
}
