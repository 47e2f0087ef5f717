/*
 * Injects a StoriesActivity with no modules of its own, binding the activity passed to create and
 * taking everything else from the parent graph.
 */
package app.di;

import com.cyrinia.app.main.stories.StoriesActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface StoriesActivitySubcomponent extends AndroidInjector<StoriesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StoriesActivity> {
        @Override
        AndroidInjector<StoriesActivity> create(@BindsInstance StoriesActivity instance);
    }
}
