/*
 * Applied to a LocationManager, unregisters listener c of the request in field a; give it the same
 * request that r_2 registered, since only that listener instance is removed.
 */
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

import ba.p_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class s_2 implements FunctionWithThrowable {

    public final t_2 a;

    public s_2(t_2 request) {
        this.a = request;
    }

    @Override
    public final Object apply(Object obj) {
        ((LocationManager) obj).removeUpdates(this.a.c);
        return p_2.a;
    }
}
