/*
 * Lets the user crop one image and returns it to the host activity. onViewCreated takes the source
 * Uri from the activity's intent data, or opens the picker when there is none, and loads it into
 * the crop view behind a progress dialog. A double tap or the crop menu item starts a chain of
 * callbacks: crop, save to a timestamped file in the temp directory, re-encode into the cache
 * directory, then open CropResultActivity. When that activity returns OK, the final Uri and the
 * ImageType extra become the host's result and the host finishes. One dialog serves every step,
 * and whichever callback ends a step dismisses it.
 */
package ir.lorritro.quiz.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Logger;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.share.Public_Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class CropFragment extends Fragment implements View.OnClickListener {
    /**
     * onActivityResult compares this code when deciding whether a picker result came back.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    /**
     * Request code for CropResultActivity; an OK result from it ends the flow.
     */
    private static final int Crop_Result_Answer = 10013;

    // Instance variables
    private ArrayList<Image> mMediaSelectedList;

    private CropImageView mCropView;
    /**
     * Holds the source image. The instance is retained, so this survives recreation, and the
     * intent data is read only while it is null.
     */
    private Uri mSourceUri = null;
    /**
     * Format for saving the cropped bitmap; through getMimeType it also sets the saved file's
     * extension.
     */
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    ProgressDialog pd;
    Toolbar toolbar;
    /**
     * The re-encoded file's Uri, set by the save callback and sent back as the result data.
     */
    Uri OutputURI;
    /**
     * Dismisses the dialog shown before loading, whether the load succeeds or fails.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            pd.dismiss();
        }

        @Override
        public void onError(Throwable e) {
            pd.dismiss();
        }
    };

    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            // On success the dialog stays up: the cropped bitmap is written to a new timestamped
            // Uri, and mSaveCallback ends the step.
            mCropView.save(cropped)
                    .compressFormat(mCompressFormat)
                    .execute(createSaveUri(), mSaveCallback);
        }

        @Override
        public void onError(Throwable e) {
            pd.dismiss();
        }
    };

    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            // The saved crop is re-encoded into the cache directory first, and the result screen
            // receives that copy rather than the saved file.
            OutputURI = CompressPic(outputUri);
            pd.dismiss();
            startActivityForResult(CropResultActivity.createIntent(getActivity(), OutputURI), Crop_Result_Answer);
        }

        @Override
        public void onError(Throwable e) {
            pd.dismiss();
        }
    };

    /**
     * The arguments bundle is empty; all input comes from the host activity's intent.
     */
    public static CropFragment getInstance() {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //region override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mSourceUri and OutputURI when the activity is recreated.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_crop, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before any load or crop below, because every callback dismisses
        // it.
        pd = Public_Function.DefinePD(getActivity());
        mCropView = (CropImageView) view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.rotate_left).setOnClickListener(this);
        view.findViewById(R.id.rotate_right).setOnClickListener(this);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The toolbar is optional; when present it becomes the action bar with an up arrow and an
        // empty title, which requires an AppCompatActivity host.
        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        }
        // The intent must carry extras. A Profile image gets a circular crop frame, any other type
        // a free frame, and a missing type leaves the view's default mode.
        mImageType = (Public_Data.ImageType) getActivity().getIntent().getExtras().get("ImageType");
        if (mImageType != null)
            switch (mImageType) {
                case Profile:
                    mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                default:
                    mCropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
            }
        // Cropped output is scaled to 800 pixels wide.
        mCropView.setOutputWidth(800);
        // Single taps do nothing; a double tap crops, just like the crop menu item.
        mCropView.setOnClickListener(new Public_Function.DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }

            @Override
            public void onDoubleClick(View v) {
                cropImage();
            }
        });
        // The view stays hidden until a source image is being loaded.
        mCropView.setVisibility(View.INVISIBLE);
        if (mSourceUri == null)
            mSourceUri = getActivity().getIntent().getData();
        if (mSourceUri != null) {
            pd.show();
            mCropView.load(mSourceUri)
                    .useThumbnail(true)
                    .execute(mLoadCallback);
            mCropView.setVisibility(View.VISIBLE);
        } else
            pickImage();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rotate_left:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.rotate_right:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    public void pickImage() {
        // Single selection, started from the activity with CAMERA_REQUEST_CODE.
        new BahamImagePicker(getActivity()).asSingle().PickImageWithRequestCode(BahamImagePicker.CAMERA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a matching pick, the first picked image becomes the new source and is loaded as in
        // onViewCreated. Any other request or result, such as a cancel, finishes the host without
        // setting a result.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            mMediaSelectedList = (ArrayList<Image>) ImagePicker.getImages(data);
            pd.show();
            mSourceUri = FillMedia(data);
            mCropView.load(mSourceUri)
                    .useThumbnail(true)
                    .execute(mLoadCallback);
            mCropView.setVisibility(View.VISIBLE);
        } else if (requestCode == Crop_Result_Answer && resultCode == Activity.RESULT_OK) {
            // The result screen accepted the image, so OutputURI and the image type go back to the
            // caller.
            Intent result = new Intent().setData(OutputURI);
            result.putExtra("ImageType", mImageType);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        } else
            getActivity().finish();
    }

    /**
     * Compresses the first picked image into the temp directory and returns its file Uri. An empty
     * selection or any exception returns Uri.EMPTY.
     */
    private Uri FillMedia(Intent data) {
        try {
            mMediaSelectedList = (ArrayList<Image>) ImagePicker.getImages(data);
            if (mMediaSelectedList.size() > 0) {
                return Uri.fromFile(new File(Public_Function.CompressImage(getActivity(), mMediaSelectedList.get(0).getPath(), Public_Data.tmpAddress)));
            }
        } catch (Exception e) {
        }
        return Uri.EMPTY;
    }

    /**
     * Create a new timestamp-named Uri in the temp directory
     *
     * @return created Uri
     */
    public static Uri createNewUri(Bitmap.CompressFormat compressFormat) {
        // The name is the current time to the second (pattern yyyyMMdd_HHmmss) plus the format's
        // extension, so two saves in the same second map to the same path.
        long currentTimeMillis = System.currentTimeMillis();
        Date today = new Date(currentTimeMillis);
        String format = "yyyyMMdd_HHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String title = dateFormat.format(today);
        String dirPath = getDirPath();
        String fileName = "" + title + "." + getMimeType(compressFormat);
        String path = dirPath + "/" + fileName;
        pr.Print("Path : " , path);
        File file = new File(path);
        return Uri.fromFile(file);
    }
    /**
     * Set from the intent in onViewCreated and copied into the result intent.
     */
    Public_Data.ImageType mImageType;

    /**
     * The dialog shown here is dismissed by the crop and save callbacks.
     */
    public void cropImage() {
        // Does nothing until a source Uri exists.
        if (mSourceUri != null) {
            pd.show();
            // Passing the source Uri lets the crop use the full image rather than the thumbnail
            // loaded for display.
            mCropView.crop(mSourceUri)
            .execute(mCropCallback);
        }
    }

    /**
     * Decodes the saved crop and writes it losslessly under a random numeric name in the app cache
     * directory. If decoding fails, the input Uri is returned unchanged.
     */
    public Uri CompressPic(Uri inputURI) {
        Bitmap pictureBitmap = null;
        try {
            pictureBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), inputURI);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (pictureBitmap != null) {
            Random ran = new Random();
            // Names run from 0 to 999999998; a file with the same name is overwritten, since
            // append is false.
            int rand = ran.nextInt(999999999);
            File newFile = new File(getActivity().getCacheDir(), rand + ".jpg");
            pr.Print("Compressed Image : " , newFile);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(newFile, false);
                pictureBitmap.compress(Bitmap.CompressFormat.PNG, 100 /* ignored for PNG */, out);
                out.flush();
                out.close();
                pictureBitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Uri.fromFile(newFile);
        }
        return inputURI;

    }




    /**
     * Get the temp directory path for crop temp file
     *
     * @return Directory path for crop temp file
     */
    public static String getDirPath() {
        return Public_Data.tmpAddress;
    }

    public Uri createSaveUri() {
        return createNewUri(mCompressFormat);
    }

    /**
     * Returns a file extension: JPEG gives "jpg", and PNG or any other format gives "png".
     */
    public static String getMimeType(Bitmap.CompressFormat format) {
        Logger.i("getMimeType CompressFormat = " + format);
        switch (format) {
            case JPEG:
                return "jpg";
            case PNG:
            default:
                return "png";
        }
    }

    //endregion

    //region Menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops the host's items so only the crop menu shows.
        menu.clear();
        inflater.inflate(R.menu.croper_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow leaves without setting a result.
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.crop:
                cropImage();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception, such as a view that was never created, is ignored so that
            // super.onDestroy still runs.
            mCropView.setBackgroundDrawable(null);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

//endregion
}
