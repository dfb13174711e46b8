/*
 * Lists questions awaiting confirmation and lets the user edit, recategorize, copy and submit each
 * one. At construction, categories come from the hosting ConfirmQuizActivity's "Cats" extra and
 * are kept as two parallel arrays, so a picker index maps straight to a QuizCat. Row views carry
 * state in tags: option views hold the row position, the question text holds the plain question,
 * and the upload and send buttons get the question id just before submission. Editors write back
 * into the shared questions list and call notifyItemChanged, and a successful submission removes
 * the row. The loading dialog exists only after the first holder has been created.
 */
package ir.lorritro.quiz.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.network.QuizApi;

import com.google.gson.Gson;

import app.helper.QuizUtils;

import ir.lorritro.quiz.game.ConfirmQuizActivity;
import ir.lorritro.quiz.model.Option;
import ir.lorritro.quiz.model.QuestionForConfirm;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;

import java.util.ArrayList;
import java.util.List;

import network.ApiResponse;

/**
 * The adapter used in {@link ConfirmQuizActivity}
 */

public class ConfirmQuizAdapter extends RecyclerView.Adapter {

    public CenteredProgressDialog loadingDialog;
    public String[] catTitles;
    public ArrayList cats;
    public List questions;
    public AppCompatActivity activity;

    /**
     * The activity must be a ConfirmQuizActivity whose intent carries a "Cats" extra, because
     * loadCategories casts it and reads that extra right here.
     */
    public ConfirmQuizAdapter(AppCompatActivity activity, List questions) {
        this.questions = questions;
        this.activity = activity;
        this.loadCategories();
    }

    // get categories from the intent extras.
    public void loadCategories() {
        // Both the extras bundle and the "Cats" entry are dereferenced without checks, so either
        // one missing throws.
        cats = (ArrayList) ((ConfirmQuizActivity) activity).getIntent().getExtras().getSerializable("Cats");
        // catTitles keeps the order of cats, so index i in the picker corresponds to cats.get(i).
        catTitles = new String[cats.size()];
        for (int i = 0; i < cats.size(); i++) {
            catTitles[i] = ((QuizCat) cats.get(i)).getTitle();
        }
    }

    //bind list items with views
    public void bindQuestion(ConfirmQuizHolder holder, QuestionForConfirm question, int position) {

        // The tag is the "CatID" intent extra, read again on every bind.
        holder.categoryButton.setTag(activity.getIntent().getExtras().getString("CatID"));
        holder.questionText.setText(question.getJsonQuiz().getQuestion().trim());
        // position is captured at bind time; rows shifted by a removal get a fresh value when
        // removeItem triggers a rebind.
        holder.categoryButton.setOnClickListener(view -> showCategoryPicker(position, holder, view));

    }

    /**
     * Uploads or sends the question, depending on the clicked button.
     *
     * @param view      - View.
     * @param qPosition - Question position.
     */
    public void uploadQuestion(View view, int qPosition) {
        // The dialog is set in onCreateViewHolder, and an upload can only start from a bound row,
        // so the dialog exists by this point.
        loadingDialog.show();
        int uploadMode = view.getId() == 2131362236 ? 1 : 2; // 1 = upload button      2 = send button
        // The object, not the index, is kept so the row can be found again when the response
        // arrives, even if the list changed in the meantime.
        QuestionForConfirm uploaded = (QuestionForConfirm) questions.get(qPosition);
        String questionJson = new Gson().toJson(uploaded.getJsonQuiz());
        // The question id comes from the button's tag, set in onUploadClick. The question is sent
        // as its quiz serialized to JSON, along with its current category id. If indexOf no longer
        // finds it, the result is -1; remove then throws, and removeItem's catch ignores that.
        QuizApi.INSTANCE.confirmNewQuestion(String.valueOf(view.getTag()), questionJson, uploaded.getCategoryID(), uploadMode).observe(activity, result -> handleUploadSuccess(view, questions.indexOf(uploaded), (ApiResponse) result), throwable -> handleUploadError(view, throwable));
    }

    // ----------------------------------------------- Dialogs
    public final void showCategoryPicker(int qPosition, ConfirmQuizHolder holder, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // which is an index into catTitles, and so also into cats.
        builder.setItems(catTitles, (dialogInterface, which) -> onCategoryPicked(qPosition, holder, dialogInterface, which));
        builder.create().show();
    }
    // ----------------------------------------------- Listeners

    public final void onCategoryPicked(int qPosition, ConfirmQuizHolder holder, DialogInterface dialogInterface, int which) {
        ((QuestionForConfirm) questions.get(qPosition)).setCategoryID(String.valueOf(((QuizCat) cats.get(which)).getCatid()));
        // Only the shown text changes. It is rebuilt from the question, so only the latest pick shows,
        // while the tag keeps the plain question for editing and copying.
        holder.questionText.setText(((QuestionForConfirm) questions.get(qPosition)).getJsonQuiz().getQuestion().trim() + activity.getResources().getString(2132017236) + catTitles[which]);
    }

    /**
     * position is looked up when the result arrives. The row is removed only when the result is not an error.
     */
    public final void handleUploadSuccess(View view, int position, ApiResponse response) {
        loadingDialog.dismiss();
        // The dialog is dismissed first in every case. An error body is shown in a dialog and the
        // row stays in the list.
        if (QuizUtils.isErrorResponse(response.getBody())) {
            QuizUtils.showServerResponseDialog((Activity) view.getContext(), response.getBody(), null, null);
        } else {
            removeItem(position);
        }
    }

    public final void handleUploadError(View view, Throwable throwable) {
        loadingDialog.dismiss();
        // Any failure of the call gets the same generic toast, whatever the throwable is.
        mToast.ShowQuizHttpError((Activity) view.getContext());
    }

    public final void applyOptionEdit(EditText optionEdit, View view, int optionPosition, @SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int which) {
        // The view's tag is the row position set in bindViewHolderItem: it selects the question,
        // and optionPosition selects the option within it.
        String title = optionEdit.getText().toString();
        ((TextView) view).setText(title);
        ((Option) ((QuestionForConfirm) questions.get((Integer) view.getTag())).getJsonQuiz().getOptions().get(optionPosition)).setTitle(title);
        // Rebinding the row rewrites every option text from the model, which now holds the new
        // title.
        notifyItemChanged((Integer) view.getTag());
    }

    // ----------------------------------------------- Dialogs
    public final void showOptionEditor(int optionPosition, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        EditText optionEdit = new EditText(activity);
        optionEdit.setInputType(131072);
        // The editor starts from the text currently shown on the option.
        optionEdit.setText(((TextView) view).getText());
        builder.setView(optionEdit);
        builder.setPositiveButton(activity.getResources().getString(2132017213), (dialogInterface, which) -> applyOptionEdit(optionEdit, view, optionPosition, dialogInterface, which));
        builder.show();
    }
    // ----------------------------------------------- Listeners

    public final void onUploadClick(QuestionForConfirm question, int qNumber, View view) {
        // The tag must be set before uploadQuestion runs, because it reads the tag as the id to
        // send.
        view.setTag(question.getQid());
        uploadQuestion(view, qNumber);
    }

    public final void applyQuestionEdit(EditText editText, int qPosition, ConfirmQuizHolder holder, QuestionForConfirm question, @SuppressWarnings("unused") DialogInterface dialogInterface, @SuppressWarnings("unused") int which) {
        String editedQuestion = editText.getText().toString();
        ((QuestionForConfirm) questions.get(qPosition)).getJsonQuiz().setQuestion(editedQuestion);
        holder.questionText.setText(editedQuestion);
        notifyItemChanged(qPosition);
        // The editor and shareQuestion read this tag, so it is refreshed with the edited text.
        // question is the same object as the list entry unless the list changed after binding.
        holder.questionText.setTag(question.getJsonQuiz().getQuestion());
    }

    // ----------------------------------------------- Dialogs
    public final void showQuestionEditor(int qPosition, ConfirmQuizHolder holder, QuestionForConfirm question, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        EditText editText = new EditText(activity);
        editText.setInputType(131072);
        // Prefills from the tag, which holds the plain question, not from the shown text, which
        // may carry a category suffix.
        editText.setText((String) view.getTag());
        editText.setSingleLine(false);
        editText.setMinLines(1);
        builder.setView(editText);
        builder.setPositiveButton(activity.getResources().getString(2132017213), (dialogInterface, which) -> applyQuestionEdit(editText, qPosition, holder, question, dialogInterface, which));
        builder.show();
    }

    public final void shareQuestion(ConfirmQuizHolder holder, View view) {
        // Copies the tag, so a category suffix added by onCategoryPicked is never copied.
        QuizUtils.copyToClipboard(activity, (String) holder.questionText.getTag());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void bindViewHolderItem(ConfirmQuizHolder holder, int position) {

        QuestionForConfirm question = (QuestionForConfirm) questions.get(position);
        bindQuestion(holder, question, position);
        // All four option views are filled, so each question needs at least four options or get(o)
        // throws.
        for (int o = 0; o < holder.optionViews.length; o++) {
            holder.optionViews[o].setText(((Option) question.getJsonQuiz().getOptions().get(o)).getTitle());
            // The position tag lets applyOptionEdit find the question without a reference to the
            // holder.
            holder.optionViews[o].setTag(Integer.valueOf(position));
            int optionPosition = o;
            holder.optionViews[o].setOnClickListener(view -> showOptionEditor(optionPosition, view));
        }
        // One listener serves both buttons; uploadQuestion tells them apart by view id, and the
        // upload button's id gives mode 1.
        View.OnClickListener listener = view -> onUploadClick(question, position, view);
        holder.uploadButton.setOnClickListener(listener);
        holder.sendButton.setOnClickListener(listener);
        // Stores the plain question as the tag, so edits and copying start from the question
        // alone.
        holder.questionText.setTag(question.getJsonQuiz().getQuestion());
        holder.questionText.setOnClickListener(view -> showQuestionEditor(position, holder, question, view));
        holder.detailButton.setOnClickListener(view -> shareQuestion(holder, view));
    }

    @Override
    public ConfirmQuizHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558615, parent, false);
        // The adapter's single dialog is created with the first holder. show and dismiss both go through
        // the field.
        if (loadingDialog == null) loadingDialog = CenteredProgressDialog.create((Activity) inflate.getContext());
        return new ConfirmQuizHolder(inflate);
    }

    public void removeItem(int itemIndex) {
        // An out-of-range index makes remove throw; the exception is dropped and no notify call is
        // made.
        try {
            questions.remove(itemIndex);
            notifyItemRemoved(itemIndex);
            // The rows after the removed one are rebound so their captured positions and position
            // tags move down by one. For example, removing index 2 from five rows rebinds the old
            // index 3 as 2.
            notifyItemRangeChanged(itemIndex, this.questions.size());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolderItem((ConfirmQuizHolder) viewHolder, position);
    }

    public class ConfirmQuizHolder extends RecyclerView.ViewHolder {
        public View uploadButton;
        public View sendButton;
        public TextView questionText;
        public View detailButton;
        public View categoryButton;
        public TextView[] optionViews = new TextView[4];

        public ConfirmQuizHolder(View view) {
            super(view);
            uploadButton = view.findViewById(2131362236);
            sendButton = view.findViewById(2131362258);
            questionText = (TextView) view.findViewById(2131361841);
            // Only the first option view gets background 2131231146 here, and binding never
            // changes option backgrounds.
            view.findViewById(2131361830).findViewById(2131362828).setBackgroundResource(2131231146);
            detailButton = view.findViewById(2131361809);
            categoryButton = view.findViewById(2131361806);
            // Every option container has a child with the same id, so each lookup is scoped to its
            // own container first.
            optionViews[0] = (TextView) view.findViewById(2131361830).findViewById(2131362828);
            optionViews[1] = (TextView) view.findViewById(2131361831).findViewById(2131362828);
            optionViews[2] = (TextView) view.findViewById(2131361832).findViewById(2131362828);
            optionViews[3] = (TextView) view.findViewById(2131361833).findViewById(2131362828);
        }
    }

}
