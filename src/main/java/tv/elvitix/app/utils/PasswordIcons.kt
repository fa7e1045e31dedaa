/*
 * Exposes the two filled Material eye vectors as top-level getters, each read returning the icon
 * from Icons.Filled.
 */
package tv.elvitix.app.utils

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The eye icons of the password fields: shown and hidden. */
val visibility: ImageVector get() = Icons.Filled.Visibility

val visibilityOff: ImageVector get() = Icons.Filled.VisibilityOff
