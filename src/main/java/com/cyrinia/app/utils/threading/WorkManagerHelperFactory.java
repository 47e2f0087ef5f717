/*
 * Dagger factory that builds a WorkManagerHelperImpl from an Android Context; get resolves the
 * context provider and creates a new helper on every call, while newInstance takes a context
 * directly.
 */
package com.cyrinia.app.utils.threading;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkManagerHelperFactory implements Factory<WorkManagerHelperImpl> {
    /**
     * The only dependency; it is resolved when get runs, not when the factory is constructed.
     */
    private final Provider<Context> contextProvider;

    public WorkManagerHelperFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public WorkManagerHelperImpl get() {
        return newInstance(this.contextProvider.get());
    }

    public static WorkManagerHelperFactory create(Provider<Context> provider) {
        return new WorkManagerHelperFactory(provider);
    }

    public static WorkManagerHelperImpl newInstance(Context context) {
        return new WorkManagerHelperImpl(context);
    }
}
