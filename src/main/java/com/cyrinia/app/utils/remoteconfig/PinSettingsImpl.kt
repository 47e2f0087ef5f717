/*
 * Empty implementation of RemoteConfig.PinSettings, held privately by RemoteConfigImpl.
 */
package com.cyrinia.app.utils.remoteconfig

class PinSettingsImpl: RemoteConfig.PinSettings {

}
