/*
 * The two possible outcomes of the token check, with no data in either.
 */
package tv.elvitix.app.ui.splash

sealed class ApiResult {

    object Success : ApiResult()

    object Failure : ApiResult()
}
