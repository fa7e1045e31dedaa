/*
 * One-off view-model events; navigating to the main screen is the only one.
 */
package tv.elvitix.app.ui.auth

sealed class LoginScreenVmEvent {
    object NavigateToMainScreen : LoginScreenVmEvent()
}
