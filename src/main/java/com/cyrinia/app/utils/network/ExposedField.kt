/*
 * Marker annotation for fields, read by reflection in DirectionsRouteDeserializer.
 */
package com.cyrinia.app.utils.network

@Target(AnnotationTarget.FIELD)
annotation class ExposedField
