/*
 * Lets the user take an image, either from the host activity's intent data or from an image
 * picker, shows it in a crop view with rotate buttons, and crops it. onViewCreated loads sourceUri
 * into cropView, or opens the picker when there is no source. onActivityResult loads a picked
 * image, or, when the result screen returns OK, passes resultUri and imageType back to the host
 * activity. startCrop runs from the Apply menu item or a double tap. cropCallback saves the bitmap
 * through FileUtils and opens CropResultActivity with request code 10013. The single
 * progressDialog is shown before each asynchronous load or crop, and the matching callback
 * dismisses it.
 */
package ir.lorritro.quiz.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import app.helper.QuizUtils;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageCropFragment extends Fragment implements View.OnClickListener {

    public Toolbar toolbar;
    public CropImageView cropView;
    /**
     * Starts null. Because the instance is retained, a value set here outlives view recreation,
     * and onViewCreated then reloads it instead of reading the intent again.
     */
    public Uri sourceUri = null;
    public Public_Data.ImageType imageType;
    /**
     * Set only by cropCallback after a successful save; on a later 10013 OK result it becomes the
     * data Uri returned to the host activity.
     */
    public Uri resultUri;
    public ArrayList selectedImages;
    /**
     * Created in onViewCreated; every later show and dismiss call relies on it being set by then.
     */
    public ProgressDialog progressDialog;

    /**
     * The arguments bundle is left empty because the fragment takes its image and ImageType from
     * the host activity's intent.
     */
    public static ImageCropFragment newInstance() {
        ImageCropFragment fragment = new ImageCropFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A picked image is turned into a file Uri and loaded as a thumbnail; loadCallback closes
        // the dialog shown here.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            selectedImages = (ArrayList) ImagePicker.getImages(result);

            progressDialog.show();
            sourceUri = resolveImageUri(result);
            cropView.load(sourceUri).useThumbnail(true).execute(loadCallback);
            cropView.setVisibility(View.VISIBLE);
        } else if (requestCode == 10013 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent().setData(resultUri);
            intent.putExtra("ImageType", imageType);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Rotations change the image held by cropView, so a later crop works on the rotated image.
        switch (view.getId()) {
            case R.id.buttonRotateLeft:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps sourceUri and resultUri across configuration changes, so a
        // rotation does not reopen the picker.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items the host activity added, so Apply is the menu's only
        // inflated entry.
        menu.clear();
        inflater.inflate(R.menu.crop_img, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_crop_image, null, false);
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped in try because cropView is still null if the view was never created.
            cropView.setBackgroundDrawable(null);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_Apply:
                startCrop();
                break;
        }
        // Both handled items still fall through to the superclass, whose return value is passed
        // on.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = QuizUtils.createProgressDialog(getActivity());
        //Initialize views
        cropView = view.findViewById(R.id.cropImageView);

        // Set button click listeners
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(this);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        }
        // The host intent must carry extras. A Profile type selects the circular crop and any
        // other type the free crop. A null type leaves cropView's own default mode.
        imageType = (Public_Data.ImageType) getActivity().getIntent().getExtras().get("ImageType");
        if (imageType != null)
            switch (imageType) {
                case Profile:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                default:
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
            }
        // Cropped output is scaled to a width of 800 pixels.
        cropView.setOutputWidth(800);
        // A double tap applies the crop, the same as the Apply menu item; single taps do nothing.
        cropView.setOnClickListener(new QuizUtils.DoubleClickListener() {

            @Override
            public void onSingleClick(View v) {
            }

            @Override
            public void onDoubleClick(View v) {
                startCrop();
            }
        });
        // Kept invisible until there is an image to load, so an empty crop frame never shows while
        // the picker is open.
        cropView.setVisibility(View.INVISIBLE);
        // A retained sourceUri takes priority over the intent data; the picker opens only when
        // both are null.
        if (sourceUri == null)
            sourceUri = getActivity().getIntent().getData();
        if (sourceUri != null) {
            progressDialog.show();
            cropView.load(sourceUri).useThumbnail(true).execute(loadCallback);
            cropView.setVisibility(View.VISIBLE);
        } else {
            pickImage();
        }
    }

    /**
     * Uses only the first selected image, and takes its path from getPath() unless that is empty, else
     * from getName(). Returns Uri.EMPTY, never null, on an empty selection or on any exception.
     */
    public final Uri resolveImageUri(Intent data) {
        try {
            selectedImages = (ArrayList) ImagePicker.getImages(data);
            if (selectedImages.size() > 0) {
                String path = TextUtils.isEmpty(((Image) selectedImages.get(0)).getPath()) ?
                        ((Image) selectedImages.get(0)).getName() : ((Image) selectedImages.get(0)).getPath();
                return Uri.fromFile(new File(QuizUtils.getFilePathFromString(getActivity(), path)));
            } else {
                return Uri.EMPTY;
            }
        } catch (Exception e) {
            return Uri.EMPTY;
        }
    }

    /**
     * Dismisses on success and on error alike, so the dialog shown before each load always closes.
     */
    public final LoadCallback loadCallback = new LoadCallback() {

        @Override
        public void onSuccess() {
            progressDialog.dismiss();
        }

        @Override
        public void onError(Throwable e) {
            progressDialog.dismiss();
        }
    };
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * The bitmap is saved through FileUtils within getMaxSize bounds, and the returned string is
     * parsed into resultUri. CropResultActivity then opens with request code 10013, which
     * onActivityResult handles.
     */
    public final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            try {
                FileUtils fu = FileUtils.INSTANCE;
                resultUri = Uri.parse(fu.saveBitmap(cropped,
                        fu.getMaxSize(), fu.getMaxSize(),
                        1));
                progressDialog.dismiss();
                startActivityForResult(CropResultActivity.createIntent(getActivity(), resultUri), 10013);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when saving throws, so the dialog never stays open after a failed
                // save.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

        }

        // On a failed crop only the dialog closes, and the user stays on the crop screen.
        @Override
        public void onError(Throwable e) {
            progressDialog.dismiss();
        }
    };


    /**
     * Does nothing without a source image; otherwise it shows the dialog that cropCallback later
     * dismisses.
     */
    public void startCrop() {
        if (sourceUri != null) {
            progressDialog.show();
            cropView.crop(sourceUri)
                    .execute(cropCallback);
        }
    }

    public void pickImage() {
        ImagePickerLauncher picker = new ImagePickerLauncher(getActivity());
        picker.enableSingleMode().startPicker(553);
    }
}
