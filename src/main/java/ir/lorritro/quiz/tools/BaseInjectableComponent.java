/*
 * Abstract application-level component type. It adds ApplicationInjector, the cast target in
 * BaseHiltApplication.inject, to the fragment getContext fix and retained component builder entry
 * points.
 */
package ir.lorritro.quiz.tools;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseInjectableComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        ApplicationInjector {
}
