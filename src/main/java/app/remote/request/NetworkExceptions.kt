package app.remote.request

/** The server could not be reached (connect failure, unknown host, timeout). */
class NoConnectionException : Exception("no connection")

/** The HTTP exchange broke the protocol. */
class ProtocolErrorException : Exception("protocol error")

/** The call was cancelled. */
class RequestCancelledException : Exception("request cancelled")

/** Any other failure of the call. */
class RequestFailedException : Exception("request failed")
