/*
 * Abstract type that gathers the interfaces of an activity-level Hilt component:
 * ActivityComponent, the support main activity injector, the default ViewModel factory entry point
 * and the fragment component builder entry point. It declares no members of its own.
 */
package ir.lorritro.quiz.tools;

import com.example.myquizesupport.ui.SupportMainActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponentActivity implements
        SupportMainActivity_GeneratedInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
