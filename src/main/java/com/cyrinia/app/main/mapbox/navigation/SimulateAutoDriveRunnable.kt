/*
 * Simulates driving the route by posting itself every second. Each run builds a Location at the
 * current step point, reports progress to impl, moves the map there, and advances through points
 * and steps. Progress lives in Ref holders shared with the caller, which must preload stepPoints
 * with the current step's points. Clearing keepRunning stops the loop.
 */
package com.cyrinia.app.main.mapbox.navigation

import android.location.Location
import android.os.Handler
import com.mapbox.geojson.Point
import app.navigation.model.TurnByTurnData
import kotlin.jvm.internal.Ref

internal class SimulateAutoDriveRunnable(
    private val keepRunning: Ref.BooleanRef,
    private val turnByTurnDataList: List<TurnByTurnData>,
    private val impl: NavigationHelperImpl,
    private val stepPoints: MutableList<Point>,
    private val currentStepPointIndex: Ref.IntRef,
    private val currentStepIndex: Ref.IntRef,
    private val lastLocation: Ref.ObjectRef<Location?>,
    private val handler: Handler
) : Runnable {
    override fun run() {
        if (keepRunning.element && turnByTurnDataList.isNotEmpty()) {

            val secondsLeft = impl.calculateDistance(
                stepPoints[currentStepPointIndex.element],
                stepPoints.last()
            )

            // Sums whole steps from the current one on; for example, distances 100, 200 and 50 at
            // step 1 give 250.
            val metersLeft = turnByTurnDataList
                .subList(currentStepIndex.element, turnByTurnDataList.size)
                .sumOf { it.distance }

            val timeLeft = turnByTurnDataList
                .subList(currentStepIndex.element, turnByTurnDataList.size)
                .sumOf { it.duration }

            val location = Location("").also {
                it.latitude = stepPoints[currentStepPointIndex.element].latitude()
                it.longitude = stepPoints[currentStepPointIndex.element].longitude()

                if (lastLocation.element != null) {
                    // set car heading to be able
                    // to bind to road direction and
                    // simulate navigation
                    val bearing = lastLocation.element!!.bearingTo(it)
                    // A zero bearing is left unset, so the Location then has no bearing.
                    if (bearing != 0.0f) {
                        it.bearing = bearing
                    }
                }
            }

            // Shows the following step, or the current one on the last step.
            var nextTurnByTurnData = turnByTurnDataList[currentStepIndex.element]
            if (currentStepIndex.element + 1 < turnByTurnDataList.size) {
                nextTurnByTurnData = turnByTurnDataList[currentStepIndex.element + 1]
            }

            impl.updateNavigationNotification(
                nextTurnByTurnData.streetName,
                nextTurnByTurnData.direction,
                secondsLeft,
                timeLeft
            )

            impl.onRouteProgressCallbackTest?.invoke(
                currentStepIndex.element,
                secondsLeft,
                metersLeft,
                timeLeft,
                location
            )

            if (turnByTurnDataList.isNotEmpty()) {
                impl.goToLocation(location)
            }

            // The location is kept so the next run can compute its bearing.
            lastLocation.element = location

            currentStepPointIndex.element += 1

            // Compares with the step's own point count. For example, with 3 points, after indexes
            // 0, 1 and 2 the index reaches 3, so the next step's points are loaded and the index
            // resets to 0.
            if (turnByTurnDataList.isNotEmpty() &&
                currentStepPointIndex.element >= turnByTurnDataList[currentStepIndex.element].stepPoints.size
            ) {
                currentStepIndex.element += 1
                if (currentStepIndex.element < turnByTurnDataList.size) {
                    stepPoints.clear()
                    stepPoints.addAll(
                        turnByTurnDataList[currentStepIndex.element].stepPoints
                    )
                    currentStepPointIndex.element = 0
                }
            }

            // After the last step the points are not replaced; the post below still runs once, and
            // the next run returns at once.
            if (currentStepIndex.element >= turnByTurnDataList.size) {
                keepRunning.element = false
            }

            handler.postDelayed(this, 1000)
        }
    }
}
