/*
 * Shows the total player ranking in a list. onViewCreated sets up the RecyclerView and click
 * helper, then calls sendRequest. Its Volley callbacks either hide the progress bar and show an
 * HTTP error toast, or parse the JSON into RankingData, which is copied behind one empty QuizUser
 * row and handed to a new UserRankAdapter. Tapping a row opens ProfileActivity for that user.
 * Subclasses change only sendRequest, reusing the shared listener fields.
 */
package ir.lorritro.quiz.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.RankingData;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.enums.RankingRate;
import ir.lorritro.quiz.game.adapters.UserRankAdapter;
import ir.lorritro.quiz.model.QuizUser;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;
import ir.lorritro.quiz.tools.SoundPlayer;

public class TopUsersFragment_Total extends Fragment implements RecyclerViewClickHelper.OnItemClickListener {
    int start = 0;
    RecyclerView my_recycler_view;
    public UserRankAdapter adapter;
    private SoundPlayer soundPlayer;
    View rooView;
    View progressBar;

    public Response.Listener<String> listener = response -> {
        // Both callbacks check isAdded first, because a response can arrive after the fragment has
        // left its activity, when getActivity is null.
        if (isAdded()) {
            try {

                Gson gson = new GsonBuilder().create();
                RankingData mResponse = gson.fromJson(response, new TypeToken<RankingData>() {
                }.getType());
                RankingData mRespons2 = new RankingData();
                // Runs before the copy, so the intent's rank, when present, replaces the server's
                // value and is the one mRespons2 takes.
                this.setMyRank(mResponse);
                mRespons2.setMyRank(mResponse.getMyRank());
                // placeholder entry at the top of the list
                mRespons2.getRankList().add(new QuizUser());
                mRespons2.getRankList().addAll(mResponse.getRankList());
                progressBar.setVisibility(View.GONE);
                if (mRespons2.getRankList().size() > 0)
                    FillView(mRespons2);


            } catch (Exception ex) {

            }
        }

    };
    public Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(isAdded()) {
                progressBar.setVisibility(View.GONE);
                mToast.ShowQuizHttpError(TopUsersFragment_Total.this.getActivity());
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rooView = inflater.inflate(R.layout.top_users_layout, container, false);
        return rooView;
    }

    /**
     * Requests the Total rate; subclasses override only this to ask for another period through the
     * same listener and errorListener.
     */
    protected void sendRequest(int Page_Number) {

        MainNetwork.getRanking(getActivity(), listener, errorListener, RankingRate.Total);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        soundPlayer = SoundPlayer.getInstance(getActivity());
        // Views are found on rooView, the layout inflated in onCreateView, so this depends on that
        // having run first.
        progressBar = rooView.findViewById(R.id.progressBar);

        my_recycler_view = rooView.findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerViewClickHelper.getOrCreate(my_recycler_view).setOnItemClickListener(this);
        sendRequest(start);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        soundPlayer.playBtn();
        // The position indexes the adapter's list, whose row 0 is the empty QuizUser added in the
        // listener.
        final QuizUser User = adapter.getItem(position);

        startActivity(ProfileActivity.createIntent(getActivity(), false, String.valueOf(User.getUser_id()),User.getUser_username()));
    }


    private void FillView(RankingData res) {

        // Skips when detached or given null, leaving any earlier adapter in place; otherwise each
        // call installs a fresh adapter rather than updating the old one.
        if (getActivity() != null && res != null) {
            adapter = new UserRankAdapter(getActivity(), res);
            my_recycler_view.setAdapter(adapter);
        }
    }


   public void  setMyRank(RankingData mRes){
       // Leaves mRes untouched unless the host activity's intent has extras; then MyRank becomes
       // the "MyRank" extra, which is null if that key is absent.
       if(getActivity()==null || getActivity().getIntent() ==null || getActivity().getIntent().getExtras() ==null ) return;
       mRes.setMyRank(getActivity().getIntent().getExtras().getString("MyRank"));
   }


    @Override
    public void onDestroy() {
        try {
            my_recycler_view.removeAllViews();
        } catch (Exception ex) {

        }

        super.onDestroy();
    }
}
