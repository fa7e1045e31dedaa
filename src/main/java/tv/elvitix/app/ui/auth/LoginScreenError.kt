/*
 * Models either no error (None) or an Error carrying its snackbar message.
 */
package tv.elvitix.app.ui.auth

sealed class LoginScreenError {
    class Error(val show: Boolean, val errorMessage: String = "") : LoginScreenError()
    object None : LoginScreenError()
}
