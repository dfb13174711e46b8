/*
 * Applied to a LocationManager, registers the update request held in field a and returns the
 * constant p_2.a; s_2 undoes the registration.
 */
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

import ba.p_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class r_2 implements FunctionWithThrowable {

    public final t_2 a;

    public r_2(t_2 request) {
        this.a = request;
    }

    @Override
    public final Object apply(Object obj) {
        LocationManager p0 = (LocationManager) obj;
        t_2 locationUpdateRequest = this.a;
        // Minimum distance is fixed at 0, so only the time setting in f limits how often listener
        // c is called.
        p0.requestLocationUpdates(locationUpdateRequest.d, locationUpdateRequest.f, 0.0f, locationUpdateRequest.c, locationUpdateRequest.e);
        return p_2.a;
    }
}
