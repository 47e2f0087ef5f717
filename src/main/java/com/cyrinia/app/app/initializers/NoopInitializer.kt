/*
 * Implements Initializer with an initialize that has no effect, so it adds no side effects.
 */
package com.cyrinia.app.app.initializers

import android.content.Context
import javax.inject.Inject

class NoopInitializer @Inject constructor() : Initializer {

    override fun initialize(context: Context) {
        // do nothing
    }
}
