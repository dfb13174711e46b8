/*
 * Draws a card with a rounded-rectangle frame: a shadow, a border whose gradient highlight moves
 * back and forth, a background color, an image or frame sequence, and a skeleton overlay while
 * loading. loadImages starts Glide requests and shows the loading skeleton.
 * ServiceCardViewBitmapLoadTarget fills the slots of a shared list and passes the finished list to
 * setBackgroundBitmap. On the next dispatchDraw, buildDrawables scales and rounds those bitmaps
 * into drawables, and drawFrame paints everything. drawFrame returns whether it wants another
 * frame, and dispatchDraw keeps invalidating until it returns false. Measured sizes, elapsed time
 * and shine position live in fields shared across these calls.
 */
package ir.lorritro.quiz.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.core.content.ContextCompat
import ir.lorritro.quiz.PathBuilder
import ir.lorritro.quiz.R
import kotlin.math.sin

/**
 * Displays a bitmap in a rounded rectangle shape
 */
class ServiceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set by resolveMeasure when the height spec is EXACTLY; buildDrawables then fills the
     * measured height instead of keeping the image's proportions.
     */
    private var exactMeasure: Boolean = false
    private var bitmapHeight = 0f
    private var bitmapWidth = 0f
    /**
     * True only after startShining; updateSkeleton reads it to choose between restarting the shine
     * and disabling the skeleton.
     */
    private var gifLoading: Boolean = false
    private var animating: Boolean = true
    private var gifFrameRate: Float = 1f
    private var lastGifTime: Long = 0
    /**
     * Milliseconds into the current pass through all frames; dispatchDraw adds to it and drawFrame
     * resets it once it passes gifTimePerFrame.
     */
    private var gifElapsedTime: Long = 0
    var borderShineWithPercent: Float = 0.05f
    /**
     * The drawables we are drawing, one per frame
     */
    private var drawables: ArrayList<Drawable> = arrayListOf()
    private lateinit var mPath: Path
    private lateinit var mPaint: Paint
    /**
     * Bitmaps waiting to be turned into drawables; non-null only between setBackgroundBitmap and
     * the next buildDrawables.
     */
    private var backgroundBitmaps: ArrayList<Bitmap?>? = null
    private var skeletonDrawable: BorderShineDrawer? = null
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    private var initialized = false
    var imageAspectRatio = 0f
    private var backgroundColor: Int? = null
    var skeletonColors: IntArray = intArrayOf(0, 0)
    /**
     * Index 0 is the outer stroke, 1 the shine band fill, 2 the inner fill, 3 the fill behind the
     * content and the inner gradient stroke; init replaces this with four entries.
     */
    private var borderColors: Array<Int> = arrayOf(0, 0, 0, 0, 0)
    private var shineColors: IntArray = intArrayOf(0)
    private var padding = 0F
    private var cornerRadius = 0F
    /**
     * Index 0 is the outer stroke width, 1 the shine band width, 2 twice the inset of the content
     * area, 3 the inner gradient stroke width, all in pixels.
     */
    private var borderWidths: Array<Float> = arrayOf(0f, 0f, 0f, 0f)
    var shadowWidth: Float = 0F
    var shadowRaduis: Float = 0F
    var shadowColor = 0

    val SHINING_SKELETON = 2
    val LOADING_SKELETON = 1
    val DISABLED_SKELETON = 0
    private var skeletonState = DISABLED_SKELETON
    var resume: Boolean = true

    init {
        setWillNotDraw(false)
        padding = PathBuilder.dpToPx(0f).toFloat()
        cornerRadius = PathBuilder.dpToPx(16f).toFloat()
        skeletonColors = intArrayOf(Color.parseColor("#F7F7F7"), Color.parseColor("#4DFFFFFF"))
        borderColors = arrayOf(
            Color.parseColor("#AB7A43"),
            Color.parseColor("#AB7A43"),
            Color.BLACK, ContextCompat.getColor(context, R.color.shine_color)
        )
        shineColors = intArrayOf(
            Color.parseColor("#80FFFFFF"),
            Color.parseColor("#33FFFFFF"),
            Color.parseColor("#80FFFFFF")
        )
        borderWidths = arrayOf(
            PathBuilder.dpToPx(0.5f).toFloat(),
            PathBuilder.dpToPx(6f).toFloat(),
            PathBuilder.dpToPx(7f).toFloat(),
            PathBuilder.dpToPx(2.6f).toFloat()
        )
    }

    /**
     * Does anything only when setBackgroundBitmap has left bitmaps pending, so calling it on every
     * draw is cheap. Each bitmap is scaled to the content width. Its height is either the measured
     * height or derived from imageAspectRatio or its own proportions. Example: width 400 px and
     * target 800 px give factor 2, so a 300 px high bitmap becomes 600 px unless an aspect ratio
     * is set.
     */
    fun buildDrawables() {
        if (!backgroundBitmaps.isNullOrEmpty()) {
            drawables = arrayListOf()
        }
        val targetWidth = measuredWidth - (padding / 2f) - (borderWidths[2]/2) - shadowWidth
        backgroundBitmaps?.forEach { bmp ->
            if (bmp != null) {

                val srcHeight = bmp.height
                val factor = targetWidth / bmp.width
                bitmapWidth = bmp.width * factor

                bitmapHeight = when (exactMeasure) {
                    true -> {
                        measuredHeight - (padding / 2f) - (borderWidths[2]/2) - shadowWidth
                    }
                    false -> {
                        if (imageAspectRatio > 0) bitmapWidth * imageAspectRatio else bmp.height * factor
                    }
                }

                val left: Float = padding / 2f + (borderWidths[2]/2) + shadowWidth
                val top: Float = padding / 2f + (borderWidths[2]/2) + shadowWidth
                // The corner radius is converted into source-bitmap pixels because rounding
                // happens before scaling. Example: cornerRadius 48 and a 600 px source shown 300
                // px high give (48 - 12) × 2 = 72.
                val drawable = BitmapDrawable(
                    this.resources,
                    roundCorners(
                        bmp, (cornerRadius - (cornerRadius / 4f)) * (srcHeight.toFloat() / bitmapHeight)
                    )
                )
                drawable.setBounds(left.toInt(), top.toInt(), bitmapWidth.toInt(), bitmapHeight.toInt())
                drawables.add(drawable)
            }
        }
        // Cleared so the same bitmaps are not rebuilt on the next draw.
        backgroundBitmaps = null
    }

    fun stopAnimation() {
        animating = false
        postInvalidate()
    }

    /**
     * Resets the skeleton to its disabled state
     */
    fun resetSkeleton() {
        gifLoading = false
        skeletonState = DISABLED_SKELETON
        postInvalidate()
    }

    /**
     * Called when loading finishes. The shine resumes only if startShining was used before;
     * otherwise the skeleton is hidden.
     */
    fun updateSkeleton() {
        if (gifLoading) {
            startShining()
        } else {
            skeletonState = DISABLED_SKELETON
            postInvalidate()
        }
    }

    /**
     * Draws shadow, border, background, the current frame and the skeleton.
     * Returns whether another frame should be drawn.
     */
    fun drawFrame(canvas: Canvas): Boolean {
        // While loading, only the skeleton is drawn, over the whole padded area, and a true return
        // keeps frames coming.
        if (skeletonState == LOADING_SKELETON) {
            skeletonDrawable?.bounds?.let {
                it.left = padding / 2f
                it.top = padding / 2f
                it.right = viewWidth - padding / 2f
                it.bottom = viewHeight - padding / 2f
            }
            skeletonDrawable?.draw(canvas)
            return true
        }

        // sin(90°) is 1, so x and y equal the view size and the gradients run along the diagonal
        // from the top-left corner.
        val rad = Math.toRadians(90.0)
        val sinR = sin(rad)
        val x: Float = sinR.toFloat() * viewWidth
        val y: Float = sinR.toFloat() * viewHeight
        var requestAnother = false

        // Each animated frame moves the highlight 0.001 along the gradient and bounces between
        // borderShineWithPercent and 1 - borderShineWithPercent. With the default 0.05 that is
        // 0.05 to 0.95, 900 frames each way. When stopped, the value is parked at -0.2, which puts
        // all three stops below zero.
        if (!animating) {
            shinePosition = -0.2f
        } else {
            if (shineReverse) {
                shinePosition -= 0.001f
                if (shinePosition < borderShineWithPercent) {
                    shineReverse = false
                    shinePosition = borderShineWithPercent
                }
            } else {
                shinePosition += 0.001f
                if (shinePosition > 1 - borderShineWithPercent) {
                    shineReverse = true
                    shinePosition = 1 - borderShineWithPercent
                }
            }
        }

        if (shadowWidth > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mPaint.style = Paint.Style.FILL
            mPaint.strokeWidth = 0f

            mPaint.color = shadowColor
            mPaint.setShadowLayer(shadowRaduis, 0f, 0f, shadowColor)

            // The shadow shape is inset 1 dp more than the border so the blur shows around the
            // border rather than the fill itself.
            val shadowPadding = PathBuilder.dpToPx(1f).toFloat()
            val shadowPath = PathBuilder.buildRoundRectPath(mPath,
                padding / 2f + shadowWidth + shadowPadding,
                padding / 2f + shadowWidth + shadowPadding,
                viewWidth - padding / 2f - shadowWidth - shadowPadding,
                viewHeight - padding / 2f - shadowWidth - shadowPadding,
                cornerRadius,
                false)

            canvas.drawPath(shadowPath, mPaint)
            mPaint.clearShadowLayer()
        }

        if (borderWidths[1] > 0) {

            // The border only needs redrawing for the moving shine, so it asks for another frame
            // only while animating.
            requestAnother = animating
            mPaint.style = Paint.Style.FILL
            mPaint.strokeWidth = 0f

            val shineColor = borderColors[1]
            val shine = intArrayOf(
                shineColor,
                Color.WHITE,
                shineColor
            )
            // The white highlight sits at shinePosition with the band color borderShineWithPercent
            // on either side, for example stops 0.75, 0.8 and 0.85 at the start position.
            mPaint.shader = LinearGradient(
                0f, 0f, x, y,
                shine,
                floatArrayOf(
                    shinePosition - borderShineWithPercent,
                    shinePosition,
                    shinePosition + (borderShineWithPercent)
                ),
                Shader.TileMode.CLAMP
            )

            val fillPath = PathBuilder.buildRoundRectPath(mPath,
                padding / 2f + shadowWidth,
                padding / 2f + shadowWidth,
                viewWidth - padding / 2f - shadowWidth,
                viewHeight - padding / 2f - shadowWidth,
                cornerRadius,
                false)

            canvas.drawPath(fillPath, mPaint)
            mPaint.style = Paint.Style.STROKE

            mPaint.shader = null
            mPaint.color = borderColors[0]
            mPaint.strokeWidth = borderWidths[0]

            val borderPath = PathBuilder.buildRoundRectPath(mPath,
                padding / 2f + shadowWidth,
                padding / 2f + shadowWidth,
                viewWidth - padding / 2f - shadowWidth,
                viewHeight - padding / 2f - shadowWidth,
                cornerRadius,
                false)

            canvas.drawPath(borderPath, mPaint)

            mPaint.style = Paint.Style.FILL

            mPaint.strokeWidth = 0f
            mPaint.color = borderColors[2]
            mPaint.shader = null

            // Inset by half the shine band width, so the band shows as a ring around this fill.
            val borderFillPath = PathBuilder.buildRoundRectPath(mPath,
                padding / 2f + borderWidths[1] / 2f + shadowWidth,
                padding / 2f + borderWidths[1] / 2f + shadowWidth,
                viewWidth - padding / 2f - borderWidths[1] / 2f - shadowWidth,
                viewHeight - padding / 2f - borderWidths[1] / 2f - shadowWidth,
                cornerRadius,
                false)

            canvas.drawPath(borderFillPath, mPaint)

            // The paint style is still FILL from the previous step, so this fills the content area
            // in borderColors[3].
            mPaint.color = borderColors[3]

            val borderStrokePath = PathBuilder.buildRoundRectPath(mPath,
                padding / 2f + borderWidths[2] / 2f + shadowWidth,
                padding / 2f + borderWidths[2] / 2f + shadowWidth,
                viewWidth - padding / 2f - borderWidths[2] / 2f - shadowWidth,
                viewHeight - padding / 2f - borderWidths[2] / 2f - shadowWidth,
                cornerRadius,
                false)

            canvas.drawPath(borderStrokePath, mPaint)
        }

        //backgroundColor has been checked for being null
        if (backgroundColor != null) {
            mPaint.color = backgroundColor!!
            val bgPath = PathBuilder.buildRoundRectPath(mPath,
                padding / 2f + borderWidths[2] / 2f + shadowWidth,
                padding / 2f + borderWidths[2] / 2f + shadowWidth,
                viewWidth - padding / 2f - borderWidths[2] / 2f - shadowWidth,
                viewHeight - padding / 2f - borderWidths[2] / 2f - shadowWidth,
                cornerRadius,
                false)

            canvas.drawPath(bgPath, mPaint)
        }

        // Content-area edges, shared by the frame bounds, the inner gradient stroke and the
        // shining skeleton.
        val left = padding / 2f + borderWidths[2] / 2f + shadowWidth
        val top = padding / 2f + borderWidths[2] / 2f + shadowWidth
        val right = viewWidth - padding / 2f - borderWidths[2] / 2f - shadowWidth
        val bottom = viewHeight - padding / 2f - borderWidths[2] / 2f - shadowWidth

        //draws the current frame if there exists one
        val gifTimePerFrame: Long = if (gifFrameRate >= 1f)
            1000L
        else
            (1000 / gifFrameRate).toLong()

        if (gifElapsedTime > gifTimePerFrame)
            gifElapsedTime = 0

        if (drawables.isNotEmpty()) {
            if (drawables.size > 1) {
                requestAnother = true
            }
            // The frame index is proportional to elapsed time within the pass. Example: 4 frames,
            // 2000 ms per pass and 1500 ms elapsed give 1500 × 4 / 2000 = 3. The clamp keeps the
            // index in range at the end of a pass.
            drawables.getOrNull(
                (((gifElapsedTime * drawables.size) / gifTimePerFrame).toInt())
                    .coerceAtMost(drawables.size - 1)
            )?.let {
                it.draw(canvas)
            }
        }

        // The inner stroke is inset by half its own width so it lies entirely inside the content
        // edge, with a slightly smaller corner radius.
        if (borderWidths[1] > 0) {

            val shine = intArrayOf(
                shineColors[0],
                shineColors[1],
                shineColors[2]
            )

            mPaint.style = Paint.Style.STROKE
            mPaint.color = borderColors[3]

            mPaint.shader = LinearGradient(
                0f, 0f, x, y,
                shine,
                floatArrayOf(0.25f, 0.4f, 0.65f),
                Shader.TileMode.CLAMP
            )

            mPaint.strokeWidth = borderWidths[3]

            val newPath = PathBuilder.buildRoundRectPath(mPath,
                left + borderWidths[3] / 2f,
                top + borderWidths[3] / 2f,
                right - borderWidths[3] / 2f,
                bottom - borderWidths[3] / 2f,
                cornerRadius - cornerRadius / 8f,
                false)

            canvas.drawPath(newPath, mPaint)
        }

        // The shining skeleton is drawn last, over the content only, and keeps the frame loop
        // running.
        if (skeletonState == SHINING_SKELETON) {
            skeletonDrawable?.bounds?.let {
                it.left = left
                it.top = top
                it.right = right
                it.bottom = bottom
            }
            skeletonDrawable?.draw(canvas)
            requestAnother = true
        }
        return requestAnother
    }

    fun startAnimation() {
        animating = true
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {

        // Paint and Path are created lazily on the first draw because drawFrame needs them.
        if (!initialized) {
            initPaint()
        }

        //obtain the elapsed time between frames so we know when and when not to draw the new bitmap
        if (resume) {
            val gifCurTime = System.currentTimeMillis()
            if (lastGifTime != 0L) {
                gifElapsedTime += gifCurTime - lastGifTime
            }
            lastGifTime = gifCurTime
        }

        viewWidth = this.width.toFloat()
        viewHeight = this.height.toFloat()

        //in case we have to convert bitmaps to drawables
        buildDrawables()

        val wantsAnotherFrame = drawFrame(canvas)
        // The card is drawn before the children, so child views appear on top of it.
        super.dispatchDraw(canvas)
        if (wantsAnotherFrame)
            invalidate()
    }


    /**
     * Width comes from the spec. Height is width × imageAspectRatio plus padding and
     * borderWidths[2], and the spec can override it. Example: 1000 px width and ratio 0.5 give 500
     * plus the extras. With no ratio and no minimum height the view becomes square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width = resolveMeasure(0, widthMeasureSpec, false)
        viewWidth = width.toFloat()

        val height = when {
            imageAspectRatio > 0 -> (viewWidth * imageAspectRatio).toInt()
            else -> suggestedMinimumHeight
        }

        val heightExtended = when {
            height > 0 -> height + ((padding + borderWidths[2]).toInt())
            else -> height
        }

        viewHeight = resolveMeasure(heightExtended, heightMeasureSpec, true).toFloat()

        if (viewHeight == 0f)
            viewHeight = viewWidth

        DebugPrinter.printAll(
            "ServiceCardView", hashCode(), viewWidth, viewHeight, imageAspectRatio
        )

        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    private var shinePosition: Float = 0.8f
    private var shineReverse: Boolean = false
    private var pendingLoads = 0
    private var pendingOutput: ArrayList<Bitmap?>? = null

    /**
     * Puts each loaded bitmap in its slot and hands the list over once every image is done.
     */
    private inner class ServiceCardViewBitmapLoadTarget(
        private val outputList: ArrayList<Bitmap?>,
        private val index: Int,
        private val inputList: ArrayList<String>,
        private val imageView: ServiceCardView
    ) : CustomTarget<Bitmap>() {

        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // A newer loadImages call replaces pendingOutput, so results for an older list are
            // ignored.
            if (outputList !== pendingOutput) return
            outputList[index] = resource
            pendingLoads--

            if (pendingLoads == 0) {
                imageView.updateSkeleton()
                imageView.setBackgroundBitmap(outputList)
            }
        }

        /**
         * A failed load still counts down so the list can be handed over; its slot stays null, and
         * buildDrawables skips null slots.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (outputList === pendingOutput) {
                pendingLoads--
                if (pendingLoads == 0) {
                    imageView.updateSkeleton()
                    imageView.setBackgroundBitmap(outputList)
                }
            }
            super.onLoadFailed(errorDrawable)
        }
    }

    fun startLoading() {
        skeletonDrawable = BorderShineDrawer(RectF(), cornerRadius, skeletonColors)
        skeletonState = LOADING_SKELETON
        postInvalidate()
    }

    fun startShining() {
        // The copy keeps the public skeletonColors array unchanged while the first color is made
        // transparent for the shine.
        val skeletonColors = skeletonColors.copyOf()
        gifLoading = true
        skeletonColors[0] = 0
        skeletonDrawable = BorderShineDrawer(RectF(), cornerRadius, skeletonColors)
        skeletonState = SHINING_SKELETON
        postInvalidate()
    }

    /**
     * Draws an anti-aliased rounded rectangle as a mask, then draws the bitmap with SRC_IN so only
     * pixels inside the mask remain.
     */
    fun roundCorners(bitmap: Bitmap, pixels: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.setAntiAlias(true)
        canvas.drawRoundRect(rectF, pixels, pixels, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * Starts the loading skeleton, clears the current frames and counts only non-empty URLs as
     * pending. Each slot is pre-filled with null so targets can write by index in any order.
     */
    fun loadImages(images: ArrayList<String>?, fps: Float = 1f) {

        startLoading()
        drawables = arrayListOf()
        gifFrameRate = fps
        val outputList = arrayListOf<Bitmap?>()
        pendingOutput = outputList
        pendingLoads = images?.count { it.isNotEmpty() } ?: 0

        images?.forEachIndexed { index, s ->
            outputList.add(index, null)
            if (s.isNotEmpty()) {
                Glide.with(this).asBitmap().load(s).into(
                        ServiceCardViewBitmapLoadTarget(outputList,
                            index,
                            images,
                            this@ServiceCardView
                        )
                    )
            } else {

                // An empty URL in the last position hands over the list directly, because no
                // target will do it for that slot.
                if (index == images.size - 1) {
                    updateSkeleton()
                    setBackgroundBitmap(outputList)
                }
            }
        }

        requestLayout()
    }

    /**
     * Returns the spec size when the mode is EXACTLY or defaultSize is 0. Otherwise it returns
     * defaultSize, capped at the spec size under AT_MOST. Example: AT_MOST 500 with default 620
     * gives 500. For height specs it also records whether the size was exact.
     */
    fun resolveMeasure(defaultSize: Int, measureSpec: Int, isHeightSpec: Boolean): Int {
        var result: Int
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        result = specSize
        if (specMode != View.MeasureSpec.EXACTLY && defaultSize != 0) {
            var size = defaultSize
            if (specMode == View.MeasureSpec.AT_MOST) {
                size = size.coerceAtMost(specSize)
            }
            if (isHeightSpec) {
                exactMeasure = false
            }
            result = size
        } else if (isHeightSpec && specMode == View.MeasureSpec.EXACTLY) {
            exactMeasure = true
        }

        return result
    }

    fun initPaint() {
        viewWidth = this.width.toFloat()
        viewHeight = this.height.toFloat()
        val paint = Paint()
        paint.isAntiAlias = true
        initialized = true
        this.mPaint = paint
        this.mPath = Path()
        lastGifTime = System.currentTimeMillis()
    }

    /**
     * Frames are rebuilt lazily by buildDrawables on the next draw, not here.
     */
    fun setBackgroundBitmap(bitmaps: ArrayList<Bitmap?>) {
        this.backgroundBitmaps = bitmaps
        this.drawables = arrayListOf()
        postInvalidate()
    }

    override fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
        postInvalidate()
    }

    fun setBorderColor(color: Int) {
        borderColors[1] = color
        borderColors[0] = ColorUtils.adjustBrightness(
            color
        )
    }

    fun setBorderStrokeColor(color: Int) {
        borderColors[2] = color
    }

    fun setBorderStrokeOuterColor(color: Int) {
        borderColors[0] = color
    }

    /**
     * Keeps the gap between borderWidths[2] and borderWidths[1] the same. Example: with the
     * defaults of 6 dp and 7 dp, setting 10 dp makes them 10 dp and 11 dp in pixels.
     */
    fun setBorderWidth(dp: Float) {
        val borderWidth = PathBuilder.dpToPx(dp)
        borderWidths[2] += borderWidth.toFloat() - borderWidths[1]
        borderWidths[1] = borderWidth.toFloat()
    }

    /**
     * Drawables that are already built keep the radius they were rounded with; the new value
     * applies to the frame paths and to later builds.
     */
    fun setCornerRadius(value: Float) {
        this.cornerRadius = PathBuilder.dpToPx(value).toFloat()
        skeletonDrawable?.strokeWidth = cornerRadius
        invalidate()
    }
}
