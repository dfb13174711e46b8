/*
 * Binds the user_league_2_item layout to a UserLeagueItemViewModel. The static inflate and bind
 * methods create or attach an instance through ViewDataBinding, which returns the binding
 * registered for that layout id. The views found in that layout come in through the protected
 * constructor and are kept in final public fields: the player and rank images, the btnStart
 * button, the scoreBoardHolder container and the text views. setViewModel is abstract so a
 * subclass decides how a new model is marked for rebinding, and getViewModel returns the last
 * model stored, or null before any is set.
 */
package ir.lorritro.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ui.league.UserLeagueItemViewModel;

public abstract class UserLeague2ItemBinding extends ViewDataBinding {

    public final ImageView ProfileBorder;

    public final Button btnStart;

    public final SimpleDraweeView imgPlayer;

    public final SimpleDraweeView imgRank;

    public final ConstraintLayout main;

    public final ConstraintLayout parent;

    public final LinearLayoutCompat scoreBoardHolder;

    public final TextView txtFalse;

    public final TextView txtRank;

    public final TextView txtScore;

    public final TextView txtTime;

    public final TextView txtUserName;

    @Bindable
    protected UserLeagueItemViewModel mViewModel;

    /**
     * A subclass passes the views already cast to these types; _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected UserLeague2ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ProfileBorder, Button btnStart, SimpleDraweeView imgPlayer, SimpleDraweeView imgRank, ConstraintLayout main, ConstraintLayout parent, LinearLayoutCompat scoreBoardHolder, TextView txtFalse, TextView txtRank, TextView txtScore, TextView txtTime, TextView txtUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ProfileBorder = ProfileBorder;
        this.btnStart = btnStart;
        this.imgPlayer = imgPlayer;
        this.imgRank = imgRank;
        this.main = main;
        this.parent = parent;
        this.scoreBoardHolder = scoreBoardHolder;
        this.txtFalse = txtFalse;
        this.txtRank = txtRank;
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
    public static UserLeague2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserLeague2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates user_league_2_item and returns its binding; with attachToRoot
        // true the new view is added to root as well.
        return ViewDataBinding.<UserLeague2ItemBinding>inflateInternal(inflater, R.layout.user_league_2_item, root, attachToRoot, component);
    }

    @NonNull
    public static UserLeague2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the two-argument overload, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserLeague2ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached, so no parent layout params
        // are applied to it.
        return ViewDataBinding.<UserLeague2ItemBinding>inflateInternal(inflater, R.layout.user_league_2_item, null, false, component);
    }

    public static UserLeague2ItemBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserLeague2ItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a user_league_2_item layout; the binding is looked up by
        // that layout id and cast to this type.
        return (UserLeague2ItemBinding)bind(component, view, R.layout.user_league_2_item);
    }
}
