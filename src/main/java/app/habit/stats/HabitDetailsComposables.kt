/*
 * Holds seven prebuilt function values. Each is made once, when the object initializes, by handing
 * d_2.c a fixed integer key, false and a singleton body object, and a getter returns the cached
 * result. Every body first tests bits of its Int argument, and when they match and composer.D()
 * returns true, it calls composer.e() and returns. Otherwise it makes one call, with o_2.P before
 * it and o_2.O after it whenever o_2.H() is true. The first three bodies take a composer and an
 * Int, and the last four also take an M_2 first and test a different mask.
 */
package app.habit.stats

import U.l_2
import U.o_2
import U.*
import L0.c_2
import L0.f_2
import R.B0_2
import R.L_2
import R.O_2
import app.ui.sheet.SheetOptionChevron
import com.ixvilin.pushnote.R
import c0.d_2
import z.M_2

/**
 * Every cache is an eager val, so all seven d_2.c calls run when this object is first touched, and
 * the getters never build anything again.
 */
internal object HabitDetailsComposables {
    val lambda1: (l_2, Int) -> Unit
        get() = lambda1Cache
    internal object Lambda1Content : (l_2, Int) -> Unit {
        override fun invoke(composer: l_2, i: Int) {
            // Masks the two lowest bits. With i = 2 the result is 2 and the early exit is
            // possible, while with i = 3 or i = 0 the result is 3 or 0 and the body always runs.
            if ((i and 3) == 2 && composer.D()) {
                composer.e()
                return
            }
            // The integer passed to o_2.P equals the key this body is given in lambda1Cache. o_2.O
            // below sits behind the same o_2.H() test, so the two calls stay paired.
            if (o_2.H()) {
                o_2.P(
                    2088784458,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-1.<anonymous> (HabitDetailsScreen.kt:86)"
                )
            }
            // Passes the left-chevron drawable through c_2.c and the navigate-back string resource
            // through f_2.a, followed by null, the .q() value of O_2.a.a(composer, O_2.b), the
            // composer, 0 and 4. The order is positional, so reordering moves each value into a
            // different parameter.
            L_2.a(
                c_2.c(
                    R.drawable.ic_chevron_left,
                    composer,
                    6
                ),
                f_2.a(R.string.content_description_navigate_back, composer, 6),
                null,
                O_2.a.a(composer, O_2.b).q(),
                composer,
                0,
                4
            )
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    /**
     * Each of the seven caches has its own distinct key.
     */
    private val lambda1Cache: (l_2, Int) -> Unit = d_2.c(
        2088784458,
        false,
        Lambda1Content
    )

    val lambda2: (l_2, Int) -> Unit
        get() = lambda2Cache
    internal object Lambda2Content : (l_2, Int) -> Unit {
        override fun invoke(composer: l_2, i: Int) {
            if ((i and 3) == 2 && composer.D()) {
                composer.e()
                return
            }
            if (o_2.H()) {
                o_2.P(
                    870880849,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-2.<anonymous> (HabitDetailsScreen.kt:188)"
                )
            }
            // Same shape as Lambda1Content, but its single call is SheetOptionChevron(composer,
            // 0).
            SheetOptionChevron(composer, 0)
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    private val lambda2Cache: (l_2, Int) -> Unit = d_2.c(
        870880849,
        false,
        Lambda2Content
    )

    val lambda3: (l_2, Int) -> Unit
        get() = lambda3Cache
    /**
     * The body matches Lambda2Content line for line, and only the key and the location string
     * differ, so lambda2 and lambda3 are cached separately.
     */
    internal object Lambda3Content : (l_2, Int) -> Unit {
        override fun invoke(composer: l_2, i: Int) {
            if ((i and 3) == 2 && composer.D()) {
                composer.e()
                return
            }
            if (o_2.H()) {
                o_2.P(
                    -993335982,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-3.<anonymous> (HabitDetailsScreen.kt:197)"
                )
            }
            SheetOptionChevron(composer, 0)
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    private val lambda3Cache: (l_2, Int) -> Unit = d_2.c(
        -993335982,
        false,
        Lambda3Content
    )

    val lambda4: (M_2, l_2, Int) -> Unit
        get() = lambda4Cache
    internal object Lambda4Content : (M_2, l_2, Int) -> Unit {
        override fun invoke(scope: M_2, composer: l_2, i: Int) {
            // Tests bits 0 and 4 together. With i = 16 (0x10) the early exit is possible when
            // composer.D() is true, while with i = 17 (0x11) or i = 0 the body always runs.
            if ((i and 0x11) == 16 && composer.D()) {
                composer.e()
                return
            }
            if (o_2.H()) {
                o_2.P(
                    1292914871,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-4.<anonymous> (HabitDetailsScreen.kt:246)"
                )
            }
            // The cancel string resource goes through f_2.a as the first argument, the third
            // argument is 0L, and the last integer is 131070.
            B0_2.b(
                f_2.a(R.string.cancel, composer, 6),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    private val lambda4Cache: (M_2, l_2, Int) -> Unit = d_2.c(
        1292914871,
        false,
        Lambda4Content
    )

    val lambda5: (M_2, l_2, Int) -> Unit
        get() = lambda5Cache
    internal object Lambda5Content : (M_2, l_2, Int) -> Unit {
        override fun invoke(scope: M_2, composer: l_2, i: Int) {
            if ((i and 0x11) == 16 && composer.D()) {
                composer.e()
                return
            }
            if (o_2.H()) {
                o_2.P(
                    -54634592,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-5.<anonymous> (HabitDetailsScreen.kt:253)"
                )
            }
            // Unlike lambda4, the third argument comes from .l() of O_2.a.a(composer, O_2.b), and
            // the last integer is 131066, as in every body here that fills that third slot.
            B0_2.b(
                f_2.a(R.string.delete, composer, 6),
                null,
                O_2.a.a(composer, O_2.b).l(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131066
            )
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    private val lambda5Cache: (M_2, l_2, Int) -> Unit = d_2.c(
        -54634592,
        false,
        Lambda5Content
    )

    val lambda6: (M_2, l_2, Int) -> Unit
        get() = lambda6Cache
    internal object Lambda6Content : (M_2, l_2, Int) -> Unit {
        override fun invoke(scope: M_2, composer: l_2, i: Int) {
            if ((i and 0x11) == 16 && composer.D()) {
                composer.e()
                return
            }
            if (o_2.H()) {
                o_2.P(
                    -1487818383,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-6.<anonymous> (HabitDetailsScreen.kt:339)"
                )
            }
            B0_2.b(
                f_2.a(2131820930, composer, 6),
                null,
                O_2.a.a(composer, O_2.b).q(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131066
            )
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    private val lambda6Cache: (M_2, l_2, Int) -> Unit = d_2.c(
        -1487818383,
        false,
        Lambda6Content
    )

    val lambda7: (M_2, l_2, Int) -> Unit
        get() = lambda7Cache
    internal object Lambda7Content : (M_2, l_2, Int) -> Unit {
        override fun invoke(scope: M_2, composer: l_2, i: Int) {
            if ((i and 0x11) == 16 && composer.D()) {
                composer.e()
                return
            }
            if (o_2.H()) {
                o_2.P(
                    -6627772,
                    i,
                    -1,
                    "com.ixvilin.pushnote.features.habitdetails.ComposableSingletons\$HabitDetailsScreenKt.lambda-7.<anonymous> (HabitDetailsScreen.kt:352)"
                )
            }
            // Passes the same cancel string as lambda4, but with the .q() value in the third slot
            // and 131066 at the end, so lambda4 and lambda7 are not interchangeable.
            B0_2.b(
                f_2.a(R.string.cancel, composer, 6),
                null,
                O_2.a.a(composer, O_2.b).q(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131066
            )
            if (o_2.H()) {
                o_2.O()
            }
        }
    }

    private val lambda7Cache: (M_2, l_2, Int) -> Unit = d_2.c(
        -6627772,
        false,
        Lambda7Content
    )
}
