package app.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' presenters and view models: a ViewModel that holds the screen (its view,
 * also called its navigator) it reports to. The attach names are the ones the screens call.
 */
public class BasePresenter<V> extends ViewModel {

    private V view;

    public V getView() {
        return view;
    }

    public V getNavigator() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void setNavigator(V navigator) {
        setView(navigator);
    }

    public void attach(V view) {
        setView(view);
    }

    public void attachView(V view) {
        setView(view);
    }

    /** Called by a screen once its view is attached. */
    public void start() {
    }

    /** Called when the owning screen is gone for good. */
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        onDestroy();
        super.onCleared();
    }
}
