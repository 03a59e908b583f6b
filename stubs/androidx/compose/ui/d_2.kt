// Stand-in for the minified name androidx.compose.ui.d_2 = androidx.compose.ui.Modifier;
// a_5 = its Companion (the empty Modifier).
package androidx.compose.ui

typealias d_2 = Modifier

val Modifier.Companion.a_5: Modifier get() = this
