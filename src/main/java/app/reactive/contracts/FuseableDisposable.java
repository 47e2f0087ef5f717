/*
 * Combines FusionQueue operations with RxJava's Disposable under one type.
 */
package app.reactive.contracts;

import io.reactivex.disposables.Disposable;

public interface FuseableDisposable<T> extends FusionQueue<T>, Disposable {
}
