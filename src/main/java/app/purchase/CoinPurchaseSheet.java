/*
 * Shows a bottom sheet for buying one coin pack, passed in as a parcelable argument. It renders
 * the pack's price, an optional discount and the tax, and can take a discount code. onCreateView
 * looks up the views into fields, reads the coin, calls bindPrices and wires the buttons, so every
 * handler depends on those fields being set first. A valid code is sent through QuizApi. If the
 * reply carries a coin with a non-empty SKU, that coin replaces the current one, the prices are
 * drawn again and the code controls are hidden. Confirming without a code passes the coin to the
 * PurchaseListener (by default the host activity) and dismisses the sheet.
 */
package app.purchase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.helper.QuizUtils;
import app.network.QuizApi;
import app.ui.ButtonEffects;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.Coin;
import ir.lorritro.quiz.model.mToast;
import network.ApiResponse;

public class CoinPurchaseSheet extends BottomSheetDialogFragment {


    public static final String TAG = "j";

    /**
     * Stores the coin under the "Data" key, which onCreateView reads back; a sheet built without
     * this factory has no arguments to read there.
     */
    public static CoinPurchaseSheet newInstance(Coin coin) {
        Bundle arg = new Bundle();
        CoinPurchaseSheet sheet = new CoinPurchaseSheet();
        arg.putParcelable("Data", coin);
        sheet.setArguments(arg);
        return sheet;
    }

    public PurchaseListener listener;
    public Coin coin;
    public TextView priceText;
    public TextView totalText;
    public View checkRow;
    public View discountPanel;
    public View loadingView;
    public View payButton;
    public View rootView;

    public EditText codeInput;

    public AppCompatCheckBox agreeCheckBox;

    /**
     * Checks the entered code, then sends it to the server; root is passed along so the result
     * handler can draw the prices again on the same view tree. A code must be 4 to 49 characters
     * long: "abc" (3 characters) gets the error toast, and so does any code of 50 characters.
     */
    public void submitCode(View root){
        if (getActivity()==null|| codeInput.getText()==null)return;
        String code=codeInput.getText().toString();
        if (code.length()<=3||code.length()>=50){
            mToast.ShowToast(getActivity(), ToastType.Alert,R.string.error_discount_code);
            return;
        }

        // The pay button is hidden while the request runs so it cannot be pressed twice; both
        // onPurchaseResult and onPurchaseError show it again.
        loadingView.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.INVISIBLE);

        // The code is lowercased before sending, so "SAVE10" and "save10" reach the server as the
        // same string.
        QuizApi.INSTANCE
                .useDiscountCode(code.toLowerCase(),coin)
                .subscribe(getActivity(),resp->onPurchaseResult(root, (ApiResponse) resp),this::onPurchaseError);
    }
    public void bindListeners(View root){
        checkRow.setOnClickListener(this::toggleCheck);
        agreeCheckBox.setOnCheckedChangeListener(this::onCheckChanged);
        payButton.setOnClickListener(v -> onPayClick(root,v));
    }
    /**
     * Draws three amounts from the current coin: the main price with an optional discount, the tax
     * line and the total. coin.getPrice must parse as an int, or this throws before anything is
     * drawn.
     */
    public void bindPrices(View root){
        final int originalPrice = Integer.parseInt(coin.getPrice());
        String originalStr = QuizUtils.toPersianDigits(QuizUtils.formatThousands(Long.valueOf(coin.getPrice())));

        String discountPrice = coin.getDiscount();
        // If the discount is empty or the literal "0", only the plain price is shown; otherwise
        // both amounts are shown with spans.
        if (!TextUtils.isEmpty(discountPrice) && !discountPrice.equals("0")){

            // If anything here fails, such as a non-numeric discount in Long.valueOf, the plain
            // price text is shown instead.
            try {

                String disc = QuizUtils.toPersianDigits(QuizUtils.formatThousands(Long.valueOf(discountPrice)));
                String fullStr = String.format("%s %s %s",originalStr,disc,getString(R.string.toman));

                // The span runs from end to end + disc.length() + 1, which stops right before the
                // space and currency word. With an original string of 5 characters and a discount
                // of 3, it covers indexes 5 to 9.
                int end = originalStr.length();
                SpannableString spannableString = new SpannableString(fullStr);
                // the struck-through range starts at the space before the second amount
                spannableString.setSpan(new StrikethroughSpan(),end, end + disc.length()+ 1, 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.RED),end, end + disc.length()+ 1, 0);

                TextView textView = (TextView) root.findViewById(R.id.coin_price);
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);

            } catch (Exception e) {
                ((TextView)root.findViewById(R.id.coin_price)).setText(String.format("%s %s",originalStr,getString(R.string.toman)));
            }

        }else {

            ((TextView)root.findViewById(R.id.coin_price)).setText(String.format("%s %s",originalStr,getString(R.string.toman)));
        }
        ((TextView)root.findViewById(R.id.title_sub)).setText(coin.getTitle());

        // When the coin is not taxed, the tax line is still shown, but greyed out and struck
        // through, and it is left out of the total.
        if (!coin.getTax()){
            priceText.setTextColor(getResources().getColor(R.color.gray));
            priceText.setPaintFlags(priceText.getPaintFlags()|TextPaint.STRIKE_THRU_TEXT_FLAG);
            priceText.setTypeface(null,Typeface.NORMAL);
        }
        // The tax line always shows the computed tax, whether or not it is charged.
        priceText.setText(String.format("%s %s",
                QuizUtils.toPersianDigits(QuizUtils.formatThousands(computeTax(originalPrice))),
                getString(R.string.toman)));
        // Example: a price of 25000 with tax gives a total of 25000 + 2500 = 27500; without tax
        // the total stays 25000.
        int tax=coin.getTax()?computeTax(originalPrice):0;
        totalText.setText(String.format("%s %s",
                QuizUtils.toPersianDigits(QuizUtils.formatThousands(originalPrice+tax)),
                getString(R.string.toman)));
    }
    // ten percent of the price, rounded
    public int computeTax(int price){
        // The result is rounded half up in double, then narrowed to int: a price of 25 gives 3
        // (2.5 rounds up), and 24 gives 2.
        return (int) Math.round(price*.1);
    }
    /**
     * Has the shape of the callback that handleLoginResponse takes, so the code field can be
     * cleared from there; the view argument is not used.
     */
    public void clearInput(View a){
        codeInput.setText("");
    }
    /**
     * Handles the server reply for a discount code; the body runs only while the fragment is still
     * attached, because the request can finish after the sheet is gone.
     */
    public void onPurchaseResult(View root, ApiResponse resp){
        if(isAdded())
        try {
            loadingView.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);

            Coin newCoin = (Coin) resp.getData();
            // A coin with a non-empty SKU means the code was accepted: it replaces the current
            // coin, so a later confirm passes the discounted coin to the listener.
            if(newCoin!=null && newCoin.getSKU()!=null && (!newCoin.getSKU().isEmpty())){
                coin = newCoin;
                bindPrices(root);
                ((TextView)root.findViewById(R.id.paybtn)).setText(R.string.coin_purchase);
                // The checkbox stays checked while it is hidden. onConfirm only goes on to the
                // listener after this because the code field is cleared below, which leaves it
                // empty.
                agreeCheckBox.setVisibility(View.GONE);
                checkRow.setOnClickListener(null);
                discountPanel.setVisibility(View.GONE);
                codeInput.setText("");

            }else {
                // If there is no usable coin, the server message goes to handleLoginResponse, with
                // clearInput as its second callback.
                QuizUtils.handleLoginResponse(getActivity(),
                        resp.getMessage(),
                        null,
                        this::clearInput
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * On a network failure, and only while attached, an HTTP error toast is shown and the pay
     * button comes back.
     */
    public void onPurchaseError(Throwable t){
        if(isAdded()){
            mToast.ShowHttpError(getActivity());
            loadingView.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A tap on the row flips the checkbox, which in turn fires onCheckChanged.
     */
    public void toggleCheck(View v){
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }
    /**
     * Starts a layout animation on the sheet's parent before showing or hiding the code panel.
     */
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked){
        ButtonEffects.animateLayout((ViewGroup) rootView.getParent());
        discountPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    public void onPayClick(View root, View v){
        submitCode(root);
    }
    /**
     * If the box is checked and the code is non-empty, this submits the code and stays open;
     * otherwise it reports the coin and closes. A checked box with an empty field goes straight to
     * the purchase.
     */
    public void onConfirm(View v) {
        if (agreeCheckBox.isChecked() && codeInput.getText()!=null && codeInput.getText().toString().length() > 0){
            submitCode(rootView);
            return;
        }
        // If listener is null it is read again from the activity, which must implement
        // PurchaseListener or the cast throws.
        if (listener == null) listener = (PurchaseListener)getActivity();
        listener.onSelected(coin);
        dismiss();
    }
    public void onCancel(View v) {
        dismiss();
    }
    /**
     * If show throws, for example after the activity has saved its state, the sheet is added with
     * a commit that allows state loss; if that also fails, the error is swallowed.
     */
    public void showSheet(FragmentManager manager) {
        try {
            super.show(manager, TAG);
        } catch (Exception e) {
            try {
                FragmentTransaction transaction =  manager.beginTransaction();
                transaction.add(this,TAG);
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException ex) {
                // ignored
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Retaining the instance keeps the fields and the current coin across configuration
        // changes.
        setRetainInstance(true);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fillcoin_sheet, container, false);
        rootView=root;
        // The host activity is cast to PurchaseListener here, so hosting the sheet in an activity
        // that does not implement it fails when the view is created.
        listener=(PurchaseListener) getActivity();

        priceText=root.findViewById(R.id.tax);
        totalText=root.findViewById(R.id.order);
        checkRow=root.findViewById(R.id.condiant);
        discountPanel=root.findViewById(R.id.codehost);
        agreeCheckBox=root.findViewById(R.id.agree);
        codeInput=root.findViewById(R.id.discount);
        loadingView=root.findViewById(R.id.loading_discount);
        payButton=root.findViewById(R.id.apply_discount);

        // This must run before bindPrices, which reads coin.
        coin = getArguments().getParcelable("Data");
        bindPrices(root);

        root.findViewById(R.id.confirm).setOnClickListener(v->{
            onConfirm(v);
        });
        root.findViewById(R.id.cancel).setOnClickListener(v->onCancel(v));

        bindListeners(root);

        return root;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
