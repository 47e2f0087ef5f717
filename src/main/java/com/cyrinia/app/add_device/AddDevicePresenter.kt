package com.cyrinia.app.add_device

import com.cyrinia.app.service.warnings.WarningEvent
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider
import com.cyrinia.app.utils.device.WhitelistRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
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
    private var connectedDisposable: Disposable? = null

    fun bind(view: AddDeviceView) {
        this.view = view
    }

    fun start() {
        observeConnection()
        whitelistRepository.reserveWhitelistSlot()
        eventProvider.register(WarningEvent.Cancel())
    }

    /** Listens for the first connection; a second call replaces the earlier listener. */
    fun observeConnection() {
        connectedDisposable?.dispose()
        connectedDisposable = eventProvider.observeEvents(WarningEvent.CyriniaDeviceConnected::class, BackpressureStrategy.LATEST)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onConnected() }, Timber::e)
    }

    /** Called when the view is destroyed: stops listening and lets the view go. */
    fun unbind() {
        connectedDisposable?.dispose()
        view = null
    }
}
