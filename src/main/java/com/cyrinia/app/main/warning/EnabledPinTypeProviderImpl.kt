/*
 * Builds the list of pin type codes to show from three inputs: the last hardware version, the
 * current device type and the last connected device name.
 */
package com.cyrinia.app.main.warning

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider
import com.cyrinia.app.service.warnings.VersionStore
import com.cyrinia.app.utils.device.WhitelistRepository
import javax.inject.Inject

class EnabledPinTypeProviderImpl @Inject constructor(
    private val versionRepository: VersionStore,
    private val cyriniaDeviceStateProvider: CyriniaDeviceStateProvider,
    private val whitelistRepository: WhitelistRepository


) : EnabledPinTypeProvider {

    override fun getAllEnabledTypes() = getEnabledTypes()

    private fun getEnabledTypes(): List<Int> {
        val types = mutableListOf<Int>()
        val pv = versionRepository.getLastHardwareVersion()

        // Type 1 is always added, so the list is never empty.
        types.add(1)

        //filter types, by default everything except pin type 1 is excluded
        if (pv == "2" || pv == "3" || cyriniaDeviceStateProvider.isDeviceType("CYRINIA2") || whitelistRepository.getLastConnectedName() == "CYRINIA2") {
            // Any one of the four checks is enough. For example, version "3" with any other device
            // name still yields [1, 2, 3, 7, 6, 4].
            types.add(2)
            types.add(3)
            types.add(7)
            types.add(6)
            types.add(4)
        }

        return types
    }
}
