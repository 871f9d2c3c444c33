/*
 * Creates view models by looking up the requested class among registered initializers and running
 * the matching function with the given extras; the one-argument create passes empty extras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializerArray) {
        super();
        Intrinsics.checkNotNullParameter(initializerArray, "initializers");
        // Keeps the caller's varargs array itself, not a copy.
        this.initializers = initializerArray;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return create(modelClass, ViewModelExtras.EmptyExtras.EMPTY);
    }

    public <T extends ViewModel> T create(Class<T> modelClass, ViewModelExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        T viewModel = null;
        // The last initializer registered for the class wins; a non-ViewModel result counts as none.
        for (ViewModelInitializer<?> i : initializers) {
            // Uses exact class equality, so an initializer for a superclass or subclass does not
            // match.
            if (Intrinsics.areEqual(i.getViewModelClass(), modelClass)) {
                // The loop does not stop at a match, so every matching initializer runs, including
                // those whose result is later overwritten.
                Object result = i.getInitializer().invoke(extras);
                viewModel = result instanceof ViewModel ? (T) result : null;
            }
        }
        // Reached when nothing matched, or when the last match produced null or a non-ViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return viewModel;
    }
}
