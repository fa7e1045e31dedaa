/*
 * Wraps one session string; data-class equality compares just that value.
 */
package tv.bellario.network.models.view_session

data class ViewSession(
    val session: String
)
