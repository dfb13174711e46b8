package ir.lorritro.quiz

import android.content.res.Resources
import android.graphics.Path

/**
 * Rounded-rectangle path helper used by ServiceCardView and BorderShineDrawer (missing from the
 * first commit; written from its callers). dpToPx converts with the system density;
 * roundRectPath / buildRoundRectPath fill [path] with a rectangle whose corners have [radius];
 * with [squareBottom] only the top corners are rounded.
 */
object PathBuilder {

    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun roundRectPath(path: Path, left: Float, top: Float, right: Float, bottom: Float,
                      radius: Float, squareBottom: Boolean): Path {
        path.reset()
        val r = minOf(radius, (right - left) / 2f, (bottom - top) / 2f).coerceAtLeast(0f)
        path.moveTo(right, top + r)
        path.quadTo(right, top, right - r, top)
        path.lineTo(left + r, top)
        path.quadTo(left, top, left, top + r)
        if (squareBottom) {
            path.lineTo(left, bottom)
            path.lineTo(right, bottom)
        } else {
            path.lineTo(left, bottom - r)
            path.quadTo(left, bottom, left + r, bottom)
            path.lineTo(right - r, bottom)
            path.quadTo(right, bottom, right, bottom - r)
        }
        path.close()
        return path
    }

    @JvmStatic
    fun buildRoundRectPath(path: Path, left: Float, top: Float, right: Float, bottom: Float,
                           radius: Float, squareBottom: Boolean): Path =
        roundRectPath(path, left, top, right, bottom, radius, squareBottom)
}
