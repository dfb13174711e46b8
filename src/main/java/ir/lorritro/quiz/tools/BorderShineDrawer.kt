/*
 * Paints a rounded-rectangle path from PathBuilder.roundRectPath, first filled with colors[0]
 * unless that color is transparent, then overlaid with a moving band of colors[1]. Every draw call
 * advances phase, so the owner must redraw repeatedly for the shine to move. colors must hold at
 * least two entries.
 */
package ir.lorritro.quiz.tools

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import ir.lorritro.quiz.PathBuilder
import kotlin.math.sin

class BorderShineDrawer(var bounds: RectF, var strokeWidth: Float, var colors: IntArray) {

    private val paint = Paint()
    private val path: Path = Path()
    var phase = 0f

    init {
        paint.isAntiAlias = true
    }

    fun draw(canvas: Canvas) {
        val backgroundColor = colors[0]
        var isBackgroundTransparent = backgroundColor == Color.TRANSPARENT
        if (!isBackgroundTransparent) {
            paint.color = backgroundColor
            paint.shader = null
            canvas.drawPath(
                PathBuilder.roundRectPath(path, bounds.left, bounds.top, bounds.right, bounds.bottom, strokeWidth, false),
                paint
            )
        }

        // sin of 90° is 1, so these are just the width and height, and the gradient runs
        // diagonally from (0,0) to (width,height).
        var angle: Float = (sin(Math.toRadians(90.0)) * (bounds.right - bounds.left)).toFloat()
        var top: Float = (sin(Math.toRadians(90.0)) * (bounds.bottom - bounds.top)).toFloat()
        phase += 0.025f
        // With step 0.025, phase wraps after 80 frames on a filled background. On a transparent
        // background it wraps after 600 frames, and because of the check below the band shows only
        // while phase is under 2.2 (about 88 frames), leaving a pause between sweeps.
        if (phase > if(isBackgroundTransparent) 15f else 2f) phase = 0f

        if (phase - 0.2f < 2f) {
            // The band is 0.4 wide in gradient positions and centered on phase, fading from
            // transparent to colors[1] and back.
            paint.shader = LinearGradient(
                0f, 0f, angle, top,
                intArrayOf(Color.TRANSPARENT,colors[1], Color.TRANSPARENT),
                floatArrayOf(phase - 0.2f, phase, phase + 0.2f),
                Shader.TileMode.CLAMP
            )

            canvas.drawPath(
                PathBuilder.roundRectPath(path, bounds.left, bounds.top, bounds.right, bounds.bottom, strokeWidth, false),
                paint
            )
        }
    }
}
