package tv.elvitix.app.ui.auth

/**
 * Registration screen state; loading is true while the sign-up call is pending.
 */
data class RegisterScreenState(
    val loading: Boolean = false
)
