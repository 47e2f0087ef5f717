/*
 * Plain data class that holds a title and a description string.
 */
package com.cyrinia.app.models.warnings

data class EventNotificationPinData(
    val title: String,
    val desc: String,
)
