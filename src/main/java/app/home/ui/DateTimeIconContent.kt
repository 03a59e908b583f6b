/*
 * Draws the small icon inside DateTime's icon button. checked picks one of two theme colors, l()
 * or D(), which is passed through v_2.a; the state's current value becomes the tint given to
 * L_2.a. The painter, the content description and the i_2.k(16) size are the same in both cases.
 */
package app.home.ui

import L0.c_2
import L0.f_2

import R.L_2

import U.J1_2
import U.*

import androidx.compose.ui.d_2
import androidx.compose.ui.a_5

import c1.i_2

import o0.t0_2
import o0.v

import s.v_2

internal class DateTimeIconContent(
    private val checked: Boolean,
) : (U.l_2, Int) -> Unit {
    override fun invoke(composer: U.l_2, changed: Int) {
        if ((changed and 3) == 2 && composer.D()) {
            composer.e()
        } else {
            if (U.o_2.H()) {
                // The key -1017319637 is the same one DateTime passes to c0.d_2.e when it wraps
                // this class, so the two must change together.
                U.o_2.P(
                    -1017319637,
                    changed,
                    -1,
                    "com.example.app.features.home.ui.DateTime.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:369)",
                )
            }
            val tint: Long
            // Each branch passes its own key to O before reading the color. The single A call
            // after the if pairs with whichever O ran.
            if (checked) {
                composer.O(-1814551716)
                tint = R.O_2.a.a(composer, R.O_2.b).l()
            } else {
                composer.O(-1814550530)
                tint = R.O_2.a.a(composer, R.O_2.b).D()
            }
            composer.A()
            val iconTint = v_2.a(tint, null, "tint", null, composer, 384, 10)
            val iconModifier = androidx.compose.foundation.layout.n_2.o(d_2.a_5, i_2.k(16))
            L_2.a(
                c_2.c(2131165358, composer, 6),
                f_2.a(2131820600, composer, 6),
                iconModifier,
                tintValue(iconTint),
                composer,
                384,
                0,
            )
            if (U.o_2.H()) {
                U.o_2.O()
            }
        }
    }

    /**
     * Reads the state's current value, casts it to t0_2 and returns v(). A state holding any other
     * type throws ClassCastException here.
     */
    private fun tintValue(tintState: J1_2<*>): Long {
        return (tintState.getValue_2() as t0_2).v()
    }
}
