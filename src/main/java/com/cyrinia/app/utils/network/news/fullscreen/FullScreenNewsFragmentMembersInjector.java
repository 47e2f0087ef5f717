/*
 * Dagger members injector for FullScreenNewsFragment whose only working path is the static
 * injectFragment; injectMembers throws on every call.
 */
package com.cyrinia.app.utils.network.news.fullscreen;

import dagger.MembersInjector;

public final class FullScreenNewsFragmentMembersInjector implements MembersInjector<FullScreenNewsFragment> {
  @Override
  public void injectMembers(FullScreenNewsFragment instance) {
    // Members are assigned through the static inject methods.
    throw new UnsupportedOperationException();
  }

    /**
     * Assigns the field directly, so presenter cannot be private to the fragment.
     */
    public static void injectFragment(FullScreenNewsFragment obj, FullScreenNewsPresenter presenter) {
        obj.presenter = presenter;
    }
}
