/*
 * Event details: timing values, optional reward, help flag, title, the event's games, and step and
 * question counts, with numbers defaulting to zero.
 */
package ir.lorritro.quiz.model

class EventInfoResponse {

    var timeLeft = 0L
    var days = 0L
    var timeStart = 0L
    var reward: LeagueResponse.reward? = null
    var ShowHelps = false
    var title = ""

    val myGames = ArrayList<EventGame>()

    var gameStepCount = 0
    var gameQuestionCount = 0
}
