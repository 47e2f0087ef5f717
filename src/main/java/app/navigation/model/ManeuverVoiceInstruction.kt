/*
 * Pairs a voice instruction with a mutable read flag, initially false.
 */
package app.navigation.model

import com.mapbox.api.directions.v5.models.VoiceInstructions

data class ManeuverVoiceInstruction(
   val voiceInstruction : VoiceInstructions,
   var beenRead :  Boolean = false
)
