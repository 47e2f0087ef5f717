/*
 * Sets the presenter and ServiceHelper fields on a DevicePickerFragment after the fragment exists.
 * Each provider is read once per injection, and the fields are written through static setters.
 */
package com.cyrinia.app.onboarding.devicepicker;

import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicePickerFragmentMembersInjector implements MembersInjector<DevicePickerFragment> {
  private final Provider<DevicePickerContract> presenterProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  public DevicePickerFragmentMembersInjector(Provider<DevicePickerContract> presenterProvider,
      Provider<ServiceHelper> serviceHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.serviceHelperProvider = serviceHelperProvider;
  }

  @Override
  public void injectMembers(DevicePickerFragment instance) {
    // The presenter field is assigned before serviceHelper. Both setters write their field
    // directly, so neither field can be private in the fragment.
    injectAnalytics(instance, presenterProvider.get());
    injectDeviceService(instance, serviceHelperProvider.get());
  }

  public static void injectAnalytics(DevicePickerFragment instance,
      DevicePickerContract presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceService(DevicePickerFragment instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
