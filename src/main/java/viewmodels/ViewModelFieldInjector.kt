package viewmodels

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/** Hilt's entry point for the view-model providers keyed by view-model class. */
object ViewModelFieldInjector {
    interface ViewModelFieldEntry : HiltViewModelFactory.ViewModelFactoriesEntryPoint
}
