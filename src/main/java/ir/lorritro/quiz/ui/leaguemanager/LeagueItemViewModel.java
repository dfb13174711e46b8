/*
 * Holds the display strings for one league row, copied once from a LeagueResponse in the
 * constructor. A tap on the row becomes a button sound, a small scale animation and a call to the
 * listener.
 */
package ir.lorritro.quiz.ui.leaguemanager;

import android.content.Context;
import android.view.View;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.LeagueResponse;

public class LeagueItemViewModel {
    private Context context;
    public String title;
    public String description;
    public String imageUrl;
    public String minLevel;
    public LeagueItemListener mListener;

    public LeagueItemViewModel(LeagueResponse leagueResponse, LeagueItemListener listener , Context context){
        this.context = context;
        mListener = listener;
        this.title = leagueResponse.getTitle();
        this.description = leagueResponse.getShortDescription();
        this.imageUrl = leagueResponse.getPicLocation();
        // Every "۰" in the min_level text is replaced with the level run through
        // toPersianDigits. A null min level throws here.
        minLevel = context.getString(R.string.min_level).replace("۰",QuizUtils.toPersianDigits(leagueResponse.getMinLevel().toString()));
    }

    /**
     * The sound and the 0.985 scale animation start before the listener is told, so both run even
     * if the listener leaves the screen.
     */
    public void onItemClick(View view){
        QuizUtils.playButtonSound(context);
        QuizUtils.animateScale(view, 0.985f);
        mListener.onItemClicked();
    }
    public interface LeagueItemListener{
        void onItemClicked();
    }
}
