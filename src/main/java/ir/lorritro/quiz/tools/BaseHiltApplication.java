/*
 * Multidex application that owns the Hilt application component and injects itself into that
 * component once. The manager builds the component through the supplier below on first request,
 * and onCreate runs injection before the framework's own onCreate.
 */
package ir.lorritro.quiz.tools;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

  /**
   * Guards inject so that repeated calls inject only once.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return SupportDaggerComponent.newBuilder()
              .setAppModule(new ApplicationContextModule(BaseHiltApplication.this))
              .build2();
        }
      });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent())
          .injectApplication(((Application) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
