/*
 * Turns warning events into filtered lists for display. Each method observes one event type
 * through WarningEventProvider and passes BackpressureStrategy.LATEST. It then drops any item
 * whose type is not in the list from EnabledPinTypeProvider. The enabled types are fetched again
 * for every event, so a change in hardware version or connected device applies from the next
 * emission.
 */
package com.cyrinia.app.main.warning

import com.cyrinia.app.models.warnings.PinV3
import com.cyrinia.app.service.warnings.Warning
import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import timber.log.Timber
import javax.inject.Inject

class WarnItemsProviderImpl @Inject constructor(
    private val eventProvider: WarningEventProvider,

    private val enabledPinTypeProvider: EnabledPinTypeProvider
) : WarnItemsProvider {

    override fun getPins(): Flowable<List<PinV3>> =
        eventProvider.observeEvents(WarningEvent.PinsV3Updated::class, BackpressureStrategy.LATEST)
            .map {
                Timber.d("qqq WarnItemsProviderImpl getPins size =  ${it.pins.size}")

                val typesToShow = enabledPinTypeProvider.getAllEnabledTypes()
                // With enabled types [1] and pins of types 1, 2 and 1, the two pins of type 1
                // pass.
                it.pins.filter {
                    typesToShow.contains(it.type)
                }
            }


    override fun getMovingWarnItems(): Flowable<List<Warning>> =
            eventProvider.observeEvents(WarningEvent.LocalPinApproached::class, BackpressureStrategy.LATEST)
                    .map {
                        // Pins come before speed cameras in the merged list, and the filter below
                        // keeps that order.
                        it.items.pins + it.items.speedCameras
                    }
                .map {
                    val typesToShow = enabledPinTypeProvider.getAllEnabledTypes()

                    val thread = Thread.currentThread().name

                    Timber.d("qqq MOVING types of pins showing to user: $typesToShow, thread: $thread")

                    it.filter {
                        // This filter matches on normalizedType, whereas getPins matches on type.
                        typesToShow.contains(it.normalizedType)
                    }
                }

    override fun getStandingWarnItems(): Flowable<List<Warning>> =
        eventProvider.observeEvents(WarningEvent.LocalPinApproached::class, BackpressureStrategy.LATEST)
            .map {
                it.items.pins + it.items.speedCameras
            }
        .map {
            val typesToShow = enabledPinTypeProvider.getAllEnabledTypes()

            val thread = Thread.currentThread().name

            Timber.d("qqq >>> STANDING types of pins showing to user: $typesToShow, thread: $thread, size: ${it.size}")

            it.filter {
                typesToShow.contains(it.normalizedType)
            }
        }
}
