/*
 * One game within an event, locked with blank texts by default.
 */
package ir.lorritro.quiz.model

import ir.lorritro.quiz.enums.EventGameStatus

class EventGame {

    var status = EventGameStatus.lock
    var title = ""
    var desc = ""
}
