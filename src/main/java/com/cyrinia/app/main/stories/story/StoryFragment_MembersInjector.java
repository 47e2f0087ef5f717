/*
 * Fills the injectable fields of an existing StoryFragment: the Android injector from the support
 * DaggerFragment base, then the presenter, service helper, SettingsStore and story repository.
 * Five providers are kept from construction, and create only wraps the constructor. injectMembers
 * pulls one value from each provider and writes it with the static inject helpers. Those helpers
 * can also be called alone to set a single field without any provider.
 */
package com.cyrinia.app.main.stories.story;

import com.cyrinia.app.main.stories.repository.StoryRepository;
import com.cyrinia.app.service.ServiceHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import app.feature.SettingsStore;

public final class StoryFragment_MembersInjector implements MembersInjector<StoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<StoryContract.Presenter> presenterProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Holds the SettingsStore that ends up in the fragment's featureManifestRepository field.
   */
  private final Provider<SettingsStore> featureManifestRepositoryProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  public StoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<StoryContract.Presenter> presenterProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.featureManifestRepositoryProvider = featureManifestRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  public static MembersInjector<StoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<StoryContract.Presenter> presenterProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      Provider<SettingsStore> featureManifestRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider) {
    return new StoryFragment_MembersInjector(androidInjectorProvider, presenterProvider, serviceHelperProvider, featureManifestRepositoryProvider, storyRepositoryProvider);
  }

  public static void injectFeatureManifestRepository(StoryFragment instance,
      SettingsStore featureManifestRepository) {
    // Plain field assignment with no null check, so the fragment field must be non-private and
    // visible in this package. A second call replaces the earlier value.
    instance.featureManifestRepository = featureManifestRepository;
  }

  public static void injectPresenter(StoryFragment instance, StoryContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectServiceHelper(StoryFragment instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  public static void injectStoryRepository(StoryFragment instance,
      StoryRepository storyRepository) {
    instance.storyRepository = storyRepository;
  }

  @Override
  public void injectMembers(StoryFragment instance) {
    // Fields are set in this fixed order, one provider call each. If a provider throws, the fields
    // before it stay written and those after it stay unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
    injectFeatureManifestRepository(instance, featureManifestRepositoryProvider.get());
    injectStoryRepository(instance, storyRepositoryProvider.get());
  }
}
