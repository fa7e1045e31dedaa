/*
 * Screen state holding only a loading flag, which is false by default.
 */
package tv.elvitix.app.ui.auth

data class LoginScreenState(
    val loading: Boolean = false
)
