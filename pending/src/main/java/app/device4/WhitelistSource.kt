/*
 * Declares a source whose whitelist repository is a LocationManager2.
 */
package app.device4

import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import app.location.LocationManager2

interface WhitelistSource: s0_2 {

  fun getWhitelistRepository(): LocationManager2
}
