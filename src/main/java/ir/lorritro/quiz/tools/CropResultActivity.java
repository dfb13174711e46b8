package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ir.lorritro.quiz.R;

/**
 * Shows the cropped picture before it is used. OK finishes with RESULT_OK, back or cancel without
 * it; the crop screen (ImageCropFragment, request 10013) then returns the picture to its caller.
 */
public class CropResultActivity extends AppCompatActivity {

    public static Intent createIntent(Activity activity, Uri uri) {
        return new Intent(activity, CropResultActivity.class).setData(uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_result);
        ((ImageView) findViewById(R.id.crop_result_image)).setImageURI(getIntent().getData());
        findViewById(R.id.crop_result_ok).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.crop_result_cancel).setOnClickListener(v -> finish());
    }
}
