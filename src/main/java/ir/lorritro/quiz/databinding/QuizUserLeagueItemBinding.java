/*
 * Binds the quiz_user_league_item layout to a UserLeagueItemViewModel. The static inflate and bind
 * methods create or attach an instance through ViewDataBinding, which returns the concrete
 * subclass registered for that layout id. That subclass passes the looked-up views into the
 * protected constructor, which keeps them in final public fields for direct access. setViewModel
 * stays abstract so the subclass can mark the model dirty and schedule a rebind, while
 * getViewModel returns the last model stored, or null before any is set.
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

public abstract class QuizUserLeagueItemBinding extends ViewDataBinding {

    public final ImageView ProfileBorder;

    public final SimpleDraweeView imgPlayer;

    public final ConstraintLayout main;

    public final ConstraintLayout parent;

    public final TextView txtRank;

    public final TextView txtScore;

    public final TextView txtTime;

    public final TextView txtUserName;

    @Bindable
    protected UserLeagueItemViewModel mViewModel;

    /**
     * The subclass supplies the views already cast from its lookup array; _localFieldCount is the
     * number of observable fields the binding tracks, which QuizUserLeagueItemBindingImpl passes
     * as 0.
     */
    protected QuizUserLeagueItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ProfileBorder, SimpleDraweeView imgPlayer, ConstraintLayout main, ConstraintLayout parent, TextView txtRank, TextView txtScore, TextView txtTime, TextView txtUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ProfileBorder = ProfileBorder;
        this.imgPlayer = imgPlayer;
        this.main = main;
        this.parent = parent;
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
    public static QuizUserLeagueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuizUserLeagueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns its binding; with attachToRoot
        // true the new view is also added to root.
        return ViewDataBinding.<QuizUserLeagueItemBinding>inflateInternal(inflater, R.layout.quiz_user_league_item, root, attachToRoot, component);
    }

    @NonNull
    public static QuizUserLeagueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuizUserLeagueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null and attachToRoot false the view is inflated detached, so no parent layout
        // params are applied to it.
        return ViewDataBinding.<QuizUserLeagueItemBinding>inflateInternal(inflater, R.layout.quiz_user_league_item, null, false, component);
    }

    public static QuizUserLeagueItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizUserLeagueItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a quiz_user_league_item layout; the binding for it is
        // looked up by that layout id and cast.
        return (QuizUserLeagueItemBinding)bind(component, view, R.layout.quiz_user_league_item);
    }
}
