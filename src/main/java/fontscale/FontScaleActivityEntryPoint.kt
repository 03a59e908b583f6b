package fontscale

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** Hilt's entry point for the activity's default view-model factory (`by viewModels()` in MainActivity). */
interface FontScaleActivityEntryPoint : DefaultViewModelFactories.ActivityEntryPoint
