/*
 * A TextView that, while enableShine is true, draws its text through a two-color LinearGradient
 * that is rotated 90° and shifted further on every frame. Each frame calls invalidate(), so it
 * redraws continuously. Setting enableShine marks shinePending, so after shine is turned off the
 * next onDraw removes the shader and redraws once in plain paint.
 */
package ir.lorritro.quiz.tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ShiningTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    private var shineOffset: Float = 0f
    private var shader: Shader? = null
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#FFCA8C"),
        Color.parseColor("#BA772A")
    )
    private var shineStep = 1f
    var enableShine = false
        set(value) {
            field = value
            shinePending = true
            invalidate()
        }
    private var shinePending = false

    init {
        initShader(context, attrs)
    }


    private fun initShader(context: Context, attr: AttributeSet?) {
        // The gradient is textSize times the number of colors long. MIRROR tiling repeats it back
        // and forth, so a growing offset never runs past its end.
        shader = LinearGradient(
            0f, 0f, 0f, paint.textSize * (gradientColors.size),
            gradientColors,
            null,
            Shader.TileMode.MIRROR
        )
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw has already drawn the text with the paint's current shader, so a shader
        // change made below appears from the next frame on.
        super.onDraw(canvas)
        if (enableShine) {
            val matrix = Matrix().apply {
                setRotate(90f)
                postTranslate(shineOffset, 0f)
            }

            shader!!.setLocalMatrix(matrix)
            paint.shader = shader

            // shineOffset grows without limit while shine is on, and calling invalidate() inside
            // onDraw queues the next frame.
            shineOffset += shineStep
            invalidate()
        } else if (shinePending) {
            paint.shader = null
            shinePending = false
            invalidate()
        }
    }
}
