/*
 * Empty implementation of RemoteConfig.NotificationSettings, held privately by RemoteConfigImpl.
 */
package com.cyrinia.app.utils.remoteconfig

class NotificationSettingsImpl: RemoteConfig.NotificationSettings {

}
