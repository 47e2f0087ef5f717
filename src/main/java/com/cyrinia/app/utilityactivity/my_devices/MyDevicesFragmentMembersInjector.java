/*
 * Writes five dependencies straight into a MyDevicesFragment's fields, one static method per
 * field, so those fields must be visible from this package. The interface method always throws
 * UnsupportedOperationException. The static methods impose no order among themselves, and calling
 * one again overwrites its field.
 */
package com.cyrinia.app.utilityactivity.my_devices;

import com.cyrinia.app.service.ServiceHelper;
import com.cyrinia.app.service.warnings.trackers.WarningEventProvider;
import com.cyrinia.app.utils.permission.PermissionController;

import app.preferences.PreferenceManager;

import dagger.MembersInjector;

public final class MyDevicesFragmentMembersInjector implements MembersInjector<MyDevicesFragment> {
  @Override
  public void injectMembers(MyDevicesFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectWarningTracker(
      MyDevicesFragment instance, WarningEventProvider warningTracker) {
    instance.warningTracker = warningTracker;
  }

  public static void injectPermissionController(
      MyDevicesFragment instance, PermissionController permissionController) {
    instance.permissionController = permissionController;
  }

  /**
   * The field named tracker receives a PreferenceManager, not the WarningEventProvider that
   * injectWarningTracker stores.
   */
  public static void injectTracker(MyDevicesFragment instance, PreferenceManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(MyDevicesFragment instance, MyDevicesPresenterApi presenter) {
    instance.presenter = presenter;
  }

  public static void injectServiceHelper(MyDevicesFragment instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
