/*
 * Permission strategy that forbids every permission not in its current set; the setter stores the
 * caller's set itself, and both methods lock the instance so a swap and a check never overlap.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.permission.PermissionStrategy;

import java.util.Set;

import kotlin.collections.j0_2;

public final class e_2 implements PermissionStrategy {

    public Set a;

    public e_2() {
        a = j0_2.d();
    }

    public synchronized void a(Set<String> set) {
        a = set;
    }

    @Override
    public synchronized boolean forbidUsePermission(String str) {
        return !a.contains(str);
    }
}
