/*
 * Immutable value with title, subtitle and integer imgId, compared by value.
 */
package tv.elvitix.app.common.test

data class Explore(
    val title: String,
    val subTitle: String,
    val imgId: Int
)
