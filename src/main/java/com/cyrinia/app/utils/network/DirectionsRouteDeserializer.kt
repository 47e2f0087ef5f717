/*
 * Gson deserializer for Mapbox DirectionsRoute that parses the element with a fresh default Gson
 * and returns the result unchanged.
 */
package com.cyrinia.app.utils.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.api.directions.v5.models.DirectionsRoute
import java.lang.reflect.Type

/**
 * Custom deserializer for Mapbox [DirectionsRoute] class.
 */
class DirectionsRouteDeserializer : JsonDeserializer<DirectionsRoute> {

    override fun deserialize(
        je: JsonElement?,
        type: Type?,
        jdc: JsonDeserializationContext?
    ): DirectionsRoute {
        // A new Gson has none of the caller's adapters registered, so this call does not re-enter
        // this deserializer.
        val route = Gson().fromJson(je, type) as DirectionsRoute
        val fields = route::class.java.declaredFields
        // the result of the annotation lookup is not used
        fields.filter { it.getAnnotation(ExposedField::class.java) != null }
        return route
    }
}
