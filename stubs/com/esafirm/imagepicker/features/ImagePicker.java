// Stand-in for the unserved library esafirm android-image-picker (com.esafirm.imagepicker): only
// the members this app calls, written from its callers. There is no gallery screen of its own:
// the picker starts the system chooser (ACTION_GET_CONTENT, or ACTION_PICK where only that is
// answered; ACTION_IMAGE_CAPTURE for the camera) and getImages turns the returned Intent into
// Image objects whose path is a readable file (content is copied into the cache when needed).
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds a system chooser Intent from settings gathered through chained setters, and turns that
 * chooser's result back into Image objects. The static appContext and lastLimit fields are written
 * under the class lock by create, getIntent and CameraOnly.start. They carry the context and the
 * count cap from the launch to the later static getImages call, which reads whatever the most
 * recent launch left.
 */
public class ImagePicker {
    private static final String TAG = "ImagePicker";
    /** Request code used by start(): results arrive in onActivityResult under it. */
    public static final int RC_IMAGE_PICKER = 553;

    private static Context appContext;
    private static int lastLimit;

    private final Activity activity;
    /**
     * In this stub, theme, returnMode, folderMode, showCamera, includeAnimation and
     * toolbarArrowColor are only stored and nothing reads them, unlike the library, whose own
     * picker screen applies them.
     */
    private int theme;
    private ReturnMode returnMode = ReturnMode.NONE;
    private boolean folderMode;
    private boolean includeVideo;
    private boolean audioOnly;
    private boolean showCamera = true;
    private boolean includeAnimation;
    private int toolbarArrowColor;
    private boolean multi = true;
    private int limit;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        remember(activity);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public static CameraOnly cameraOnly() {
        return new CameraOnly();
    }

    public ImagePicker theme(int theme) {
        this.theme = theme;
        return this;
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        this.returnMode = returnMode;
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    public ImagePicker audioOnly() {
        this.audioOnly = true;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker includeAnimation(boolean includeAnimation) {
        this.includeAnimation = includeAnimation;
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        this.toolbarArrowColor = color;
        return this;
    }

    public ImagePicker single() {
        this.multi = false;
        return this;
    }

    public ImagePicker multi() {
        this.multi = true;
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Opens the chooser from the activity given to create(); the result comes under 553. */
    public void start() {
        activity.startActivityForResult(getIntent(activity), RC_IMAGE_PICKER);
    }

    /** The Intent to start for a result; its result Intent is read by getImages. */
    public Intent getIntent(Context context) {
        remember(context);
        boolean allowMultiple = multi && limit != 1;
        synchronized (ImagePicker.class) {
            // The library enforces limit while the user picks in its own screen; this stub cannot,
            // so getImages trims afterwards. For example, a limit of 3 with five files returned
            // keeps the first three, single() or a limit of 1 keeps one, and 0 or less keeps all.
            lastLimit = allowMultiple ? Math.max(limit, 0) : 1;
        }
        String type;
        String[] mimeTypes = null;
        if (audioOnly) {
            type = "audio/*";
        } else if (includeVideo) {
            type = "*/*";
            mimeTypes = new String[]{"image/*", "video/*"};
        } else {
            type = "image/*";
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        if (context != null && intent.resolveActivity(context.getPackageManager()) == null
                && mimeTypes == null) {
            Uri collection = audioOnly ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intent pick = new Intent(Intent.ACTION_PICK, collection);
            if (pick.resolveActivity(context.getPackageManager()) != null) {
                return pick;
            }
        }
        return intent;
    }

    /**
     * The picked files of a result Intent, in the order returned (the several of a multiple
     * choice, else the one Uri of its data, else a camera thumbnail). Never null.
     */
    public static List<Image> getImages(Intent intent) {
        ArrayList<Image> images = new ArrayList<>();
        if (intent == null) {
            return images;
        }
        Context context;
        int limit;
        synchronized (ImagePicker.class) {
            context = appContext;
            limit = lastLimit;
        }
        Set<Uri> uris = new LinkedHashSet<>();
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        for (Uri uri : uris) {
            if (limit > 0 && images.size() >= limit) {
                break;
            }
            images.add(toImage(context, uri));
        }
        if (images.isEmpty() && context != null) {
            Object thumbnail = intent.getExtras() == null ? null : intent.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                File file = saveBitmap(context, (Bitmap) thumbnail);
                if (file != null) {
                    images.add(new Image(file.getAbsolutePath().hashCode(), file.getName(),
                            file.getAbsolutePath()));
                }
            }
        }
        return images;
    }

    private static Image toImage(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return new Image(path == null ? 0 : path.hashCode(), new File(String.valueOf(path)).getName(), path);
        }
        String name = uri.getLastPathSegment();
        String path = null;
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver resolver = context.getContentResolver();
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int nameCol = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameCol >= 0 && c.getString(nameCol) != null) {
                        name = c.getString(nameCol);
                    }
                    int dataCol = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataCol >= 0) {
                        String data = c.getString(dataCol);
                        if (data != null && new File(data).canRead()) {
                            path = data;
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "query " + uri + ": " + e);
            }
            if (path == null) {
                File copy = copyToCache(context, uri, name);
                if (copy != null) {
                    path = copy.getAbsolutePath();
                }
            }
        }
        if (path == null) {
            path = uri.toString();
        }
        if (name == null) {
            name = new File(path).getName();
        }
        return new Image(uri.toString().hashCode(), name, path);
    }

    private static File pickerDir(Context context) {
        File dir = new File(context.getCacheDir(), "imagepicker");
        dir.mkdirs();
        return dir;
    }

    private static File copyToCache(Context context, Uri uri, String name) {
        String safe = name == null ? "picked" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(pickerDir(context), System.currentTimeMillis() + "_" + safe);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            Log.w(TAG, "copy " + uri + ": " + e);
            out.delete();
            return null;
        }
    }

    private static File saveBitmap(Context context, Bitmap bitmap) {
        File out = new File(pickerDir(context), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
            return out;
        } catch (Exception e) {
            Log.w(TAG, "save camera image: " + e);
            return null;
        }
    }

    private static void remember(Context context) {
        if (context != null) {
            synchronized (ImagePicker.class) {
                appContext = context.getApplicationContext() != null
                        ? context.getApplicationContext() : context;
            }
        }
    }

    /** The camera-only picker: takes one photo with the system camera. */
    public static class CameraOnly {
        CameraOnly() {
        }

        /** Starts the system camera; the result comes under 553 and is read by getImages. */
        public void start(Activity activity) {
            remember(activity);
            synchronized (ImagePicker.class) {
                lastLimit = 1;
            }
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_IMAGE_PICKER);
        }
    }
}
