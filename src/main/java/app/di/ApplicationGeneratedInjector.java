/*
 * Declares the single call the root component uses to inject the application's own fields.
 */
package app.di;

import com.ixvilin.pushnote.PushNoteApplication;

public interface ApplicationGeneratedInjector {
	void injectApp(PushNoteApplication application);
}
