/*
 * Abstract ViewModel-level component type that combines ViewModelComponent with the entry point
 * Hilt's ViewModel factory reads.
 */
package ir.lorritro.quiz.tools;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseInteractor implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
