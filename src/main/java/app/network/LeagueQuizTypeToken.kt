/*
 * Gson type token for LeagueQuizResponse, the fixed target of LeagueQuizFetcher.
 */
package app.network

import com.google.gson.reflect.TypeToken

import ir.lorritro.quiz.model.LeagueQuizResponse

class LeagueQuizTypeToken : TypeToken<LeagueQuizResponse>()
