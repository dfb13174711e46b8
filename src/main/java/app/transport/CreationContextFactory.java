/*
 * Holds an application context and two clocks, then builds a CreationContext on request by passing
 * those three stored values plus a backend name to CreationContext.create.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Factory which creates {@link CreationContext} from the given arguments.
 */

public class CreationContextFactory {

    public final Context applicationContext;
    public final Clock uptimeClock;
    public final Clock eventClock;

    public CreationContextFactory(Context applicationContext, Clock uptimeClock, Clock eventClock) {
        this.applicationContext = applicationContext;
        this.uptimeClock = uptimeClock;
        this.eventClock = eventClock;
    }

    /** Creates {@link CreationContext} from the given arguments. */
    public CreationContext createCreationContext(String backendName) {
        // The same context and clocks are reused on every call; only backendName varies between
        // calls.
        return CreationContext.create(this.applicationContext, this.uptimeClock, this.eventClock, backendName);
    }
}
