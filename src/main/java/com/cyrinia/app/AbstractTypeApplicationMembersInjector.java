/*
 * Sets the two injected fields of AbstractTypeApplication: injectMembers always throws
 * UnsupportedOperationException, so each dependency goes in through its own static method. That
 * method writes the value straight into the instance field, with no check. injectCdpClient fills
 * the field named eventTracking.
 */
package com.cyrinia.app;

import com.cyrinia.app.utils.network.auth.AuthSessionStore;
import com.cyrinia.cdp.CdpClient;
import dagger.MembersInjector;

public final class AbstractTypeApplicationMembersInjector implements MembersInjector<AbstractTypeApplication> {
    @Override
    public void injectMembers(AbstractTypeApplication instance) {
        // Dependencies are assigned through the static inject methods.
        throw new UnsupportedOperationException();
    }

    public static void injectAuthManager(AbstractTypeApplication instance, AuthSessionStore authManager) {
        instance.authManager = authManager;
    }

    public static void injectCdpClient(AbstractTypeApplication instance, CdpClient eventTracking) {
        instance.eventTracking = eventTracking;
    }
}
