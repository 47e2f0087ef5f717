/*
 * Lists the horizontal and vertical orientations for an indicator.
 */
package com.cyrinia.app.utils.view

enum class IndicatorOrientation {
    Horizontal,
    Vertical,
}
