/*
 * Adds RxJava helpers for registering disposables and pairing the latest values of two streams.
 */
package app.rx

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.reactivestreams.Publisher

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

fun <T, U> Flowable<T>.combineWithPair(other: Publisher<U>) : Flowable<Pair<T, U>> =
    Flowable.combineLatest(this, other, BiFunction(::Pair))
