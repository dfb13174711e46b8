/*
 * Lists the user's submitted questions in a RecyclerView, fetched in pages from
 * QuizApi.getMyQuestions by offset. onCreate sets up the adapter and scroll listener before
 * requesting offset 0, so the adapter exists when loadCallback runs. loadCallback parses each
 * page, appends it to questions, advances nextOffset by 25 and re-enables paging, and the scroll
 * listener requests the next page at the bottom of the list. Request errors and parse failures
 * both end in onLoadError.
 */
package ir.lorritro.quiz.ui.myquestion;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ErrorCallback;
import app.network.QuizApi;
import app.network.ResponseListener;

import app.databinding.MyQuestionsBinding;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.adapters.ConfirmStatusAdapter;
import ir.lorritro.quiz.model.QuestionForConfirm;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.RecyclerViewClickHelper;
import ir.lorritro.quiz.ui.base.BaseActivity;

import network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionsActivity extends BaseActivity<MyQuestionsBinding, MyQuestionsViewModel> implements MyQuestionsView,
        RecyclerViewClickHelper.OnItemClickListener {
    public MyQuestionsBinding binding;
    public MyQuestionsViewModel viewModel;
    public RecyclerView.Adapter adapter;
    /**
     * Offset for the next request; it grows by 25 for each non-empty page, even one holding fewer
     * than 25 items.
     */
    public int nextOffset = 0;
    /**
     * Set true after a non-empty page and false when a scroll load starts, so at most one
     * scroll-triggered request is pending; it stays false until the first page arrives.
     */
    public boolean hasMoreItems = false;
    public List questions = new ArrayList();
    public ResponseListener loadCallback = new ResponseListener() {
        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponse) response);
        }

        public void handleResponse(ApiResponse response) {
            if (!MyQuestionsActivity.this.isFinishing()) {
                try {
                    if (MyQuestionsActivity.this.isLoading()) {
                        MyQuestionsActivity.this.hideWaitDialog();
                    }
                    List list = (List) new GsonBuilder().create().fromJson(response.getBody(), new TypeToken<List<QuestionForConfirm>>() {
                    }.getType());
                    // The spinner hides before the list is checked.
                    MyQuestionsActivity.this.binding.loadingIndicator.setVisibility(View.GONE);
                    if (list.size() > 0) {
                        MyQuestionsActivity.this.binding.titleText.setVisibility(View.GONE);
                        MyQuestionsActivity.this.nextOffset += 25;
                        MyQuestionsActivity.this.questions.addAll(list);
                        // Notifies only the appended range: with 25 earlier items and 10 new ones,
                        // insertion starts at position 25 with a count of 10.
                        MyQuestionsActivity.this.adapter.notifyItemRangeInserted(MyQuestionsActivity.this.questions.size() - list.size(), list.size());
                        MyQuestionsActivity.this.hasMoreItems = true;
                        return;
                    }
                    // Reached for an empty page: titleText is shown and hasMoreItems stays false,
                    // so scrolling requests no further pages.
                    MyQuestionsActivity.this.binding.titleText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Parse failures, including a null body giving a null list, take the same path
                    // as network errors.
                    MyQuestionsActivity.this.onLoadError(e);
                }
            }
        }
    };
    public ErrorCallback errorListener = error -> MyQuestionsActivity.this.onLoadError(error);

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
    }

    /**
     * Dismisses any loading indicator before finishing; MyQuestionsViewModel.onBackRequested calls
     * this through the navigator set in onCreate.
     */
    @Override
    public void close() {
        dismissLoading();
        finish();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_questions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = getBinding();
        this.viewModel.setNavigator(this);
        loadInitialPage();
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception while clearing the list's views is ignored so super.onDestroy still
            // runs.
            this.binding.questionList.removeAllViews();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void loadInitialPage() {
        setupRecyclerView();
        loadQuestions(this.nextOffset);
    }

    public void setupRecyclerView() {
        this.binding.questionList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewClickHelper.getOrCreate(this.binding.questionList).setOnItemClickListener(this);
        this.binding.questionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads the next page once the last item is shown and the previous page was full
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Example: with 25 loaded items, nextOffset 25 and hasMoreItems true, showing
                    // the last row makes child count plus first visible position reach 25, so
                    // offset 25 is requested; if that page brings 10, the 35 items stay below
                    // nextOffset 50 and paging ends.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) MyQuestionsActivity.this.binding.questionList.getLayoutManager();
                    // Returns early while childCount plus the first visible position is below the item count, while a
                    // request is pending, or after a short page.
                    if (linearLayoutManager.getChildCount() + linearLayoutManager.findFirstVisibleItemPosition() < linearLayoutManager.getItemCount() || !MyQuestionsActivity.this.hasMoreItems || MyQuestionsActivity.this.questions.size() < MyQuestionsActivity.this.nextOffset) {
                        return;
                    }
                    MyQuestionsActivity.this.hasMoreItems = false;
                    MyQuestionsActivity.this.binding.loadingIndicator.setVisibility(View.VISIBLE);
                    MyQuestionsActivity.this.loadQuestions(MyQuestionsActivity.this.nextOffset);
                }
            }
        });
        setupAdapter();
    }

    public void setupAdapter() {
        this.adapter = new ConfirmStatusAdapter(this, this.questions);
        this.binding.questionList.setAdapter(this.adapter);
    }

    public void loadQuestions(int offset) {
        QuizApi.INSTANCE.getMyQuestions(offset).enqueue(this, this.loadCallback, this.errorListener);
    }

    @Override
    public MyQuestionsViewModel createViewModel() {
        this.viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(MyQuestionsViewModel.class);
        return this.viewModel;
    }

    /**
     * Hides the wait dialog and spinner and shows an HTTP error toast, unless the activity is
     * finishing; hasMoreItems is left unchanged, so a failed scroll load keeps paging off.
     */
    public final void onLoadError(Throwable exception) {
        if (!isFinishing()) {
            if (isLoading()) {
                hideWaitDialog();
            }
            this.binding.loadingIndicator.setVisibility(View.GONE);
            mToast.ShowQuizHttpError(this);
        }
    }
}
