/*
 * Declares the injector for StoryFragment, drawing on StoryContract.Module bindings.
 */
package com.cyrinia.app.utilityactivity;

import com.cyrinia.app.main.stories.story.StoryContract;
import com.cyrinia.app.main.stories.story.StoryFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {StoryContract.Module.class}
)
public interface StorySubcomponent extends AndroidInjector<StoryFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoryFragment> {

        /**
         * Binds the fragment passed here into the subcomponent, so StoryContract.Module providers
         * can depend on it.
         */
        @Override
        AndroidInjector<StoryFragment> create(@BindsInstance StoryFragment rec);
    }

}
