/*
 * Shows a modal bottom sheet where the user types a habit name and picks one HabitColor, then
 * hands both back through onSave or leaves through onDismissRequest. The name and color live in
 * local Compose state seeded from the parameters, so keystrokes and chip taps stay inside the
 * sheet until a save. The chosen color drives three things at once: the field's focused underline,
 * the selected chip's gray ring and the animated save button background. Both the save button and
 * the keyboard Done action require a non-empty name, and a launched effect focuses the name field
 * shortly after the sheet opens.
 */
package features.habits.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.ixvilin.pushnote.R
import features.habits.model.HabitColor
import kotlinx.coroutines.delay
import app.ui.common.performHapticFeedback

/**
 * Bottom-sheet form for creating or editing a habit.
 *
 * - Focuses the name field automatically on open.
 * - Horizontal LazyRow color picker; tapping a chip selects its color.
 * - [Button] save is disabled when the name field is empty.
 * - [TextButton] cancel closes the sheet without saving.
 *
 * @param name Field name.
 * @param color Field color.
 * @param isEditMode Boolean indicating if an existing item is edited.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitFormSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    name: String = "",
    color: HabitColor = HabitColor.getDefault(),
    isEditMode: Boolean = false,
    onSave: (name: String, color: HabitColor) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Read here because the click lambdas below run outside composition and cannot read
    // composition locals themselves.
    val hapticFeedback = LocalHapticFeedback.current
    // Remembered so the same requester is both attached to the text field and used by the launched
    // effect; a fresh instance on each recomposition would not be the one attached to the field.
    val focusRequester = remember { FocusRequester() }
    // Chips appear in the declaration order of the HabitColor entries.
    val colorOptions = remember { HabitColor.entries }
    // Seeded only once, since remember has no key: a later change to the name or color parameters
    // does not reset what the user has typed or picked while the sheet stays composed.
    var nameState by remember { mutableStateOf(name) }
    var colorState by remember { mutableStateOf(color) }

    // Fades the save button background toward the new color whenever a chip tap changes
    // colorState, instead of switching at once.
    val containerColor by animateColorAsState(
        targetValue = colorState.color,
    )

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // name
            TextField(
                value = nameState,
                onValueChange = { nameState = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester),
                placeholder = { Text(stringResource(R.string.habit_name_hint)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        // Done follows the save button's rule: no save without a name.
                        if (nameState.isNotEmpty()) onSave(nameState, colorState)
                    }
                ),
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.colors(focusedIndicatorColor = colorState.color)
            )
            Spacer(Modifier.height(16.dp))
            // color
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One chip per color; the selected one gets a 2 dp gray ring and the rest a 0 dp
                // border, so exactly one chip is ringed, since colorState always holds one entry.
                items(colorOptions) {
                    Box(
                        modifier = Modifier.size(32.dp)
                            .background(
                                color = it.color,
                                shape = CircleShape
                            )
                            .border(
                                width = if (it == colorState) 2.dp else 0.dp,
                                color = Color.Gray,
                                shape = CircleShape
                            )
                            .clickable {
                                // Only changes local state; the caller sees the color only when
                                // onSave runs.
                                colorState = it
                                performHapticFeedback(hapticFeedback)
                            }
                    )
                }
            }
            // Wider gap separates the picker from the save and cancel buttons.
            Spacer(Modifier.height(32.dp))
            // save

            Button(
                onClick = {
                    onSave(nameState, colorState)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 16.dp),
                enabled = nameState.length > 0,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = containerColor)
            ) {
                // If the passed name is non-empty, as when editing, the button is enabled from the
                // first frame; with the default empty name it stays disabled until a character is
                // typed.
                Text(
                    stringResource(
                        if (!isEditMode) {
                            // isEditMode only picks the label. Both branches pass the same values to
                            // onSave.
                            R.string.habit_save
                        } else {
                            R.string.habit_update
                        }
                    ),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            Spacer(Modifier.height(8.dp))
            // Cancel calls the same onDismissRequest as a swipe or an outside tap on the sheet, so
            // the caller handles every dismissal the same way and the edited values are dropped.
            TextButton(
                onClick = {
                    onDismissRequest()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Text(stringResource(R.string.cancel))
            }
            Spacer(Modifier.height(16.dp))
        }
    }
    // Keyed on Unit, the effect starts once when the sheet enters composition and is cancelled if
    // it leaves first, so recompositions from typing or chip taps never request focus again.
    LaunchedEffect(Unit) {
        // Request focus on the name field after a short delay
        delay(300)
        focusRequester.requestFocus()
    }
}
