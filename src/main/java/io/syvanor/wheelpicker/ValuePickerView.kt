/*
 * The view installs a LinearLayoutManager and a LinearSnapHelper, pads itself top and bottom so
 * that any item can rest in the middle, and passes height and cyclic settings to the attached
 * ValuePickerAdapter. When scrolling settles, or after scrollToIndex, the snapped child's adapter
 * position is reduced modulo the value count and reported only if it changed. Set the adapter
 * before calling setItemHeight or setCyclic, since they only reach the adapter attached at that
 * moment.
 */
package io.syvanor.wheelpicker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical wheel: items of one height scroll past the middle, the list snaps so that one item
 * sits there, and that item's index is reported as the selected value.
 */
class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    fun interface OnValueSelectedListener {
        fun onValueSelected(view: ValuePickerView, index: Int)
    }

    abstract class OnScrollListener {
        open fun onScrollStateChanged(pickerView: ValuePickerView, scrollState: Int) {}
    }

    private val snapHelper = LinearSnapHelper()
    private var itemHeight = 0
    /**
     * Starts at -1 so that the first settled position is always reported.
     */
    private var selectedIndex = -1
    private var onValueSelectedListener: OnValueSelectedListener? = null
    private val pickerScrollListeners = mutableListOf<OnScrollListener>()

    init {
        layoutManager = LinearLayoutManager(context)
        // With the padding from onSizeChanged, this lets the first and last items scroll into the
        // middle.
        clipToPadding = false
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                pickerScrollListeners.forEach { it.onScrollStateChanged(this@ValuePickerView, newState) }
                // Selection is reported only when scrolling stops, not while it passes items.
                if (newState == SCROLL_STATE_IDLE) notifySelection()
            }
        })
    }

    /**
     * Null when the adapter is not a ValuePickerAdapter, which turns the setters and scrollToIndex
     * into no-ops.
     */
    private val pickerAdapter get() = adapter as? ValuePickerAdapter<*, *>

    @SuppressLint("NotifyDataSetChanged")
    fun setItemHeight(height: Int) {
        itemHeight = height
        pickerAdapter?.apply { itemHeight = height; notifyDataSetChanged() }
        requestLayout()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCyclic(isCyclic: Boolean) {
        pickerAdapter?.apply { this.isCyclic = isCyclic; notifyDataSetChanged() }
    }

    fun setOnValueSelectedListener(listener: OnValueSelectedListener) {
        onValueSelectedListener = listener
    }

    fun addOnScrollListener(listener: OnScrollListener) {
        pickerScrollListeners += listener
    }

    /** Puts the value at index in the middle; in cyclic mode the wheel starts far from either end. */
    fun scrollToIndex(index: Int) {
        val adapter = pickerAdapter ?: return
        val count = adapter.values.size
        if (count == 0) return
        // The start is rounded down to a multiple of count, so the position still maps to index.
        // For example, with count 12, Int.MAX_VALUE / 2 is 1073741823, minus 3 gives 1073741820,
        // and index 5 gives 1073741825, which is 5 mod 12.
        val position = if (adapter.isCyclic) Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % count + index else index
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // Posted so that the scroll has been laid out before the snap view is looked up.
        post { notifySelection() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, h = 300 and itemHeight = 60 give 120 px of padding above and below,
        // centring one item; a taller item clamps the padding to 0.
        val padding = ((h - itemHeight) / 2).coerceAtLeast(0)
        setPadding(paddingLeft, padding, paddingRight, padding)
    }

    private fun notifySelection() {
        val count = pickerAdapter?.values?.size ?: return
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(view)
        if (position == NO_POSITION || count == 0) return
        val index = position % count
        if (index != selectedIndex) {
            selectedIndex = index
            onValueSelectedListener?.onValueSelected(this, index)
        }
    }
}
