/*
 * Reports network connectivity changes as warning events. start() subscribes to the
 * ReactiveNetwork connectivity stream on the io scheduler and handles each emission on the main
 * thread. For each emission it queries the system again through isConnected() and registers a
 * NetworkConnectionStateChanged event with that flag and the emitted connectivity type. stop() and
 * any repeated start() clear the previous subscription first, so only one stream is active at a
 * time.
 */
package com.cyrinia.app.service.warnings.trackers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.rx.addTo

class NetworkConnectionStateTracker @Inject constructor(
    private val context: Context,
    private val eventProvider: WarningEventProvider
) : Tracker {

    /**
     * Holds the connectivity subscription; it is cleared rather than disposed so the same
     * container can be reused after stop().
     */
    private val connectivityDisposables = CompositeDisposable()

    fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as disconnected.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Connected means at least one of these four transports is present; a network with only
        // other transports returns false.
        return capabilities.hasTransport(TRANSPORT_WIFI) ||
                capabilities.hasTransport(TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(TRANSPORT_ETHERNET) ||
                capabilities.hasTransport(TRANSPORT_BLUETOOTH)
    }

    override fun start() {
        // Clearing first keeps a second start() call from leaving two subscriptions running.
        connectivityDisposables.clear()
        ReactiveNetwork.observeNetworkConnectivity(context.applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connectivity ->
                val isConnected = isConnected()
                // The connected flag comes from the live system query, while the type comes from
                // the emitted Connectivity.
                eventProvider.register(
                    WarningEvent.NetworkConnectionStateChanged(
                        isConnected,
                        connectivity.type()
                    )
                )
            }
            .addTo(connectivityDisposables)
    }

    override fun stop() {
        connectivityDisposables.clear()
    }
}
