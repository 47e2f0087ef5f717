/*
 * Exposes a single integer state value for callers to read.
 */
package com.cyrinia.app.app.initializers

interface StateProvider {

    val state: Int

}
