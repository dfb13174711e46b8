/*
 * Serializable notification payload: a message with an optional coin value, package id and package
 * type.
 */
package ir.lorritro.quiz.model

import java.io.Serializable

data class NotifData(
    val message: String,
    val coin: String?,
    val package_id: String?,
    val package_type: String?
) :
    Serializable
