/*
 * Holds one request's raw body, parsed data, error flag and status code.
 */
package app.remote.request

class UploadResult<T> {
    var body: String? = null
    var data: T? = null
    override fun toString(): String = body ?: ""
    var isError:Boolean = false

    var statusCode:Int? = null

    companion object{

    }
}
