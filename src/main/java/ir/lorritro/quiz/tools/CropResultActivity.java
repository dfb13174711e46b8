package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
        // The crop screen saves a file and passes its file Uri.
        ((ImageView) findViewById(R.id.crop_result_image)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
        findViewById(R.id.crop_result_ok).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.crop_result_cancel).setOnClickListener(v -> finish());
    }
}
