/*
 * Assigns a PrivacySettingsFragment's presenter, typed as the contract interface, from outside the
 * fragment. The interface method always throws, so the static method is the only way in.
 */
package com.cyrinia.app.utilityactivity.privacy_settings;

import dagger.MembersInjector;

public final class PrivacySettingsFragmentMembersInjector implements MembersInjector<PrivacySettingsFragment> {
  @Override
  public void injectMembers(PrivacySettingsFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(
      PrivacySettingsFragment instance, PrivacySettingsPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
