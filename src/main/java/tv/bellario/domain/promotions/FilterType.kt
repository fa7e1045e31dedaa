/*
 * Letter-range filters whose toString returns the raw range text, such as "A-F", for API requests.
 */
package tv.bellario.domain.promotions

enum class FilterType(val value: String) {
    HASH("0-9"),
    AF("A-F"),
    GK("G-K"),
    LP("L-P"),
    QU("Q-U"),
    VZ("V-Z"),
    DEFAULT("default");

    override fun toString(): String {
        return value
    }
}
