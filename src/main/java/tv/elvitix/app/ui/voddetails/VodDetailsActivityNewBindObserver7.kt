/*
 * Takes a string argument and discards it, with no effect.
 */
package tv.elvitix.app.ui.voddetails

private object VodDetailsActivityNewBindObserver7 : (String) -> Unit
{
    override fun invoke(value: String) {
    }
}
