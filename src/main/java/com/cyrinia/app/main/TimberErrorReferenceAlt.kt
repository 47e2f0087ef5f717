/*
 * Does the same as TimberErrorReference: it logs the throwable at error level through the given
 * Timber.Forest.
 */
package com.cyrinia.app.main

import timber.log.Timber

internal class TimberErrorReferenceAlt internal constructor(private val forest: Timber.Forest) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        forest.e(e)
    }

}
