/*
 * Holds two int array resource identifiers; the class cannot be instantiated.
 */
package ir.lorritro.support;

public final class R$array {
    public static final int s_Material_Colors = 2130903048;
    public static final int s_color_choices = 2130903049;
    
    private R$array() {
    }
}
