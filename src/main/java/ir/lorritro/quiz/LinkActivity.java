/*
 * Entry point for deep links: it shows a progress dialog and reduces the URI path to a lowercase
 * word with all slashes removed. "coins" opens the shop and "game" opens WelcomeActivity with the
 * "token" query value; both close this activity.
 */
package ir.lorritro.quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.QuizUtils;

import ir.lorritro.quiz.game.ShopActivity;

public class LinkActivity extends AppCompatActivity {


    public ProgressDialog progressDialog;
    public boolean isConnected = false;
    public String path = "";
    public int state = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        isConnected = QuizUtils.hasUserName(this);

        progressDialog = QuizUtils.createProgressDialog(this);
        // The dialog is dismissed only in the two matched cases; any other path, or a missing URI
        // caught below, leaves this activity open with the dialog showing.
        progressDialog.show();

        try {
            Uri uri = getIntent().getData();
            // Every slash is removed, not just the outer ones, so "/Game/" becomes "game" but
            // "/a/coins" becomes "acoins" and matches nothing.
            String linkPath = uri.getPath().replaceAll("/", "").toLowerCase();
            switch (linkPath) {
                case "coins":
                    startActivity(new Intent(this, ShopActivity.class));
                    progressDialog.dismiss();
                    finish();
                    break;
                case "game":
                    // getQueryParameter returns null when the link has no token, and that null is
                    // passed on as is.
                    startActivity(WelcomeActivity.createIntentWithGameToken(this, uri.getQueryParameter("token")));
                    progressDialog.dismiss();
                    finish();
                    break;
            }

        } catch (Exception e) {
            Log.i("TAGabs", "getQuery " + e.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar home button closes this screen instead of navigating up.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
