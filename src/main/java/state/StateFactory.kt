package state

import androidx.compose.runtime.MutableState

object StateFactory {
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
