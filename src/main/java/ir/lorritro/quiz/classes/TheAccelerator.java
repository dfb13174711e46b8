/*
 * A read-only holder for a list of Accelerator items and an mcoin string; neither field has a
 * setter.
 */
package ir.lorritro.quiz.classes;

import java.util.ArrayList;

public class TheAccelerator {
    private ArrayList<Accelerator> accelerators;
    private String mcoin;


    public ArrayList<Accelerator> getAccelerators() {
        return accelerators;
    }

    public String getMcoin() {
        return mcoin;
    }
}
