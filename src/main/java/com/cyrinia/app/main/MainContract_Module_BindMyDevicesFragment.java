/*
 * Declares a subcomponent that installs MyDevicesModule and binds its generated factory as an
 * AndroidInjector.Factory<?> in any including component. Because the factory is typed on Object,
 * create accepts any seed and binds it with @BindsInstance.
 */
package com.cyrinia.app.main;

import com.cyrinia.app.utilityactivity.my_devices.MyDevicesModule;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainContract_Module_BindMyDevicesFragment.MyDevicesFragmentSubcomponent.class)
public abstract class MainContract_Module_BindMyDevicesFragment {
	private MainContract_Module_BindMyDevicesFragment() {}

	@Binds
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyDevicesFragmentSubcomponent.Factory builder);

	@Subcomponent(
			modules = MyDevicesModule.class
	)
	public interface MyDevicesFragmentSubcomponent extends AndroidInjector<Object> {
		/**
		 * Dagger generates the implementation, and create's argument becomes a binding of type
		 * Object inside the new subcomponent.
		 */
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<Object> {
			@Override
			AndroidInjector<Object> create(@BindsInstance Object seedInstance);
		}
	}
}
