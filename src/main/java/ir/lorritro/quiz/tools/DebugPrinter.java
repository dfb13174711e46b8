/*
 * Writes debug output to standard out only when RoleConfig.privileged is true; otherwise both
 * methods do nothing.
 */
package ir.lorritro.quiz.tools;

public abstract class DebugPrinter {
    public static void print(Object object) {
        if (RoleConfig.privileged) {
            java.lang.System.out.println("Printer : " + object);
        }
    }

    public static void printAll(Object... objects) {
        if (RoleConfig.privileged) {
            // Each argument becomes its string form followed by a space, e.g. printAll(1, null)
            // prints "Printer : 1 null ".
            String clog = "";
            for (Object obj : objects) {
                clog += String.format("%s ", obj);
            }

            java.lang.System.out.println("Printer : " + clog);
        }
    }
}
