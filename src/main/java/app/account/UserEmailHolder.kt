package app.account

/**
 * The e-mail address sent as the "eml" header. Nothing in the app stores an address, so it stays
 * empty.
 */
object UserEmailHolder {

    var email: String = ""

    /** Called once by the Application. */
    fun initialize() {
    }
}
