/*
 * Each market constant carries a fixed int, set once in the constructor and returned by getType.
 */
package ir.lorritro.quiz.enums;

public enum MarketType {
    Bazaar(2132017328),
    Myket(2132017592),
    PlayStore(2132017628);

    private final int mType;
    MarketType(int type) {
        this.mType = type;
    }

    public int getType() {
        return this.mType;
    }
}
