/*
 * Decodes a raw resource into a bitmap once and draws it without a content description.
 */
package tv.elvitix.app.common

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

/** Shows the image held in the raw resource [res]. */
@Composable
fun HeaderImage(modifier: Modifier = Modifier, res: Int) {
    val context = LocalContext.current
    // Keyed on res, so decoding runs again only when the resource id changes, not on every
    // recomposition; use closes the stream even if decoding throws.
    val bitmap = remember(res) {
        context.resources.openRawResource(res).use { BitmapFactory.decodeStream(it) }.asImageBitmap()
    }
    Image(bitmap = bitmap, contentDescription = null, modifier = modifier)
}
