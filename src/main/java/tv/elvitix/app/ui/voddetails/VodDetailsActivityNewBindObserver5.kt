/*
 * Accepts a string value and ignores it, doing nothing.
 */
package tv.elvitix.app.ui.voddetails

private object VodDetailsActivityNewBindObserver5 : (String) -> Unit
{
    override fun invoke(value: String) {
    }
}
