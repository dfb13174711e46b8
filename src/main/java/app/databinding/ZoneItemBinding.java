/*
 * Declares the views of a zone list row and the StepRowModel it shows, with static helpers that
 * inflate the row's fixed layout resource through inflateInternal and cast the result. Subclasses
 * receive the 13 views through the constructor in parameter order and implement setZone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.StepRowModel;

public abstract class ZoneItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconSix;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayoutCompat tagsLayout;
    @NonNull
    public final LinearLayoutCompat extrasLayout;
    @NonNull
    public final AutoResizeTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    @Bindable
    public StepRowModel zone;


    /**
     * Stores each view in the same-named field, so the caller must pass them in exactly this
     * order.
     */
    public ZoneItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView iconOne,
                              ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix,
                              LinearLayout contentLayout, LinearLayoutCompat tagsLayout, LinearLayoutCompat extrasLayout, AutoResizeTextView titleText,
                              TextView subtitleText, TextView footerText) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.contentLayout = contentLayout;
        this.tagsLayout = tagsLayout;
        this.extrasLayout = extrasLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }


    @NonNull
    public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout produces a binding of another type.
        return (ZoneItemBinding) inflateInternal(inflater, 2131558624, root, attachToRoot, bindingComponent);
    }


    /**
     * Abstract, so the concrete binding decides how setting the row model updates its views.
     */
    public abstract void setZone(@Nullable StepRowModel zone);

}
