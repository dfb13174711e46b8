/*
 * Holds one int style resource identifier; the class cannot be instantiated.
 */
package ir.lorritro.support;

public final class R$style {
    public static final int DialogCustomStyle = 2132082984;
    
    private R$style() {
    }
}
