/*
 * Binds a list of QuizUser objects into avatar_item rows that show a circular profile image, the
 * username and the level. The image is loaded by a Fresco controller built from the user's profile
 * picture URI, and the level goes through QuizUtils.toPersianDigits before display. setItems swaps
 * the whole list and asks RecyclerView to redraw every row.
 */
package ir.lorritro.quiz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.imagepipeline.image.ImageInfo;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.QuizUser;

import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter {
    /**
     * Built once in the constructor and applied to each row's image hierarchy on every bind, so
     * all avatars share the same circular clipping.
     */
    public RoundingParams roundingParams;
    public List items;

    public AvatarAdapter(List list) {
        this.items = list;
        // A zero corner radius is created first, then setRoundAsCircle turns the clipping into a
        // full circle.
        roundingParams = RoundingParams.fromCornersRadius(0.0f);
        roundingParams.setRoundAsCircle(true);
    }

    public void bindUser(AvatarViewHolder avatarViewHolder, int i) {
        avatarViewHolder.avatarImage.getHierarchy().setRoundingParams(roundingParams);
        // The controller listener's onFailure only forwards to the base class, so a failed load
        // leaves the row without an image and reports nothing.
        avatarViewHolder.avatarImage.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>()

        {
            @Override
            public void onFailure(String str, Throwable th) {
                super.onFailure(str, th);
            }
        })).setUri(((QuizUser)this.items.get(i)).getProfile_Picture()).build());
        avatarViewHolder.usernameText.setText(((QuizUser)this.items.get(i)).getUser_username());
        avatarViewHolder.levelText.setText(QuizUtils.toPersianDigits(String.valueOf(((QuizUser)this.items.get(i)).getLevel())));
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AvatarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.avatar_item, viewGroup, false));
    }

    /**
     * Replaces the backing list rather than copying it, then triggers a full redraw.
     */
    public void setItems(List list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Row ids are the users' ids; RecyclerView uses them only when stable ids are enabled on the
     * adapter.
     */
    @Override
    public long getItemId(int i) {
        return ((QuizUser)items.get(i)).getUser_id();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {
        bindUser((AvatarViewHolder) b0Var, i);
    }

    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        public TextView levelText;

        public TextView usernameText;

        public SimpleDraweeView avatarImage;

        /**
         * Looks up the ranking_item view ids inside the avatar_item layout.
         */
        public AvatarViewHolder(View view) {
            super(view);
            levelText = view.findViewById(R.id.ranking_item_level);
            usernameText = view.findViewById(R.id.ranking_item_username);
            avatarImage = view.findViewById(R.id.ranking_item_image_layout);
        }
    }
}
