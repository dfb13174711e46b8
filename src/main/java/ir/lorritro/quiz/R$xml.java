/*
 * Holds the resource ID of the app's network security configuration XML.
 */
package ir.lorritro.quiz;

public final class R$xml {
    public static final int network_security_config = 2132213763;

    private R$xml() {
    }
}
