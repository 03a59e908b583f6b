// Stand-in for the minified name t0.b_2 = androidx.compose.ui.graphics.painter.Painter.
package t0

typealias b_2 = androidx.compose.ui.graphics.painter.Painter
