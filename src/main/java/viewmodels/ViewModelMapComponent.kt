package viewmodels

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint

/** Hilt's entry point for the view-model keys and component builder (hiltViewModel() in the screens). */
object ViewModelMapComponent {
    interface ViewModelMapEntry : HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
}
