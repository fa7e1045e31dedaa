/*
 * Orders Pair elements by their Int second component, smallest first, so (a, 3) sorts after (b,
 * 1).
 */
package tv.elvitix.app.ui.promotions.promotiondetails

import kotlin.Pair
import kotlin.comparisons.compareValues

class PairSecondComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // An element that is not a Pair fails this cast with a ClassCastException.
        val pair1 = o1 as Pair<*, Int>
        val pair2 = o2 as Pair<*, Int>
        return compareValues(pair1.second, pair2.second)
    }

}
