/*
 * Declares the singleton-scoped Dagger component that joins the listed modules into one graph and
 * injects BaseApplication. builder() returns DaggerAppComponent's builder. AndroidInjector's seed
 * step passes the application through seedInstance into the bound instance, and build() then
 * creates the component.
 */
package di;

import app.analytics.AnalyticsModule;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import audio.AudioModule;
import clock.ClockModule;
import com.cyrinia.app.app.BaseApplication;
import com.cyrinia.app.utils.location.LocationModule;
import com.cyrinia.app.utils.network.NetworkModule;
import com.cyrinia.app.utils.threading.SchedulersModule;
import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import javax.inject.Singleton;

/**
 * The application's graph. BaseApplication builds it from itself and is injected by it; the
 * activities, fragments, services and receivers get theirs through the subcomponents it holds.
 */
@Singleton
@Component(
    modules = {
      AndroidSupportInjectionModule.class,
      AppModule.class,
      AudioModule.class,
      AnalyticsModule.class,
      ClockModule.class,
      LocationModule.class,
      NetworkModule.class,
      SchedulersModule.class
    })
public interface AppComponent extends AndroidInjector<BaseApplication> {

  static Builder builder() {
    return DaggerAppComponent.builder();
  }

  @Component.Builder
  abstract class Builder extends AndroidInjector.Builder<BaseApplication> {

    @BindsInstance
    public abstract void application(BaseApplication application);

    /**
     * Passes AndroidInjector's seed step on to application(), so the instance is bound in the
     * graph and anything there that asks for BaseApplication gets this one.
     */
    @Override
    public void seedInstance(BaseApplication instance) {
      application(instance);
    }

    @Override
    public abstract AppComponent build();
  }
}
