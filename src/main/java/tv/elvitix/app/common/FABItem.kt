/*
 * Draws one small round button that can be shifted away from its laid-out position. The caller
 * supplies the shift, size, colours, icon and tap handler, and the composable only renders them
 * and forwards taps.
 */
package tv.elvitix.app.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/** A round clickable icon of [size], moved by [offset]: one item of the expandable FAB. */
@Composable
fun FABItem(
    offset: IntOffset = IntOffset(0, 0),
    onClick: () -> Unit,
    size: Dp,
    icon: Int,
    backgroundColor: Color,
    colorFilter: ColorFilter,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The offset comes first so the whole circle moves, and clip
    // comes before background and clickable so the fill and the press ripple stay inside the
    // circle.
    Box(
        modifier = modifier
            .offset { offset }
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The 6 dp padding keeps the icon off the circle's edge: a 40 dp item leaves 28 dp for the
        // icon. A null content description keeps accessibility services from announcing it.
        Image(painterResource(icon), contentDescription = null, colorFilter = colorFilter, modifier = Modifier.padding(6.dp))
    }
}
