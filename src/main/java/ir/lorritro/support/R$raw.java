/*
 * Holds one int identifier for a raw resource; no instances allowed.
 */
package ir.lorritro.support;

public final class R$raw {
    public static final int supportmarsapi = 2131951620;
    
    private R$raw() {
    }
}
