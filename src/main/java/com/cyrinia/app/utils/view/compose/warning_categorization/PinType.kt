/*
 * Holds a pin type with an optional subtype, a dismiss flag and an optional id.
 */
package com.cyrinia.app.utils.view.compose.warning_categorization

data class PinType(
    val pinType: Int,
    val subType: Int? = null,
    val isDismiss: Boolean = false,
    val pinId: String? = null
)
