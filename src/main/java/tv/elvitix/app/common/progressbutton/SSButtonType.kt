/*
 * Has a single value, so every button is given CLOCK.
 */
package tv.elvitix.app.common.progressbutton

/** The kind of progress a [JetPackComposeProgressButton] shows while loading: a clock-like spinner. */
enum class SSButtonType {
    CLOCK,
}
