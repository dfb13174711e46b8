/*
 * Lets a reviewer edit, recategorize and accept or reject submitted quiz questions. Each row shows
 * the question and four options. Tapping any of these opens an AlertDialog with an EditText, whose
 * OK button writes the text back into that QuestionForConfirm's JsonQuiz. The check and uncheck
 * buttons send the edited question as JSON through MainNetwork with a status, behind a shared
 * progress dialog, and remove the row on success. Subclasses change the category source via
 * AfterCreateAdapter, the row header via DedicatedCodes and the request via SetQuizStatus.
 */
package ir.lorritro.quiz.game.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.classes.mToast;
import ir.lorritro.quiz.game.ConfirmQuizActivity;
import ir.lorritro.quiz.game.models.QuestionForConfirm;
import ir.lorritro.quiz.game.models.QuizCat;
import ir.lorritro.quiz.game.tools.QuizProgressDialog;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.share.Public_Function;

import java.util.ArrayList;
import java.util.List;

public class ConfirmQuizAdapter extends RecyclerView.Adapter<ConfirmQuizAdapter.ViewHolder> {

    protected List<QuestionForConfirm> questions;
    protected Context ctx;
    protected QuizProgressDialog pd;
    /**
     * AllCats and sAllCats share order, so the index which from the category dialog picks the same
     * category in both.
     */
    protected ArrayList<QuizCat> AllCats;
    protected String[] sAllCats;

    public ConfirmQuizAdapter(Context ctx, List<QuestionForConfirm> questions) {
        this.questions = questions;
        this.ctx = ctx;
        AfterCreateAdapter();
    }

    /**
     * Called from the constructor, so an override runs before a subclass constructor's body.
     * Requires ctx to be a ConfirmQuizActivity whose intent extras hold an ArrayList of QuizCat
     * under "Cats"; otherwise the cast or lookup throws.
     */
    protected void AfterCreateAdapter() {
        AllCats = (ArrayList<QuizCat>) ((ConfirmQuizActivity) ctx).getIntent().getExtras().getSerializable("Cats");
        sAllCats = new String[AllCats.size()];
        for (int i = 0; i < AllCats.size(); i++) {
            sAllCats[i] = AllCats.get(i).getTitle();
        }
    }

    /**
     * Appends without any notify call, so the caller has to refresh the list itself.
     */
    public void add(List<QuestionForConfirm> messages) {
        questions.addAll(messages);
    }

    public int getCount() {
        return questions.size();
    }

    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_confirm_quiz_item, parent, false);
        // One progress dialog is made, with the first holder; SetQuizStatus shows and dismisses it.
        if (pd == null) pd = QuizProgressDialog.DefinePD((Activity) itemView.getContext());
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        QuestionForConfirm mQuestion = questions.get(position);
        DedicatedCodes(holder,mQuestion,position);
        // Expects each JsonQuiz to have at least four options; Options holds exactly four views,
        // from slots Option1 to Option4.
        for (int TagOption = 0; TagOption < holder.Options.length; TagOption++) {
            holder.Options[TagOption].setText(mQuestion.getJsonQuiz().getOptions().get(TagOption).getTitle());
            // The row's position is stored in the view tag and read back when OK is pressed, so
            // the edit lands on the row this view was bound to.
            holder.Options[TagOption].setTag(position);
            final int index = TagOption;
            holder.Options[TagOption].setOnClickListener(v -> {
                AlertDialog.Builder alert = new AlertDialog.Builder(ctx   );
                final EditText edittext = new EditText(ctx);
                edittext.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                edittext.setText(((TextView) v).getText());
                alert.setView(edittext);
                alert.setPositiveButton(ctx.getResources().getString(R.string.Ok), (dialog, whichButton) -> {
                    String text = edittext.getText().toString();
                    ((TextView) v).setText(text);
                    // index is the option slot captured for this loop pass; for example, tapping
                    // Option3 on row 5 sets option index 2 of question 5.
                    questions.get((Integer) v.getTag()).getJsonQuiz().getOptions().get(index).setTitle(text);
                    notifyItemChanged((Integer) v.getTag());
                });
                alert.show();
            });
        }
        View.OnClickListener clickListener = v -> {
            // Tagging the tapped view with the question id has to happen before SetQuizStatus,
            // which sends String.valueOf(v.getTag()) as that id.
            v.setTag(mQuestion.getQid());
            SetQuizStatus(v, position);
        };
        holder.imgCheck.setOnClickListener(clickListener);
        holder.imgUnCheck.setOnClickListener(clickListener);
        // The tag holds the untrimmed question text, which seeds the edit dialog and is what Copy
        // copies; the shown text may be trimmed or carry a category suffix.
        holder.Question.setTag(mQuestion.getJsonQuiz().getQuestion());
        holder.Question.setOnClickListener(v -> {
            AlertDialog.Builder alert = new AlertDialog.Builder(ctx   );
            final EditText edittext = new EditText(ctx);
            edittext.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            edittext.setText((String) v.getTag());
            edittext.setSingleLine(false);
            edittext.setMinLines(1);
            alert.setView(edittext);
            alert.setPositiveButton(ctx.getResources().getString(R.string.Ok), (dialog, whichButton) -> {
                String text = edittext.getText().toString();
                questions.get(position).getJsonQuiz().setQuestion(text);
                holder.Question.setText(text);
                notifyItemChanged(position);
                // mQuestion is the object just edited, so the tag now holds the new text.
                holder.Question.setTag(mQuestion.getJsonQuiz().getQuestion());
            });
            alert.show();
        });
        holder.Copy.setOnClickListener(v -> Public_Function.CopyText((Activity) ctx,(String) holder.Question.getTag()));
    }

    protected void DedicatedCodes(ViewHolder holder, QuestionForConfirm mQuestion,int position){
        // Each row is tagged with the activity's "CatID" extra; choosing a category later changes
        // only the model's CategoryID and the shown text.
        holder.Category.setTag(((Activity) ctx).getIntent().getExtras().getString("CatID"));
        holder.Question.setText(mQuestion.getJsonQuiz().getQuestion().trim());
        holder.Category.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(  ctx);
            builder.setItems(sAllCats, (dialog, which) -> {
                questions.get(position).setCategoryID(String.valueOf(AllCats.get(which).getCatid()));
                // Appends the QTitle string and the chosen title to the shown text only; the
                // stored question text is unchanged.
                holder.Question.setText(questions.get(position).getJsonQuiz().getQuestion().trim() + ctx.getResources().getString(R.string.QTitle) + sAllCats[which]);
            });
            builder.create().show();
        });
    }
    protected void SetQuizStatus(View v, int position) {
        pd.show();
        // Status is 1 for imgCheck and 2 for any other view, here imgUnCheck.
        int status = 2;
        if (v.getId() == R.id.imgCheck) status = 1;
        QuestionForConfirm sent = questions.get(position);
        // Serializes the JsonQuiz now, so edits made while the request runs are not included.
        String question = new Gson().toJson(sent.getJsonQuiz());
        MainNetwork.Quiz_Confirm_NewQuestion(v.getContext(),
                response -> {
                    pd.dismiss();
                    if (Public_Function.ShowJsonDialogISError(response)) {
                        Public_Function.QuizShowJsonDialog((Activity) v.getContext(), response, null, null);
                    } else {
                        // Looks the question up again, because earlier removals may have moved it
                        // away from position while the request ran.
                        remove(questions.indexOf(sent));
                    }
                },
                error -> {
                    pd.dismiss();
                    mToast.ShowQuizHttpError((Activity) v.getContext());
                }, String.valueOf(v.getTag()), question, questions.get(position).getCategoryID(), status);
    }

    public void remove(int pos) {
        try {
            questions.remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the rows after pos, so their lambdas capture the updated positions.
            notifyItemRangeChanged(pos, questions.size());
        } catch (Exception ex) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView[] Options = new TextView[4];
        TextView Question;
        View Copy;
        View Category;
        View imgCheck, imgUnCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.imgCheck);
            imgUnCheck = itemView.findViewById(R.id.imgUnCheck);
            Question = itemView.findViewById(R.id.Question);
            itemView.findViewById(R.id.Option1).findViewById(R.id.img).setBackgroundResource(R.drawable.q_shape_opt_green);
            Copy = itemView.findViewById(R.id.Copy);
            Category = itemView.findViewById(R.id.Category);
            Options[0] = itemView.findViewById(R.id.Option1).findViewById(R.id.txtOption);
            Options[1] = itemView.findViewById(R.id.Option2).findViewById(R.id.txtOption);
            Options[2] = itemView.findViewById(R.id.Option3).findViewById(R.id.txtOption);
            Options[3] = itemView.findViewById(R.id.Option4).findViewById(R.id.txtOption);
        }



    }

}
