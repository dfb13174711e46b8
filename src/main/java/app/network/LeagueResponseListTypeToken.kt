package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.LeagueResponse

/**
 * Type token for a list of league responses
 */
class LeagueResponseListTypeToken : TypeToken<List<LeagueResponse>?>()
