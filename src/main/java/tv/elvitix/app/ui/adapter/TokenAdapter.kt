/*
 * Lists token packages, showing each package's token count as the title along with its price and
 * currency. submitList swaps in the caller's list and redraws every row. clearAllData empties
 * whichever list is held at that moment, which after submitList is the caller's own list. Taps are
 * passed to onItemClick, and no selection is kept.
 */
package tv.elvitix.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.elvitix.app.databinding.TokenItemBinding
import tv.bellario.network.models.tokens.Data

class TokenAdapter(
    val onItemClick: (Int, Data) -> Unit
) :
    RecyclerView.Adapter<TokenAdapter.ItemViewHolder>() {

    private var itemList: MutableList<Data> = mutableListOf()

    fun submitList(newItems: MutableList<Data>) {
        itemList = newItems
        this.notifyDataSetChanged()
    }

    fun clearAllData() {
        itemList.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Returns null only when the list is empty; otherwise the position must be in range.
     */
    fun getItemAt(position: Int): Data? {
        return if (itemList.isNotEmpty()) {
            itemList[position]
        } else null
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            TokenItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = itemList[position]
        // The whole item goes to the holder, which reads the row position when a tap happens
        // rather than when the row is bound.
        holder.load(item)
    }

    inner class ItemViewHolder(private val binding: TokenItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun load(item: Data?) {
            binding.itemPrice.text = "${item?.price} ${item?.currency}"
            binding.itemTitle.text = item?.tokens.toString()

            binding.root.setOnClickListener {
                // The row and the buy button fire the same callback, with the current adapter
                // position and the item bound to this row.
                item?.let { onItemClick.invoke(this.adapterPosition, it) }
            }

            binding.buyButton.setOnClickListener {
                item?.let { onItemClick.invoke(this.adapterPosition, it) }
            }
        }
    }
}
