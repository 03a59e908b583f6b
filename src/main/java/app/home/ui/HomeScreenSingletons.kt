package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * The shared lambdas of HomeScreenComposables in the form the compiled-form HomeScreen passes
 * them on: a composable lambda is, at run time, a function of the Composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
internal object HomeScreenSingletons {
    fun noteFieldPlaceholder(): (Composer, Int) -> Unit =
        HomeScreenComposables.headerTextLambda as (Composer, Int) -> Unit

    fun menuButtonContent(): (RowScope, Composer, Int) -> Unit =
        HomeScreenComposables.actionTextLambda as (RowScope, Composer, Int) -> Unit
}
