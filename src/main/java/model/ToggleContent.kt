package model

/**
 * The two texts of a ToggleView row.
 */
data class ToggleContent(val title: String, val description: String)
