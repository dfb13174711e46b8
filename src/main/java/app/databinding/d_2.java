/*
 * Holds a map from vendor name to provider object, either passed in or built by the no-argument
 * constructor with three fixed keys, each given its own new provider.
 */
package app.databinding;

import java.util.Map;

import kotlin.collections.f0_2;

public final class d_2 {

    // identifier providers keyed by vendor name
    public final Map a;

    public d_2(Map providers) {
        this.a = providers;
    }

    public d_2() {
        this(f0_2.i(
            ba.m_2.a("google", new h_2()),
            ba.m_2.a("huawei", new j_2()),
            ba.m_2.a("yandex", new q_2())
        ));
    }
}
