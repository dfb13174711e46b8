package ir.lorritro.quiz.tools;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class BaseHiltApplication extends h1.b_2 implements l8.b_2 {

  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerMyApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new k8.a_2(BaseHiltApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) m())
          .injectApplication(((Application) l8.d_2.a(this)));
    }
  }

  @Override
  public final Object m() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
