/*
 * Opens the details screen for a clicked item, passing its hash, through the main activity.
 */
package tv.elvitix.app.ui.ondemand.vod

import android.content.Context
import android.content.Intent
import tv.elvitix.app.ui.main.MainActivity
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew
import tv.bellario.network.models.vod_categories_item.VodCategoryItem

@Suppress("ktlint:standard:function-naming")
internal class VodDetailsClick(
    private val context: Context,
    private val activity: MainActivity?,
) : (VodCategoryItem) -> Unit {
    override fun invoke(vodItem: VodCategoryItem) {
        val intent = Intent(context, VodDetailsActivityNew::class.java)
        intent.apply {
            // Brings an existing details screen to the front instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            // The details screen finds its item by this extra.
            putExtra(VodDetailsActivityNew.hash, vodItem.hash)
        }
        // With a null activity the click does nothing.
        activity?.startActivity(intent)
    }
}
