/*
 * Shows the destination reached message only while the given deadline is still in the future, then
 * hides it after a delay. Once the deadline has passed, it hides the message at once.
 */
package com.cyrinia.app.main.mapbox.maplibre

import android.os.Handler
import android.os.Looper
import com.cyrinia.app.utils.presenter.BasePresenterImpl
import java.time.LocalDateTime

internal class MapLibrePresenterShowArrival(private val maxShowDateTime: LocalDateTime) : Function1<BasePresenterImpl.ViewHolder<out MapLibreContract.View>, Unit> {
  override fun invoke(p1: BasePresenterImpl.ViewHolder<out MapLibreContract.View>) {
    if (maxShowDateTime.isAfter(LocalDateTime.now())) {
      p1.view.showDestinationReachedMessage(true)
      val handler = Handler(Looper.getMainLooper())
      // After 10000 ms on the main looper, this hides the message and clears navigating status,
      // the same end state as the else branch.
      handler.postDelayed({
        p1.view.showDestinationReachedMessage(false)
        p1.view.setNavigatingStatus(false)
      }, 10000)
    } else {
      p1.view.showDestinationReachedMessage(false)
      p1.view.setNavigatingStatus(false)
    }
  }
}
