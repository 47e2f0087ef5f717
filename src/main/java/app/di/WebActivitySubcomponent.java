/*
 * Injects a WebActivity with no modules of its own; create binds the activity, and its other
 * dependencies come from the parent graph.
 */
package app.di;

import com.cyrinia.app.utils.view.WebActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WebActivitySubcomponent extends AndroidInjector<WebActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebActivity> {
        @Override
        AndroidInjector<WebActivity> create(@BindsInstance WebActivity instance);
    }
}
