/*
 * Shows a bottom sheet where the user sets an optional start date, end date and promotion for
 * search, and keeps every choice in the shared SearchFiltered object so it is still there the next
 * time the sheet opens. onViewCreated wires the two date pickers, the Apply listener and the
 * promotion wheel, then copies the checkbox and picker state back from SearchFiltered. Each
 * checkbox calls an enable helper that writes or clears its SearchFiltered field. Tapping a
 * section header expands that section with a transition and collapses the other two. Apply checks
 * the dates and hands start, end and promotion to the constructor's callback.
 */
package tv.elvitix.app.ui.search.filter

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.materialdrawer.R
import com.paulrybitskyi.valuepicker.ValuePickerView
import com.paulrybitskyi.valuepicker.model.Item
import com.paulrybitskyi.valuepicker.model.Orientation
import com.paulrybitskyi.valuepicker.model.PickerItem
import com.paulrybitskyi.valuepicker.model.Size
import io.syvanor.wheelpicker.ValuePickerAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import tv.elvitix.app.databinding.SearchFilterBottomSheetBinding
import tv.elvitix.app.utils.getColor
import tv.elvitix.app.utils.getDimension
import tv.elvitix.app.utils.getDimensionPixelSize
import tv.elvitix.app.utils.toast
import tv.bellario.network.models.promotions.AutoCompletePromotionItem

/**
 * This Class is used to show Filter UI on bottom sheet.
 */
class SearchFilterBottomSheet : BottomSheetDialogFragment {

    companion object {

        const val TAG = "ModalBottomSheetDialog"
    }

    /**
     * Receives the start date string, end date string and promotion id. It stays null when the
     * no-argument constructor is used, and then Apply does nothing.
     */
    private var onApplyClicked: ((String?, String?, Int?) -> Unit)? = null


    /**
     * Promotion id last reported by the wheel. Apply copies it over
     * SearchFiltered.filterPromotion, which replaces anything enablePromotionViews stored there.
     * It is 0 until the wheel reports a selection.
     */
    private var localPromotionFilter: Int = 0

    /**
     * Set in onCreateView. Every helper below reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var binding: SearchFilterBottomSheetBinding

    constructor(onApplyClick: (String?, String?, Int?) -> Unit) {
        onApplyClicked = onApplyClick
    }

    /**
     * Leaves onApplyClicked null, which onViewCreated treats as a signal to close.
     */
    constructor()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * After the dialog appears, this finds the sheet's container through the library id
     * design_bottom_sheet and forces it fully expanded, so the whole form shows without dragging.
     * If the view is not found, the sheet keeps its default state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system rebuilt (after recreation) has no apply callback, so it closes; the
        // chosen filters stay in SearchFiltered for the next open.
        if (onApplyClicked == null) dismiss()

        // Listeners and wheel items must exist before setViews restores saved state into them.
        // setViews also sets the checkboxes before attaching their listeners, so restoring them
        // does not trigger the listeners' writes.
        setStartDate()
        setListener()
        setEndDate()
        setPromotionView()
        setViews()
    }

    /**
     * Set click listener on Apply CTA
     */
    private fun setListener() {
        binding.tvApply.setOnClickListener {
            // A disabled promotion section shows "All", and that label forces the stored promotion
            // back to 0, meaning no promotion filter.
            SearchFiltered.filterPromotion = localPromotionFilter
            if (binding.promotionValue.text.contains("All")) {
                SearchFiltered.filterPromotion = 0
            }

            // When both dates are blank, the search runs with no date range. A disabled date
            // section stores "", which counts as blank here.
            if ((SearchFiltered.filterStartDate.isNullOrBlank()) && (SearchFiltered.filterEndDate.isNullOrBlank())) {
                onApplyClicked?.invoke(
                    SearchFiltered.filterStartDate,
                    SearchFiltered.filterEndDate,
                    SearchFiltered.filterPromotion
                )
            } else if ((SearchFiltered.filterStartDate.isNullOrBlank()) || (SearchFiltered.filterEndDate.isNullOrBlank())) {
                toast(
                    requireContext(),
                    "Please select both start and end date."
                )
            } else {

                // Both strings use the MM/dd/yyyy form written by convertDayToString. If the end
                // date is one day before the start date, the filter is rejected. The same day for
                // both is accepted, because before() is strict.
                val startDate: Date? = parseDateString(SearchFiltered.filterStartDate)
                val endDate: Date? = parseDateString(SearchFiltered.filterEndDate)

                if (startDate != null && endDate != null) {
                    if (endDate.before(startDate)) {
                        toast(
                            requireContext(),
                            "End date should be greater than start date."
                        )
                    } else {
                        onApplyClicked?.invoke(
                            SearchFiltered.filterStartDate,
                            SearchFiltered.filterEndDate,
                            SearchFiltered.filterPromotion
                        )
                    }
                } else {
                    // If either string fails to parse, the ordering check is skipped and the
                    // values are passed on unchanged.
                    onApplyClicked?.invoke(
                        SearchFiltered.filterStartDate,
                        SearchFiltered.filterEndDate,
                        SearchFiltered.filterPromotion
                    )
                }
            }
        }
    }

    /**
     * Parse date from string to Date
     */
    private fun parseDateString(dateString: String?): Date? {
        // The pattern must match convertDayToString and the '/' split in setViews. Only
        // ParseException is caught, and callers pass only non-blank strings.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        return try {
            dateFormat.parse(dateString)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Check and display promotion list with value picker
     */
    private fun setPromotionView() {
        // An empty promotion list disables and greys the checkbox and the wheel, then returns
        // before the wheel is set up. Because of that early return, items is never indexed when it
        // is empty.
        val items = generatePromotionItems()
        if (SearchFiltered.autoCompletePromotionList.isEmpty()) {
            enablePromotionViews(false)
            binding.cbPromotion.isEnabled = false
            binding.cbPromotion.alpha = 0.5f
            return
        }

        binding.cbPromotion.isEnabled = true
        binding.cbPromotion.alpha = 1f

        binding.promotionPicker.apply {
            setDividersEnabled(true)
            setInfiniteScrollEnabled(false)
            setMaxVisibleItems(5)
            setTextSize(getDimension(tv.elvitix.app.R.dimen.team_picker_text_size))
            setTextColor(getColor(tv.elvitix.app.R.color.black))
            setFixedItemSize(
                Size.withFixedSize(
                    getDimensionPixelSize(tv.elvitix.app.R.dimen.team_picker_item_width),
                    getDimensionPixelSize(tv.elvitix.app.R.dimen.team_picker_item_height)
                )
            )
            setOrientation(Orientation.VERTICAL)

            // A selection updates only the label and localPromotionFilter. SearchFiltered is not
            // changed until Apply.
            setOnItemSelectedListener(object : ValuePickerView.OnItemSelectedListener {
                override fun onItemSelected(item: Item) {
                    binding.promotionValue.text = item.title
                    localPromotionFilter = item.id
                }
            })
            // Items must be set before an item can be selected. The selected item is the saved
            // promotion, or the first entry when no saved one matches.
            setItems(items)
            setSelectedItem(
                items[selectedPromotionPosition()]
            )
        }
    }

    /**
     * Build picker items from SearchFiltered.autoCompletePromotionList
     */
    private fun generatePromotionItems(): List<Item> {
        return SearchFiltered.autoCompletePromotionList.map {
            // Each item's id comes from data, which the listener reads back as the filter id. The
            // title comes from value, which is the text shown on the label.
            PickerItem(it.data, it.value, it)
        }
    }

    /**
     * check position for promotion default select value, 0 when not found
     */
    private fun selectedPromotionPosition(): Int {
        // A linear search where the first entry whose data equals the saved id wins. If the saved
        // id is 0, or is not in the list, this falls back to index 0.
        SearchFiltered.autoCompletePromotionList.forEachIndexed { index, item ->
            if (item.data == SearchFiltered.filterPromotion) {
                return index
            }
        }
        return 0
    }

    /**
     * Set all values UI default
     */
    private fun setViews() {
        // This only ever turns boxes on. No listener is attached yet, so SearchFiltered is not
        // rewritten here.
        if (SearchFiltered.cbStartDate) {
            binding.cbStartDate.isChecked = SearchFiltered.cbStartDate
        }
        if (SearchFiltered.cbEndDate) {
            binding.cbEndDateDate.isChecked = SearchFiltered.cbEndDate
        }
        if (SearchFiltered.cbPromotion) {
            binding.cbPromotion.isChecked = SearchFiltered.cbPromotion
        }
        // Each header toggles its own child section. The show helpers collapse the other sections,
        // so at most one is expanded at a time.
        binding.parentStartDateLayout.setOnClickListener {
            if (binding.childStartDateLayout.isVisible) {
                showStartDatePicker(false)
            } else {
                showStartDatePicker(true)
            }
        }
        binding.parentEndDateLayout.setOnClickListener {
            if (binding.childEndDateLayout.isVisible) {
                showEndDatePicker(false)
            } else {
                showEndDatePicker(true)
            }
        }
        binding.parentPromotionLayout.setOnClickListener {
            if (binding.childpromotionLayout.isVisible) {
                showPromotionPicker(false)
            } else {
                showPromotionPicker(true)
            }
        }

        // Turning start on also checks the end box, through enableStartDateViews. That fires the
        // end box's listener, so the end section is enabled as well.
        binding.cbStartDate.setOnCheckedChangeListener { _, isChecked ->
            SearchFiltered.cbStartDate = isChecked
            enableStartDateViews(isChecked)
        }
        binding.cbEndDateDate.setOnCheckedChangeListener { _, isChecked ->
            SearchFiltered.cbEndDate = isChecked
            enableEndDateViews(isChecked)
        }
        binding.cbPromotion.setOnCheckedChangeListener { _, isChecked ->
            SearchFiltered.cbPromotion = isChecked
            enablePromotionViews(isChecked)
        }

        // A saved "MM/dd/yyyy" value splits into month, day and year. DatePicker months are
        // zero-based, so a stored month of 1 becomes 0. Nothing is restored unless the box is
        // checked and the saved string is non-empty.
        SearchFiltered.filterStartDate.let {
            if (SearchFiltered.cbStartDate && !(it.isNullOrEmpty())) {
                val (month, day, year) = it.split('/').map(String::toInt)
                binding.datePickerStartDate.updateDate(year, month - 1, day)
                // This reads the picker straight back, so the label and
                // SearchFiltered.filterStartDate come from the picker's current date. Because the
                // end listener is attached by now, checking the end box here also runs
                // enableEndDateViews(true).
                enableStartDateViews(true)
            } else {
                enableStartDateViews(false)
            }
        }

        SearchFiltered.filterEndDate.let {
            if (SearchFiltered.cbEndDate && !(it.isNullOrEmpty())) {
                val (month, day, year) = it.split('/').map(String::toInt)
                binding.datePickerEndDate.updateDate(year, month - 1, day)
                enableEndDateViews(true)
            } else {
                enableEndDateViews(false)
            }
        }

        SearchFiltered.filterPromotion.let {
            // The promotion is restored only when its box is checked and a non-zero id is saved.
            // The wheel and the label are moved to that entry.
            if (SearchFiltered.cbPromotion && it != 0) {
                val position = selectedPromotionPosition()
                val picker = binding.promotionPicker
                val items = generatePromotionItems()
                val positionItem = items[position]
                picker.setSelectedItem(positionItem)
                enablePromotionViews(true, position)
            } else {
                enablePromotionViews(false)
            }
        }
    }

    /**
     * Enable start date view by condition
     */
    private fun enableStartDateViews(isEnable: Boolean) {
        // Enabling reads the picker's current date into the label and SearchFiltered. That way an
        // enabled section always stores a date even if the user never scrolls it.
        if (isEnable) {
            binding.datePickerStartDate.isEnabled = true
            binding.datePickerStartDate.alpha = 1f
            val year: Int = binding.datePickerStartDate.year
            val month: Int = binding.datePickerStartDate.month
            val dayOfMonth: Int = binding.datePickerStartDate.dayOfMonth
            val selectedDate: String = convertDayToString(year, month, dayOfMonth)
            binding.parentStartDateValue.setText(selectedDate)
            SearchFiltered.filterStartDate = selectedDate
            // Enabling the start date always enables the end date as well, since Apply rejects a
            // range with only one end set.
            binding.cbEndDateDate.isChecked = true
        } else {
            binding.datePickerStartDate.isEnabled = false
            binding.datePickerStartDate.alpha = 0.4f
            binding.parentStartDateValue.text = "Any"
            // Stores "", which Apply treats as "no date". The label reads "Any".
            SearchFiltered.filterStartDate = ""

        }
    }

    /**
     * Enable end date view by condition
     */
    private fun enableEndDateViews(isEnable: Boolean) {
        if (isEnable) {
            binding.datePickerEndDate.isEnabled = true
            binding.datePickerEndDate.alpha = 1f
            val year: Int = binding.datePickerEndDate.year
            val month: Int = binding.datePickerEndDate.month
            val dayOfMonth: Int = binding.datePickerEndDate.dayOfMonth
            val selectedDate: String = convertDayToString(year, month, dayOfMonth)
            binding.parentEndDateValue.setText(selectedDate)
            SearchFiltered.filterEndDate = selectedDate
        } else {
            binding.datePickerEndDate.isEnabled = false
            binding.datePickerEndDate.alpha = 0.4f
            binding.parentEndDateValue.text = "Any"
            SearchFiltered.filterEndDate = ""
        }
    }

    /**
     * Enable promotion view by condition
     */
    private fun enablePromotionViews(isEnable: Boolean, position: Int = 0) {
        // position indexes autoCompletePromotionList, and the default 0 picks the first entry. So
        // enabling with the default stores that entry's id, not the previous one.
        if (isEnable) {
            binding.promotionPicker.isEnabled = true
            binding.promotionPicker.alpha = 1f
            binding.promotionPicker.isScrollingDisabled = false
            binding.promotionValue.text =
                SearchFiltered.autoCompletePromotionList[position].value
            SearchFiltered.filterPromotion =
                SearchFiltered.autoCompletePromotionList[position].data
        } else {
            binding.promotionPicker.isEnabled = false
            binding.promotionPicker.isScrollingDisabled = true
            binding.promotionPicker.alpha = 0.4f
            binding.promotionValue.text = "All"
            // 0 is the value Apply and setViews both read as no promotion filter.
            SearchFiltered.filterPromotion = 0
        }
    }

    /**
     * Show start date view with transition animation
     */
    private fun showStartDatePicker(isShow: Boolean) {
        // Opening a section starts a transition on its parent before the child becomes visible. It
        // then collapses the other two sections through the hide helpers.
        if (isShow) {
            TransitionManager.beginDelayedTransition(
                binding.parentStartDateLayout,
                AutoTransition()
            )
            binding.childStartDateLayout.visibility = View.VISIBLE
            hideEndDateLayout()
            hidePromotionLayout()

        } else {
            binding.childStartDateLayout.visibility = View.GONE
            TransitionManager.beginDelayedTransition(
                binding.parentStartDateLayout,
                AutoTransition()
            )
        }
    }

    /**
     * Show end date view with transition animation
     */
    private fun showEndDatePicker(isShow: Boolean) {
        if (isShow) {
            TransitionManager.beginDelayedTransition(binding.parentEndDateLayout, AutoTransition())
            binding.childEndDateLayout.visibility = View.VISIBLE
            hideStartDateLayout()
            hidePromotionLayout()

        } else {
            binding.childEndDateLayout.visibility = View.GONE
            TransitionManager.beginDelayedTransition(binding.parentEndDateLayout, AutoTransition())
        }
    }

    /**
     * Show promotion view with transition animation
     */
    private fun showPromotionPicker(isShow: Boolean) {
        if (isShow) {
            TransitionManager.beginDelayedTransition(
                binding.parentPromotionLayout,
                AutoTransition()
            )
            binding.childpromotionLayout.visibility = View.VISIBLE
            hideStartDateLayout()
            hideEndDateLayout()

        } else {
            binding.childpromotionLayout.visibility = View.GONE
            TransitionManager.beginDelayedTransition(
                binding.parentPromotionLayout,
                AutoTransition()
            )
        }
    }

    /**
     * Hide start date view
     */
    private fun hideStartDateLayout() {
        // This acts only if the section is currently expanded, so calling it on a collapsed
        // section does nothing and starts no transition.
        if (binding.childStartDateLayout.isVisible) {
            binding.childStartDateLayout.visibility = View.GONE
            TransitionManager.beginDelayedTransition(
                binding.parentStartDateLayout,
                AutoTransition()
            )
        }
    }

    /**
     * Hide end date view
     */
    private fun hideEndDateLayout() {
        if (binding.childEndDateLayout.isVisible) {
            binding.childEndDateLayout.visibility = View.GONE
            TransitionManager.beginDelayedTransition(binding.parentEndDateLayout, AutoTransition())
        }
    }

    /**
     * Hide promotion view
     */
    private fun hidePromotionLayout() {
        if (binding.childpromotionLayout.isVisible) {
            binding.childpromotionLayout.visibility = View.GONE
            TransitionManager.beginDelayedTransition(
                binding.parentPromotionLayout,
                AutoTransition()
            )
        }
    }

    /**
     * Setup start date picker for select date
     */
    private fun setStartDate() {
        // The start picker's maximum is the current moment, so future dates cannot be picked.
        // Every change writes the label and SearchFiltered at once, without waiting for Apply.
        binding.datePickerStartDate.maxDate = Date().time
        // init sets the listener on every API level (setOnDateChangedListener needs API 26).
        binding.datePickerStartDate.apply {
            init(year, month, dayOfMonth) { _, year, monthOfYear, dayOfMonth ->
                val selectedDate: String = convertDayToString(year, monthOfYear, dayOfMonth)
                binding.parentStartDateValue.setText(selectedDate)
                SearchFiltered.filterStartDate = selectedDate
            }
        }
    }

    /**
     * Setup end date picker for select date
     */
    private fun setEndDate() {
        // The end picker gets the same cap and the same write-through behaviour as the start
        // picker.
        binding.datePickerEndDate.maxDate = Date().time
        // init sets the listener on every API level (setOnDateChangedListener needs API 26).
        binding.datePickerEndDate.apply {
            init(year, month, dayOfMonth) { _, year, monthOfYear, dayOfMonth ->
                val selectedDate: String = convertDayToString(year, monthOfYear, dayOfMonth)
                binding.parentEndDateValue.setText(selectedDate)
                SearchFiltered.filterEndDate = selectedDate
            }
        }
    }

    /**
     * convert date to new format
     */
    @SuppressLint("SimpleDateFormat")
    private fun convertDayToString(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        // monthOfYear is zero-based, as both DatePicker and Calendar use it. For example, (y, 0,
        // 5) formats as "01/05/" followed by y. The time of day is left at the current time, and
        // only the date part reaches the string.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Indexed assignment calls Calendar.set(year, month, date).
        calendar[year, monthOfYear] = dayOfMonth
        return dateFormat.format(calendar.time)
    }


    /**
     * A wheel adapter that inflates view_basic_number_picker_item for each row and writes the
     * item's value text into its valueText view.
     */
    private class BasicNumberPickerAdapter() :
        ValuePickerAdapter<AutoCompletePromotionItem, View>() {

        override fun createItemView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(tv.elvitix.app.R.layout.view_basic_number_picker_item, parent, false)
        }

        override fun bindItemView(itemView: View, position: Int) {
            itemView.findViewById<AppCompatTextView>(tv.elvitix.app.R.id.valueText).text =
                getValue(position).value
        }
    }
}
