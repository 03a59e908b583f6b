/*
 * Draws PinButton's icon. pinned selects, in three separate checks, the tint (D() or q()), the
 * painter resource and the content description. The tint goes through v_2.a, and tintValue reads
 * the state's current value when L_2.a is called, with no modifier.
 */
package app.home.ui

import L0.c_2
import L0.f_2

import R.L_2

import U.J1_2
import U.*

import o0.t0_2
import o0.v

import s.v_2

import t0.b_2

internal class PinButtonIconContent(
    private val pinned: Boolean,
) : (U.l_2, Int) -> Unit {
    override fun invoke(composer: U.l_2, changed: Int) {
        if ((changed and 3) == 2 && composer.D()) {
            composer.e()
        } else {
            if (U.o_2.H()) {
                // Key -946045760 must match the key PinButton passes to c0.d_2.e when it wraps
                // this class.
                U.o_2.P(
                    -946045760,
                    changed,
                    -1,
                    "com.example.app.features.home.ui.PinButton.<anonymous>.<anonymous> (HomeScreen.kt:310)",
                )
            }
            val tint: Long
            if (pinned) {
                composer.O(-599213491)
                tint = R.O_2.a.a(composer, R.O_2.b).D()
            } else {
                composer.O(-599212238)
                tint = R.O_2.a.a(composer, R.O_2.b).q()
            }
            composer.A()
            val iconTint = v_2.a(tint, null, "tint", null, composer, 384, 10)
            // Each of the three pinned checks calls its own O and pairs it with an A after the
            // chosen value is used. This places c_2.c and f_2.a each between their O and A.
            val iconId: Int
            if (pinned) {
                composer.O(-599208497)
                iconId = 2131165390
            } else {
                composer.O(-599206960)
                iconId = 2131165408
            }
            val painter: b_2 = c_2.c(iconId, composer, 6)
            composer.A()
            val descriptionId: Int
            if (pinned) {
                composer.O(-599202994)
                descriptionId = 2131820964
            } else {
                composer.O(-599201486)
                descriptionId = 2131820873
            }
            val contentDescription = f_2.a(descriptionId, composer, 6)
            composer.A()
            L_2.a(painter, contentDescription, null, tintValue(iconTint), composer, 0, 4)
            if (U.o_2.H()) {
                U.o_2.O()
            }
        }
    }

    /**
     * Casts the state value to t0_2 and returns v(); a different value type throws
     * ClassCastException.
     */
    private fun tintValue(tintState: J1_2<*>): Long {
        return (tintState.getValue_2() as t0_2).v()
    }
}
