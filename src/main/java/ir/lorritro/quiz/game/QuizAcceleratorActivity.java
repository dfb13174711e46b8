/*
 * Shows a two-column grid of accelerators fetched from QuizApi, lets the user buy one after a
 * confirmation dialog, and counts down the time left on the active accelerator. onCreate wires the
 * views and calls loadAccelerators. The response is parsed with Gson into TheAccelerator, which
 * fills the adapter, the coin balance and the active-accelerator panel. Tapping an item asks for
 * confirmation, and then purchaseAccelerator sends the chosen item's id. When either request
 * fails, a dialog is shown whose callback repeats the same request. The countdown runs on a
 * background thread kept in countdownThread; it posts a tick to the UI thread every second and is
 * interrupted in onDestroy or once the time has run out.
 */
package ir.lorritro.quiz.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;
import app.network.QuizApi;
import app.purchase.ItemClickListener;

import ir.lorritro.quiz.interfaces.DialogClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.GsonBuilder;

import network.ApiResponse;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.AcceleratorAdapter;
import ir.lorritro.quiz.model.Accelerator;
import ir.lorritro.quiz.model.TheAccelerator;
import ir.lorritro.quiz.share.AppSettings;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.ArrayList;

public class QuizAcceleratorActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AcceleratorAdapter adapter;
    public CenteredProgressDialog loadingDialog;
    public SoundManager clickSoundManager;
    /**
     * Shared by the UI thread and the countdown thread: startCountdown sets it, updateCountdown
     * interrupts it and sets it to null on expiry, and onDestroy interrupts it if it is still set.
     */
    public Thread countdownThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getrefill_accelerator);

        // Runs right after setContentView, because it looks up btn_getcoin in the inflated layout.
        updateAddCoinsVisibility();

        clickSoundManager = SoundManager.getInstance(this);
        loadingDialog = CenteredProgressDialog.create(this);

        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        recyclerView = findViewById(R.id.recycler_acc);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.btn_shop).setOnClickListener(this::onShopClick);

        // Item taps reach showPurchaseConfirm with the grid position. Items exist only after
        // onAcceleratorsLoaded has set the adapter, so purchaseAccelerator can rely on it.
        recyclerView.addOnItemTouchListener(new ItemClickListener(this, this::showPurchaseConfirm));

        loadAccelerators();
    }

    @Override
    public void onDestroy() {
        // Interrupting ends the sleep loop, so no more ticks are posted to views that are being
        // torn down.
        if (countdownThread != null) countdownThread.interrupt();
        // Any exception from clearing the grid is swallowed, so super.onDestroy still runs.
        try {
            recyclerView.removeAllViews();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public void loadAccelerators() {
        // The dialog is dismissed by whichever callback fires: onAcceleratorsLoaded or
        // onLoadError.
        loadingDialog.show();

        QuizApi.INSTANCE.getAccelerators()
                .observe(this, this::onAcceleratorsLoaded,
                        error -> onLoadError(error));
    }

    public void purchaseAccelerator(int position) {
        // The position indexes the adapter's current list, and its id is what the server receives.
        Accelerator clickedAcc = adapter.getAccelerator(position);
        loadingDialog.show();
        // The position, not the Accelerator, is captured for the error path, so retryPurchase
        // looks the item up again.
        QuizApi.INSTANCE.setAccelerator(clickedAcc.getId())
                .observe(this, this::onPurchaseSuccess,
                        error -> onPurchaseError(position, error));
    }

    public final void startCountdown(final long expiryTime, final TextView txtTimeLeft) {
        // If the expiry is already past, no thread starts and the text is left as it is.
        if (expiryTime > System.currentTimeMillis()) {
            // Placeholder text shown until the first tick, one second later.
            txtTimeLeft.setText(R.string.mkaed_ll_hzyn);

            countdownThread = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!isInterrupted()) {
                            // An interrupt during the sleep throws InterruptedException, which the
                            // empty catch absorbs, and run returns.
                            Thread.sleep(1000);
                            runOnUiThread(() -> updateCountdown(expiryTime, txtTimeLeft));
                        }
                    } catch (InterruptedException ignored) {
                    }
                }

                public final void updateCountdown(long expiryTime, TextView txtTimeLeft) {
                    // Computed on the UI thread at each tick. Example: with expiry at now + 90,500
                    // ms, diff is 90,500 and QuizUtils.formatDuration turns it into the displayed
                    // text.
                    long diff = expiryTime - System.currentTimeMillis();
                    // On the first negative diff the thread is stopped and the field cleared. The
                    // negative value still reaches formatDuration on this final tick.
                    if (diff < 0) {
                        // زمان به پایان رسید
                        if (countdownThread != null) {
                            countdownThread.interrupt();
                            countdownThread = null;
                        }

                        // Hides the active-accelerator panel and its image once the time has run
                        // out.
                        findViewById(R.id.active_acc).setVisibility(View.INVISIBLE);
                        findViewById(R.id.img_acc).setVisibility(View.INVISIBLE);
                    }

                    txtTimeLeft.setText(QuizUtils.formatDuration(diff));
                }
            };

            countdownThread.start();
        }
    }

    public final void showPurchaseConfirm(View view, int position) {
        // The click sound plays before the dialog opens, on every item tap.
        clickSoundManager.playBtnSound();

        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle(R.string.paam);
        messageDialog.setMessage(getString(R.string.msl_ash_aya_khwahad_kard_baad_az));

        // The lambda captures the tapped position and the dialog, so confirming buys that item and
        // then closes this dialog.
        messageDialog.setActionButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.bl),
                v -> onConfirmPurchase(position, messageDialog, v)
        );

        messageDialog.setActionButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.lw_y_km),
                v -> onCancelPurchase(messageDialog, v)
        );

        messageDialog.show();

    }

    /**
     * QuizUtils shows the dialog; the callback receives the clicked view and the AlertDialog.
     */
    private void showDialog(DialogClickListener dialogCallback) {
        QuizUtils.showDialog(this, dialogCallback);
    }

    public final void onLoadError(Throwable t) {
        loadingDialog.dismiss();
        // The retry calls loadAccelerators again, which shows the loading dialog and re-requests
        // the list.
        showDialog((v, dialog) -> retryLoad(v, dialog));
    }

    public final void onAcceleratorsLoaded(ApiResponse response) {
        // A response that arrives while the activity is closing is ignored, so no views or dialogs
        // are touched.
        if (isFinishing()) return;

        try {
            loadingDialog.dismiss();

            // Any exception here goes to the catch block. This includes malformed JSON, and a body
            // that parses to null, which fails on getAccelerators.
            TheAccelerator accelerators = new GsonBuilder().create()
                    .fromJson(
                            response.getBody(),
                            new AcceleratorTypeToken(this).getType()
                    );

            adapter = new AcceleratorAdapter(this, accelerators.getAccelerators());
            recyclerView.setAdapter(adapter);
            ((TextView) findViewById(R.id.txt_coin)).setText(QuizUtils.toPersianDigits(accelerators.getMcoin()));
            showActiveAccelerator(accelerators.getAccelerators());
        } catch (Exception e) {
            // The raw body is shown as a server message, and both dialog buttons finish the
            // activity.
            QuizUtils.showServerResponseDialog(
                    this,
                    response.getBody(),
                    this::onErrorExit,
                    this::onErrorDismiss
            );
        }
    }

    /**
     * Ignores its view and dialog arguments and starts a fresh load.
     */
    public final void retryLoad(View v, AlertDialog dialog) {
        loadAccelerators();
    }

    public final void onErrorDismiss(View v) {
        finish();
    }

    public final void onErrorExit(View v) {
        finish();
    }

    public final void onPurchaseSuccess(ApiResponse response) {
        if (isFinishing()) return;

        loadingDialog.dismiss();

        // The server body is shown as the purchase result. Its only button finishes the activity,
        // and no second action is passed.
        QuizUtils.showServerResponseDialog(
                this,
                response.getBody(),
                this::onSuccessClose,
                null
        );
    }

    /**
     * The position is carried into the retry so the same grid item is requested again.
     */
    public final void onPurchaseError(int position, Throwable t) {
        if (isFinishing()) return;

        loadingDialog.dismiss();
        showDialog((v, dialog) -> retryPurchase(position, v, dialog));
    }

    public final void onSuccessClose(View v) {
        finish();
    }

    public final void onCancelPurchase(MessageDialog messageDialog, View v) {
        clickSoundManager.playBtnSound();
        messageDialog.dismiss();
    }

    public final void onConfirmPurchase(int position, MessageDialog messageDialog, View v) {
        clickSoundManager.playBtnSound();

        // The request starts before the confirmation dialog closes, and its loading dialog is
        // shown at once.
        purchaseAccelerator(position);

        messageDialog.dismiss();

    }

    public final void retryPurchase(int position, View v, AlertDialog dialog) {
        purchaseAccelerator(position);
    }

    public final void onShopClick(View v) {
        clickSoundManager.playBtnSound();
        // The shop opens on top of this screen, which stays open underneath.
        startActivity(new Intent(this, ShopActivity.class));
    }

    private void onCloseClick(View v) {
        clickSoundManager.playBtnSound();
        finish();
    }

    public final void updateAddCoinsVisibility() {
        // A stored value of 1, or no stored value, shows the button. Any other value makes it
        // INVISIBLE, so it still takes its layout space.
        int visibility = EncryptedPrefs.getInt(this, "canShowAddCoins", 1);
        findViewById(R.id.btn_getcoin).setVisibility(visibility == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showActiveAccelerator(ArrayList<Accelerator> list) {
        // The active accelerator comes from AppSettings as an expiry time and a ratio string, and
        // the ratio is matched against the loaded list.
        long expiryTime = AppSettings.getQuizAcceleratorTime(this);
        String ratio = AppSettings.getQuizAcceleratorType(this);
        if (expiryTime > System.currentTimeMillis()) {
            findViewById(R.id.active_acc).setVisibility(View.VISIBLE);
            SimpleDraweeView imgAcc = findViewById(R.id.img_acc);
            Accelerator curAcc = null;
            // The first item whose ratio equals the stored ratio wins. If none matches, no image
            // is set, but the panel and countdown are still shown.
            for (Accelerator item : list) {
                if (item.getRatio().equals(ratio)) {
                    curAcc = item;
                    break;
                }
            }
            if (curAcc != null) {
                imgAcc.setVisibility(View.VISIBLE);
                imgAcc.setImageURI(curAcc.getPicLocation());
            }

            // The countdown writes into txt_time_left and hides the panel when the expiry passes.
            startCountdown(expiryTime, findViewById(R.id.txt_time_left));
        } else {
            // Shown when there is no unexpired accelerator, including when the stored time is zero
            // or in the past.
            findViewById(R.id.accelerator_deactive).setVisibility(View.VISIBLE);
        }
    }
}
