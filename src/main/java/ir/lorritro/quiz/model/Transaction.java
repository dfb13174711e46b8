/*
 * Read-only record of an action id, Coin and Remaining counts, a time value and a TransactionType;
 * no setters are declared.
 */
package ir.lorritro.quiz.model;

public class Transaction
{
    private String          ActionID;
    private int             Coin;
    private int             Remaining;
    private long            mTime;
    private TransactionType Type;

    public String getActionID() {return ActionID;}

    public int getCoin() {return Coin;}

    public int getRemaning() {return Remaining;}

    public long getTime() {return mTime;}

    public TransactionType getType() {return Type;}
}
