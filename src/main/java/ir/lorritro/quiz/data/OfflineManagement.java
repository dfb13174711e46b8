/*
 * Caches quiz and league data in EncryptedPrefs so it can be read back without a request. A quiz
 * pack is stored as Gson JSON under the key "OM" plus the quiz id. saveQuizInfo writes it,
 * loadQuizInfo reads it and removeQuizInfo clears it. A league is split into one string per
 * LeagueCacheType, each under "lcache" plus the league id plus the enum constant's name, and
 * getLeagueCache reads one of them back with the same key.
 */
package ir.lorritro.quiz.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.model.QuizInfoPack;

import java.util.Locale;

public class OfflineManagement {
    public Context context;

    public OfflineManagement(Context ctx) {
        context = ctx;
    }

    /**
     * Returns null in three cases: nothing is stored, the stored text has two characters or fewer,
     * or Gson fails to parse it. A missing entry comes back as the zero-length default, which the
     * length check rejects.
     */
    public QuizInfoPack loadQuizInfo(String quizId) {
        String model = EncryptedPrefs.getString(context, String.format(Locale.US, "OM%s", quizId), "");
        if (model.length() > 2) {
            Gson gson;
            gson = new GsonBuilder().create();
            try {
                return gson.fromJson(model, new TypeToken<QuizInfoPack>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The key is built from the enum's name, so ID 7 with title reads "lcache7title". A field that
     * was never saved returns the default, for example reward entries of a league saved without a
     * reward.
     */
    public String getLeagueCache(int ID,LeagueCacheType type){
        return EncryptedPrefs.getString(context, "lcache" + ID + type,"");
    }

    public void saveQuizInfo(String quizId, QuizInfoPack quizInfoPack) {
        Gson gson = new Gson();
        EncryptedPrefs.putString2(context, String.format(Locale.US, "OM%s", quizId), gson.toJson(quizInfoPack));
    }

    /**
     * Writes one entry per field. time and showAnswers are stored through toString, so either
     * being null throws before the later writes. Reward entries are written only when a reward
     * exists; otherwise any earlier reward entries for that id are left as they were.
     */
    public void saveLeagueCache(LeagueResponse league){
        EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.iconUrl,league.getPicLocation());
        EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.title,league.getTitle());
        EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.time,league.getTime().toString());
        EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.showAnswers,league.getShowAnswers().toString());

        if(league.getReward() != null){
            EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.firstReward,league.getReward().getFirst().toString());
            EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.secondReward,league.getReward().getSecond().toString());
            EncryptedPrefs.putString2(context,"lcache" + league.getId() + LeagueCacheType.thirdReward,league.getReward().getThird().toString());
        }
    }

    public void removeQuizInfo(String quizId) {
        EncryptedPrefs.clearValue(context, String.format(Locale.US, "OM%s", quizId));
    }

    /**
     * Constant names form the key suffix, so renaming a constant leaves entries saved under the
     * old name unreachable.
     */
    public enum LeagueCacheType{
        iconUrl,
        title,
        time,
        firstReward,
        secondReward,
        thirdReward,
        showAnswers
    }
}
