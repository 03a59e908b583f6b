/*
 * Exposes the application Context held by Hilt's ApplicationContextModule through its generated
 * factory, as a static call.
 */
package modules

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

object ApplicationContextProvider {
    @JvmStatic
    fun provideContext(module: ApplicationContextModule): Context =
        ApplicationContextModule_ProvideContextFactory.provideContext(module)
}
