package com.cyrinia.app.add_device

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Adds a co-driver device: the service's Bluetooth layer scans, accepts a device for the reserved
 * whitelist slot and connects to it; the view hears of the first connection.
 */
class AddDevicePresenter @Inject constructor(
    private val eventProvider: WarningEventProvider,
    private val whitelistRepository: WhitelistRepository
) {
    private var view: AddDeviceView? = null

    fun bind(view: AddDeviceView) {
        this.view = view
    }

    fun start() {
        eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onConnected() }, Timber::e)
        whitelistRepository.reserveWhitelistSlot()
        eventProvider.register(WarningEvent.Cancel())
    }
}
