/*
 * Shows custom toasts: each display method inflates the same layout, fills its text, picks a
 * background color and icon by message type, tints the icon white and shows the toast near the
 * bottom. The HTTP-error helpers pass a fixed string resource to the two styled variants, and the
 * msgId overload resolves a string resource before delegating to the ToastType ShowToast.
 */
package ir.lorritro.quiz.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.R;

import ir.lorritro.quiz.enums.ToastType;

public class mToast
{
    /**
     * Skips when act is null, because ShowToast dereferences act without checking it.
     */
    public static void ShowHttpError(Activity act)
    {
        if (act != null)
        {
            ShowToast(act, ToastType.Alert, act.getString(2132017451));
        }
    }

    public static void ShowQuizHttpError(Activity act)
    {
        if (act != null)
        {
            ShowQuizToast(act, ToastType.Alert, act.getString(2132017451));
        }
    }


    /**
     * Quiz-styled variant of the ToastType ShowToast: it also sets the text color, and every type
     * gets the same background color, so only the icon differs.
     */
    public  static void ShowQuizToast(Activity act,ToastType type,String msg) {
        // A null message shows as empty text with the short duration; a finishing activity gets no
        // toast at all.
        if (msg == null) msg = "";
        if (act.isFinishing()) return;

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // With a non-null root, inflate attaches the layout to that root and returns the root
            // itself, so the lookups below search the whole root; with a null root it returns the
            // inflated layout.
            View view = inflater.inflate(2131558479, act.findViewById(2131362771));

            View root= view.findViewById(R.id.parent);
            TextView text = view.findViewById(2131362883);
            ImageView img = view.findViewById(2131362292);

            text.setTextColor(act.getResources().getColor(2131099780));

            int pngId;
            // A null type throws here; any type other than Alert and Info takes the default icon.
            switch (type) {

                default:
                    root.setBackgroundColor(act.getResources().getColor(2131100737));
                    pngId=2131231212;
                    break;

                case Alert:
                    root.setBackgroundColor(act.getResources().getColor(2131100737));
                    pngId=2131231211;
                    break;

                case Info:
                    root.setBackgroundColor(act.getResources().getColor(2131100737));
                    pngId=2131230967;
                    break;

            }



            img.setImageResource(pngId);
            // SRC_IN keeps the icon's shape and paints it solid white, whatever its own colors.
            img.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);


            text.setText(msg);
            Toast toast = new Toast(act);
            // Bottom center, no horizontal offset, raised 50 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            // Up to 20 characters gets LENGTH_SHORT: a 20-character message shows briefly, a
            // 21-character one uses LENGTH_LONG.
            toast.setDuration(msg.length() <=20 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.setView(view);

            toast.show();
        }
    }

    /**
     * Standard variant: Info, Alert and every other type each get their own background color and
     * icon; the text color stays as the layout sets it.
     */
    public static void ShowToast(final Activity act, final ToastType type, String msg)
    {
        if (msg == null) msg = "";
        if (act.isFinishing()) return;

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(2131558479, act.findViewById(2131362771));

            View root= view.findViewById(R.id.parent);
            TextView text = view.findViewById(2131362883);
            ImageView img = view.findViewById(2131362292);

            int pngId;
            switch (type) {
                case Info:
                    root.setBackgroundColor(act.getResources().getColor(2131099767));
                    pngId=2131230967;

                    break;

                case Alert:
                    root.setBackgroundColor(act.getResources().getColor(2131099717));
                    pngId=2131231211;
                    break;

                default:
                    root.setBackgroundColor(act.getResources().getColor(2131099716));
                    pngId=2131231212;
                    break;
            }

            img.setImageResource(pngId);
            img.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);


            text.setText(msg);
            Toast toast = new Toast(act);
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            toast.setDuration(msg.length() <= 20 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.setView(view);

            toast.show();
        }
    }

    /**
     * Same display, but the type is an int matched against the platform's ic_dialog_info and
     * ic_dialog_alert drawable ids; any other int takes the default style.
     */
    public static void ShowToast(final Activity act, final int type, String msg)
    {
        if (msg == null) msg = "";
        if (act.isFinishing()) return;

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View view = inflater.inflate(2131558479, act.findViewById(2131362771));

            View root= view.findViewById(R.id.parent);
            TextView text = view.findViewById(2131362883);
            ImageView img = view.findViewById(2131362292);

            int pngId;
            switch (type) {
                case android.R.drawable.ic_dialog_info:
                    root.setBackgroundColor(act.getResources().getColor(2131099980));
                    pngId=2131230967;

                    break;
                case android.R.drawable.ic_dialog_alert:
                    root.setBackgroundColor(act.getResources().getColor(2131100686));
                    pngId=2131231211;
                    break;
                default:
                    root.setBackgroundColor(act.getResources().getColor(2131099716));
                    pngId=2131231212;
                    break;
            }

            img.setImageResource(pngId);
            img.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);


            text.setText(msg);
            Toast toast = new Toast(act);
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            toast.setDuration(msg.length() <= 20 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.setView(view);

            toast.show();
        }
    }

    /**
     * @param type ToastType
     * @param msgId Resource String
     */
    public static void ShowToast(final Activity act, final ToastType type, final int msgId){
        // getString throws Resources.NotFoundException for an unknown msgId, before any toast work
        // starts.
        ShowToast(act,type,act.getResources().getString(msgId));
    }
}
