/*
 * Declares a top-level string value, computed once when this file's class initializes.
 */
package app.storage

val TAG: String = z1.h_2.i("StorageNotLowTracker")
