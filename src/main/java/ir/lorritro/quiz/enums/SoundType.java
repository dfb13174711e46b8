/*
 * Each sound constant holds a fixed int, set in the constructor and returned unchanged by getType.
 */
package ir.lorritro.quiz.enums;

public enum SoundType {
    Tick(2131951621), BTN(2131951616), Success(2131951619), Failed(2131951617);

    private final int mType;
    SoundType(int mType) {
        this.mType = mType;
    }

    public int getType() {
        return mType;
    }
}
