/*
 * Millisecond wall-clock TimeSource backed by System.currentTimeMillis, shared through one static
 * instance.
 */
package app.time;

public class SystemClock implements TimeSource {

    public static final SystemClock INSTANCE = new SystemClock();

    public static SystemClock getInstance() {
        return INSTANCE;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
