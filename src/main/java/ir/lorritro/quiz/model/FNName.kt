/*
 * Result entry serialized as a success or error key, chosen once at construction from ok.
 */
package ir.lorritro.quiz.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FNName(val ok: Boolean, val errorMessage: String? = null) : Serializable {

    @SerializedName("success")
    var success: String? = null

    @SerializedName("error")
    var error: String? = null

    init {
        // Only one of the two fields is set; the other stays null.
        if (ok)
            success = "1"
        else
            error = errorMessage
    }
}
