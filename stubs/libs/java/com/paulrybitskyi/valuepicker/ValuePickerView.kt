// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker), which can't be had here:
// a small working replacement with only the members this app calls.
package com.paulrybitskyi.valuepicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.paulrybitskyi.valuepicker.model.Item
// Aliased: inside a RecyclerView subclass, plain `Orientation` would mean RecyclerView.Orientation.
import com.paulrybitskyi.valuepicker.model.Orientation as PickerOrientation
import com.paulrybitskyi.valuepicker.model.Size
import io.syvanor.wheelpicker.R

/**
 * A wheel of text items: the list snaps so that one item sits in the middle, that item is the
 * selected one, and [OnItemSelectedListener] hears about it whenever the selection changes
 * (after a scroll settles, or at once from [setSelectedItem]).
 *
 * Layout attributes read: vpv_maxVisibleItems, vpv_orientation, vpv_textColor, vpv_textSize.
 * Without a fixed item size, each item takes 1/maxVisibleItems of the view's length.
 */
class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemSelectedListener {
        fun onItemSelected(item: Item)
    }

    /** When true, touches no longer scroll the wheel. */
    var isScrollingDisabled = false

    private var items: List<Item> = emptyList()
    private var selectedIndex = -1
    private var listener: OnItemSelectedListener? = null
    private var itemTextColor = Color.BLACK
    private var itemTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    private var visibleItemCount = 3
    private var fixedItemSize: Size? = null
    private var dividersEnabled = false
    private var pickerOrientation = PickerOrientation.VERTICAL
    private val linearLayoutManager = LinearLayoutManager(context)
    private val snapHelper = LinearSnapHelper()
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = resources.displayMetrics.density }

    private val isVertical get() = pickerOrientation == PickerOrientation.VERTICAL

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ValuePickerView, defStyleAttr, 0)
            visibleItemCount = a.getInt(R.styleable.ValuePickerView_vpv_maxVisibleItems, visibleItemCount)
            if (a.getInt(R.styleable.ValuePickerView_vpv_orientation, 0) == 1) pickerOrientation = PickerOrientation.HORIZONTAL
            itemTextColor = a.getColor(R.styleable.ValuePickerView_vpv_textColor, itemTextColor)
            itemTextSize = a.getDimension(R.styleable.ValuePickerView_vpv_textSize, itemTextSize)
            a.recycle()
        }
        linearLayoutManager.orientation = if (isVertical) VERTICAL else HORIZONTAL
        layoutManager = linearLayoutManager
        adapter = PickerAdapter()
        clipToPadding = false
        overScrollMode = OVER_SCROLL_NEVER
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) selectCentreItem()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = fadeItems()
        })
        addItemDecoration(object : ItemDecoration() {
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) = drawDividers(c)
        })
    }

    fun setDividersEnabled(enabled: Boolean) {
        dividersEnabled = enabled
        invalidate()
    }

    /** The wheel always has two ends; only `false`, what the app passes, is supported. */
    @Suppress("UNUSED_PARAMETER")
    fun setInfiniteScrollEnabled(enabled: Boolean) = Unit

    fun setMaxVisibleItems(count: Int) {
        visibleItemCount = count.coerceAtLeast(1)
        relayoutItems()
    }

    /** [size] in pixels. */
    fun setTextSize(size: Float) {
        itemTextSize = size
        relayoutItems()
    }

    fun setTextColor(color: Int) {
        itemTextColor = color
        relayoutItems()
    }

    fun setFixedItemSize(size: Size) {
        fixedItemSize = size
        relayoutItems()
    }

    fun setOrientation(orientation: PickerOrientation) {
        pickerOrientation = orientation
        linearLayoutManager.orientation = if (isVertical) VERTICAL else HORIZONTAL
        relayoutItems()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /** Replaces the items; nothing is selected until [setSelectedItem] or a scroll settles. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Item>) {
        this.items = items.toList()
        selectedIndex = -1
        adapter?.notifyDataSetChanged()
    }

    /** Moves [item] (matched by equality) to the middle and selects it. */
    fun setSelectedItem(item: Item) {
        val index = items.indexOf(item)
        if (index < 0) return
        stopScroll()
        linearLayoutManager.scrollToPositionWithOffset(index, 0)
        select(index)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = !isScrollingDisabled && super.onTouchEvent(e)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        !isScrollingDisabled && super.onInterceptTouchEvent(e)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val size = fixedItemSize ?: return super.onMeasure(widthSpec, heightSpec)
        // A fixed item size makes the wheel maxVisibleItems items long, unless the layout says otherwise.
        if (isVertical) {
            val h = resolveSize(size.height * visibleItemCount, heightSpec)
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        } else {
            val w = resolveSize(size.width * visibleItemCount, widthSpec)
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCentrePadding()
    }

    /** Length of one item along the scroll axis. */
    private fun itemExtent(): Int {
        fixedItemSize?.let { return if (isVertical) it.height else it.width }
        val length = if (isVertical) height else width
        return if (length > 0) length / visibleItemCount else (itemTextSize * 2.5f).toInt()
    }

    /** Pads both ends so that the first and last items can reach the middle. */
    private fun updateCentrePadding() {
        val extent = itemExtent()
        if (isVertical) {
            val p = ((height - extent) / 2).coerceAtLeast(0)
            setPadding(0, p, 0, p)
        } else {
            val p = ((width - extent) / 2).coerceAtLeast(0)
            setPadding(p, 0, p, 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun relayoutItems() {
        updateCentrePadding()
        requestLayout()
        adapter?.notifyDataSetChanged()
    }

    private fun selectCentreItem() {
        val view = snapHelper.findSnapView(linearLayoutManager) ?: return
        val position = getChildAdapterPosition(view)
        if (position != NO_POSITION) select(position)
    }

    private fun select(index: Int) {
        if (index == selectedIndex || index !in items.indices) return
        selectedIndex = index
        listener?.onItemSelected(items[index])
    }

    /** Items fade out towards the ends of the wheel. */
    private fun fadeItems() {
        val centre = (if (isVertical) height else width) / 2f
        if (centre <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childCentre = if (isVertical) (child.top + child.bottom) / 2f else (child.left + child.right) / 2f
            child.alpha = 1f - 0.7f * (Math.abs(childCentre - centre) / centre).coerceAtMost(1f)
        }
    }

    private fun drawDividers(canvas: Canvas) {
        if (!dividersEnabled) return
        dividerPaint.color = itemTextColor
        dividerPaint.alpha = 0x60
        val extent = itemExtent()
        if (isVertical) {
            val top = (height - extent) / 2f
            canvas.drawLine(0f, top, width.toFloat(), top, dividerPaint)
            canvas.drawLine(0f, top + extent, width.toFloat(), top + extent, dividerPaint)
        } else {
            val left = (width - extent) / 2f
            canvas.drawLine(left, 0f, left, height.toFloat(), dividerPaint)
            canvas.drawLine(left + extent, 0f, left + extent, height.toFloat(), dividerPaint)
        }
    }

    private inner class PickerAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val extent = itemExtent()
            (holder.itemView as TextView).apply {
                layoutParams = if (isVertical) {
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, extent)
                } else {
                    LayoutParams(extent, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                text = items[position].title
                setTextColor(itemTextColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
            }
        }
    }
}
