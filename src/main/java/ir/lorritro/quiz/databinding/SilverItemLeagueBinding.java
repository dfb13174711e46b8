/*
 * Binds the silver_item_league layout to a UserLeagueItemViewModel. The static inflate and bind
 * methods create or attach an instance through ViewDataBinding, which returns the concrete
 * subclass registered for that layout id. That subclass passes its looked-up views into the
 * protected constructor, which stores them in final public fields, including imgRank and
 * txtReward. setViewModel is abstract so the subclass can mark the model dirty and schedule a
 * rebind, while getViewModel returns the last model stored, or null before any is set.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.league.UserLeagueItemViewModel;

public abstract class SilverItemLeagueBinding extends ViewDataBinding {

    public final ImageView ProfileBorder;

    public final SimpleDraweeView imgPlayer;

    public final ImageView imgRank;

    public final ConstraintLayout main;

    public final TextView txtReward;

    public final TextView txtScore;

    public final TextView txtTime;

    public final TextView txtUserName;

    @Bindable
    protected UserLeagueItemViewModel mViewModel;

    /**
     * The subclass passes views already cast from its lookup array; _localFieldCount is the number
     * of observable fields tracked, and SilverItemLeagueBindingImpl passes 0.
     */
    protected SilverItemLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ProfileBorder, SimpleDraweeView imgPlayer, ImageView imgRank, ConstraintLayout main, TextView txtReward, TextView txtScore, TextView txtTime, TextView txtUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ProfileBorder = ProfileBorder;
        this.imgPlayer = imgPlayer;
        this.imgRank = imgRank;
        this.main = main;
        this.txtReward = txtReward;
        this.txtScore = txtScore;
        this.txtTime = txtTime;
        this.txtUserName = txtUserName;
    }

    public abstract void setViewModel(@Nullable UserLeagueItemViewModel viewModel);

    @Nullable
    public UserLeagueItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SilverItemLeagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SilverItemLeagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates silver_item_league and returns its binding; when attachToRoot
        // is true the new view is added to root.
        return ViewDataBinding.<SilverItemLeagueBinding>inflateInternal(inflater, R.layout.silver_item_league, root, attachToRoot, component);
    }

    @NonNull
    public static SilverItemLeagueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SilverItemLeagueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the view is created detached, so no parent
        // layout params are applied to it.
        return ViewDataBinding.<SilverItemLeagueBinding>inflateInternal(inflater, R.layout.silver_item_league, null, false, component);
    }

    public static SilverItemLeagueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SilverItemLeagueBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a silver_item_league layout; the binding is looked up by
        // that layout id and cast.
        return (SilverItemLeagueBinding)bind(component, view, R.layout.silver_item_league);
    }
}
