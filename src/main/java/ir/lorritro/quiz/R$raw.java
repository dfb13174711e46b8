/*
 * Gives five raw resources int ids under the shared prefix 0x7f13, the form that
 * Resources.openRawResource(int) accepts.
 */
package ir.lorritro.quiz;

public final class R$raw {
    public static final int btn = 0x7f130000;
    public static final int failed = 0x7f130001;
    public static final int ssl = 0x7f130002;
    public static final int success = 0x7f130003;
    public static final int tick = 0x7f130005;

    private R$raw() {
    }
}
