/*
 * Abstract data-binding holder for the quiz screen that keeps one final reference per located
 * view, 41 in all. The views are typed as plain views, layouts, text views, image views and Fresco
 * SimpleDraweeView images. Its constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding, then stores each view argument in the field of the same name. The one
 * mutable value is position, which subclasses set through the abstract setPosition.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.tools.AutoResizeTextView;

public abstract class QuizBindingBase extends ViewDataBinding {

    /**
     * Public and non-final, so it is 0 until setPosition or a direct write changes it.
     */
    public int position;
    public final View bottomBar;
    public final View topBar;
    public final View centerView;
    public final View footerView;
    public final RelativeLayout contentLayout;
    public final ConstraintLayout questionLayout;
    public final ConstraintLayout answerLayout;
    public final LinearLayout optionOneLayout;
    public final TextView optionText;
    public final LinearLayout optionTwoLayout;
    public final TextView subtitleText;
    public final LinearLayout scoreLayout;
    public final LinearLayout timerLayout;
    public final TextView scoreText;
    public final SimpleDraweeView avatarImage;
    public final SimpleDraweeView bannerImage;
    public final SimpleDraweeView imageOne;
    public final LinearLayout progressLayout;
    public final LinearLayoutCompat buttonOne;
    public final LinearLayoutCompat buttonTwo;
    public final LinearLayoutCompat buttonThree;
    public final LinearLayout infoLayout;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final ImageView iconSix;
    public final ImageView iconSeven;
    /**
     * In QuizBinding this is the layout's root view, taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout summaryLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    /**
     * Declared as AutoResizeTextView rather than a plain TextView, so the subclass casts the
     * located view to that type, and construction fails with ClassCastException if the view is of
     * another type.
     */
    public final AutoResizeTextView titleText;
    public final TextView footerText;
    public final SimpleDraweeView imageTwo;
    public final SimpleDraweeView imageThree;
    public final TextView timerText;

    /**
     * Takes 41 views positionally, and many share a type: seven ImageViews, six label TextViews
     * and four bare Views. A slot mix-up in a caller therefore compiles yet wires the wrong view.
     */
    public QuizBindingBase(Object _bindingComponent, View _root, int localFieldCount, View bottomBar,
            View topBar, View centerView, View footerView, RelativeLayout contentLayout,
            ConstraintLayout questionLayout, ConstraintLayout answerLayout, LinearLayout optionOneLayout, TextView optionText,
            LinearLayout optionTwoLayout, TextView subtitleText, LinearLayout scoreLayout, LinearLayout timerLayout, TextView scoreText,
            SimpleDraweeView avatarImage, SimpleDraweeView bannerImage, SimpleDraweeView imageOne, LinearLayout progressLayout,
            LinearLayoutCompat buttonOne, LinearLayoutCompat buttonTwo, LinearLayoutCompat buttonThree, LinearLayout infoLayout,
            ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, ImageView iconSeven,
            ConstraintLayout summaryLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix,
            AutoResizeTextView titleText, TextView footerText, SimpleDraweeView imageTwo, SimpleDraweeView imageThree, TextView timerText) {
        // localFieldCount sizes ViewDataBinding's table of observed fields; QuizBinding passes 0.
        super(_bindingComponent, _root, localFieldCount);
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.centerView = centerView;
        this.footerView = footerView;
        this.contentLayout = contentLayout;
        this.questionLayout = questionLayout;
        this.answerLayout = answerLayout;
        this.optionOneLayout = optionOneLayout;
        this.optionText = optionText;
        this.optionTwoLayout = optionTwoLayout;
        this.subtitleText = subtitleText;
        this.scoreLayout = scoreLayout;
        this.timerLayout = timerLayout;
        this.scoreText = scoreText;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.imageOne = imageOne;
        this.progressLayout = progressLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.infoLayout = infoLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.summaryLayout = summaryLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.titleText = titleText;
        this.footerText = footerText;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.timerText = timerText;
    }

    /**
     * Implemented by the concrete binding; QuizBinding stores the value in position and does
     * nothing else.
     */
    public abstract void setPosition(int dmodel);
}
