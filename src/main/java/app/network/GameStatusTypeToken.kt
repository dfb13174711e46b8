/*
 * Captures the GameStatus type so Gson can decode bodies into it.
 */
package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.GameStatus

internal class GameStatusTypeToken : TypeToken<GameStatus>()
