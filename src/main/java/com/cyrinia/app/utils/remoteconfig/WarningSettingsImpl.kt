/*
 * Empty implementation of RemoteConfig.WarningSettings2, held privately by RemoteConfigImpl.
 */
package com.cyrinia.app.utils.remoteconfig

class WarningSettingsImpl: RemoteConfig.WarningSettings2 {

}
