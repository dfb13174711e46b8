package app.account

import app.helper.QuizUtils
import ir.lorritro.quiz.tools.Application

/** The stored user name, password and user id that every game-server request carries. */
object UserCredentials {

    @JvmStatic
    fun username(): String = QuizUtils.getUserName(Application.getInstance())

    @JvmStatic
    fun password(): String = QuizUtils.getUserPassword(Application.getInstance())

    @JvmStatic
    fun statUserId(): String = QuizUtils.getMyId(Application.getInstance())
}
