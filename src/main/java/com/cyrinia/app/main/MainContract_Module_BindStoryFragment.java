/*
 * Declares a subcomponent configured by StoryContract.Module and binds its factory as an
 * AndroidInjector.Factory<?> for any component including this module. Whatever Object is passed to
 * create is bound with @BindsInstance for that subcomponent.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.main.stories.story.StoryContract;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainContract_Module_BindStoryFragment.StoryFragmentSubcomponent.class)
public abstract class MainContract_Module_BindStoryFragment {
  private MainContract_Module_BindStoryFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoryFragmentSubcomponent.Factory builder);

  @Subcomponent(
      modules = StoryContract.Module.class
  )
  public interface StoryFragmentSubcomponent extends AndroidInjector<Object> {
    /**
     * Dagger generates this factory, and each create call yields a fresh subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(@BindsInstance Object seedInstance);
    }
  }
}
