/*
 * ValuePickerView sets itemHeight and isCyclic on this adapter, and every adapter position maps
 * back to a value index as position modulo the value count.
 */
package io.syvanor.wheelpicker

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Supplies the picker's item views: subclasses create and bind one view per value. In cyclic mode
 * the positions repeat the values without end.
 */
abstract class ValuePickerAdapter<T, V : View> : RecyclerView.Adapter<ValuePickerAdapter.ViewHolder<V>>() {

    var values: List<T> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    internal var itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    internal var isCyclic = false

    abstract fun createItemView(parent: ViewGroup): V

    abstract fun bindItemView(itemView: V, position: Int)

    /**
     * For example, with 12 values, position 25 gives values[1]; values must be non-empty, since %
     * 0 throws.
     */
    fun getValue(position: Int): T = values[position % values.size]

    /**
     * Int.MAX_VALUE positions make the cyclic list practically endless; an empty list gives zero
     * items even in cyclic mode.
     */
    override fun getItemCount() = if (isCyclic && values.isNotEmpty()) Int.MAX_VALUE else values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(createItemView(parent))

    override fun onBindViewHolder(holder: ViewHolder<V>, position: Int) {
        // Set on every bind, so a changed itemHeight also reaches recycled views.
        holder.view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        bindItemView(holder.view, position % values.size)
    }

    class ViewHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
}
