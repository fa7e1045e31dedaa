// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker), which can't be had here:
// a small working replacement with only the members this app calls.
package com.paulrybitskyi.valuepicker.model

/** One value the picker can show: [title] is displayed, [id] identifies it. */
interface Item {
    val id: Int
    val title: String
}

/** The plain [Item]; [payload] carries whatever the caller wants to keep alongside. */
data class PickerItem(
    override val id: Int,
    override val title: String,
    val payload: Any? = null,
) : Item

/** Direction the picker scrolls in. */
enum class Orientation { VERTICAL, HORIZONTAL }

/** Size in pixels of each item cell. */
data class Size(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun withFixedSize(width: Int, height: Int): Size = Size(width, height)
    }
}
