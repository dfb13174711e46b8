/*
 * Gives callers a typed way to inflate the list row. Both inflate overloads go through
 * inflateInternal with one fixed layout resource and cast the result, and subclasses implement
 * setItemData to bind the row's LeagueItemViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel;

/**
 * Base for a list row that holds the root layout and the LeagueItemViewModel it shows.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @Bindable
    public LeagueItemViewModel itemData;


    public ListItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }


    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout produces a binding of another type.
        return (ListItemBinding) inflateInternal(inflater, 2131558623, root, attachToRoot, bindingComponent);
    }


    /**
     * ListItemBindingImpl implements this by storing the model, marking bit 0x1 and requesting a
     * rebind.
     */
    public abstract void setItemData(@Nullable LeagueItemViewModel itemData);

}
