/*
 * Builds the home screen from one HomeViewModel. HomeScreen either receives the view model or
 * obtains one, reads its state, and shows DateTimePickerSheet or a dialog whose body is
 * HomeDialogContent, chosen by datePickerEnabled. NewNoteTextField, DateTime, MenuButton,
 * PinButton, ScheduleButton and SendButton share one shape. Each fills a dirty bitmask from
 * changed and defaults, skips the body when every slot reads unchanged and D() is true,
 * substitutes defaults for omitted modifier or flag arguments, and emits its content. Each then
 * registers a lambda on Q() that calls the same function again with changed or 1. The icon bodies
 * live in separate classes whose keys must match the keys passed to c0.d_2.e here.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.home.ui

import F.f_2
import G0.g_2
import R.B0_2
import R.K_2
import R.M_2
import R.h_2
import U.*
import U.J1_2
import U.N1_2
import U.P0_2
import U.S0_2
import U.i_2
import U.x_2
import V0.r_2
import Y1.a_2
import android.os.Build
import androidx.compose.ui.a_5
import androidx.compose.ui.d_2
import androidx.lifecycle.U_2
import androidx.lifecycle.f
import h0.e_2
import java.text.SimpleDateFormat
import java.util.Calendar
import o0.*
import o0.t0_2
import s.v_2
import z.J_2
import z.b_2
import z2.c_2

/**
 * defaults is a bitmask of omitted arguments: 1 for viewModel, 2 for onDismissRequest, 4 for
 * onSettingsClick, 8 for onNotificationPermissionNeed and 0x10 for onNavigateToPaywall. A null
 * viewModel reaches the content's !! and throws unless the default branch below replaced it.
 */
fun HomeScreen(
    viewModel: HomeViewModel?,
    onDismissRequest: () -> Unit,
    onSettingsClick: () -> Unit,
    onNotificationPermissionNeed: (c_2) -> Unit,
    onNavigateToPaywall: () -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    // Two bits per parameter record whether it differs from the previous composition.
    var dirty = changed
    val restartComposer = composer.y(498205733)
    var currentViewModel = viewModel
    // Slot bits 1 to 3 hold the viewModel record. When changed leaves them empty, they become 4 if
    // n(viewModel) returns true and 2 otherwise. An omitted view model is always recorded as 2, so
    // it never forces the body to run by itself.
    if ((changed and 6) == 0) {
        val viewModelBits = if ((defaults and 1) == 0) {
            if (restartComposer.n(viewModel)) 4 else 2
        } else {
            2
        }
        dirty = viewModelBits or changed
    }
    // Each callback slot follows the same rule, three bits higher each time. An omitted argument
    // sets both bits (0x30, 0x180, 0xc00, 0x6000); otherwise n() true picks the higher bit and
    // false the lower. For example, onSettingsClick adds 256 when n() is true and 128 when it is
    // false.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.n(onDismissRequest)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.n(onSettingsClick)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.n(onNotificationPermissionNeed)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.n(onNavigateToPaywall)) 16384 else 8192)
    }
    // 0x2493 keeps bit 0 and the low bit of all five slots. The body is skipped only when bit 0 is
    // clear, every slot has its low bit set, and D() is true. With the slots at 2, 16, 128, 1024
    // and 8192 the sum is 9362 and matches. If onSettingsClick had recorded 256 instead of 128,
    // the masked value would be 9234 and the body would run.
    if ((dirty and 0x2493) == 9362 && restartComposer.D()) {
        restartComposer.e()
    } else {
        restartComposer.x()
        // The restart lambda at the end always sets bit 0 of changed. With that bit set and u()
        // false, e() is called and the passed viewModel is kept. If viewModel was an omitted
        // argument, its slot bits are cleared with 0xe.inv() instead of a new instance being
        // fetched.
        if ((changed and 1) != 0 && !restartComposer.u()) {
            restartComposer.e()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            // Without an explicit view model, obtain one from the current ViewModelStoreOwner.
            restartComposer.f(1890788296)
            // A missing owner throws IllegalStateException before any view model lookup. The
            // lookup then uses this owner, the factory from S1.a_2.a and the extras chosen below.
            val owner: U_2 = a_2.a_5.a(restartComposer, a_2.c)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = S1.a_2.a(owner, restartComposer, 0)
            restartComposer.f(1729797275)
            // Extras come from owner.f() only when the owner is an androidx.lifecycle.i_2; any
            // other owner gets X1.a_2.a_3.b.
            val extras = if (owner is androidx.lifecycle.i_2) owner.f() else X1.a_2.a_3.b
            val created = Y1.c_2.c(HomeViewModel::class.java, owner, null, factory, extras, restartComposer, 36936, 0)
            // These two I() calls pair with f(1729797275) and f(1890788296), in reverse order of
            // opening. Any step added between the f calls must keep that nesting.
            restartComposer.I()
            restartComposer.I()
            // The cast throws ClassCastException if Y1.c_2.c returns anything other than a
            // HomeViewModel. Once it succeeds, the viewModel slot is cleared from dirty.
            currentViewModel = created as HomeViewModel
            dirty = dirty and 0xe.inv()
        }
        restartComposer.L()
        if (U.o_2.H()) {
            U.o_2.P(498205733, dirty, -1, "com.example.app.features.home.ui.HomeScreen (HomeScreen.kt:81)")
        }
        // The content lambda captures this val, which fixes the instance chosen above for every
        // later call of that lambda.
        val viewModelForContent = currentViewModel
        u5.g_2.b(
            null,
            e5.a_2.e_2.b,
            t0_2.b.e(),
            null,
            c0.d_2.e(1048786696, true, { contentComposer: U.l_2, contentChanged: Int ->
                if ((contentChanged and 3) == 2 && contentComposer.D()) {
                    contentComposer.e()
                } else {
                    if (U.o_2.H()) {
                        U.o_2.P(
                            1048786696,
                            contentChanged,
                            -1,
                            "com.example.app.features.home.ui.HomeScreen.<anonymous> (HomeScreen.kt:83)",
                        )
                    }
                    val boxModifier = androidx.compose.foundation.layout.n_2.e(d_2.a_5, 0.0f, 1, null)
                    val measurePolicy = androidx.compose.foundation.layout.b_2.h(e_2.a.o(), false)
                    val compositeKeyHash = i_2.a(contentComposer, 0)
                    val localMap = contentComposer.t()
                    val materializedModifier = androidx.compose.ui.c_2.e(contentComposer, boxModifier)
                    val uiNode = g_2.a_5
                    val constructor = uiNode.a()
                    // The check on M() runs before C(). When M() is not a U.e_2, i_2.c() is called
                    // first.
                    if (contentComposer.M() !is U.e_2<*>) {
                        i_2.c()
                    }
                    contentComposer.C()
                    // r() decides between R(constructor), which receives the factory from
                    // uiNode.a(), and v(). Both follow C(), so C() and the K() at the end of the
                    // lambda must keep bracketing them.
                    if (contentComposer.r()) {
                        contentComposer.R(constructor)
                    } else {
                        contentComposer.v()
                    }
                    // Writes go through the updater in a fixed order: measure policy, then local
                    // map, then the composite key hash, then the materialized modifier.
                    val updater = N1_2.a(contentComposer)
                    N1_2.b(updater, measurePolicy, uiNode.c())
                    N1_2.b(updater, localMap, uiNode.e())
                    val setCompositeKeyHash = uiNode.b()
                    // The key hash is rewritten only when r() is true or the stored value from i()
                    // differs from compositeKeyHash. A node whose hash is unchanged keeps its
                    // stored value.
                    if (updater.r() || updater.i() != compositeKeyHash) {
                        updater.B(compositeKeyHash)
                        updater.T(compositeKeyHash, setCompositeKeyHash)
                    }
                    N1_2.b(updater, materializedModifier, uiNode.d())
                    // Throws NullPointerException when no view model was passed or obtained; see
                    // the defaults rule on HomeScreen.
                    val activeViewModel = viewModelForContent!!
                    // Only datePickerEnabled is read here to pick the branch. The whole uiState is
                    // handed to HomeDialogContent.
                    val uiState = V1.a_2.b(activeViewModel.state, null, null, null, contentComposer, 0, 7)
                    // The picker sheet and the dialog never appear together: while datePickerEnabled is
                    // true the dialog is not composed, so onDismissRequest cannot fire from it.
                    if (uiState.getValue_2().datePickerEnabled) {
                        contentComposer.O(-1263378856)
                        contentComposer.O(-1426225702)
                        // The date callback is reused across runs. n(activeViewModel) is checked
                        // first, then i() supplies the stored value. A new lambda forwarding to
                        // activeViewModel.onDateSelected is built and passed to B only if n()
                        // returned true or i() equals U.l_2.a.a(). Otherwise the stored object is
                        // cast back to (Calendar) -> Unit, and DateTimePickerSheet receives that
                        // same instance.
                        val viewModelChanged = contentComposer.n(activeViewModel)
                        val rememberedDateSelected = contentComposer.i()
                        val onDateSelected: (Calendar) -> Unit
                        if (viewModelChanged || rememberedDateSelected == U.l_2.a.a()) {
                            onDateSelected = { date -> activeViewModel.onDateSelected(date) }
                            contentComposer.B(onDateSelected)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            onDateSelected = rememberedDateSelected as (Calendar) -> Unit
                        }
                        contentComposer.A()
                        contentComposer.O(-1426222440)
                        // The dismiss callback repeats the same pattern under its own O key, so
                        // the two callbacks keep separate stored values. This one forwards to
                        // closeDatePicker.
                        val viewModelChangedForDismiss = contentComposer.n(activeViewModel)
                        val rememberedDismiss = contentComposer.i()
                        val onPickerDismiss: () -> Unit
                        if (viewModelChangedForDismiss || rememberedDismiss == U.l_2.a.a()) {
                            onPickerDismiss = { activeViewModel.closeDatePicker() }
                            contentComposer.B(onPickerDismiss)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            onPickerDismiss = rememberedDismiss as () -> Unit
                        }
                        contentComposer.A()
                        // DateTimePickerSheet is called inside O(-1263378856), which pairs with
                        // the A after it. The two inner O calls are each paired with their own A
                        // before this call.
                        DateTimePickerSheet(onDateSelected, onPickerDismiss, contentComposer, 0)
                        contentComposer.A()
                    } else {
                        contentComposer.O(-1262903037)
                        // onDismissRequest is handed straight to the window call and also to
                        // HomeDialogContent. HomeDialogContent also receives the view model, the
                        // permission callback, uiState and the other navigation callbacks. Its
                        // wrapper key is -286608729.
                        androidx.compose.ui.window.a_2.a(
                            onDismissRequest,
                            null,
                            c0.d_2.e(
                                -286608729,
                                true,
                                HomeDialogContent(
                                    activeViewModel,
                                    onNotificationPermissionNeed,
                                    uiState,
                                    onSettingsClick,
                                    onNavigateToPaywall,
                                    onDismissRequest,
                                ),
                                contentComposer,
                                54,
                            ),
                            contentComposer,
                            384,
                            2,
                        )
                        contentComposer.A()
                    }
                    // K() pairs with C() above and comes after both branches, so the picker sheet
                    // or the dialog is emitted inside that node.
                    contentComposer.K()
                    if (U.o_2.H()) {
                        U.o_2.O()
                    }
                }
            }, restartComposer, 54),
            restartComposer,
            25008,
            9,
        )
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    // The restart lambda passes currentViewModel, which may be the instance obtained in the
    // default branch, together with the original callbacks, the same defaults, and changed or 1
    // through S0_2.a.
    val restartViewModel = currentViewModel
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        HomeScreen(
            restartViewModel,
            onDismissRequest,
            onSettingsClick,
            onNotificationPermissionNeed,
            onNavigateToPaywall,
            scopeComposer,
            S0_2.a(changed or 1),
            defaults,
        )
    }
}

/**
 * Returns the state from z2.d_2.a for the POST_NOTIFICATIONS permission on API level 33 (TIRAMISU)
 * and above, and null below that, so callers must handle null. The SDK level is fixed for a
 * running process, so every call on one device takes the same branch.
 */
internal fun rememberPostNotificationsPermissionStateOrNull(
    composer: U.l_2,
    changed: Int,
): c_2? {
    composer.O(-611852183)
    if (U.o_2.H()) {
        U.o_2.P(
            -611852183,
            changed,
            -1,
            "com.example.app.features.home.ui.rememberPostNotificationsPermissionStateOrNull (HomeScreen.kt:250)",
        )
    }
    var permissionState: c_2? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissionState = z2.d_2.a("android.permission.POST_NOTIFICATIONS", null, composer, 6, 2)
    }
    if (U.o_2.H()) {
        U.o_2.O()
    }
    // A() comes after the U.o_2.O() trace call and pairs with O(-611852183) at the top. Any early
    // return added here must also reach A().
    composer.A()
    return permissionState
}

/**
 * Text field for the new note. defaults bits: 1 for modifier, 2 for note, 4 for onNoteChange, 8
 * for onDone. Only an omitted modifier gets a replacement, d_2.a_5, and only in a run that is not
 * skipped.
 */
internal fun NewNoteTextField(
    modifier: d_2?,
    note: String,
    onNoteChange: (String) -> Unit,
    onDone: (Any?) -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.y(2085282719)
    val defaultModifier = defaults and 1
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.N(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.N(note)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.n(onNoteChange)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.n(onDone)) 2048 else 1024)
    }
    // 0x493 tests bit 0 and the low bit of the four slots. 2 + 16 + 128 + 1024 = 1170 is the value
    // when all four are unchanged.
    if ((dirty and 0x493) == 1170 && restartComposer.D()) {
        restartComposer.e()
    } else {
        if (defaultModifier != 0) {
            currentModifier = d_2.a_5
        }
        if (U.o_2.H()) {
            U.o_2.P(
                2085282719,
                dirty,
                -1,
                "com.example.app.features.home.ui.NewNoteTextField (HomeScreen.kt:266)",
            )
        }
        val imeAction = r_2.b.b()
        val capitalization = V0.x_2.b.c()
        // Keyboard options and actions are rebuilt on every run that is not skipped. onDone
        // reaches the field only through keyboardActions, while onNoteChange is passed directly.
        val keyboardOptions = G.w_2(capitalization, null, 0, imeAction, null, null, null, 118, null)
        val keyboardActions = G.v_2(onDone, null, null, null, null, null, 62, null)
        val shape: f_2 = F.g_2.c(c1.i_2.k(12))
        val placeholder = HomeScreenSingletons.noteFieldPlaceholder()
        // The flags move this function's slots into the callee's order of note, onNoteChange,
        // modifier. Note bits 4-6 shift right 3 into 0xe, onNoteChange bits 7-9 shift right 3 into
        // 0x70, and modifier bits 1-3 shift left 6 into 0x380. With note 16, onNoteChange 256 and
        // modifier 2, this gives 2, 32 and 128, ORed with 0xc00000.
        val shifted = dirty shr 3
        R.b0_2.a(
            note,
            onNoteChange,
            currentModifier,
            false,
            false,
            null,
            null,
            placeholder,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            keyboardOptions,
            keyboardActions,
            true,
            0,
            0,
            null,
            shape,
            null,
            restartComposer,
            (shifted and 0x70) or ((shifted and 0xe) or 0xc00000) or ((dirty shl 6) and 0x380),
            12582912,
            0,
            6061944,
        )
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    val restartModifier = currentModifier
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        NewNoteTextField(
            restartModifier,
            note,
            onNoteChange,
            onDone,
            scopeComposer,
            S0_2.a(changed or 1),
            defaults,
        )
    }
}

/**
 * Lays out the formatted calendar text, a z.O_2.a child and an icon button in one node. defaults
 * bits: 1 for calendar, 2 for modifier, 4 for checked, 8 for onClick. An omitted calendar only
 * sets its slot bits; the passed calendar is still the one formatted.
 */
internal fun DateTime(
    calendar: Calendar,
    modifier: d_2?,
    checked: Boolean,
    onClick: () -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.y(1901461772)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.n(calendar)) 4 else 2) or changed
    }
    val defaultModifier = defaults and 2
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.N(modifier)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.c(checked)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.n(onClick)) 2048 else 1024)
    }
    // Same 1170 test as NewNoteTextField, over calendar, modifier, checked and onClick.
    if ((dirty and 0x493) == 1170 && restartComposer.D()) {
        restartComposer.e()
    } else {
        if (defaultModifier != 0) {
            currentModifier = d_2.a_5
        }
        if (U.o_2.H()) {
            U.o_2.P(1901461772, dirty, -1, "com.example.app.features.home.ui.DateTime (HomeScreen.kt:352)")
        }
        val verticalAlignment = e_2.a.i()
        val measurePolicy = J_2.b(b_2.a.f(), verticalAlignment, restartComposer, 48)
        val compositeKeyHash = i_2.a(restartComposer, 0)
        val localMap = restartComposer.t()
        // The modifier is materialized after the default swap, so an omitted modifier yields
        // d_2.a_5 here.
        val materializedModifier = androidx.compose.ui.c_2.e(restartComposer, currentModifier)
        val uiNode = g_2.a_5
        val constructor = uiNode.a()
        if (restartComposer.M() !is U.e_2<*>) {
            i_2.c()
        }
        restartComposer.C()
        if (restartComposer.r()) {
            restartComposer.R(constructor)
        } else {
            restartComposer.v()
        }
        val updater = N1_2.a(restartComposer)
        N1_2.b(updater, measurePolicy, uiNode.c())
        N1_2.b(updater, localMap, uiNode.e())
        val setCompositeKeyHash = uiNode.b()
        if (updater.r() || updater.i() != compositeKeyHash) {
            updater.B(compositeKeyHash)
            updater.T(compositeKeyHash, setCompositeKeyHash)
        }
        N1_2.b(updater, materializedModifier, uiNode.d())
        val color: Long
        // checked chooses l() or D() from the same theme lookup. Each branch has its own O key,
        // and the A after the if pairs with whichever ran.
        if (checked) {
            restartComposer.O(1673967998)
            color = R.O_2.a.a(restartComposer, R.O_2.b).l()
        } else {
            restartComposer.O(1673969184)
            color = R.O_2.a.a(restartComposer, R.O_2.b).D()
        }
        restartComposer.A()
        // The text is colored with the current value of colorState, read through dateTimeColor,
        // rather than with color itself.
        val colorState = v_2.a(color, null, "color", null, restartComposer, 384, 10)
        // formatDateTime runs on every run that is not skipped and builds a new SimpleDateFormat
        // each time. The text style comes from R.O_2.a.c(...).b().
        B0_2.b(
            formatDateTime(calendar),
            null,
            dateTimeColor(colorState),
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
            R.O_2.a.c(restartComposer, R.O_2.b).b(),
            restartComposer,
            0,
            0,
            65530,
        )
        z.O_2.a(androidx.compose.foundation.layout.n_2.r(d_2.a_5, c1.i_2.k(8)), restartComposer, 6)
        // The icon button is wrapped in x_2.a with the value from M_2.a().d(...) and the flags
        // P0_2.i or 0x30. PinButton and ScheduleButton use the same wrapper.
        x_2.a(
            M_2.a().d(c1.i_2.g(c1.i_2.w.c())),
            c0.d_2.e(1536792168, true, { innerComposer: U.l_2, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.D()) {
                    innerComposer.e()
                } else {
                    if (U.o_2.H()) {
                        U.o_2.P(
                            1536792168,
                            innerChanged,
                            -1,
                            "com.example.app.features.home.ui.DateTime.<anonymous>.<anonymous> (HomeScreen.kt:368)",
                        )
                    }
                    val iconModifier = androidx.compose.foundation.layout.n_2.o(d_2.a_5, c1.i_2.k(16))
                    K_2.a(
                        onClick,
                        iconModifier,
                        false,
                        null,
                        null,
                        c0.d_2.e(-1017319637, true, DateTimeIconContent(checked), innerComposer, 54),
                        innerComposer,
                        196656,
                        28,
                    )
                    if (U.o_2.H()) {
                        U.o_2.O()
                    }
                }
            }, restartComposer, 54),
            restartComposer,
            P0_2.i or 0x30,
        )
        // K() pairs with C() and follows the text, the z.O_2.a call and the icon wrapper, placing
        // all three inside the node.
        restartComposer.K()
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    val restartModifier = currentModifier
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        DateTime(calendar, restartModifier, checked, onClick, scopeComposer, S0_2.a(changed or 1), defaults)
    }
}

/**
 * Button whose content is HomeScreenSingletons.menuButtonContent(). defaults bits: 1 for modifier,
 * 2 for onClick.
 */
internal fun MenuButton(
    modifier: d_2?,
    onClick: () -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.y(-1917626966)
    val defaultModifier = defaults and 1
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.N(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.n(onClick)) 32 else 16)
    }
    // 0x13 tests bit 0 and the low bits of both slots. 2 + 16 = 18 means both are unchanged.
    if ((dirty and 0x13) == 18 && restartComposer.D()) {
        restartComposer.e()
    } else {
        if (defaultModifier != 0) {
            currentModifier = d_2.a_5
        }
        if (U.o_2.H()) {
            U.o_2.P(-1917626966, dirty, -1, "com.example.app.features.home.ui.MenuButton (HomeScreen.kt:329)")
        }
        h_2.b(
            onClick,
            currentModifier,
            false,
            F.g_2.c(c1.i_2.k(12)),
            null,
            null,
            null,
            null,
            null,
            HomeScreenSingletons.menuButtonContent(),
            restartComposer,
            ((dirty shr 3) and 0xe) or 0x30000000 or ((dirty shl 3) and 0x70),
            500,
        )
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    val restartModifier = currentModifier
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        MenuButton(restartModifier, onClick, scopeComposer, S0_2.a(changed or 1), defaults)
    }
}

/**
 * Icon button whose body comes from PinButtonIconContent. An omitted pinned becomes false, so the
 * default uses the pinned-false icon, tint and description.
 */
internal fun PinButton(
    pinned: Boolean,
    onClick: () -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.y(1082032227)
    val defaultPinned = defaults and 1
    var currentPinned = pinned
    var dirty: Int
    if (defaultPinned != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.c(pinned)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.n(onClick)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && restartComposer.D()) {
        restartComposer.e()
    } else {
        if (defaultPinned != 0) {
            currentPinned = false
        }
        if (U.o_2.H()) {
            U.o_2.P(1082032227, dirty, -1, "com.example.app.features.home.ui.PinButton (HomeScreen.kt:307)")
        }
        val pinnedForContent = currentPinned
        // Same x_2.a wrapper as DateTime, but the icon button is sized with i_2.k(24) instead of
        // 16.
        x_2.a(
            M_2.a().d(c1.i_2.g(c1.i_2.w.c())),
            c0.d_2.e(-123120349, true, { innerComposer: U.l_2, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.D()) {
                    innerComposer.e()
                } else {
                    if (U.o_2.H()) {
                        U.o_2.P(
                            -123120349,
                            innerChanged,
                            -1,
                            "com.example.app.features.home.ui.PinButton.<anonymous> (HomeScreen.kt:309)",
                        )
                    }
                    val iconModifier = androidx.compose.foundation.layout.n_2.o(d_2.a_5, c1.i_2.k(24))
                    K_2.a(
                        onClick,
                        iconModifier,
                        false,
                        null,
                        null,
                        c0.d_2.e(-946045760, true, PinButtonIconContent(pinnedForContent), innerComposer, 54),
                        innerComposer,
                        196656,
                        28,
                    )
                    if (U.o_2.H()) {
                        U.o_2.O()
                    }
                }
            }, restartComposer, 54),
            restartComposer,
            P0_2.i or 0x30,
        )
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    val restartPinned = currentPinned
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        PinButton(restartPinned, onClick, scopeComposer, S0_2.a(changed or 1), defaults)
    }
}

/**
 * Icon button whose tint has three cases and whose icon follows showSchedulePicker. An omitted
 * showSchedulePicker or isInvalidScheduleTime becomes false, which leads to the q() tint.
 */
internal fun ScheduleButton(
    showSchedulePicker: Boolean,
    isInvalidScheduleTime: Boolean,
    onClick: () -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer = composer.y(658770525)
    val defaultShowSchedulePicker = defaults and 1
    var currentShowSchedulePicker = showSchedulePicker
    var dirty: Int
    if (defaultShowSchedulePicker != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.c(showSchedulePicker)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val defaultIsInvalidScheduleTime = defaults and 2
    var currentIsInvalidScheduleTime = isInvalidScheduleTime
    if (defaultIsInvalidScheduleTime != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.c(isInvalidScheduleTime)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.n(onClick)) 256 else 128)
    }
    // 0x93 tests bit 0 and the low bits of the three slots. 2 + 16 + 128 = 146 means all three are
    // unchanged.
    if ((dirty and 0x93) == 146 && restartComposer.D()) {
        restartComposer.e()
    } else {
        if (defaultShowSchedulePicker != 0) {
            currentShowSchedulePicker = false
        }
        if (defaultIsInvalidScheduleTime != 0) {
            currentIsInvalidScheduleTime = false
        }
        if (U.o_2.H()) {
            U.o_2.P(
                658770525,
                dirty,
                -1,
                "com.example.app.features.home.ui.ScheduleButton (HomeScreen.kt:286)",
            )
        }
        val tint: Long
        // isInvalidScheduleTime takes precedence over showSchedulePicker, and q() applies only when
        // both are false. Each branch opens and closes its own O/A pair.
        if (currentIsInvalidScheduleTime) {
            restartComposer.O(-1882506835)
            tint = R.O_2.a.a(restartComposer, R.O_2.b).l()
            restartComposer.A()
        } else if (currentShowSchedulePicker) {
            restartComposer.O(-1882505233)
            tint = R.O_2.a.a(restartComposer, R.O_2.b).D()
            restartComposer.A()
        } else {
            restartComposer.O(-1882503628)
            tint = R.O_2.a.a(restartComposer, R.O_2.b).q()
            restartComposer.A()
        }
        // The tint state is created here, outside the icon lambdas. Its value is read only inside
        // ScheduleButtonIconContent, through scheduleButtonTint.
        val tintState = v_2.a(tint, null, "tint", null, restartComposer, 384, 10)
        val scheduled = currentShowSchedulePicker
        x_2.a(
            M_2.a().d(c1.i_2.g(c1.i_2.w.c())),
            c0.d_2.e(-1800868451, true, { innerComposer: U.l_2, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.D()) {
                    innerComposer.e()
                } else {
                    if (U.o_2.H()) {
                        U.o_2.P(
                            -1800868451,
                            innerChanged,
                            -1,
                            "com.example.app.features.home.ui.ScheduleButton.<anonymous> (HomeScreen.kt:296)",
                        )
                    }
                    val iconModifier = androidx.compose.foundation.layout.n_2.o(d_2.a_5, c1.i_2.k(24))
                    K_2.a(
                        onClick,
                        iconModifier,
                        false,
                        null,
                        null,
                        c0.d_2.e(928107808, true, ScheduleButtonIconContent(scheduled, tintState), innerComposer, 54),
                        innerComposer,
                        196656,
                        28,
                    )
                    if (U.o_2.H()) {
                        U.o_2.O()
                    }
                }
            }, restartComposer, 54),
            restartComposer,
            P0_2.i or 0x30,
        )
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    // The restart lambda passes the substituted values, so a defaulted flag comes back as false
    // while defaults still marks it as omitted.
    val restartShowSchedulePicker = currentShowSchedulePicker
    val restartIsInvalidScheduleTime = currentIsInvalidScheduleTime
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        ScheduleButton(
            restartShowSchedulePicker,
            restartIsInvalidScheduleTime,
            onClick,
            scopeComposer,
            S0_2.a(changed or 1),
            defaults,
        )
    }
}

/**
 * Shared with ScheduleButtonIconContent. Casts the state's value to t0_2 and returns v(); any
 * other value type throws ClassCastException.
 */
internal fun scheduleButtonTint(tintState: J1_2<*>): Long {
    return (tintState.getValue_2() as t0_2).v()
}

/**
 * Button whose text color depends on enabled. defaults bits: 1 for modifier, 2 for enabled, 4 for
 * text, 8 for onClick. An omitted enabled becomes false, which is passed to h_2.a and selects the
 * q() text color.
 */
internal fun SendButton(
    modifier: d_2?,
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
    composer: U.l_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val restartComposer = composer.y(-441826092)
    val defaultModifier = defaults and 1
    var currentModifier = modifier
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.N(modifier)) 4 else 2) or changed
    }
    val defaultEnabled = defaults and 2
    var currentEnabled = enabled
    if (defaultEnabled != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.c(enabled)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.N(text)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.n(onClick)) 2048 else 1024)
    }
    // Same 1170 test over modifier, enabled, text and onClick.
    if ((dirty and 0x493) == 1170 && restartComposer.D()) {
        restartComposer.e()
    } else {
        if (defaultModifier != 0) {
            currentModifier = d_2.a_5
        }
        if (defaultEnabled != 0) {
            currentEnabled = false
        }
        if (U.o_2.H()) {
            U.o_2.P(-441826092, dirty, -1, "com.example.app.features.home.ui.SendButton (HomeScreen.kt:338)")
        }
        val shape: f_2 = F.g_2.c(c1.i_2.k(12))
        val enabledForContent = currentEnabled
        // The content captures enabledForContent and text. It tests innerChanged with 0x11 (bit 0
        // and bit 4) instead of the 0x3 used by the two-argument lambdas, and ignores its z.M_2
        // argument.
        val content = c0.d_2.e(406848228, true, { _: z.M_2, innerComposer: U.l_2, innerChanged: Int ->
            if ((innerChanged and 0x11) == 16 && innerComposer.D()) {
                innerComposer.e()
            } else {
                if (U.o_2.H()) {
                    U.o_2.P(
                        406848228,
                        innerChanged,
                        -1,
                        "com.example.app.features.home.ui.SendButton.<anonymous> (HomeScreen.kt:342)",
                    )
                }
                val textColor: Long
                // t() is used when enabled and q() otherwise, each under its own O key, with one A
                // after the if.
                if (enabledForContent) {
                    innerComposer.O(-585924671)
                    textColor = R.O_2.a.a(innerComposer, R.O_2.b).t()
                } else {
                    innerComposer.O(-585923356)
                    textColor = R.O_2.a.a(innerComposer, R.O_2.b).q()
                }
                innerComposer.A()
                B0_2.b(
                    text,
                    null,
                    textColor,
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
                    innerComposer,
                    0,
                    0,
                    131066,
                )
                if (U.o_2.H()) {
                    U.o_2.O()
                }
            }
        }, restartComposer, 54)
        // The flags reorder slots into h_2.a's order of onClick, modifier, enabled. onClick bits
        // 10-12 shift right 9 into 0xe, and shifted moves modifier bits 1-3 into 0x70 and enabled
        // bits 4-6 into 0x380. text is not in the flags because it reaches the button only through
        // content.
        val shifted = dirty shl 3
        h_2.a(
            onClick,
            currentModifier,
            currentEnabled,
            shape,
            null,
            null,
            null,
            null,
            null,
            content,
            restartComposer,
            ((dirty shr 9) and 0xe) or 0x30000000 or (shifted and 0x70) or (shifted and 0x380),
            496,
        )
        if (U.o_2.H()) {
            U.o_2.O()
        }
    }
    val restartModifier = currentModifier
    val restartEnabled = currentEnabled
    restartComposer.Q()?.a { scopeComposer: U.l_2, _: Int ->
        SendButton(restartModifier, restartEnabled, text, onClick, scopeComposer, S0_2.a(changed or 1), defaults)
    }
}

/**
 * Returns the current value of the state built in DateTime. A value that is not a t0_2 throws
 * ClassCastException.
 */
private fun dateTimeColor(colorState: J1_2<*>): Long {
    return (colorState.getValue_2() as t0_2).v()
}

/**
 * Formats with a new SimpleDateFormat in the default locale and default time zone. Only
 * calendar.time is used, so the Calendar's own time zone is ignored. Hours use 24-hour HH, so 9:05
 * in the evening prints as 21:05.
 */
private fun formatDateTime(calendar: Calendar): String {
    return SimpleDateFormat("E, MMM d, HH:mm").format(calendar.time)
}
