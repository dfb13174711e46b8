/*
 * Holds three int identifiers for XML resources; the private constructor blocks instantiation.
 */
package ir.lorritro.support;

public final class R$xml {
    public static final int backup_rules = 2132213760;
    public static final int data_extraction_rules = 2132213761;
    public static final int provider_paths = 2132213764;
    
    private R$xml() {
    }
}
