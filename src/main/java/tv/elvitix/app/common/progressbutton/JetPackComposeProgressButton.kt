/*
 * Renders a fixed-size button whose inner content is picked from the state passed in. The caller
 * owns and changes that state, and this composable only reflects it and forwards taps.
 */
package tv.elvitix.app.common.progressbutton

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A button whose content follows [state]: the text, a spinner while loading, a tick or a cross. */
@Composable
fun JetPackComposeProgressButton(
    type: SSButtonType,
    width: Dp,
    height: Dp,
    onClick: () -> Unit,
    fillColor: Color,
    state: SSButtonState,
    cornerRadius: Int,
    text: String,
    fontSize: TextUnit,
    colors: ButtonColors,
) {
    // Taps cannot fire onClick while the state is LOADING. cornerRadius is a percentage of the
    // shorter side, so 50 on a 48 dp high button gives a 24 dp radius and fully round ends.
    Button(
        onClick = onClick,
        enabled = state != SSButtonState.LOADING,
        modifier = Modifier.size(width, height),
        shape = RoundedCornerShape(percent = cornerRadius),
        colors = colors,
    ) {
        when (state) {
            // The spinner is half the button height, for example 24 dp inside a 48 dp button, and
            // is drawn in fillColor.
            SSButtonState.LOADING -> CircularProgressIndicator(Modifier.size(height / 2), color = fillColor, strokeWidth = 2.dp)
            // SUCCESS and COMPLETE look the same, and the button text becomes the icon's content
            // description.
            SSButtonState.SUCCESS, SSButtonState.COMPLETE -> Icon(Icons.Filled.Check, contentDescription = text, tint = fillColor)
            SSButtonState.FAILURE -> Icon(Icons.Filled.Close, contentDescription = text, tint = fillColor)
            SSButtonState.IDLE -> Text(text, color = fillColor, fontSize = fontSize)
        }
    }
}
