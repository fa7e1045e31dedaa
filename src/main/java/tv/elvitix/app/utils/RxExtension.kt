/*
 * Lets a subscription join a CompositeDisposable inside a call chain and returns the same
 * Disposable.
 */
package tv.elvitix.app.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Adds this subscription to [composite], so clearing that disposes it. */
fun Disposable.addTo(composite: CompositeDisposable): Disposable {
    composite.add(this)
    return this
}
