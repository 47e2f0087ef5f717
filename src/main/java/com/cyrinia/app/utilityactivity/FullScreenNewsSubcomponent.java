/*
 * Declares the injector for FullScreenNewsFragment, whose dependencies come from
 * FullScreenNewsModule.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsFragment;
import com.cyrinia.app.utils.network.news.fullscreen.FullScreenNewsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {FullScreenNewsModule.class}
)
public interface FullScreenNewsSubcomponent extends AndroidInjector<FullScreenNewsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullScreenNewsFragment> {

        /**
         * The fragment passed to create is bound into this subcomponent, so FullScreenNewsModule
         * providers can receive that fragment as a dependency.
         */
        @Override
        AndroidInjector<FullScreenNewsFragment> create(@BindsInstance FullScreenNewsFragment instance);

    }

}
