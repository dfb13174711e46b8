/*
 * Read-only holder of an accelerator list and an mcoin string, with getters only.
 */
package ir.lorritro.quiz.model;

import java.util.ArrayList;

public class TheAccelerator
{
    private ArrayList<Accelerator> accelerators;
    private String                           mcoin;

    public ArrayList<Accelerator> getAccelerators() {return accelerators;}

    public String getMcoin() {return mcoin;}
}
