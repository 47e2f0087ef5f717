/*
 * Routes warning events to subscribers by class. WarningTag events go to a BehaviorSubject per
 * upper-cased simple class name; all other events go to one shared PublishSubject. observeEvents
 * picks the stream from the requested class, casts it to that class and turns it into a Flowable
 * with the caller's backpressure strategy. register and observeEvents share the subject map, and
 * either one may be the first to create a given subject.
 */
package com.cyrinia.app.service.warnings.trackers

import androidx.compose.runtime.internal.StabilityInferred
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.WarningTag
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import timber.log.Timber

@StabilityInferred(parameters = 0)
@Singleton
internal class EventProviderImpl @Inject constructor() : WarningEventProvider {

    /**
     * Non-tag events are not kept, so a subscriber only receives events registered after it
     * subscribes; the two inner subscriptions only log.
     */
    private val publishSubject: PublishSubject<WarningEvent> = PublishSubject.create<WarningEvent>()
        .also { subject ->
            subject.doOnNext { event -> Timber.d("qqq publish: $event") }.subscribe()
            subject.doOnError { error -> Timber.e("qqq error: $error") }.subscribe()
        }

    // Tag events get one subject per upper-cased class name, so late subscribers see the last one.
    private val behaviorSubjects = mutableMapOf<String, BehaviorSubject<WarningTag>>()

    private fun createBehaviorSubject(): BehaviorSubject<WarningTag> =
        BehaviorSubject.create<WarningTag>().also { subject ->
            subject.doOnNext { event -> Timber.d("qqq publish event $event") }.subscribe()
            subject.doOnError { error -> Timber.e("qqq error: $error") }.subscribe()
        }

    /**
     * Keys are upper-cased, so class names that differ only in case share one subject; both
     * register and observeEvents go through here so their keys match.
     */
    private fun subjectFor(klassName: String) =
        behaviorSubjects.getOrPut(klassName.uppercase()) { createBehaviorSubject() }

    override fun register(event: WarningEvent) {
        when (event) {
            is WarningTag -> {
                // simpleName is null for anonymous classes, so such a tag event throws here.
                subjectFor(event::class.simpleName!!).onNext(event)
            }
            else -> publishSubject.onNext(event)
        }
    }

    override fun <T : WarningEvent> observeEvents(
        klass: KClass<T>,
        strategy: BackpressureStrategy,
    ): Flowable<T> =
        if (WarningTag::class.java.isAssignableFrom(klass.java)) {
            subjectFor(klass.simpleName!!)
        } else {
            // Subclass instances pass the filter, so observing WarningEvent receives every non-tag
            // event.
            publishSubject.filter { event -> klass.java.isAssignableFrom(event.javaClass) }
        }
            .cast(klass.java)
            .toFlowable(strategy)
            .doOnError { error -> Timber.d("qqq error event: ${error.message}") }
}
