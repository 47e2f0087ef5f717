/*
 * Describes one navigation step: maneuver, street, distance, duration, direction, voice
 * instructions and step points, with several fields left mutable.
 */
package app.navigation.model

import com.mapbox.geojson.Point
import com.cyrinia.app.main.mapbox.data.Direction

data class TurnByTurnData(
    val type: String,
    var maneuver: String,
    var streetName: String,
    var distance : Double,
    val direction: Direction,
    var duration : Double,
    val voiceInstructions: List<ManeuverVoiceInstruction>,
    val stepPoints : List<Point>
)
