/*
 * Serializable details of a special event: join flag, texts, logos, cover images, status, type and
 * start times, with status defaulting to finished.
 */
package ir.lorritro.quiz.model

import ir.lorritro.quiz.enums.EventType
import ir.lorritro.quiz.enums.LeagueStatus

import java.io.Serializable

class SpecialEventDetail : Serializable {

    var is_joined = false
    var title = ""
    var description = ""
    var full_description = ""
    var logo_left = ""
    var ratio = 2f
    var logo_right = ""
    var cover: ArrayList<String>? = null
    var status = LeagueStatus.finished
    var type: EventType? = null
        get() {
            return field ?: EventType.SkillEvent
        }
    var startTime = 0L
    var time_from = 0L

    var end_game_message = ""
}
