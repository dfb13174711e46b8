/*
 * Hosts ImageCropFragment in R.id.container. On first creation it adds a new fragment. When a
 * result for request code 553 comes back OK with at least one image, it puts the first image's
 * file URI into the activity's intent and replaces the fragment with a new instance. Any other
 * result code for that request ends the activity as canceled.
 */
package ir.lorritro.quiz.tools;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;

import ir.lorritro.quiz.R;

import java.io.File;
import java.util.ArrayList;

public class CropActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second one in the container.
        if (savedInstanceState == null) {

            getSupportFragmentManager().beginTransaction().add(R.id.container, ImageCropFragment.newInstance()).commit();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // image picker result
        if (requestCode == 553) {
            if (resultCode == RESULT_OK) {
                ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
                // An OK result with no images leaves the current fragment and intent as they are.
                if (images  != null && images .size() > 0) {


                    // The intent data is set before the new fragment is added, so the new instance
                    // is created once the intent already holds the picked file.
                    getIntent().setData(Uri.fromFile(new File(images.get(0).getPath())));
                    // The old fragment is removed first so the container holds only the new
                    // instance.
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.container)).commit();

                    getSupportFragmentManager().beginTransaction().add(R.id.container, ImageCropFragment.newInstance()).commit();

                }
            } else {
                // Any result other than OK ends the activity with RESULT_CANCELED.
                this.setResult(RESULT_CANCELED);
                finish();
            }

        }
    }
}
