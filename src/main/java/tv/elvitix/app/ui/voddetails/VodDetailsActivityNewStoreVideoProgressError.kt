/*
 * Logs a throwable's message at error level, labelled as a storeVideoProgress error.
 */
package tv.elvitix.app.ui.voddetails

import timber.log.Timber

private object VodDetailsActivityNewStoreVideoProgressError : (Throwable) -> Unit
{
    override fun invoke(e: Throwable): Unit = Timber.e("storeVideoProgress Error: ${e.message}")
}
