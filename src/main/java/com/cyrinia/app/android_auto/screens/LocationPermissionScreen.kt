/*
 * Shows a message asking the driver to allow fine location, with a green continue button whose
 * click the host delivers only while the car is parked. The click shows a long toast, then asks
 * the host to request the permission. When the reply lists any approved permission, the screen
 * notifies its `PermissionCallback` and closes; otherwise it stays for another try.
 */
package com.cyrinia.app.android_auto.screens

import android.Manifest
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.OnClickListener
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import com.cyrinia.app.AppResourceIds

class LocationPermissionScreen(
    carContext: CarContext,
    private var mLocationPermissionCheckCallback: PermissionCallback
) : Screen(carContext) {

    private fun requestLocationPermission(requiredPermissions: List<String>) {
        CarToast.makeText(
            carContext, carContext.getString(AppResourceIds.carPermissionToast), CarToast.LENGTH_LONG
        ).show()
        // Only one permission is requested, so a non-empty approved list means fine location was
        // granted.
        carContext.requestPermissions(requiredPermissions) { approved, _ ->
            if (approved.isNotEmpty()) {
                mLocationPermissionCheckCallback.onPermissionGranted()
                finish()
            }
        }
    }

    override fun onGetTemplate(): Template {
        val requiredPermissions: MutableList<String> = mutableListOf()
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        val message = carContext.getString(AppResourceIds.carPermissionTitle)
        // The parked-only wrapper keeps the request flow from starting while driving.
        val onClickListener: OnClickListener =
            ParkedOnlyOnClickListener.create { requestLocationPermission(requiredPermissions) }
        val allowLocationButton: Action = Action.Builder()
            .setTitle(carContext.getString(AppResourceIds.commonContinue).uppercase())
            .setBackgroundColor(CarColor.GREEN)
            .setOnClickListener(onClickListener)
            .build()
        return MessageTemplate.Builder(message)
            .addAction(allowLocationButton)
            .setHeaderAction(Action.APP_ICON)
            .build()
    }

    /**
     * Implemented by whoever pushes this screen, to continue once location access exists; it is
     * called before the screen finishes.
     */
    interface PermissionCallback {
        fun onPermissionGranted()
    }
}
