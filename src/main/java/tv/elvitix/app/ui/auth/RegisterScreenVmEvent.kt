package tv.elvitix.app.ui.auth

/**
 * One-shot events from the registration view model; navigation is the only one.
 */
sealed class RegisterScreenVmEvent {
    object NavigateToMainScreen: RegisterScreenVmEvent()
}
