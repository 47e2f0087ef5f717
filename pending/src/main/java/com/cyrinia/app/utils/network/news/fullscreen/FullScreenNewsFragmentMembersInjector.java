package com.cyrinia.app.utils.network.news.fullscreen;

import dagger.MembersInjector;

public final class FullScreenNewsFragmentMembersInjector implements MembersInjector<FullScreenNewsFragment> {
    /**
     * Writes the field directly, so presenter in FullScreenNewsFragment must stay non-private and
     * reachable from this package.
     */
    public static void injectFragment(FullScreenNewsFragment obj, FullScreenNewsPresenter presenter) {
        obj.presenter = presenter;
    }
}
