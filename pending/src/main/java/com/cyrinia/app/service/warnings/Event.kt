package com.cyrinia.app.service.warnings

import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Emits [WarningEvent.ReleasableEvent] as an [Observable].
 */
fun <T : Warning> WarningEvent.ReleasableEvent<T>.toObservable(): Observable<WarningEvent.ReleasableEvent<T>> =
    Observable.create { this.emitReleasableEvent(it) }

/**
 * Emits [WarningEvent.Event] as an [Observable].
 */
fun WarningEvent.Event.toObservable(): Observable<WarningEvent.Event> =
    Observable.create { this.emitEvent(it) }

/**
 * Emits the releasable event and completes once its release callback is invoked.
 */
private fun <T : Warning> WarningEvent.ReleasableEvent<T>.emitReleasableEvent(emmiter: ObservableEmitter<WarningEvent.ReleasableEvent<T>>) {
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
private fun WarningEvent.Event.emitEvent(emmiter: ObservableEmitter<WarningEvent.Event>) {
    // Emitted synchronously on subscribe, so each subscriber receives this same event once.
    emmiter.onNext(this)
    // Completes only on release; each subscription adds another callback.
    this.addReleaseCallback { emmiter.onComplete() }
}
