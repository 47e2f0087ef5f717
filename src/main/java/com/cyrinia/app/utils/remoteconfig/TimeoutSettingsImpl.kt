/*
 * Empty implementation of RemoteConfig.TimeoutSettings, held privately by RemoteConfigImpl.
 */
package com.cyrinia.app.utils.remoteconfig

class TimeoutSettingsImpl: RemoteConfig.TimeoutSettings {

}
