/*
 * Name orders for the promotion grid: server order, A to Z, Z to A.
 */
package tv.elvitix.app.ui.promotions

enum class SortOption {
    DEFAULT,
    AZ_DOWN,
    AZ_UP
}
