package tv.elvitix.app.ui.auth

/**
 * Error slot for the registration screen: None hides it, Error shows errorMessage.
 */
sealed class RegisterScreenError {
    class Error(val show: Boolean, val errorMessage: String = ""): RegisterScreenError()
    object None: RegisterScreenError()
}
