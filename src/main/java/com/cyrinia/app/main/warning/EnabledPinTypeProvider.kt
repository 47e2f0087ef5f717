/*
 * Contract for supplying the pin type codes that are currently shown.
 */
package com.cyrinia.app.main.warning

interface EnabledPinTypeProvider {

    fun getAllEnabledTypes(): List<Int>
}
