/*
 * Builds MorePresenter objects for Dagger from nine providers: analytics, the auth session, the
 * settings store, support links, user info, the whitelist, device state, warning events and the
 * version store. The constructor and create only store the providers. get() resolves all nine and
 * passes them to newInstance, which constructs a new MorePresenter on every call. The fields,
 * constructor, create, get and newInstance share one argument order, and the MorePresenter
 * constructor is bound to that order by position.
 */
package com.cyrinia.app.main.more;

import app.analytics.AnalyticsListener;
import app.feature.SettingsStore;
import app.zendesk.SupportLinkProvider;
import userinfo.UserInfoRepository;

import com.cyrinia.app.app.initializers.CyriniaDeviceStateProvider;
import com.cyrinia.app.service.warnings.VersionStore;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.device.WhitelistRepository;
import com.cyrinia.app.utils.network.auth.AuthSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePresenter_Factory implements Factory<MorePresenter> {
  private final Provider<AnalyticsListener> analyticsProvider;

  private final Provider<AuthSessionStore> authenticationRepositoryProvider;

  /**
   * Supplies the SettingsStore passed as the third argument. The field name and the type differ,
   * and the type decides what is injected.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<SupportLinkProvider> supportLinkProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<WhitelistRepository> deviceWhitelistRepositoryProvider;

  private final Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider;

  private final Provider<WarningEventProvider> eventProvider;

  /**
   * Supplies the VersionStore, the ninth and last argument, which newInstance names
   * deviceVersionRepository.
   */
  private final Provider<VersionStore> deviceVersionRepositoryProvider;

  /**
   * Stores the nine providers without resolving or null-checking them, so a missing or null
   * provider only shows up as an exception when get() is called.
   */
  public MorePresenter_Factory(Provider<AnalyticsListener> analyticsProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<SupportLinkProvider> supportLinkProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> cyriniaDeviceStateProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<VersionStore> deviceVersionRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.supportLinkProvider = supportLinkProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.deviceWhitelistRepositoryProvider = deviceWhitelistRepositoryProvider;
    this.cyriniaDeviceStateProvider = cyriniaDeviceStateProvider;
    this.eventProvider = eventProvider;
    this.deviceVersionRepositoryProvider = deviceVersionRepositoryProvider;
  }

  /**
   * Resolves the providers left to right in Java argument order. If any get() throws, the later
   * providers are not called and no presenter is built. Each successful call returns a new
   * MorePresenter, since newInstance always uses new.
   */
  @Override
  public MorePresenter get() {
    return newInstance(analyticsProvider.get(), authenticationRepositoryProvider.get(), featureManifestRepositoryProvider.get(), supportLinkProvider.get(), userInfoRepositoryProvider.get(), deviceWhitelistRepositoryProvider.get(), cyriniaDeviceStateProvider.get(), eventProvider.get(), deviceVersionRepositoryProvider.get());
  }

  /**
   * The seventh parameter is named deviceStateProvider but is stored as cyriniaDeviceStateProvider.
   * Only its position in the list matters.
   */
  public static MorePresenter_Factory create(Provider<AnalyticsListener> analyticsProvider,
      Provider<AuthSessionStore> authenticationRepositoryProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<SupportLinkProvider> supportLinkProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<WhitelistRepository> deviceWhitelistRepositoryProvider,
      Provider<CyriniaDeviceStateProvider> deviceStateProvider,
      Provider<WarningEventProvider> eventProvider,
      Provider<VersionStore> deviceVersionRepositoryProvider) {
    return new MorePresenter_Factory(analyticsProvider, authenticationRepositoryProvider, featureManifestRepositoryProvider, supportLinkProvider, userInfoRepositoryProvider, deviceWhitelistRepositoryProvider, deviceStateProvider, eventProvider, deviceVersionRepositoryProvider);
  }

  /**
   * Can be called with already built dependencies, skipping the providers. Parameter names here,
   * such as deviceState and event, differ from the field names, but only their order reaches the
   * MorePresenter constructor.
   */
  public static MorePresenter newInstance(AnalyticsListener analytics,
      AuthSessionStore authenticationRepository, SettingsStore featureManifestRepository,
      SupportLinkProvider supportLinkProvider, UserInfoRepository userInfoRepository,
      WhitelistRepository deviceWhitelistRepository,
      CyriniaDeviceStateProvider deviceState, WarningEventProvider event,
      VersionStore deviceVersionRepository) {
    return new MorePresenter(analytics, authenticationRepository, featureManifestRepository, supportLinkProvider, userInfoRepository, deviceWhitelistRepository, deviceState, event, deviceVersionRepository);
  }
}
