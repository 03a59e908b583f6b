/*
 * Draws ScheduleButton's icon from two inputs chosen by the caller. scheduled picks the painter,
 * and tintState supplies the tint, read through the shared scheduleButtonTint. The content
 * description is the same for both icons.
 */
package app.home.ui

import L0.c_2
import L0.f_2

import R.L_2

import U.J1_2
import U.*

import t0.b_2

internal class ScheduleButtonIconContent(
    private val scheduled: Boolean,
    private val tintState: J1_2<*>,
) : (U.l_2, Int) -> Unit {
    override fun invoke(composer: U.l_2, changed: Int) {
        if ((changed and 3) == 2 && composer.D()) {
            composer.e()
        } else {
            if (U.o_2.H()) {
                // Key 928107808 must match the key ScheduleButton passes to c0.d_2.e when it wraps
                // this class.
                U.o_2.P(
                    928107808,
                    changed,
                    -1,
                    "com.example.app.features.home.ui.ScheduleButton.<anonymous>.<anonymous> (HomeScreen.kt:297)",
                )
            }
            val iconId: Int
            if (scheduled) {
                composer.O(355946900)
                iconId = 2131165397
            } else {
                composer.O(355948595)
                iconId = 2131165396
            }
            val painter: b_2 = c_2.c(iconId, composer, 6)
            composer.A()
            // The tint value is read from tintState only when this invoke runs, not when
            // ScheduleButton constructs the class.
            L_2.a(
                painter,
                f_2.a(2131820910, composer, 6),
                null,
                scheduleButtonTint(tintState),
                composer,
                0,
                4,
            )
            if (U.o_2.H()) {
                U.o_2.O()
            }
        }
    }
}
