/*
 * Draws the Done button's OK label, coloured primary when a time is selected and half-transparent
 * onSurface otherwise, matching the disabled state DatePickerDialog sets.
 */
package app.home.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ixvilin.pushnote.R
import androidx.compose.ui.res.stringResource

/**
* 文本按钮内容（日期选择底部栏）
 *
 * @param selectedTime 已选择的时间；为空时文字以半透明显示
 */
@Composable
internal fun TextButtonContent(selectedTime: SelectedTime?) {
    val ok = stringResource(R.string.ok)
    val color = if (selectedTime != null) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    }
    Text(ok, color = color)
}
