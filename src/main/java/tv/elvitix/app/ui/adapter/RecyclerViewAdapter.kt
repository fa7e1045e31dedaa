/*
 * Shows a list of MainEvents rows from a promotion-details layout, each filled through data
 * binding. submitList replaces the whole list and redraws every row. Whether the promotion text
 * shows, and what a tap does, are fixed when the adapter is built.
 */
package tv.elvitix.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tv.elvitix.app.databinding.PromotionDetailsItemBinding
import tv.bellario.network.models.promotions_details.MainEvents

/**
 * When built through the primary constructor, the adapter shows promotion text and has no click
 * handler, so tapping a row does nothing.
 */
class RecyclerViewAdapter() :
    RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder>() {
    private var items: List<MainEvents> = emptyList()
    private var showPromotionText = true

    private var onItemClick: ((MainEvents, Int) -> Unit)? = null

    constructor(
        showPromotionText: Boolean,
        onItemClick: (MainEvents, Int) -> Unit
    ) : this() {
        this.showPromotionText = showPromotionText
        this.onItemClick = onItemClick
    }

    inner class ItemViewHolder(private val binding: PromotionDetailsItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MainEvents, position: Int) {
            binding.apply {
                this.item = item
                // Applies the item to the layout now, so the row shows its data before it is drawn
                // rather than on a later frame.
                executePendingBindings()
                promotionText.isVisible = showPromotionText
                root.setOnClickListener {
                    // Reports the position captured at bind time. After submitList every row is
                    // bound again, so each row picks up its new position.
                    onItemClick?.invoke(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            PromotionDetailsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitList(newItems: List<MainEvents>) {
        items = newItems
        notifyDataSetChanged()
    }
}
