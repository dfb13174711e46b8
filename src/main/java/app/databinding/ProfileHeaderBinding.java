/*
 * Declares the fields for the profile header's 24 views and its SelectQuizCatViewModel. The
 * constructor passes the component, root and local field count to ViewDataBinding and then stores
 * the views by parameter position, so a subclass must supply them in exactly this order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.ui.selectcat.SelectQuizCatViewModel;

/**
 * Base for the profile header. It holds the header's views and the SelectQuizCatViewModel they show.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final ConstraintLayout scoreLayout;
    @NonNull
    public final ConstraintLayout rankLayout;
    @NonNull
    public final ConstraintLayout nameLayout;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final ConstraintLayout badgeLayout;
    /**
     * This is the only plain ImageView here; the other image fields are Fresco SimpleDraweeView
     * views.
     */
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final SimpleDraweeView frameOne;
    @NonNull
    public final SimpleDraweeView frameTwo;
    @NonNull
    public final SimpleDraweeView frameThree;
    @NonNull
    public final SimpleDraweeView frameFour;
    @NonNull
    public final SimpleDraweeView frameFive;
    @NonNull
    public final RelativeLayout bannerOne;
    @NonNull
    public final RelativeLayout bannerTwo;
    @NonNull
    public final RelativeLayout bannerThree;
    @NonNull
    public final TextView statOne;
    @NonNull
    public final TextView statTwo;
    @NonNull
    public final TextView statThree;
    @NonNull
    public final TextView statFour;
    @NonNull
    public final LinearLayout statsLayout;

    @Bindable
    public SelectQuizCatViewModel profileViewModel;


    /**
     * Parameters map one to one to fields, in declaration order. Views of the same type, such as
     * statOne and statTwo, can be swapped by a caller without any compile error, so keep the
     * argument order in step with this list.
     */
    public ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView nameText,
                                   TextView scoreText, TextView rankText, SimpleDraweeView avatarImage,
                                   ConstraintLayout scoreLayout, ConstraintLayout rankLayout, ConstraintLayout nameLayout, TextView levelText,
                                   ConstraintLayout badgeLayout, ImageView badgeImage, SimpleDraweeView frameOne, SimpleDraweeView frameTwo, SimpleDraweeView frameThree,
                                   SimpleDraweeView frameFour, SimpleDraweeView frameFive, RelativeLayout bannerOne, RelativeLayout bannerTwo,
                                   RelativeLayout bannerThree, TextView statOne, TextView statTwo, TextView statThree, TextView statFour, LinearLayout statsLayout) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // track.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.avatarImage = avatarImage;
        this.scoreLayout = scoreLayout;
        this.rankLayout = rankLayout;
        this.nameLayout = nameLayout;
        this.levelText = levelText;
        this.badgeLayout = badgeLayout;
        this.badgeImage = badgeImage;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.frameFive = frameFive;
        this.bannerOne = bannerOne;
        this.bannerTwo = bannerTwo;
        this.bannerThree = bannerThree;
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
        this.statsLayout = statsLayout;

    }


}
