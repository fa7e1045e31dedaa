/*
 * Immutable wrapper whose only property is one All group of events.
 */
package tv.bellario.network.models.promotions_details

data class CategorizedEvents(
    val all: All
)
