/*
 * Gives the three menu resources int ids under the shared prefix 0x7f0f, the form
 * MenuInflater.inflate(int, Menu) accepts.
 */
package ir.lorritro.quiz;

public final class R$menu {
    public static final int croper_menu = 0x7f0f0000;
    public static final int croper_result_menu = 0x7f0f0001;
    public static final int menu_questions = 0x7f0f0003;

    private R$menu() {
    }
}
