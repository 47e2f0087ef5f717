/*
 * Extension helpers that observe releasable events through observeEvents, defaulting to LATEST
 * backpressure, and drop any event already marked released.
 */
@file:JvmName("EventProviderKt")

package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.BackpressureStrategy
import kotlin.reflect.KClass

/**
 * The cast only fixes the generic argument to Warning; generics are erased, so the element type is
 * not checked at runtime.
 */
fun WarningEventProvider.unreleasedReleasableEvents(
    strategy: BackpressureStrategy = BackpressureStrategy.LATEST
) = observeEvents(
    WarningEvent.ReleasableItemEvent::class as KClass<WarningEvent.ReleasableItemEvent<Warning>>,
    strategy,
)
    .filter { it.released.not() }

fun WarningEventProvider.unreleasedReleasableEventsV3(
    strategy: BackpressureStrategy = BackpressureStrategy.LATEST
) = observeEvents(
    WarningEvent.ReleasableWarningEvent::class,
    strategy,
)
    .filter { it.released.not() }
