/*
 * Gson type token that fetchTypedBody uses to decode RankingData without a class.
 */
package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.RankingData

class TypeRankingData : TypeToken<RankingData>()
