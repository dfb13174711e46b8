package app.eventdetail

/**
 * The event detail screen as EventDetailViewModel drives it (EventDetailActivity).
 */
interface EventDetailView {

    /** Opens the account confirmation the server asks for before the player can take part. */
    fun openConfirm()
}
