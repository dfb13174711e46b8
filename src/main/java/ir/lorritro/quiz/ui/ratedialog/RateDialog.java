/*
 * Shows a rating dialog whose layout is data-bound to a RateDialogViewModel, with the dialog
 * itself serving as that view model's RateDialogNavigator. onCreateView inflates the binding, gets
 * the view model through ViewModelFactory and registers the dialog as its navigator. After that,
 * clicks in the layout run view-model code, which calls back here to read the star count and
 * opinion text, toggle the progress bar and text field, show toasts and dismiss. The toast, market
 * and rate-counter calls do nothing while the fragment has no activity.
 */
package ir.lorritro.quiz.ui.ratedialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.databinding.DialogRateUsBinding;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.ui.base.BaseDialog;

public class RateDialog extends BaseDialog implements  RateDialogNavigator{
    /**
     * Used as the fragment tag both in show and in dismissDialog, so the two calls must keep using
     * the same value.
     */
    private static final String TAG = RateDialog.class.getSimpleName();

    private DialogRateUsBinding mViewBinding;
    private RateDialogViewModel mViewModel;

    public static RateDialog newInstance(){
        return new RateDialog();
    }

    public RateDialog() {
    }


    //region for create and show fragment dialog
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.DialogCustomStyle;
        setStyle(style, theme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog has been built, and getDialog can be null when
        // the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations =
                    R.style.DialogCustomAnimation;
    }
    //endregion

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        mViewBinding = DataBindingUtil.inflate(inflater,R.layout.dialog_rate_us,container,false);
        View view = mViewBinding.getRoot();

        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(RateDialogViewModel.class);
        mViewBinding.setViewModel(mViewModel);
        // Setting the navigator here, before the view is returned, lets clicks in the bound layout
        // reach this dialog.
        mViewModel.setNavigator(this);

        setUp();

        return view;
    }

    private void setUp() {

    }

    @Override
    public boolean isEditTextVisible() {
        return mViewBinding.rateEditText.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showToast(int message) {
        if (getActivity() != null)
            mToast.ShowQuizToast(getActivity(), ToastType.Info,getString(message));
    }

    @Override
    public void openMarketForComment() {
        if (getActivity() != null)
            QuizUtils.openBazaarEditIntent(getActivity());
    }

    @Override
    public void dismissDialog() {
        dismissDialog(TAG);
    }

    @Override
    public int getStarCount() {
        // The float rating is truncated, so 4.5 becomes 4; only a full 5.0 takes the five-star
        // path in the view model.
        return (int) mViewBinding.ratingBar.getRating();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        mViewBinding.rateProgress.setVisibility(visibility);
    }

    @Override
    public void setEditTextVisibility(int visibility) {
        mViewBinding.rateEditText.setVisibility(visibility);
    }

    @Override
    public void setMarketRated() {
        if (getActivity() != null)
            QuizUtils.resetRateCounter(getActivity());
    }

    @Override
    public String getContentText() {
        return mViewBinding.rateEditText.getText().toString();
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }
}
