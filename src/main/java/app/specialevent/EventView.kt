package app.specialevent

import ir.lorritro.quiz.model.EventGame
import ir.lorritro.quiz.model.LeagueStatusResponse

/**
 * The special-event screen as SpecialEventPresenter drives it (EventActivity): loading state, the
 * day list, the ranking and the league a day opens.
 */
interface EventView {

    fun showWaitDialog()

    fun hideWaitDialog()

    fun isLoading(): Boolean

    fun showError()

    fun finish()

    fun onCloseScreen()

    fun showEvents(list: ArrayList<EventGame>, position: Int)

    fun setRanking(ranking: ArrayList<LeagueStatusResponse.Users>)

    fun openLeague(id: Long)
}
