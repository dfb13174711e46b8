/*
 * Hosts the main screen: on creation it registers itself as MainViewModel's navigator, loads
 * wizard state, registers the device with QuizApi and puts a QuizHomeFragment into
 * fragment_container. It then may show a rate dialog, asks the view model for the top message and,
 * on Android 13 or later, may show a bottom sheet offering the notification permission. The
 * viewModel field is filled by createViewModel and must be set before onCreate calls setNavigator.
 * onResume and onDestroy set and clear the shared static HelpUtils.helpEnabled flag.
 */
package ir.lorritro.quiz.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import app.network.QuizApi;

import app.databinding.FrameContainerBinding;

import app.helper.QuizUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.ViewModelFactory;
import ir.lorritro.quiz.WizardHelper;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.game.HelpUtils;
import ir.lorritro.quiz.game.QuizHomeFragment;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.ui.base.BaseActivity;
import ir.lorritro.quiz.ui.ratedialog.RateDialog;

public class MainActivity extends BaseActivity<FrameContainerBinding, MainViewModel> {
    public MainViewModel viewModel;
    public FrameContainerBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Builds a launch intent that carries the event flag and start token as extras under
     * EXTRA_EVENT and EXTRA_START_GAME_TOKEN; onCreate here reads only the intent action.
     */
    public static Intent createStartGameIntent(Context context, boolean isEvent, String startToken) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("EXTRA_EVENT", isEvent);
        intent.putExtra("EXTRA_START_GAME_TOKEN", startToken);
        return intent;
    }

    private void initTracking() {
        QuizApi.INSTANCE.registerDevice(this);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    public void requestPermission(String permission, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    /**
     * Shows the rate dialog only when QuizUtils.shouldShowRatePrompt returns true for this
     * activity.
     */
    public final void showDialogIfConnected() {
        boolean shouldShowRatePrompt = QuizUtils.shouldShowRatePrompt(this);
        if (shouldShowRatePrompt) {
            RateDialog.newInstance().show(getSupportFragmentManager());
        }
    }

    @Override
    public MainViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance()).get(MainViewModel.class);
        return viewModel;
    }

    /**
     * Replaces whatever fills fragment_container with a new QuizHomeFragment tagged LOG_TAG; the
     * transaction is kept off the back stack, so a back press is not used to pop it.
     */
    public void showFragment(String action) {
        QuizHomeFragment homeFragment = new QuizHomeFragment(action);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, homeFragment, QuizHomeFragment.LOG_TAG)
            .disallowAddToBackStack().commit();
    }

    /**
     * Epoch milliseconds of the last back press that showed the exit toast; it starts at 0, so the
     * first press shows the toast.
     */
    public long lastBackPressTime;

    // A second back press within three seconds leaves the screen
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // Example: a press at 10000 ms after one recorded at 8000 gives 2000, not over 3000, so
        // the screen closes; a gap of exactly 3000 also closes it, while 3001 shows the toast
        // again and restarts the window.
        if (currentTime - lastBackPressTime > 3000) {
            mToast.ShowQuizToast(this, ToastType.Info, getString(R.string.exitMSG));
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        // Needs viewModel already assigned by createViewModel; a null field here would throw.
        viewModel.setNavigator(this);
        WizardHelper.loadState(this);
        initTracking();
        // Only the action_message_received action is forwarded to the fragment; any other or
        // missing action gives it null.
        if ("action_message_received".equals(getIntent().getAction())) {
            showFragment("action_message_received");
        } else
            showFragment(null);
        showDialogIfConnected();
        viewModel.loadTopMessage(this);
        // The sheet appears only while the permission is not granted and the RNPermission
        // preference is still "1", which is also its default when the key is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && "1".equals(EncryptedPrefs.getString(this, "RNPermission", "1")))
                showNotificationPermissionSheet();
    }

    @Override
    public void onDestroy() {
        // Clears the shared static flag that onResume sets, before the base teardown runs.
        HelpUtils.helpEnabled = false;
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        HelpUtils.helpEnabled = true;
        super.onResume();
    }

    public final void showNotificationPermissionSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.notification_box);
        // Back presses and outside taps cannot close the sheet; its startBTN handler cancels it.
        dialog.setCancelable(false);
        View startButton = dialog.findViewById(R.id.startBTN);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermission(Manifest.permission.POST_NOTIFICATIONS, 7878);
                    // Stores "0" right after the request, so onCreate stops offering the sheet
                    // whatever the user answers.
                    EncryptedPrefs.putString2(MainActivity.this, "RNPermission", "0");
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
