/*
 * Startup hook run by the application, sorted by ascending order.
 */
package com.cyrinia.app.app.initializers

import android.content.Context

interface Initializer {

    fun initialize(context: Context)

    val order: Int get() = Int.MAX_VALUE
}
