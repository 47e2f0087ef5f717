/*
 * Wraps a nullable map from string keys to WayDetails.
 */
package com.cyrinia.preventive_warning.models

data class RoadTree(
    val wayDetails: Map<String, WayDetails>?
)
