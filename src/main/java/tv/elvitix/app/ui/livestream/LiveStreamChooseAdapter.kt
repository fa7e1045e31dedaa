/*
 * Shows livestream entries in a RecyclerView, each with a watch button that is visible only when
 * the caller allows streaming. submitList replaces the items and the streaming flag together and
 * redraws every row. Each row's bind sets the data-binding item, shows or hides the button, and
 * wires the row tap and the button tap to their two callbacks.
 */
package tv.elvitix.app.ui.livestream

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.elvitix.app.databinding.ItemLiveStreamChooseBinding
import tv.bellario.network.models.livestream.livestreamwithlist.LivestreamWithListData

class LiveStreamChooseAdapter : RecyclerView.Adapter<LiveStreamChooseAdapter.ItemViewHolder> {

    /**
     * One flag shared by every row, set only through submitList, so all rows show or hide the
     * watch button together.
     */
    private var parentCanStream: Boolean = false
    private var items: List<LivestreamWithListData> = listOf()

    private var onItemClick: ((LivestreamWithListData, position: Int) -> Unit)? = null
    private var onWatchNowItemClick: ((LivestreamWithListData, position: Int) -> Unit)? = null


    /**
     * With this constructor both callbacks stay null, so the safe-call invocations in bind turn
     * row and button taps into no-ops.
     */
    constructor() : super()
    constructor(onItemClick: (LivestreamWithListData, position: Int) -> Unit,
                onWatchNowItemClick: (LivestreamWithListData, position: Int) -> Unit) : super() {
        this.onItemClick = onItemClick
        this.onWatchNowItemClick = onWatchNowItemClick
    }

    inner class ItemViewHolder(private val binding: ItemLiveStreamChooseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LivestreamWithListData, position: Int) {
            binding.item = item
            // Forces the binding to apply the new item now instead of on the next frame.
            binding.executePendingBindings()

            // btn watch item click
            binding.btnWatchStream.visibility = if (parentCanStream) View.VISIBLE else View.GONE
            // The position is captured at bind time; it stays equal to the list index because
            // submitList rebinds every row.
            binding.btnWatchStream.setOnClickListener {
                onWatchNowItemClick?.invoke(item, position)
            }

            binding.root.setOnClickListener {
                onItemClick?.invoke(item, position)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<LivestreamWithListData>, canStream: Boolean = false) {
        this.parentCanStream = canStream
        this.items = newItems
        // Notifying a full change rebinds all visible rows, so button visibility follows a new
        // canStream value even when the items are unchanged; the default of false hides the
        // button.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemLiveStreamChooseBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

}
