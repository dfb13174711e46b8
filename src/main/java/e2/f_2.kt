/*
 * Holds one internal string, made by passing a fixed label to h_2.i.
 */
@file:JvmName("f_2")

package e2

import z1.h_2

internal val a: String = h_2.i("WorkConstraintsTracker")
