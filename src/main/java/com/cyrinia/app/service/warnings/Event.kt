package com.cyrinia.app.service.warnings

import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Emits [WarningEvent.ReleasableItemEvent] as an [Observable].
 */
fun <T : Warning> WarningEvent.ReleasableItemEvent<T>.toObservable(): Observable<WarningEvent.ReleasableItemEvent<T>> =
    Observable.create { this.emitReleasableEvent(it) }

/**
 * Emits [WarningEvent.ReleasableWarningEvent] as an [Observable].
 */
fun WarningEvent.ReleasableWarningEvent.toObservable(): Observable<WarningEvent.ReleasableWarningEvent> =
    Observable.create { this.emitEvent(it) }

/**
 * Emits the releasable event and completes once its release callback is invoked.
 */
private fun <T : Warning> WarningEvent.ReleasableItemEvent<T>.emitReleasableEvent(emmiter: ObservableEmitter<WarningEvent.ReleasableItemEvent<T>>) {
    // Emitted synchronously on subscribe, so each subscriber receives this same event once,
    // immediately.
    emmiter.onNext(this)
    // The stream stays open until the event is released; every subscription registers its own
    // release callback.
    this.addReleaseCallback { emmiter.onComplete() }
}

/**
 * Emits the event and completes once its release callback is invoked.
 */
private fun WarningEvent.ReleasableWarningEvent.emitEvent(emmiter: ObservableEmitter<WarningEvent.ReleasableWarningEvent>) {
    // Emitted synchronously on subscribe, so each subscriber receives this same event once.
    emmiter.onNext(this)
    // Completes only on release; each subscription adds another callback.
    this.addReleaseCallback { emmiter.onComplete() }
}
