/*
 * Holds one navigation resource identifier, whose value differs from R$id.main_nav.
 */
package ir.lorritro.support;

public final class R$navigation {
    public static final int main_nav = 2131820544;
    
    private R$navigation() {
    }
}
