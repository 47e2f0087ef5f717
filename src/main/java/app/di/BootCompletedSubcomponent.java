/*
 * Dagger Android subcomponent that injects a BootCompletedBroadcastReceiver. Its Factory's create
 * binds the given receiver via @BindsInstance, which makes that instance available within the
 * subcomponent graph.
 */
package app.di;

import com.cyrinia.app.service.BootCompletedBroadcastReceiver;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BootCompletedSubcomponent extends AndroidInjector<BootCompletedBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BootCompletedBroadcastReceiver> {
        @Override
        AndroidInjector<BootCompletedBroadcastReceiver> create(@BindsInstance BootCompletedBroadcastReceiver instance);
    }
}
