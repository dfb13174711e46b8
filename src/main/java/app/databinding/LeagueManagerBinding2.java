/*
 * Declares the fields that hold each view of the league manager layout, plus the QuizZoneViewModel
 * it shows. The constructor only stores the views it is given. LeagueManagerBindingImpl2 picks
 * them from its mapBindings array and passes them in parameter order, so that order and this
 * constructor must change together. The base ViewDataBinding receives the binding component, the
 * root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.tools.AutoResizeTextView;
import ir.lorritro.quiz.ui.zone.QuizZoneViewModel;

public abstract class LeagueManagerBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    // fields
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * LeagueManagerBindingImpl2 sends clicks on firstImage to onProfileLeftClicked and clicks on
     * secondImage to onProfileRightClicked.
     */
    @NonNull
    public final SimpleDraweeView firstImage;
    @NonNull
    public final SimpleDraweeView secondImage;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Receives slot 0 of the subclass's array, which is the layout root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final SimpleDraweeView thirdImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final AutoResizeTextView titleText;
    @NonNull
    public final RelativeLayout bannerLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView badgeText;
    /**
     * Of the five icons, the subclass attaches listeners only to iconOne, iconThree and iconFive,
     * which call onBackClicked, onImgQuestionClicked and onWhiteFlagClicked.
     */
    @NonNull
    public final SimpleDraweeView iconOne;
    @NonNull
    public final SimpleDraweeView iconTwo;
    @NonNull
    public final SimpleDraweeView iconThree;
    @NonNull
    public final SimpleDraweeView iconFour;
    @NonNull
    public final SimpleDraweeView iconFive;
    @NonNull
    public final RelativeLayout tileLayout;
    @NonNull
    public final SimpleDraweeView imageA;
    @NonNull
    public final SimpleDraweeView imageB;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;

    /**
     * Set by the subclass's setViewModel and read again on each click, so the view model can be
     * replaced without rewiring any listener.
     */
    @Bindable
    public QuizZoneViewModel viewModel;


    /**
     * Takes 30 views, the same number of slots the subclass maps, and stores each one in the field
     * at the matching position. For example, the seventh view parameter, swipeRefresh, ends up in
     * swipeRefreshLayout, and titleTextView ends up in titleText.
     */
    public LeagueManagerBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ConstraintLayout headerLayout,
                                    SimpleDraweeView firstImage, SimpleDraweeView secondImage, RelativeLayout overlayLayout, RecyclerView recyclerView,
                                    SwipeRefreshLayout swipeRefresh, SimpleDraweeView thirdImage, Button actionButton, AutoResizeTextView titleTextView,
                                    RelativeLayout bannerLayout, CardView cardView, ConstraintLayout footerLayout, TextView badgeTextView, SimpleDraweeView iconOneImage,
                                    SimpleDraweeView iconTwoImage, SimpleDraweeView iconThreeImage, SimpleDraweeView iconFourImage, SimpleDraweeView iconFiveImage,
                                    RelativeLayout tileLayout, SimpleDraweeView imageViewA, SimpleDraweeView imageViewB, ConstraintLayout contentLayout,
                                    TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven) {
        // The subclass passes 0 here, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.overlayLayout = overlayLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefresh;
        this.thirdImage = thirdImage;
        this.actionButton = actionButton;
        this.titleText = titleTextView;
        this.bannerLayout = bannerLayout;
        this.cardView = cardView;
        this.footerLayout = footerLayout;
        this.badgeText = badgeTextView;
        this.iconOne = iconOneImage;
        this.iconTwo = iconTwoImage;
        this.iconThree = iconThreeImage;
        this.iconFour = iconFourImage;
        this.iconFive = iconFiveImage;
        this.tileLayout = tileLayout;
        this.imageA = imageViewA;
        this.imageB = imageViewB;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }


}
