/*
 * Shows a ranking list in a RecyclerView. onViewCreated binds the views and calls loadRanking,
 * which requests rankings from QuizApi and routes the reply to rankingCallback or
 * rankingErrorHandler. The callback copies the user's rank, puts an empty QuizUser row before the
 * fetched entries and installs a new RankingAdapter. Subclasses override loadRanking to set
 * rankingRate and request a different period. Tapping a row opens that user's profile, and both
 * result handlers do nothing once the fragment is no longer added.
 */
package ir.lorritro.quiz.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ApiResponse;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.RankingAdapter;
import ir.lorritro.quiz.enums.RankingRate;
import ir.lorritro.quiz.model.LikerList;
import ir.lorritro.quiz.model.QuizUser;
import ir.lorritro.quiz.model.RankingData;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;
import ir.lorritro.quiz.tools.SoundManager;

public class RankingFragment extends Fragment implements RecyclerViewClickHelper.OnItemClickListener {
    public View rootView;
    public SoundManager tracker;
    public RankingRate rankingRate = RankingRate.Total;
    public RankingAdapter rankAdapter;
    public RecyclerView rankList;
    public View loadingView;
    public int rateIndex = 0;

    public ResponseListener rankingCallback = new ResponseListener() {
        @Override
        public void onResponse(Object obj) {
            handleResponse((ApiResponse) obj);
        }

        public void handleResponse(ApiResponse response) {
            // Replies that arrive after the fragment was detached are dropped, because the views
            // and activity they would touch may be gone.
            if (isAdded()) {
                try {
                    RankingData data = (RankingData) response.getData();
                    RankingData listData = new RankingData();
                    // Only the Total ranking falls back to the intent's "MyRank" extra, and only
                    // when the server rank is blank, "0" or the literal text "null".
                    if (rankingRate == RankingRate.Total) {
                        if (TextUtils.isEmpty(data.getMyRank()) || data.getMyRank().equals("0") || data.getMyRank().equals("null")) {
                            fillMyRankFromIntent(data);
                        }
                    }
                    // The rank is copied as is, so it may still be blank if the intent gave no
                    // positive fallback.
                    listData.setMyRank(data.getMyRank());
                    // the first row is an empty placeholder entry
                    listData.getRankList().add(new QuizUser());
                    listData.getRankList().addAll(data.getRankList());
                    loadingView.setVisibility(View.GONE);
                    // This is always true because the placeholder row was just added, so
                    // showRanking runs even when the server list is empty.
                    if (listData.getRankList().size() > 0) {
                        showRanking(listData);
                    }
                } catch (Exception error) {
                    // Any failure while reading the reply, such as a cast error when the data is
                    // not RankingData, is reported the same way as a network error.
                    onRankingError(error);
                }
            }
        }
    };
    public ErrorCallback rankingErrorHandler = this::onRankingError;

    private void onRankingError(Throwable error) {
        if (isAdded()) {
            loadingView.setVisibility(View.GONE);
            mToast.ShowQuizHttpError(getActivity());
        }
    }

    /**
     * The base version always requests Total; the type argument is not consulted here.
     */
    public void loadRanking(int type) {
        QuizApi.INSTANCE.getRanking(RankingRate.Total).subscribe(getActivity(), rankingCallback, rankingErrorHandler);
    }

    /**
     * Overwrites data's rank only when the hosting activity's intent carries a positive "MyRank"
     * int. A missing or zero extra leaves the server value in place.
     */
    public void fillMyRankFromIntent(RankingData data) {
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            int myRank = getActivity().getIntent().getExtras().getInt("MyRank", 0);
            if (myRank > 0) {
                data.setMyRank(String.valueOf(getActivity().getIntent().getExtras().getInt("MyRank")));
            }
        }
    }

    public final void showRanking(RankingData data) {
        if (getActivity() != null && data != null) {
            rankAdapter = new RankingAdapter(getActivity(), data);
            rankList.setAdapter(rankAdapter);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        tracker.playBtnSound();
        LikerList user = rankAdapter.getRankUser(position);
        // The tapped row's user id is converted to a string and passed with the username to
        // ProfileActivity.createIntent.
        Intent intent = ProfileActivity.createIntent(getActivity(), false, String.valueOf(user.getUser_id()), user.getUser_username());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing the child views is best effort: an exception, for example rankList being null
        // if the view was never created, is swallowed so super.onDestroy still runs.
        try {
            rankList.removeAllViews();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracker = SoundManager.getInstance(getActivity());
        loadingView = rootView.findViewById(R.id.loading);
        rankList = rootView.findViewById(R.id.recycler_view);
        rankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row taps reach onItemClick through the helper attached to rankList.
        RecyclerViewClickHelper.getOrCreate(rankList).setOnItemClickListener(this);
        // Loading starts only after every view is bound, because both result handlers use
        // loadingView and rankList.
        loadRanking(rateIndex);
    }

}
