/*
 * Handles a click on an event in a RecyclerView by opening the video details screen with that
 * event's hash, started from the RecyclerView's context.
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew
import tv.bellario.network.models.promotions_details.MainEvents

private class VodItemClickListener(
    private val view: RecyclerView
) : (MainEvents?, Int) -> Unit {
    override fun invoke(item: MainEvents?, position: Int) {
        val intent = Intent(view.context, VodDetailsActivityNew::class.java)
        // The position argument is not used, and a null item puts a null hash into the extra.
        intent.putExtra(VodDetailsActivityNew.hash, item?.hash)
        view.context.startActivity(intent)
    }
}
