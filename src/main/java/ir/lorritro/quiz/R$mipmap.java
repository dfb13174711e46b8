/*
 * Gives the three mipmap resources int ids under the shared prefix 0x7f10.
 */
package ir.lorritro.quiz;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_foreground = 0x7f100001;
    public static final int ic_launcher_round = 0x7f100002;

    private R$mipmap() {
    }
}
