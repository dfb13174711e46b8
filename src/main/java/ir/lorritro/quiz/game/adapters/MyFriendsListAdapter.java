/*
 * Lists friends with a round profile picture loaded by Fresco, plus the username and level. The
 * adapter holds a single list reference: add appends into it and redraws, while update replaces
 * it. Counts, items and ids all read whichever list is current.
 */
package ir.lorritro.quiz.game.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.models.QuizUser;
import ir.lorritro.quiz.share.Public_Function;

import java.util.List;

public class MyFriendsListAdapter extends RecyclerView.Adapter<MyFriendsListAdapter.ViewHolder> {
    private List<QuizUser> My_Messages;
    /**
     * One RoundingParams, made circular in the constructor, is shared by all rows;
     * setRoundAsCircle overrides the zero corner radius.
     */
    private RoundingParams roundingParams;

    public MyFriendsListAdapter(List<QuizUser> MyMessageList) {
        My_Messages = MyMessageList;
        roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
    }


    public void add(List<QuizUser> messages) {
        // Mutates the list given to the constructor or to update, so the caller's list grows as
        // well.
        My_Messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void update(List<QuizUser> messages) {
        My_Messages = messages;
        notifyDataSetChanged();
    }


    public int getCount() {
        return My_Messages.size();
    }

    public Object getItem(int position) {
        return My_Messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the user id as the row id instead of the position.
        return My_Messages.get(position).getUser_id();
    }

    @Override
    public int getItemCount() {
        return My_Messages.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q_my_friend_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind, since the same hierarchy settings then hold for each holder however
        // it was recycled.
        holder.imgPlayer.getHierarchy().setRoundingParams(roundingParams);
        // Each bind builds a new controller pointing the drawee at the user's profile picture URI;
        // its onFailure only calls the base listener.
        holder.imgPlayer.setController(Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {

                super.onFailure(id, throwable);
            }

        }).setUri(My_Messages.get(position).getProfile_Picture()).build());
        holder.txtUserName.setText(My_Messages.get(position).getUser_username());
        // The numeric level is turned into a string first, for example 12 into "12", and that
        // string then goes through convertEngNumToFa.
        holder.txtLevel.setText(Public_Function.convertEngNumToFa(String.valueOf(My_Messages.get(position).getLevel())));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtLevel;
        SimpleDraweeView imgPlayer;


        public ViewHolder(View itemView) {
            super(itemView);
            txtLevel = itemView.findViewById(R.id.txtLevel);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            imgPlayer = itemView.findViewById(R.id.imgPlayer);

        }
    }

}
