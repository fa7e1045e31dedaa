/*
 * Acts as a click callback that opens the video details screen for one promotion event.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import android.content.Context
import android.content.Intent

import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew
import tv.bellario.network.models.promotions_details.MainEvents

/**
 * Opens the video details screen for the clicked item.
 */
internal class OpenVodDetailsAction(
    private val context: Context,
    private val item: MainEvents
) : () -> Unit {
   override fun invoke() {
        val intent = Intent(context, VodDetailsActivityNew::class.java)
        // The details screen reads the event hash under the key VodDetailsActivityNew.hash, and
        // the hash is the one from the item captured at construction.
        intent.putExtra(VodDetailsActivityNew.hash, item.hash)
        context.startActivity(intent)
    }
}
