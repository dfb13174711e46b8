/*
 * Holds two int mipmap resource identifiers; the class cannot be instantiated.
 */
package ir.lorritro.support;

public final class R$mipmap {
    public static final int ic_launcher = 2131755008;
    public static final int ic_launcher_round = 2131755010;
    
    private R$mipmap() {
    }
}
