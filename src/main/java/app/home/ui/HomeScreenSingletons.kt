package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * The shared lambdas of HomeScreenComposables in the form the compiled-form HomeScreen passes
 * them on: a composable lambda is, at run time, a function of the Composer and the changed flags
 * (ComposableLambda implements every arity, which a Kotlin function-type cast would not accept).
 */
internal object HomeScreenSingletons {
    fun noteFieldPlaceholder(): (Composer, Int) -> Unit = compiled(HomeScreenComposables.headerTextLambda)

    fun menuButtonContent(): (RowScope, Composer, Int) -> Unit = compiled(HomeScreenComposables.actionTextLambda)

    @Suppress("UNCHECKED_CAST")
    private fun <T> compiled(lambda: Any): T = lambda as T
}
