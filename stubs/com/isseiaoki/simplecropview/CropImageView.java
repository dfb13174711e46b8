// Stand-in for the unserved library SimpleCropView (com.isseiaoki.simplecropview): only the
// members this app calls, written from its callers. An ImageView that holds the loaded picture
// (turned upright by its EXIF orientation and by rotateImage), shows a crop frame over it that
// can be moved and resized by touch (kept square in CIRCLE_SQUARE mode, with a circle drawn in
// it), crops the frame's part of the source for real and saves a Bitmap to a Uri. Loading,
// cropping and saving run at once on the calling thread and call back before they return.
// XML attributes (scv_*) are not read.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the picture from a Uri, shrinking it by powers of two until its longer side is at most
 * MAX_SIDE or THUMBNAIL_MAX_SIDE, and turns it upright by EXIF and then by rotateImage. The crop
 * frame is kept as fractions of the shown bitmap, so it survives resizes. layoutImage fits that
 * bitmap into the padded view. onDraw and the touch code turn the frame into view pixels and back.
 * cropNow applies the same fractions to a fresh decode of the Uri, or to the shown bitmap when
 * that fails, so the crop works at source resolution rather than screen size. In CIRCLE_SQUARE
 * mode resetFrame and drag keep the frame square.
 */
public class CropImageView extends ImageView {

    /**
     * This stub has only two modes; the library's CropMode has more, such as FIT_IMAGE, SQUARE,
     * fixed ratios like RATIO_4_3 and RATIO_16_9, CUSTOM and CIRCLE.
     */
    public enum CropMode {
        /** Any rectangle. */
        FREE,
        /** A square frame with a circle shown in it; the crop is the square. */
        CIRCLE_SQUARE
    }

    /**
     * Only quarter turns either way are offered here, where the library's RotateDegrees also has
     * 180 and 270 degree steps and their negatives.
     */
    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int THUMBNAIL_MAX_SIDE = 1024;
    private static final int MAX_SIDE = 2048;

    private CropMode cropMode = CropMode.FREE;
    private int outputWidth;

    /** The loaded picture, upright by EXIF, before rotateImage. */
    private Bitmap base;
    /** base turned by rotation: what is shown and what the frame refers to. */
    private Bitmap shown;
    private int rotation;
    private Uri sourceUri;

    /** The crop frame as fractions (0..1) of the shown picture's width and height. */
    private final RectF frame = new RectF(0f, 0f, 1f, 1f);
    /** Where the shown picture is drawn, in view pixels. */
    private final RectF imageRect = new RectF();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;
    private int touchArea = TOUCH_NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private final int touchSlop;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        overlayPaint.setColor(0xBB1C1C1C);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(1f));
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    // ---- settings -------------------------------------------------------------------------------

    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FREE : mode;
        resetFrame();
        invalidate();
    }

    /** Width in pixels of the cropped Bitmap (height follows the frame's shape); 0 keeps the source size. */
    public void setOutputWidth(int outputWidth) {
        this.outputWidth = Math.max(0, outputWidth);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (degrees == null) {
            return;
        }
        rotation = ((rotation + degrees.getValue()) % 360 + 360) % 360;
        if (base != null) {
            shown = rotate(base, rotation);
            resetFrame();
            layoutImage();
            invalidate();
        }
    }

    // ---- requests -------------------------------------------------------------------------------

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    void loadNow(Uri uri, boolean useThumbnail, LoadCallback callback) {
        Bitmap decoded;
        try {
            decoded = decodeUpright(uri, useThumbnail ? THUMBNAIL_MAX_SIDE : MAX_SIDE);
        } catch (Exception | OutOfMemoryError e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        sourceUri = uri;
        base = decoded;
        rotation = 0;
        shown = decoded;
        resetFrame();
        layoutImage();
        invalidate();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void cropNow(Uri uri, CropCallback callback) {
        try {
            Bitmap source = null;
            if (uri != null) {
                try {
                    source = rotate(decodeUpright(uri, MAX_SIDE), rotation);
                } catch (Exception e) {
                    source = null;
                }
            }
            if (source == null) {
                source = shown;
            }
            if (source == null) {
                throw new IllegalStateException("No image to crop: load one first");
            }
            int w = source.getWidth();
            int h = source.getHeight();
            int left = clamp(Math.round(frame.left * w), 0, w - 1);
            int top = clamp(Math.round(frame.top * h), 0, h - 1);
            int right = clamp(Math.round(frame.right * w), left + 1, w);
            int bottom = clamp(Math.round(frame.bottom * h), top + 1, h);
            int cw = right - left;
            int ch = bottom - top;
            if (cropMode == CropMode.CIRCLE_SQUARE) {
                int side = Math.min(cw, ch);
                cw = side;
                ch = side;
            }
            Bitmap cropped = Bitmap.createBitmap(source, left, top, cw, ch);
            if (outputWidth > 0 && outputWidth != cw) {
                int outH = Math.max(1, Math.round(ch * (outputWidth / (float) cw)));
                cropped = Bitmap.createScaledBitmap(cropped, outputWidth, outH, true);
            }
            if (callback != null) {
                callback.onSuccess(cropped);
            }
        } catch (Exception | OutOfMemoryError e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    void saveNow(Bitmap image, Bitmap.CompressFormat format, Uri saveUri, SaveCallback callback) {
        try {
            if (image == null || saveUri == null) {
                throw new IllegalArgumentException("Nothing to save or nowhere to save it");
            }
            OutputStream out;
            String scheme = saveUri.getScheme();
            if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
                File file = new File(saveUri.getPath());
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                out = new FileOutputStream(file);
            } else {
                out = getContext().getContentResolver().openOutputStream(saveUri);
                if (out == null) {
                    throw new IOException("Cannot write " + saveUri);
                }
            }
            try {
                if (!image.compress(format, 100, out)) {
                    throw new IOException("Compress failed for " + saveUri);
                }
                out.flush();
            } finally {
                out.close();
            }
            if (callback != null) {
                callback.onSuccess(saveUri);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    // ---- decoding -------------------------------------------------------------------------------

    private InputStream open(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No source Uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            if (uri.getPath() == null || uri.getPath().isEmpty()) {
                throw new IOException("Empty source Uri");
            }
            return new FileInputStream(uri.getPath());
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private Bitmap decodeUpright(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
                sample *= 2;
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        int exif = 0;
        try (InputStream in = open(uri)) {
            int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (o == ExifInterface.ORIENTATION_ROTATE_90) {
                exif = 90;
            } else if (o == ExifInterface.ORIENTATION_ROTATE_180) {
                exif = 180;
            } else if (o == ExifInterface.ORIENTATION_ROTATE_270) {
                exif = 270;
            }
        } catch (Exception ignored) {
            // no readable EXIF: take the picture as it is
        }
        return rotate(bitmap, exif);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    // ---- frame ----------------------------------------------------------------------------------

    private void resetFrame() {
        if (shown == null || cropMode == CropMode.FREE) {
            frame.set(0f, 0f, 1f, 1f);
            return;
        }
        float w = shown.getWidth();
        float h = shown.getHeight();
        float side = Math.min(w, h);
        float fw = side / w;
        float fh = side / h;
        frame.set((1f - fw) / 2f, (1f - fh) / 2f, (1f + fw) / 2f, (1f + fh) / 2f);
    }

    private void layoutImage() {
        imageRect.setEmpty();
        if (shown == null) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float aw = getWidth() - getPaddingLeft() - getPaddingRight();
        float ah = getHeight() - getPaddingTop() - getPaddingBottom();
        if (aw <= 0 || ah <= 0) {
            return;
        }
        float scale = Math.min(aw / shown.getWidth(), ah / shown.getHeight());
        float w = shown.getWidth() * scale;
        float h = shown.getHeight() * scale;
        imageRect.set(left + (aw - w) / 2f, top + (ah - h) / 2f, left + (aw + w) / 2f, top + (ah + h) / 2f);
    }

    /** The frame in view pixels. */
    private RectF frameOnView() {
        return new RectF(
                imageRect.left + frame.left * imageRect.width(),
                imageRect.top + frame.top * imageRect.height(),
                imageRect.left + frame.right * imageRect.width(),
                imageRect.top + frame.bottom * imageRect.height());
    }

    private void setFrameFromView(RectF r) {
        if (imageRect.width() <= 0 || imageRect.height() <= 0) {
            return;
        }
        frame.set((r.left - imageRect.left) / imageRect.width(),
                (r.top - imageRect.top) / imageRect.height(),
                (r.right - imageRect.left) / imageRect.width(),
                (r.bottom - imageRect.top) / imageRect.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    // ---- drawing --------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown == null) {
            super.onDraw(canvas);
            return;
        }
        if (imageRect.isEmpty()) {
            layoutImage();
            if (imageRect.isEmpty()) {
                return;
            }
        }
        canvas.drawBitmap(shown, null, imageRect, bitmapPaint);
        RectF f = frameOnView();
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            overlayPath.addCircle(f.centerX(), f.centerY(), Math.min(f.width(), f.height()) / 2f, Path.Direction.CW);
        } else {
            overlayPath.addRect(f, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(f, framePaint);
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawCircle(f.centerX(), f.centerY(), Math.min(f.width(), f.height()) / 2f, framePaint);
        }
        if (touchArea != TOUCH_NONE) {
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3f;
                float y = f.top + f.height() * i / 3f;
                canvas.drawLine(x, f.top, x, f.bottom, framePaint);
                canvas.drawLine(f.left, y, f.right, y, framePaint);
            }
        }
        float r = dp(7f);
        canvas.drawCircle(f.left, f.top, r, handlePaint);
        canvas.drawCircle(f.right, f.top, r, handlePaint);
        canvas.drawCircle(f.left, f.bottom, r, handlePaint);
        canvas.drawCircle(f.right, f.bottom, r, handlePaint);
    }

    // ---- touch ----------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                touchArea = shown == null ? TOUCH_NONE : hit(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved && touchArea != TOUCH_NONE) {
                    drag(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = !moved;
                touchArea = TOUCH_NONE;
                invalidate();
                if (tap) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int hit(float x, float y) {
        RectF f = frameOnView();
        float pad = dp(24f);
        if (near(x, y, f.left, f.top, pad)) {
            return TOUCH_LEFT_TOP;
        }
        if (near(x, y, f.right, f.top, pad)) {
            return TOUCH_RIGHT_TOP;
        }
        if (near(x, y, f.left, f.bottom, pad)) {
            return TOUCH_LEFT_BOTTOM;
        }
        if (near(x, y, f.right, f.bottom, pad)) {
            return TOUCH_RIGHT_BOTTOM;
        }
        return f.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float pad) {
        return Math.abs(x - px) <= pad && Math.abs(y - py) <= pad;
    }

    private void drag(float dx, float dy) {
        RectF f = frameOnView();
        float min = Math.min(dp(50f), Math.min(imageRect.width(), imageRect.height()));
        if (touchArea == TOUCH_MOVE) {
            dx = Math.max(imageRect.left - f.left, Math.min(imageRect.right - f.right, dx));
            dy = Math.max(imageRect.top - f.top, Math.min(imageRect.bottom - f.bottom, dy));
            f.offset(dx, dy);
            setFrameFromView(f);
            return;
        }
        boolean left = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_LEFT_BOTTOM;
        boolean top = touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_RIGHT_TOP;
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            // grow or shrink the square from the opposite corner by the larger of the two moves
            float gx = left ? -dx : dx;
            float gy = top ? -dy : dy;
            float grow = Math.abs(gx) > Math.abs(gy) ? gx : gy;
            float side = f.width() + grow;
            float maxW = left ? f.right - imageRect.left : imageRect.right - f.left;
            float maxH = top ? f.bottom - imageRect.top : imageRect.bottom - f.top;
            side = Math.max(min, Math.min(side, Math.min(maxW, maxH)));
            if (left) {
                f.left = f.right - side;
            } else {
                f.right = f.left + side;
            }
            if (top) {
                f.top = f.bottom - side;
            } else {
                f.bottom = f.top + side;
            }
        } else {
            if (left) {
                f.left = Math.max(imageRect.left, Math.min(f.left + dx, f.right - min));
            } else {
                f.right = Math.min(imageRect.right, Math.max(f.right + dx, f.left + min));
            }
            if (top) {
                f.top = Math.max(imageRect.top, Math.min(f.top + dy, f.bottom - min));
            } else {
                f.bottom = Math.min(imageRect.bottom, Math.max(f.bottom + dy, f.top + min));
            }
        }
        setFrameFromView(f);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
