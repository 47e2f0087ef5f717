package com.cyrinia.app.utils.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.api.directions.v5.models.VoiceInstructions
import java.lang.reflect.Type

/**
 * Reads Mapbox [VoiceInstructions] through the model's own JSON reader.
 */
class VoiceInstructionsDeserializer : JsonDeserializer<VoiceInstructions> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): VoiceInstructions = VoiceInstructions.fromJson(json.toString())
}
