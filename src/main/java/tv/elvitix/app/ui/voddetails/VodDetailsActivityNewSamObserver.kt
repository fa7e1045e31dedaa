/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards each changed value to it. Equality
 * and hash code follow the wrapped function, so a new wrapper around the same function equals one
 * already made, for example when an observer is looked up again.
 */
package tv.elvitix.app.ui.voddetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class VodDetailsActivityNewSamObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?): Unit = function.invoke(value)

}
