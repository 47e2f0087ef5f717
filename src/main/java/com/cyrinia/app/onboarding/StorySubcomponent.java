/*
 * Declares a Dagger subcomponent for StoryFragment, with bindings from the Module type nested in
 * StoryContract.
 */
package com.cyrinia.app.onboarding;

import com.cyrinia.app.main.stories.story.StoryContract;
import com.cyrinia.app.main.stories.story.StoryFragment;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = StoryContract.Module.class
)
public interface StorySubcomponent extends AndroidInjector<StoryFragment> {
  @Subcomponent.Factory
  interface StorySubcomponentFactory extends AndroidInjector.Factory {
    /**
     * Binds the supplied instance into the subcomponent graph before injection.
     */
    @Override
    AndroidInjector create(@BindsInstance Object instance);
  }
}
