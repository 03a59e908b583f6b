/*
 * Hilt's ViewModelComponent under this name, adding no members of its own.
 */
package components

import dagger.hilt.android.components.ViewModelComponent

interface ViewModelComponentInjector : ViewModelComponent
