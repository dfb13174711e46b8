/*
 * Opens a link in a viewer app for a quiz item. It uses customUrl if that is non-empty and
 * defaultUrl otherwise, fills in the {userid} and {SKU} placeholders, appends "/quiz" and starts a
 * VIEW intent. Any failure, such as no app handling the link, is only logged.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.helper.QuizUtils;

public abstract class ExternalLinkOpener {

    public static String customUrl="", pageUrl,defaultUrl="";
    public static void openQuizLink(Activity a,String sku){
        try {
            String url = TextUtils.isEmpty(customUrl) ? defaultUrl : customUrl;
            url = url.replace("{userid}",QuizUtils.getMyId(a));
            url = url.replace("{SKU}",sku);
            url+="/quiz";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            a.startActivity(intent);
        }catch (Exception e){e.printStackTrace();}
    }
}
