/*
 * Lists subscription plans and keeps one of them marked as selected. The selection lives in
 * currentSelection, which starts at 0, so the first row is marked before any tap. onBindViewHolder
 * compares each row with it to show the check mark and border. selectItem redraws only the old and
 * new rows, while a row tap redraws every row. Both paths report the position and plan to
 * onItemClick.
 */
package tv.elvitix.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import tv.elvitix.app.databinding.SubscriptionPlanItemBinding
import tv.elvitix.app.utils.visible
import tv.bellario.network.models.subscription.Plan

class SubscriptionPlanAdapter(
    val onItemClick: (Int, Plan) -> Unit
) :
    RecyclerView.Adapter<SubscriptionPlanAdapter.ItemViewHolder>() {

    var selectedPosition = -1
    var lastSelectedPosition = -1
    private var itemList: MutableList<Plan> = mutableListOf()
    private var currentSelection: Int = 0

    fun submitList(newItems: MutableList<Plan>) {
        itemList = newItems
        this.notifyDataSetChanged()
    }

    fun clearAllData() {
        itemList.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Returns null only for an empty list; when items are present, the position must be in range.
     */
    fun getItemAt(position: Int): Plan? {
        return if (itemList.isNotEmpty()) {
            itemList[position]
        } else null
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            SubscriptionPlanItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun selectItem(position: Int) {
        // Positions past the last item are ignored. For example, with the selection at 0,
        // selectItem(2) rebinds rows 0 and 2, so row 0 loses its mark and row 2 gains it.
        if (position <= itemList.size - 1) {
            val previousSelection = currentSelection
            selectedPosition = position
            currentSelection = position
            notifyItemChanged(previousSelection)
            notifyItemChanged(selectedPosition)
            onItemClick.invoke(position, itemList[position])
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        holder.load(item, position, position == currentSelection) {
            // Only a change of row triggers a full redraw. Tapping the row that is already
            // selected still fires onItemClick from the holder.
            if (this.currentSelection != it) {
                this.currentSelection = it
                notifyDataSetChanged()
            }
        }
    }

    inner class ItemViewHolder(private val binding: SubscriptionPlanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun load(item: Plan?, position: Int, selected: Boolean, onRowSelected: (Int) -> Unit) {
            binding.itemPrice.text = "${item?.price} ${item?.currency}"
            // Any plan whose id lacks "monthly", including a null item, is titled as a yearly
            // plan.
            if (item?.id?.contains("monthly") == true) {
                binding.itemTitle.text = "Monthly plan"
            } else {
                binding.itemTitle.text = "Yearly plan"
            }
            if (!item?.offer_text.isNullOrEmpty()) {
                binding.itemFreeTrial.visible(false)
                binding.itemFreeTrial.text = item?.offer_text
            }

            binding.root.setOnClickListener {
                onRowSelected(position)
                onItemClick.invoke(position, itemList[position])
            }
            binding.checked.isVisible = selected
            binding.selectedItemBorder.isSelected = selected
        }
    }
}
