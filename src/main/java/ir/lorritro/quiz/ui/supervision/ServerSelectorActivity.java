/*
 * Lets the user pick a download server URL and an upload service URL from two spinners or by
 * typing, and writes both into shared Public_Data fields when onClick runs. The url and path
 * fields hold the working values: spinner picks, text edits and the delayed loadSettings call
 * write them, and applyServerUrl shows them again. An index30 checkbox rewrites the file name in
 * url each time the box or a selection changes.
 */
package ir.lorritro.quiz.ui.supervision;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.share.Public_Data;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectorActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity and pre-fills portEditText on the next onCreate in the
     * same process; it is null until the first save.
     */
    public static String savedInput;
    public EditText portEditText;
    public AppCompatEditText pathEditText;
    public RadioButton radioPrimary;
    public RadioButton radioSecondary;
    public TextInputEditText textInput;
    public AppCompatCheckBox index30CheckBox;
    public AppCompatEditText urlEditText;
    /**
     * Working copy of the download server URL; it starts empty and is filled by a spinner pick, a
     * text edit or loadSettings.
     */
    public String url = "";
    public String path = "";


    // Switches the URL between index.php and index30.php to match the checkbox
    public final void applyServerUrl() {
        // String replace swaps every match, so a URL ending in index.php ends in index30.php while
        // the box is checked and goes back when it is cleared; a URL with neither name stays as it
        // is.
        if (this.index30CheckBox.isChecked()) {
            this.url = this.url.replace("index.php", "index30.php");
        } else {
            this.url = this.url.replace("index30.php", "index.php");
        }
        this.urlEditText.setText(this.url);
        // The watcher copies each typed change back into url, so onClick saves whatever the field
        // last showed.
        this.urlEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                url = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // path is only shown here; the checkbox swap touches url alone.
        this.pathEditText.setText(this.path);
        this.pathEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                path = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Replaces the working values with those stored in Public_Data and shows them; it runs one
     * second after onCreate, after the spinner listeners may already have written their own picks.
     */
    public final void loadSettings() {
        this.url = Public_Data.downloadServerUrl;
        this.path = Public_Data.uploadServerUrl;
        this.urlEditText.setText(this.url);
        this.pathEditText.setText(this.path);
    }

    /**
     * Saves url and path into Public_Data and the port field text into savedInput, then closes;
     * leaving any other way stores nothing.
     */
    public void onClick(View view) {
        Public_Data.downloadServerUrl = this.url;
        Public_Data.uploadServerUrl = this.path;
        this.radioSecondary.isChecked();
        savedInput = this.portEditText.getText().toString();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_selectror);
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        if (tb != null) {
            tb.setTitle("Server Selector");
            setSupportActionBar(tb);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.urlEditText = findViewById(R.id.etUrl);
        this.pathEditText = findViewById(R.id.etPath);
        this.index30CheckBox = findViewById(R.id.checkIndex30);
        this.radioPrimary = findViewById(R.id.radioPrimary);
        this.radioSecondary = findViewById(R.id.radioSecondary);
        this.textInput = findViewById(R.id.text_input);
        // Set before the listener below is attached, so restoring the stored state does not call
        // applyServerUrl.
        this.index30CheckBox.setChecked(Public_Data.downloadServerUrl.contains("index30.php"));
        this.index30CheckBox.setOnCheckedChangeListener((compoundButton, z) -> ServerSelectorActivity.this.onIndex30CheckChanged(compoundButton, z));
        this.portEditText = findViewById(R.id.etserver);
        // TextUtils.isEmpty covers both null and an empty string, in which case the field shows
        // 234.
        this.portEditText.setText(TextUtils.isEmpty(ServerSelectorActivity.savedInput) ? String.valueOf(234) : ServerSelectorActivity.savedInput);
        this.radioPrimary.setChecked(false);
        this.radioSecondary.setChecked(true);
        Spinner spinner = findViewById(R.id.spinnerServer);
        // Final so the anonymous listener can read it; the spinner position indexes this list
        // directly.
        final List<String> urls = new ArrayList<>();
        urls.add("http://quiz-server.example/joke_city/v29/index.php");
        urls.add("http://203.0.113.1:8080/joke_city/v29/index.php");
        urls.add("http://203.0.113.2:8080/joke_city/v29/index.php");
        urls.add("http://203.0.113.3:8080/joke_city/v29/index.php");
        urls.add("http://203.0.113.4:8080/joke_city/v29/index.php");
        urls.add("http://p5.quiz-server.example:8080/baham/index.php");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, urls);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int i2, long j) {
                // A pick replaces url and then re-applies the checkbox, so choosing an index.php
                // entry with the box checked leaves url ending in index30.php.
                url = urls.get(i2);
                ServerSelectorActivity.onServerChanged(ServerSelectorActivity.this);
            }

            @Override
            public void onNothingSelected(AdapterView adapterView) {
            }
        });
        Spinner pathSpinner = (Spinner) findViewById(R.id.spinnerPath);
        final List<String> pathUrls = new ArrayList<>();
        pathUrls.add("http://s4.quiz-server.example/joke_city/service.php");
        pathUrls.add("http://s5.quiz-server.example/joke_city/service.php");
        pathUrls.add("http://s7.quiz-server.example/joke_city/service.php");
        pathUrls.add("http://s9.quiz-server.example/joke_city/service.php");
        ArrayAdapter<String> pathAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pathUrls);
        pathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pathSpinner.setAdapter(pathAdapter);
        pathSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView adapterView, View view, int i2, long j) {
                // Replaces path; applyServerUrl then also re-runs the checkbox swap on url.
                path = pathUrls.get(i2);
                ServerSelectorActivity.onServerChanged(ServerSelectorActivity.this);
            }

            @Override
            public void onNothingSelected(AdapterView adapterView) {
            }
        });
        // The Handler binds to the looper of the thread running onCreate, the main one, so
        // loadSettings runs on the UI thread 1000 ms later.
        new Handler().postDelayed(() -> loadSettings(), 1000L);
    }
    public static void onServerChanged(ServerSelectorActivity activity) {
        activity.applyServerUrl();
    }
    public final void onIndex30CheckChanged(CompoundButton btn, boolean isChecked) {
        applyServerUrl();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving; the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
