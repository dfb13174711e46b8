/*
 * Base binding for the two-answer match row. It keeps typed references to the row's views and the
 * StepRowModel a subclass binds to them. A subclass constructor receives the views already located
 * by the data-binding library and passes them up here. setZone then stores the model, and the
 * subclass's executeBindings and click callbacks read the zone field. The static inflate overloads
 * build a binding from quiz_match_two_row and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.StepRowModel;

/**
 * Base for bindings of the quiz_match_two_row layout. It holds the views a subclass captures and the current
 * zone, which subclasses read in executeBindings and in click handling.
 */
public abstract class AbstractZoneBinding extends ViewDataBinding {

    public final AutoResizeTextView titleText;
    public final TextView bodyText;
    public final TextView subtitleText;
    public final ConstraintLayout rootContainer;
    public final LinearLayout contentLayout;
    /**
     * In ZoneBinding, panel1 and panel5 are the click targets, and panel4 and panel8 are shown or
     * hidden together.
     */
    public final LinearLayoutCompat panel1;
    public final LinearLayoutCompat panel2;
    public final LinearLayoutCompat panel3;
    public final LinearLayoutCompat panel4;
    public final LinearLayoutCompat panel5;
    public final LinearLayoutCompat panel6;
    public final LinearLayoutCompat panel7;
    public final LinearLayoutCompat panel8;

    /**
     * In ZoneBinding, icons 1–9 draw the nine entries of the first answer's colour array and icons
     * 10–18 those of the second.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final ImageView icon9;
    public final ImageView icon10;
    public final ImageView icon11;
    public final ImageView icon12;
    public final ImageView icon13;
    public final ImageView icon14;
    public final ImageView icon15;
    public final ImageView icon16;
    public final ImageView icon17;
    public final ImageView icon18;

    /**
     * Null until setZone is first called. While it is null, the subclasses bind default values and
     * ignore clicks.
     */
    public StepRowModel zone;

    /**
     * The parameter order (root, icons 1–18, contentLayout, panels 1–8, three texts) differs from
     * the field order, so a subclass must pass each located view in exactly this order.
     * _localFieldCount tells ViewDataBinding how many observable fields to track; ZoneBinding
     * passes 0.
     */
    public AbstractZoneBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraint, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView icon10, ImageView icon11, ImageView icon12, ImageView icon13, ImageView icon14, ImageView icon15, ImageView icon16, ImageView icon17, ImageView icon18, LinearLayout contentLayout, LinearLayoutCompat panel1, LinearLayoutCompat panel2, LinearLayoutCompat panel3, LinearLayoutCompat panel4, LinearLayoutCompat panel5, LinearLayoutCompat panel6, LinearLayoutCompat panel7, LinearLayoutCompat panel8, AutoResizeTextView titleText, TextView bodyText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

        this.contentLayout = contentLayout;
        this.rootContainer = constraint;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panel4 = panel4;
        this.panel5 = panel5;
        this.panel6 = panel6;
        this.panel7 = panel7;
        this.panel8 = panel8;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
        this.icon13 = icon13;
        this.icon14 = icon14;
        this.icon15 = icon15;
        this.icon16 = icon16;
        this.icon17 = icon17;
        this.icon18 = icon18;
    }

    /**
     * The implementations shown store the model, set dirty bit 1 and request a rebind. The views
     * change only when the scheduled executeBindings runs, not during this call.
     */
    public abstract void setZone(StepRowModel zone);


    /**
     * Inflates quiz_match_two_row under root, adding the view to root when attachToRoot is true. The generic
     * result of inflateInternal is cast to this class, so the layout's generated binding must
     * extend it.
     */
    public static AbstractZoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is whatever was registered with setDefaultComponent,
        // so custom binding adapters apply here too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AbstractZoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.quiz_match_two_row, root, attachToRoot, component);
    }
}
