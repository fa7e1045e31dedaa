/*
 * Lists the five display states; SUCCESS and COMPLETE both show a tick.
 */
package tv.elvitix.app.common.progressbutton

/** What a [JetPackComposeProgressButton] shows: its text, a spinner, a tick or a cross. */
enum class SSButtonState {
    IDLE,
    LOADING,
    SUCCESS,
    FAILURE,
    COMPLETE,
}
