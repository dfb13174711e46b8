/*
 * Pairs an event's info with its user ranking; both start empty rather than null.
 */
package ir.lorritro.quiz.model

class EventDataResponse {

    var data = EventInfoResponse()
    val ranking = ArrayList<LeagueStatusResponse.Users>()
}
