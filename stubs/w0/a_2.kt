// Stand-in for the minified name w0.a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback.
package w0

typealias a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback
