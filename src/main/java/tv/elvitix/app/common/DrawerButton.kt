/*
 * The row fills the drawer's width, clicks anywhere in it call onClicked, and the selected state
 * changes both the background and the colour of the icon and text.
 */
package tv.elvitix.app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** One row of a drawer list: an icon and a title, highlighted when selected. */
@Composable
fun DrawerButton(drawableRes: Int, title: String, isSelected: Boolean, onClicked: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) colors.primaryContainer else Color.Transparent)
            .clickable(onClick = onClicked)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onPrimaryContainer pairs with the primaryContainer background when selected, and
        // onSurface with the transparent one otherwise.
        val color = if (isSelected) colors.onPrimaryContainer else colors.onSurface
        // The icon is decorative; the title next to it labels the row.
        Icon(painterResource(drawableRes), contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        Text(title, color = color)
    }
}
