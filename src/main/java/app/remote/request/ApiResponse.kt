package app.remote.request

/**
 * The raw HTTP reply of one support-server call: the body text and the HTTP status code.
 */
class ApiResponse(val body: String?, val code: Int)
