/*
 * Holds int identifiers for seven animation resources as static final constants; the private
 * constructor keeps the class from being instantiated.
 */
package ir.lorritro.support;

public final class R$anim {
    public static final int fall_down = 2130771999;
    public static final int layout_animation_fall_down = 2130772004;
    public static final int layout_animation_scale_up = 2130772005;
    public static final int layout_animation_slide_in = 2130772006;
    public static final int rotate_in = 2130772025;
    public static final int scale_up = 2130772027;
    public static final int slide_in = 2130772029;
    
    private R$anim() {
    }
}
