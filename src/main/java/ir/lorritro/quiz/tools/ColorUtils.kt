/*
 * Changes a color's lightness in CIE L*a*b* space. adjustBrightness unpacks ARGB and runs the
 * channels through rgbToUnit, rgbToXyz and xyzToLab. It then scales L* and converts back through
 * labToXyz, xyzToRgb and toColorInt, then restores the original alpha. The helpers write into
 * caller-supplied DoubleArrays of size 3 instead of returning values, so one set of scratch arrays
 * carries the whole chain. XYZ uses a 0–100 scale with the D65 white point, and RGB uses 0–1.
 */
package ir.lorritro.quiz.tools

import kotlin.math.cbrt
import kotlin.math.pow

abstract class ColorUtils {

    companion object ColorConverter {
        /**
         * Divides each 0–255 channel by 255, so 128 becomes about 0.502; nothing is clamped.
         */
        fun rgbToUnit(sRGB: DoubleArray, red: Int, green: Int, blue: Int) {
            sRGB[0] = (red / 255.0)
            sRGB[1] = (green / 255.0)
            sRGB[2] = (blue / 255.0)
        }

        // مرحله ۲: RGB → XYZ (D65)
        fun rgbToXyz(xyz: DoubleArray, r: Double, g: Double, b: Double) {
            // Undoes sRGB gamma: above 0.04045 the power curve applies, below it a linear segment.
            // For example, 0.5 gives (0.555/1.055)^2.4 ≈ 0.214.
            val rl = if (r > 0.04045) ((r + 0.055) / 1.055).pow(2.4) else (r / 12.92)
            val gl = if (g > 0.04045) ((g + 0.055) / 1.055).pow(2.4) else (g / 12.92)
            val bl = if (b > 0.04045) ((b + 0.055) / 1.055).pow(2.4) else (b / 12.92)
            // Scaling by 100 makes white (1,1,1) come out with Y = 100, since 0.2126 + 0.7152 +
            // 0.0722 = 1.
            val rgb = 100.0
            val r1 = rl * rgb
            val g1 = gl * rgb
            val b1 = bl * rgb


            xyz[0] = 0.4124 * r1 + 0.3576 * g1 + 0.1805 * b1 // X

            xyz[1] = 0.2126 * r1 + 0.7152 * g1 + 0.0722 * b1 // Y

            xyz[2] = 0.0193 * r1 + 0.1192 * g1 + 0.9505 * b1 // Z
        }

        // مرحله ۳: XYZ → L*a*b*
        fun xyzToLab(lab: DoubleArray, x: Double, y: Double, z: Double) {
            // Dividing by the D65 white point maps white to 1,1,1, which yields L* = 100 and a* =
            // b* = 0.
            val xn = x / 95.047
            val yn = y / 100.0
            val zn = z / 108.883
            // At or below 0.008856 the linear segment 7.787·t + 16/116 replaces the cube root.
            val fx = if (xn > 0.008856) cbrt(xn) else ((7.787 * xn) + (16.0 / 116.0))
            val fy = if (yn > 0.008856) cbrt(yn) else ((7.787 * yn) + (16.0 / 116.0))
            val fz = if (zn > 0.008856) cbrt(zn) else ((7.787 * zn) + (16.0 / 116.0))
            val percent = 116.0
            val minus = 16.0
            val percentt = 500.0
            val minust = 200.0
            lab[0] = percent * fy - minus // L*
            lab[1] = percentt * (fx - fy) // a*
            lab[2] = minust * (fy - fz) // b*
        }

        // مرحله ۴: L*a*b* → XYZ
        fun labToXyz(xyz: DoubleArray, l: Double, a: Double, b: Double) {
            val percent = 16.0
            val percentt = 116.0
            val percentt1 = 500.0
            val percentt2 = 200.0
            // Reverses xyzToLab: L* gives fy, a* and b* shift it to fx and fz, so L* = 100 gives
            // fy = 1.
            val fy = (l + percent) / percentt
            val fx = fy + a / percentt1
            val fz = fy - b / percentt2
            // The cube test mirrors the forward threshold, and the linear branch undoes 7.787·t +
            // 16/116.
            var xn = if ((fx * fx * fx > 0.008856)) fx * fx * fx else (fx - (percent / percentt)) / 7.787
            var yn = if ((fy * fy * fy > 0.008856)) fy * fy * fy else (fy - (percent / percentt)) / 7.787
            var zn = if ((fz * fz * fz > 0.008856)) fz * fz * fz else (fz - (percent / percentt)) / 7.787
            xn *= 95.047
            yn *= 100.0
            zn *= 108.883
            xyz[0] = xn
            xyz[1] = yn
            xyz[2] = zn
        }

        fun toColorInt(sRGB: DoubleArray): Int {
            // اینجا مقدار را به ۰-۲۵۵ تبدیل می‌کنیم
            val r = (sRGB[0] * 255.0).toInt()
            val g = (sRGB[1] * 255.0).toInt()
            val b = (sRGB[2] * 255.0).toInt()

            // محدود کردن به بازه ۰-۲۵۵
            val clampedR = clampChannel(r)
            val clampedG = clampChannel(g)
            val clampedB = clampChannel(b)

            // ترکیب مقادیر RGB بدون آلفا
            return (clampedR shl 16) or (clampedG shl 8) or clampedB
        }

        fun clampChannel(value: Int): Int {
            var value = value
            if (value > 255) value = 255
            if (value < 0) value = 0
            return value
        }

        // مرحله ۵: XYZ → RGB
        fun xyzToRgb(sRGB: DoubleArray, x: Double, y: Double, z: Double) {
            // تبدیل XYZ → RGB خطی (مقادیر ۰-۱)
            val percent = 100.0
            val xnew = x / percent
            val ynew = y / percent
            val znew = z / percent
            // For colors outside the sRGB gamut these can leave 0–1. Negative values take the
            // linear branch and stay negative, and values above 1 stay above 1, until toColorInt
            // clamps them.
            val r = 3.2406 * xnew - 1.5372 * ynew - 0.4986 * znew
            val g = -0.9689 * xnew + 1.8758 * ynew + 0.0415 * znew
            val b = 0.0557 * xnew - 0.2040 * ynew + 1.0570 * znew

            // اعمال گاما برای تبدیل به مقدار نهایی
            val rl = if (r > 0.0031308) 1.055 * r.pow((1 / 2.4f).toDouble()) - 0.055 else (12.92 * r)
            val gl = if (g > 0.0031308) 1.055 * (g.pow((1 / 2.4f).toDouble())) - 0.055 else (12.92 * g)
            val bl = if (b > 0.0031308) 1.055 * (b.pow((1 / 2.4f).toDouble())) - 0.055 else (12.92 * b)

            sRGB[0] = rl
            sRGB[1] = gl
            sRGB[2] = bl
        }

        // متد برای کاهش روشنایی یک رنگ ARGB
        fun adjustBrightness(argbColor: Int, factor: Double = 0.7): Int {
            val sRGB = DoubleArray(3)
            val xyz = DoubleArray(3)
            val lab = DoubleArray(3)

            // shr keeps the sign of a color with high alpha, so each channel is masked with 0xFF.
            val r = (argbColor shr 16) and 0xFF
            val g = (argbColor shr 8) and 0xFF
            val b = argbColor and 0xFF

            rgbToUnit(sRGB, r, g, b)
            rgbToXyz(xyz, sRGB[0], sRGB[1], sRGB[2])
            xyzToLab(lab, xyz[0], xyz[1], xyz[2])

            // کاهش روشنایی با فاکتور داده‌شده
            lab[0] *= factor

            labToXyz(xyz, lab[0], lab[1], lab[2])
            xyzToRgb(sRGB, xyz[0], xyz[1], xyz[2])

            val newARGB = toColorInt(sRGB)
            // The hexadecimal literal is a Long and is converted to Int so it can mask the top
            // byte of the color.
            val alpha = argbColor and 0xFF000000.toInt()

            // ترکیب کانال آلفای اصلی با RGB جدید
            return alpha or  newARGB
        }
    }
}
