/*
 * Pairs a permission grant result with an optional, mutable chooser action string.
 */
package com.example.myquizesupport.models.chat

data class ArePermissionGranted(val isGranted: Boolean, var intentChooserAction: String?=null)
