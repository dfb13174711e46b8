/*
 * Builds one ApiRequest per server action and runs it through a small set of call pieces that post
 * a form, wrap the reply and parse it. Each public function reads its values, including prefs such
 * as "MyID" and "uname", when it is called. It fills an OkHttp FormBody.Builder and hands it to a
 * private factory at the bottom, together with the shared client and usually
 * Public_Data.downloadServerUrl. The factory returns a suspend lambda, and nothing is sent until
 * ApiRequest invokes it. The nested call classes share one pipeline: ApiClient.addParams, execute,
 * an ApiResponse tagged with the action, an error check that may log an InvalidAuth event and
 * clear the user session, then parsing of the body into data. registerDevice uses these pieces:
 * with no usable stored id it sends the request built by getDeviceCheck, and
 * DeviceRegistrationCallback stores the returned id before token registration; otherwise it
 * registers the token straight away.
 */
package app.network

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import app.common.DeviceId
import app.helper.QuizUtils
import android.util.Log
import app.device.DeviceIdProvider2
import com.google.gson.reflect.TypeToken
import com.google.firebase.perf.FirebasePerformance
import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.GCMIntentService
import ir.lorritro.quiz.enums.AppEvents
import ir.lorritro.quiz.enums.RankingRate
import ir.lorritro.quiz.enums.UserStatusAnswer
import ir.lorritro.quiz.model.BaseURLs
import ir.lorritro.quiz.model.Coin
import ir.lorritro.quiz.model.GameStatus
import ir.lorritro.quiz.model.LeagueQuizResponse
import ir.lorritro.quiz.model.LeagueResponse
import ir.lorritro.quiz.model.LeagueStatusResponse
import ir.lorritro.quiz.model.LeagueSteps
import ir.lorritro.quiz.model.QuizCatModel
import ir.lorritro.quiz.model.QuizHelpModel
import ir.lorritro.quiz.model.QuizReportedQuestionsModel
import ir.lorritro.quiz.model.QuizStatus
import ir.lorritro.quiz.model.QuizUser
import ir.lorritro.quiz.model.QuizZoneInfo
import ir.lorritro.quiz.model.RankingData
import ir.lorritro.quiz.model.RejectReason
import ir.lorritro.quiz.model.ReportReason
import ir.lorritro.quiz.model.ServerJson
import ir.lorritro.quiz.model.TheAccelerator
import ir.lorritro.quiz.model.Transaction
import ir.lorritro.quiz.share.Public_Data
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.Application
import ir.lorritro.quiz.tools.DebugPrinter
import java.text.DecimalFormat
import network.ApiResponse
import okhttp3.FormBody

/** What ApiRequest runs: one call of a piece. */
private typealias Req = suspend () -> Any?

/** RequestApi.kt's RequestInterceptor(): an HttpCaller on ApiClient's default client. */
typealias RequestInterceptor = HttpCaller

/**
 * Each function builds an ApiRequest named after the action string it passes to the inner request.
 * Null String arguments become empty values, so those keys are still present when unset.
 */
object QuizApi {

    /** Callers write QuizApi.INSTANCE.x(..) and QuizApi.instance.x(..): both are this object. */
    @JvmField
    val instance = this

    /**
     * Read once, when RequestApi is first used. Every request below shares this one client.
     */
    @JvmStatic
    val client = ApiClient.instance.sslClient // ApiClientFactory is the object ApiClient

    /**
     * The "MyID" pref defaults to "0" when missing, here and in the other requests that read it.
     */
    fun getUnlimitedGames() = ApiRequest("Quiz_Unlimited_Games",
        UnlimitedGamesRequest(client,
            Public_Data.downloadServerUrl,
            FormBody.Builder().add("myid", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", "0")),
            "Quiz_Unlimited_Games"
        )
    )


    /**
     * All three keys are in the body even when their arguments are null, and FriendsRequest reads
     * the reply through FetchLikerList. getRealFriendsLimited uses a different action,
     * Quiz_getmyrealfriends, and a different parser.
     */
    fun getMyRealFriends(userId:String? , limit:String? , search:String?) =
        ApiRequest("getmyrealfriends", FriendsRequest(
        client,
        Public_Data.downloadServerUrl,
        FormBody.Builder().add("userid", userId ?: "")
            .add("limit", limit?: "")
            .add("search",search ?: ""),
        "getmyrealfriends"
    )
        )


    /**
     * Sends only the gameid key to the download server address, and FetchStringBodyAlt reads the
     * reply. A null gameId sends an empty gameid rather than leaving the key out.
     */
    fun whiteFlag(gameId:String?) =
        ApiRequest("Quiz_White_Flag",
                CoinResponseRequest(
            client, Public_Data.downloadServerUrl,
            FormBody.Builder().add("gameid", gameId ?: ""), "Quiz_White_Flag"
        )
        )


    /**
     * The URL slot is null here, as in every class-typed request except whoAreYou, so
     * LeagueStepsRequest picks the address. leagueId is non-null and goes under LeagueID as given.
     */
    fun getLeagueAnswers(leagueId: String) =
        ApiRequest("Quiz_League_GetAnswers",
                LeagueAnswerRequest(
            null,
            client,
            FormBody.Builder().add("LeagueID", leagueId),
            "Quiz_League_GetAnswers",
            LeagueSteps::class.java
        )
        )


    /**
     * versionCode stays "0" when the package info lookup fails. For version code 57 it is "57".
     */
    fun checkVersion(ctx : Activity): ApiRequest {
        var versionCode = "0"
        try {
            versionCode = "${ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode}"
        } catch (e: PackageManager.NameNotFoundException) {

        }
        // The version code is the only key this function adds to the form.
        return ApiRequest("checkversionv2",
                CheckVersionRequestC(
            client,
            Public_Data.downloadServerUrl,
            FormBody.Builder().add("version", versionCode),
            "checkversionv2"
        )
        )
    }


    /**
     * The market value is fixed here, unlike addCoins, which takes the market as an argument and
     * falls back to its own constant.
     */
    fun getCoins() =
        ApiRequest("get_coins_v2",
        CoinsRequest(
            client,
            Public_Data.downloadServerUrl,
            FormBody.Builder().add("market", "Bazaar"),
            "get_coins_v2"
        )
        )


    /**
     * gameId is an Int sent as its decimal text, so 42 goes out as "42" after the status key.
     * ServerJsonRequest parses the reply against ServerJson, with a null URL.
     */
    fun requestGameResult(gameId:Int, status:Boolean) =
        ApiRequest("quiz_game_request_result",
                RequestResultRequest(
            null,
            client,
            FormBody.Builder().add("status", if (status) " 1" else "0")
                .add("GameId", gameId.toString()),
            "quiz_game_request_result",
            ServerJson::class.java
        )
        )


    /**
     * league_id is always passed, even when empty. The nested apply runs on the same receiver as
     * the outer one.
     */
    fun getSteps(gameId: String?, leagueId: String, specialEvent:Boolean) =
            ApiRequest("Quiz_Get_Steps",
                    StepsRequest(
                null,
                client,
                FormBody.Builder().add("myid", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", "0"))
                    .add("gameid", gameId?: "")
                    .add("SpecialEvent", (if (specialEvent) 1 else 0).toString()).apply {
                        // league_id is the last key, after myid, gameid and SpecialEvent.
                        // SpecialEvent is "1" for true and "0" for false, the same mapping
                        // getRandomCategory, getLeagueQuestions, setStep and getQuestions use.
                        apply { add("league_id", leagueId)}

                    },
                "Quiz_Get_Steps",
                QuizZoneInfo::class.java
            )
            )


    /**
     * lastIndex must parse as an Int, or the log line throws before any request is built.
     * "answers" is left out entirely when null rather than sent empty.
     */
    fun sendLeagueAnswers(
        leagueId: String,
        time: String,
        score: String,
        helpUsed: String,
        answers: String?,
        lastIndex: String
    ) : ApiRequest {
        // This logs the 1-based position, so lastIndex "4" prints "send answer 5".
        DebugPrinter.print("send answer " + (lastIndex.toInt() + 1) + " to server")
        // answers is printed even when null, which logs "quizAnswers : null".
        DebugPrinter.print("quizAnswers : $answers")
        // Keys go in as LeagueID, Time, HelpUsed, Score, then QID. QID carries lastIndex
        // unchanged, while the log above shows it plus one.
        val body = FormBody.Builder().add("LeagueID", leagueId)
            .add("Time", time)
            .add("HelpUsed", helpUsed)
            .add("Score", score)
            .add("QID", lastIndex)
            .apply { answers?.let { add("answers", answers) } }
    // SendAnswersRequest returns BaseUrlGenericRequest's value from the lambda without a separate
    // run step. setAccelerator goes through the same piece.
    return ApiRequest("Quiz_Set_League_Questions",
        SendAnswersRequest(client,Public_Data.downloadServerUrl,
            body,"Quiz_Set_League_Questions")) }


    /**
     * Null or empty categories become "0". myid comes from DeviceIdProvider2, not from the "MyID"
     * pref that the other game requests read.
     */
    fun getRandomCategory(gameId: String?, categories:String?, changeCategories:Int?, specialEvent:Boolean)  =
        ApiRequest("Quiz_Get_Random_Category",
        RandomCategoryRequest(null,client,FormBody.Builder()
            .add("myid", DeviceIdProvider2.getDeviceId())
            .add("gameid", gameId?: "")
            .add("categories",if (categories.isNullOrEmpty()) "0" else categories )
            .add("ChangeCategories", changeCategories?.toString() ?: "")
            .add("SpecialEvent", (if (specialEvent) 1 else 0).toString()),
            "Quiz_Get_Random_Category",
            QuizCatModel::class.java))


    /**
     * status is the only non-String argument. A null status becomes an empty value like the
     * strings, and 3 is sent as "3".
     */
    fun confirmNewQuestion(qid:String?, qdata:String?, qcat:String?,status:Int?) =
        ApiRequest("Quiz_Confirm_NewQuestion",
        ConfirmNewQuestionRequest(client,Public_Data.downloadServerUrl,FormBody.Builder()
            .add("qid", qid ?: "")
            .add("qdata", qdata ?: "")
            .add("qcat", qcat ?: "")
            .add("status", status?.toString() ?: ""),
            "Quiz_Confirm_NewQuestion"
        )
        )


    /**
     * The leagueType argument is sent under the LeagueID key, after SpecialEvent, and the reply is
     * parsed as LeagueQuizResponse.
     */
    fun getLeagueQuestions(leagueType: String,specialEvent: Boolean) =
            ApiRequest("Quiz_Get_League_Questions",
                            LeagueQuestionsRequest(null,client,FormBody.Builder()
                        .add("SpecialEvent", (if (specialEvent) 1 else 0).toString())
                        .add("LeagueID", leagueType)
                        ,
                            "Quiz_Get_League_Questions",
                            LeagueQuizResponse::class.java
            )
            )


    /**
     * Both ids go in as text: a leagueType of 2L becomes "2" under LeaguezType, next to the
     * LeagueID string.
     */
    fun getLeagueStatus(leagueId:String,leagueType:Long) =
        ApiRequest("Quiz_Get_League_status",LeagueStatusRequest(null,
                client,
                FormBody.Builder().add("LeagueID", leagueId)
                        .add("LeaguezType", leagueType.toString())
                ,
                "Quiz_Get_League_status",
                LeagueStatusResponse::class.java))


    /**
     * Enum values go out as their toString text. Only the rejection reason may be null, and then
     * it is sent empty. user_answer is sent as decimal text.
     */
    fun confirmQuestion(
        qid:String, userStatusAnswer: UserStatusAnswer, type: RejectReason.RejectReasonType?, user_answer:Int
    ) = ApiRequest("Quiz_Question_Confirmation",
            ConfirmQuestionRequest(client,Public_Data.downloadServerUrl,FormBody.Builder()
                        .add("qid", qid)
                        .add("user_answer", user_answer.toString())
                        .add("rejection_reason", type?.toString() ?: "")
                        .add("status", userStatusAnswer.toString())
                    ,
                            "Quiz_Question_Confirmation"
    ))


    /**
     * The form starts empty, so the body holds only what ApiClient.addParams adds when the call
     * runs. StringRequestAlt reads the reply, the same piece setOpinion uses.
     */
    fun joinEvent() =
        ApiRequest("join_to_event",
        JoinEventRequest(
            client,
            Public_Data.downloadServerUrl,
            FormBody.Builder(),
            "join_to_event"
        )
    )


    /**
     * Both ids come from the caller. Unlike most requests here, MyID is not read from prefs.
     */
    fun getProfile(userId:String, myId:String) =
        ApiRequest("Quiz_Get_Profile", ProfileRequest(
            client, Public_Data.downloadServerUrl,
            FormBody.Builder().add("UserID",userId)
                    .add("MyID", myId),
            "Quiz_Get_Profile"
        )
        )


    /**
     * userid is read from the "MyID" pref when the request is built. A request built while the
     * pref is missing carries "0", even if the pref is set before the request runs.
     */
    fun reportQuestion(Qid:String , reason: ReportReason.ReportReasonType?) =
            ApiRequest("Quiz_Questions_Report",
                            ReportQuestionRequest(client,Public_Data.downloadServerUrl,
                            FormBody.Builder().add("userid", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", "0"))
                                .add("qid", Qid)
                                .add("reason", reason?.toString() ?: ""),"Quiz_Questions_Report"
            )
            )
    /**
     * No keys are added. The reply is typed as LeagueQuizResponse, the same model
     * getLeagueQuestions uses.
     */
    fun getDemoQuestions() = ApiRequest("Quiz_Get_Demo_Questions",
            DemoQuestionsRequest(client,Public_Data.downloadServerUrl,FormBody.Builder(), "Quiz_Get_Demo_Questions")
    )


    fun setStep(
        userName: String,
        gameId: String?,
        questions: String?,
        answers: String?,
        correctAnswers: String?,
        category: String?,
        step_id:String?,
        coins: Int?,
        leagueId: String,
        timeSpend: Long,
        specialEvent: Boolean
    ) : ApiRequest {
        // Logs answers as given, printing "quiz =null" when it is null.
        DebugPrinter.print("quiz =$answers")
        // printAll receives the action name and the elapsed time before the body is built.
        DebugPrinter.printAll("Quiz_Set_Step",timeSpend)
        // Unlike step_id and league_id, the plain string fields are always sent, as "" when null.
        // coins goes through toString, so a null coins is sent as the text "null" and 15 as "15".
        return ApiRequest(
            "Quiz_Set_Step",
            SetStepRequest(
                null,
                client,
                FormBody.Builder()
                    .add("myid", EncryptedPrefs.getString(Application.getInstance().applicationContext, "MyID", "0"))
                    .add("SpecialEvent", (if (specialEvent) 1 else 0).toString())
                    .add("gameid", gameId ?: "")
                    .add("questions", questions ?: "")
                    .add("answers", answers ?: "")
                    .add("correct_answers", correctAnswers ?: "")
                    .add("category", category ?: "")
                    .add("coins", coins.toString())
                    .add("timeSpend", timeSpend.toString())
                    // Slip mended: step_id was also added here unconditionally, so it went twice.
                    .apply {
                        // An empty step_id is dropped too, which does not happen to gameid and the
                        // other strings.
                        if (step_id != null && step_id != "") {
                            add("step_id", step_id)
                        }
                        // Only a leagueId other than "0" adds league_id.
                        if (leagueId != "0") {
                            add("league_id", leagueId)
                        }
                    },
                "Quiz_Set_Step",
                ServerJson::class.java
            )
        )
    }


    /**
     * Only user_id is sent, and StringRetryAltRequest reads the reply.
     */
    fun getQuizMessage(userId:String) =
            ApiRequest("Get_Quiz_Message",
                    MessageRequest(client,Public_Data.downloadServerUrl,FormBody.Builder()
                    .add("user_id", userId),"Get_Quiz_Message"
            )
            )

    /**
     * The ranking type is the enum's toString text. The user id is read from prefs at build time
     * and defaults to "0". fetchTypedBody is called on the client with a null URL and RankingData
     * as the target class.
     */
    fun getRanking(rankingRate:RankingRate) = ApiRequest("Quiz_Get_Ranking",
        RankingRequest(null,client,
            FormBody.Builder()
                .add("type",rankingRate.toString())
                .add("UserID", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", "0"))
        , "Quiz_Get_Ranking",
        RankingData::class.java
        )
    )

    /**
     * limit is added before userid and sent as decimal text. QuizUserListCall parses the reply
     * into a list of QuizUser.
     */
    fun getRealFriendsLimited(userId:String? , limit:Int) =
        ApiRequest("Quiz_getmyrealfriends",
                             FriendsRequestLimited(client,Public_Data.downloadServerUrl,
                        FormBody.Builder().add("limit",limit.toString())
                                    .add("userid", userId ?: "")
                    ,
                            "Quiz_getmyrealfriends"
        )
        )


    /**
     * No keys are added, and the reply is typed as QuizReportedQuestionsModel.
     */
    fun getReportedQuestions() =
        ApiRequest(
            "Quiz_Get_ReportedQuestions",
            ReportedQuestionsRequest(
                null,
                client,
                FormBody.Builder(),
                "Quiz_Get_ReportedQuestions",
                QuizReportedQuestionsModel::class.java
            )
        )

    /**
     * A null or empty type leaves the "type" key out.
     */
    fun getRules(type:String?,) = ApiRequest(
        "Quiz_Get_Rules", RulesRequest(
            null, client, FormBody.Builder().apply {
                if ((type != null) && (type != "")) add("type", type)
            },
            "Quiz_Get_Rules",
            QuizHelpModel::class.java
        )
    )

    /**
     * status goes through toString, not ?.toString(), so a null status is sent as "null" while the
     * null strings are sent empty.
     */
    fun confirmReportedQuestion(qid:String?,qdata:String?,qcat:String?,status: Int?,id:String?)=
            ApiRequest("Quiz_Confirm_ReportedQuestion",
                            ReportConfirmationRequest(client,Public_Data.downloadServerUrl,FormBody.Builder()
                        .add("qid", qid ?: "")
                        .add("qdata", qdata ?: "")
                        .add("qcat", qcat ?: "")
                        .add("id",id?: "")
                        .add("status", status.toString()),
                            "Quiz_Confirm_ReportedQuestion"
            )
            )

    /**
     * Same rule as sendLeagueAnswers: a non-numeric lastIndex throws at the log line, and a null
     * answer string is omitted.
     */
    fun sendDemoAnswers(time: String,score:String,helpUsed:String,myQuizAnswer:String?,lastIndex:String): ApiRequest {
        // lastIndex "0" logs "send answer 1", while "x" throws NumberFormatException here, before
        // any form exists.
        DebugPrinter.print("send answer " + (lastIndex.toInt() + 1) + " to server")
        DebugPrinter.print("quizAnswers : $myQuizAnswer")
        // Same keys as sendLeagueAnswers except LeagueID, sent to the download server address
        // through SendDemoRequest.
        return ApiRequest("Quiz_Set_Demo_Questions",
            SendDemoRequest(client,Public_Data.downloadServerUrl,
                FormBody.Builder()
                        .add("Time", time)
                        .add("HelpUsed", helpUsed)
                        .add("Score", score)
                        .add("QID", lastIndex)
                        .apply { myQuizAnswer?.let { add("answers", myQuizAnswer) } },
                "Quiz_Set_Demo_Questions"))
    }


    /**
     * Only the MediaUrl string is posted. No file content is added to the form.
     */
    fun uploadFile(mediaUrl:String?)=
        ApiRequest("uploadfile_v2",
                    FileUrlRequest(client,
                Public_Data.downloadServerUrl,
                FormBody.Builder().add("MediaUrl", mediaUrl ?: ""),
                    "uploadfile_v2"
        )
        )


    /**
     * Both values come from the caller unchanged. lastNID goes in as given, with no conversion.
     */
    fun getNotifications(userId: String,lastNID: String)=
        ApiRequest("quiz_get_notifications",
                            GetNotificationsRequest(client,Public_Data.downloadServerUrl,
                        FormBody.Builder()
                                .add("user_id", userId)
                            .add("lastNID", lastNID)
                        ,
                            "quiz_get_notifications"
        )
        )

    /**
     * league_id is added whenever it is non-null, so an empty string is still passed.
     */
    fun getQuestions(gameId: String?,tmpCatId:String?,league_id: String?,specialEvent: Boolean) =
        ApiRequest("Quiz_Get_Questions",
                QuestionsRequest(
            null, client,
            FormBody.Builder()
                .add("myid", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", "0"))
                .add("gameid", gameId ?: "")
                .add("catid", tmpCatId ?: "")
                .add("SpecialEvent", (if (specialEvent) 1 else 0).toString())
                .apply {
                    league_id?.let { add("league_id", it) }
                },
            "Quiz_Get_Questions",
            String::class.java
        )
        )


    /**
     * No keys are added, and RawBodyFetcher takes the reply.
     */
    fun getCategories()  =
        ApiRequest("Quiz_Get_Categories",
            CategoriesRequest(
            client,Public_Data.downloadServerUrl,FormBody.Builder(), "Quiz_Get_Categories"))


    /**
     * No keys are added. TransactionListCall parses the reply as a list of Transaction.
     */
    fun getTransactions() =
    ApiRequest("get_transactions",
            TransactionsRequest(
        client,Public_Data.downloadServerUrl,FormBody.Builder(),
            "get_transactions"
    )
    )


    /**
     * token is added only when it is non-null.
     */
    fun deleteGame(gameId:String,token:String?) =
        ApiRequest("quiz_delete_game", DeleteGameRequest(null, client, FormBody.Builder().apply {
            // game_id is added unconditionally and is always the first key in the body.
            add("game_id",gameId)
            token?.let { add("token",it) }
        },"quiz_delete_game",
        ServerJson::class.java
        )
    )


    /**
     * limit is sent as decimal text, so 20 becomes "20".
     */
    fun getMyQuestions(limit:Int) =
        ApiRequest("Quiz_Get_MyQuestions",MyQuestionsRequest(client,
                Public_Data.downloadServerUrl,
                FormBody.Builder()
                .add("limit",limit.toString()),
                "Quiz_Get_MyQuestions"
        )
        )


    /**
     * A null username is sent as an empty value, and the reply is parsed against ServerJson.
     */
    fun checkUsername(username: String?) =
         ApiRequest("signup_check_username", CheckUsernameRequest(null, client,
                       FormBody.Builder().add("username",username?: ""),
                       "signup_check_username",
                       ServerJson::class.java
         ))


    /**
     * json goes under jsonquiz exactly as passed, so the caller must already have serialized the
     * question. A null json sends an empty value.
     */
    fun sendQuestion(json:String?,catId:String?) =
            ApiRequest("Quiz_Send_Question", SendQuestionRequest(
                    client,Public_Data.downloadServerUrl,
                    FormBody.Builder()
                        .add("jsonquiz", json ?: "")
                        .add("catid",catId ?: "")
                        ,
                    "Quiz_Send_Question"
            ))
    /**
     * Form order follows the code, not the parameter list: newcode comes before newnumber, and all
     * new values come before the old ones.
     */
    fun changePhoneNumber(
        newNumber: String?,
        newCode: String?,
        newCountryCode: String?,
        oldCode: String?,
        oldNumber: String?,
        oldCountryCode: String?)=
            ApiRequest("change_phone_number",
                    ChangePhoneNumberRequest(client, Public_Data.downloadServerUrl,
                        FormBody.Builder().add("newcode",newCode?: "")
                                                    .add("newnumber",newNumber?: "")
                                                    .add("newCountryCode", newCountryCode?: "")
                                                    .add("oldcode", oldCode?: "")
                                                    .add("oldnumber", oldNumber?: "")
                                                    .add("oldCountryCode", oldCountryCode?: ""),
                        "change_phone_number"
                    )
            )


    /**
     * username and password are sent as given. Neither is read from prefs here.
     */
    fun login(user:String, pass:String)=
        ApiRequest("Quiz_Login_Me", LoginRequest(
                   client, Public_Data.downloadServerUrl,
                   FormBody.Builder().add("username",user).add("password",pass),
                   "Quiz_Login_Me"
        ))
    /**
     * The temporary credentials are sent only for auto-registered accounts. When absent from prefs
     * they are "".
     */
    fun signup(user:String, pass:String,gender:String,isFromAutoRegister:Boolean)=
            ApiRequest("Quiz_Signup_Me",SignupRequest(client,Public_Data.downloadServerUrl,
                    FormBody.Builder()
                            .add("gender", gender)
                            .add("username", user)
                            .add("password", pass)
                            .apply {
                                // The stored "uname" and "upw" are read while the request is
                                // built, not when it is sent.
                                if (isFromAutoRegister) {
                                    add("tmp_username", EncryptedPrefs.getString(Application.getInstance().applicationContext,"uname", ""))
                                    add("tmp_password", EncryptedPrefs.getString(Application.getInstance().applicationContext,"upw", ""))
                                }
                            }
                    ,"Quiz_Signup_Me"))

    /**
     * The number goes under mobile unchanged, and the reply is parsed against ServerJson.
     */
    fun checkMobile(number : String) = ApiRequest("check_mobile",
        CheckMobileRequest(null, client, FormBody.Builder().add("mobile", number),
       "check_mobile",
       ServerJson::class.java
    )
    )

    /**
     * A null number or countryCode each becomes an empty value. Both keys are always present.
     */
    fun getConfirmationWithNumber(number:String?,countryCode:String?)=
        ApiRequest("get_confirmation_with_number", GetConfirmationWithNumberRequest( client,Public_Data.downloadServerUrl,
        FormBody.Builder().add("number",number?: "")
            .add("countryCode",countryCode?:"")
            ,
        "get_confirmation_with_number"
    )
    )

    /**
     * countryCode is not a parameter. It is looked up through QuizUtils each time this runs.
     */
    fun getResponseConfirmation(code: String?)=
        ApiRequest("response_confirmation",
        GetResponseConfirmationRequest(
            client,Public_Data.downloadServerUrl,FormBody.Builder().add("code",code?: "").add("countryCode",
                QuizUtils.getCountryCodeDial(Application.getInstance(), true)),
            "response_confirmation"
        )
    )


    /**
     * The stored "uname" and "upw" go along with the mobile number, as "" when absent.
     */
    fun checkAccountMobile(mobile:String,userID:String)=
            ApiRequest("check_account_mobile", CheckAccountMobileRequest(
                client, Public_Data.downloadServerUrl,
                FormBody.Builder().add("mobile",mobile)
                            .add("user_id",userID).add("username", EncryptedPrefs.getString(Application.getInstance().applicationContext,"uname", "")).add("password",
                                EncryptedPrefs.getString(Application.getInstance().applicationContext,"upw", "")),
                "check_account_mobile"
                )
            )


    /**
     * username and newpwd are always sent empty. Only number and mobile carry values.
     */
    fun recoverAccount(number: String, mobile: String)=
        ApiRequest("recover_account", RecoverAccountRequest(
           client, Public_Data.downloadServerUrl,
           FormBody.Builder().add("username","")
                       .add("newpwd", "")
                       .add("number", number)
                       .add("mobile",mobile)         ,
                "recover_account"
         )
    )

    /**
     * price and sku are taken from the Coin the caller holds, and the reply is parsed as a Coin.
     */
    fun useDiscountCode(discountCode: String?, coin: Coin)=
        ApiRequest("use_discount_code", DiscountCodeRequest(
            null,client,
            FormBody.Builder().add("discount_code",discountCode?: "")
                .add("price", coin.price)
                .add("sku", coin.sku),
            "use_discount_code",
            Coin::class.java
        )
    )


    /**
     * Only number is sent. ConfirmAccountRequest runs it through ServerJsonRetryRequest.
     */
    fun confirmAccount(number:String ) =
        ApiRequest("confirm_account",
            ConfirmAccountRequest(
                null, client, FormBody.Builder().add("number",number), "confirm_account", ServerJson::class.java
            )
    )


    /**
     * Unlike the other request types, the server URL comes before the client here.
     */
    fun whoAreYou() =
        ApiRequest("Who_Are_You_v2", BaseURLsRequest(Public_Data.downloadServerUrl, client,FormBody.Builder(),
            "Who_Are_You_v2", BaseURLs::class.java))

    /** Application asks for the server URLs under this name. */
    fun getBaseUrls() = whoAreYou()


    /**
     * No keys are added, and fetchPlainTextAlt reads the reply.
     */
    fun getEventData()=
        ApiRequest("get_event_data",
                    EventDataRequest(client, Public_Data.downloadServerUrl,
                    FormBody.Builder(),
                    "get_event_data"
                    )
            )


    /**
     * leagueType is sent under LeagueType as given, and the reply is parsed against ServerJson.
     */
    fun createLeague(leagueType : String)=
            ApiRequest("Quiz_Create_League",
                            CreateLeagueRequest(null,client,
                    FormBody.Builder().add("LeagueType",leagueType),
                            "Quiz_Create_League",
                            ServerJson::class.java
                    )
            )


    /**
     * No keys are added. The reply is typed as a List of LeagueResponse.
     */
    fun getLeagues()=
            ApiRequest("Quiz_Get_Leagues",
                    LeaguesRequest(client, Public_Data.downloadServerUrl,
                    FormBody.Builder(),"Quiz_Get_Leagues"
                    )
            )


    /**
     * No keys are added, and the reply is parsed as TheAccelerator.
     */
    fun getAccelerators()=
        ApiRequest(
            "Get_Accelerators", AcceleratorsRequest(
                null, client,FormBody.Builder(),
                "Get_Accelerators",
                TheAccelerator::class.java
            )
        )

/**
 * A stored DeviceID that is not numeric makes toInt throw.
 */
fun registerDevice(activity: Activity) {
    // The pref defaults to "0", so a first run starts at 0, while a stored "12" becomes 12.
    var param = EncryptedPrefs.getString(activity, "DeviceID", "0").toInt()
    // Until the "Issue95" int is nonzero, any stored DeviceID is ignored and the device check runs
    // again.
    if (EncryptedPrefs.getInt(activity, "Issue95", 0) == 0) param = 0
    // Zero means there is no usable id, so the check runs. Any other value is reused and goes
    // straight to token registration.
    if (param == 0) {
        // Only this path goes through enqueueWithLifecycle, with a null first argument. The
        // success callback stores the returned id, and the error callback only logs.
        getDeviceCheck(activity).enqueueWithLifecycle(null, DeviceRegistrationCallback(activity), ErrorLogCallback())
    } else {
        // This is set before the token fetch starts.
        Public_Data.pendingState = param
        // Registers the token with the stored id. No device check is sent on this path.
        GCMIntentService.fetchTokenAndRegister(activity)
        // Logs the id in use, for example "DeviceID:12".
        DebugPrinter.print("DeviceID:$param")
    }
}

    /**
     * The request's time value is the current clock in milliseconds. A null marketP falls back to
     * a fixed market package name.
     */
    fun addCoins(token:String?,sku:String?,time : String? ,purchaseTime : String?,
                                    marketP : String?): ApiRequest {
    // The time key holds the clock at build time, so a request built now and run later still
    // carries the build time.
    return ApiRequest("addcoinsv3"
    ,Addcoins2Request(
        null,client,
            FormBody.Builder().add("time", System.currentTimeMillis().toString())
                        .add("token", token?:"")
                        .add("sku", sku?: "")
                        .add("market", marketP ?: "ir.cafebazaar.pardakht")
        ,"addcoinsv3",
        ServerJson::class.java

    )
    )
    }
/**
 * day is sent as decimal text, and StringCall reads the reply as a String.
 */
fun getEventLeagueId(day:Int)=
        ApiRequest("get_event_league_id", GetEventLeagueIdRequest(client,
                    Public_Data.downloadServerUrl,FormBody.Builder().add("day",day.toString()),"get_event_league_id"))

    /**
     * Type, with a capital T, carries the confirmation type. A null type sends it empty.
     */
    fun getConfirmation(type:String?) =
            ApiRequest("get_confirmation", GetConfirmationRequest(
                client, Public_Data.downloadServerUrl,FormBody.Builder().add("Type",type ?: ""),"get_confirmation"
            ))

    /**
     * MyID defaults to "" here, not "0" as in the other requests.
     */
    fun searchUser(text:String?,start:String?)=
        ApiRequest("searchuser", SearchUserRequest(client,Public_Data.downloadServerUrl,
        FormBody.Builder().add("userid", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", ""))
                    .add("text",text?: "")
                    .add("start", start?: "")
                ,"searchuser"))
    /**
     * No keys are added. FetchStringBody reads the reply, the same piece getUnlimitedGames uses.
     */
    fun getMyCoins()=ApiRequest("getmycoins", GetMyCoinsRequest(client, Public_Data.downloadServerUrl,
                    FormBody.Builder(),
                "getmycoins"
    ))

    /**
     * The profile owner's id goes under PID. ReportBadProfileRequest calls fetchServerJson2 on the
     * client.
     */
    fun reportBadProfile(userId: String)=
        ApiRequest("reportbadprofile", ReportBadProfileRequest(client,Public_Data.downloadServerUrl,FormBody.Builder().add("PID",userId),"reportbadprofile"))

    /**
     * A null gcmCode still sends the GcmCode key, empty.
     */
    fun setGcm(gcmCode: String?)=
        ApiRequest("setGCM", SetGCMRequest(client,Public_Data.downloadServerUrl,FormBody.Builder().add("GcmCode",gcmCode?: ""),"setGCM"))


    /**
     * opinion is non-null and sent as given. The reply goes through StringRequestAlt, like
     * joinEvent.
     */
    fun setOpinion(opinion: String) =
        ApiRequest("Set_User_Opinion",
                ToastRequest(client,Public_Data.downloadServerUrl,FormBody.Builder().add("opinion",opinion)
                    ,"Set_User_Opinion"
                ))

    /**
     * With a null URL and ServerJson as the class, TypedServerJsonCall posts to
     * Public_Data.QBaseURL and parses the data through QuizUtils.parseJson.
     */
    fun getPhoneNumber()=
        ApiRequest("Get_Phone_Number", PhoneNumberRequest(null, client,FormBody.Builder(), "Get_Phone_Number", ServerJson::class.java))


    /**
     * The user name comes from the "uname" pref, "" when absent, not from a parameter.
     */
    fun changePassword(oldPassword : String,newPassword : String)=
        ApiRequest("changepw", ChangePasswordRequest(client,Public_Data.downloadServerUrl,
                FormBody.Builder().add("uname", EncryptedPrefs.getString(Application.getInstance().applicationContext,"uname", ""))
                    .add("pwd",oldPassword)
                    .add("newpwd", newPassword),"changepw"))

    // Collects device details joined with "/" and sends them with the "check" request
    fun getDeviceCheck(ctx: Activity):ApiRequest{
        // The trace spans the whole collection and is stopped just before the request is returned.
        val myTrace = FirebasePerformance.getInstance().newTrace("Baham_Info")
        // Started before any device read, so every lookup below falls inside the trace.
        myTrace.start()
        // as? gives null instead of throwing when the service is missing or of another type. Each
        // read below then fails inside its own try and falls back.
        val manager = ctx.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager //gets the current TelephonyManager
        var deviceId:String
        var subsID:String
            // Below M, the device id and SIM serial are read, and any failure, including a null
            // manager or null value, gives "0". From M on, both are "0" without any read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    // Both !! operators throw on null, and the catch turns that, or a
                    // SecurityException from the read, into "0".
                    deviceId = manager!!.deviceId!!
                } catch (e: Exception) {

                    deviceId = "0" //in case something goes wrong

                }

                try {
                    subsID = manager!!.simSerialNumber!!
                } catch (e: Exception) {

                    subsID = "0"

                }
            } else {
                // From M on the reads are not attempted, so the first and fifth fields of the
                // joined string are "0".
                deviceId = "0"
                subsID = "0"
            }
            var providerName: String
            try {
                // Each field from here on falls back to "0" when its read fails, so no slot in the
                // joined string is empty.
                providerName = manager!!.networkOperatorName!!
            } catch (e: Exception) {
                providerName = "0"
            }

            var manufactureName: String
            try {
                // Build fields are fixed values, so the !! only guards against a null one.
                manufactureName = Build.MANUFACTURER!!
            } catch (e: Exception) {
                manufactureName = "0"
            }

            var modelDev: String
            try {
                modelDev = Build.MODEL!!

            } catch (e: Exception) {
                modelDev = "0"
            }

            var apiPlatform = "0"
            try {
                apiPlatform = Build.VERSION.SDK_INT.toString()
            } catch (e: Exception) {
            }

            var apiVersion: String
            try {
                apiVersion = Build.VERSION.RELEASE!!
            } catch (e: Exception) {
                apiVersion = "0"
            }
            var macAdd: String
            try {
                // The cast throws when the service is null or of another type, and the catch turns
                // that into "0".
                macAdd = QuizUtils.getDeviceMacAddress(ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)!!
            } catch (e : java.lang.Exception){
                macAdd = "0"
            }
            // This one starts as "" instead, so a failed read leaves an empty slot ("//") rather
            // than "0".
            var superSecureId = ""
            try {
                // ANDROID_ID is read through the application's content resolver, not ctx's.
                superSecureId = Settings.Secure.getString(Application.getInstance().contentResolver,
                    Settings.Secure.ANDROID_ID)
            } catch (e : java.lang.Exception){

            }


            var vName = "0"
            try {
                // vName holds the version code, not the version name.
                vName = "${ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode}"
            } catch (e: PackageManager.NameNotFoundException) {

            }
            var deviceIdHash: String
            try {
                // deviceId is never null at this point, so this hashes it. When it was not read it
                // is "0".hashCode(), giving "48".
                deviceIdHash = deviceId.hashCode().toString()
            } catch (e : Exception){
                deviceIdHash = macAdd.hashCode().toString()
            }


            var screenHeight = "0"
            var screenWidth: String
            try {
                // Width and height come from one metrics object. If the read fails, both end as
                // "0": screenHeight already starts there, and the catch sets screenWidth.
                val metrics = ctx.resources.displayMetrics
                screenWidth = metrics.widthPixels.toString()
                screenHeight = metrics.heightPixels.toString()
            } catch (e: Exception) {
                screenWidth = "0"
            }
            var inch: String
            try {

                val displayMetrics = DisplayMetrics()
                // getMetrics fills displayMetrics in place with the display's pixel size and
                // per-axis densities.
                ctx.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // The diagonal in inches is pixels over dpi on each axis. For 1080x1920 at 480 dpi
                // on both axes: 2.25 and 4.0 inches, sqrt(5.0625 + 16) ≈ 4.589, formatted as
                // "4.6".
                val width = Math.pow((displayMetrics.widthPixels / displayMetrics.xdpi).toDouble(), 2.0)
                // height is squared on the next line, while width was already squared on the line
                // above.
                val height = (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble()
                val inchV = Math.sqrt(width + Math.pow(height, 2.0))


                val formartter = DecimalFormat("#.#")
                inch = formartter.format(inchV).toDouble().toString()
            } catch (e: Exception) {
                inch = "0"
            }

            // There are 14 fields in fixed order, and each value's meaning is its position.
            // Reordering shifts every later field, and a "/" inside a value such as the model name
            // adds an extra one.
            val bahamID = StringBuilder()
                    .append(deviceId).append("/").append(macAdd).append("/")
                    .append(deviceIdHash).append("/")
                    .append(superSecureId).append("/")
                    .append(subsID).append("/")
                    .append(providerName).append("/")
                    .append(manufactureName).append("/")
                    .append(modelDev).append("/")
                    .append(apiPlatform).append("/")
                    .append(apiVersion).append("/")
                    .append(screenHeight).append("/")
                    .append(screenWidth).append("/")
                    .append(inch).append("/")
                    .append(vName)

        // This stores DeviceId.getDeviceIdSafe() under "uuid" as a side effect of building the
        // request.
        EncryptedPrefs.putString2(ctx,"uuid",DeviceId.getDeviceIdSafe())
// Stop the trace when the task is complete.
        myTrace.stop()
        // Unlike the other requests, this one is given neither the shared client nor the server
        // URL.
        return ApiRequest("check", AuthCheckRequest(FormBody.Builder(), bahamID.toString()))
    }

    /**
     * CatID is the only key. The private StringRequest factory below runs
     * app.network.StringRequest.
     */
    fun getNewQuestion(catId: String?)=
        ApiRequest("Quiz_Get_NewQuestion",
                StringRequest(
            client,Public_Data.downloadServerUrl,
            FormBody.Builder().add("CatID",catId?: ""),
            "Quiz_Get_NewQuestion"
        )
        )

    /**
     * The same string serves as both the ApiRequest name and the request action.
     */
    fun addOrRemoveRequest(userID: String?,toAdd: Boolean): ApiRequest {
        val request = if (toAdd) "addrequest" else "removerequest"
        // accepterid is the only key, and the reply is parsed against ServerJson.
        return ApiRequest(request, AddOrRemoveRequest(null, client, FormBody.Builder().add("accepterid",userID ?: ""),request, ServerJson::class.java))
    }

    /**
     * myid is read from prefs at build time. token must be non-null and goes under gameToken. The
     * reply is parsed as GameStatus.
     */
    fun createGame(competitor: String?, token: String) =
        ApiRequest("Quiz_Create_Game", CreateGameRequest(null, client,
            FormBody.Builder().add("myid", EncryptedPrefs.getString(Application.getInstance().applicationContext,"MyID", "0"))
                .add("competitor", competitor ?: "")
                .add("gameToken", token),
            "Quiz_Create_Game",
            GameStatus::class.java
        ))

    /**
     * A null acceleratorId sends an empty Accelerator_ID, and 3 sends "3".
     */
    fun setAccelerator(acceleratorId: Int?) =
        ApiRequest("Set_Accelerator", SetAcceleratorRequest(client, Public_Data.downloadServerUrl,
            FormBody.Builder().add("Accelerator_ID", acceleratorId?.toString() ?: ""),
            "Set_Accelerator"
        ))

    /**
     * No keys are added, and the reply is parsed as QuizStatus.
     */
    fun getQuizStatus() =
        ApiRequest("Quiz_Status", QuizStatusRequest(null, client, FormBody.Builder(), "Quiz_Status", QuizStatus::class.java))


    // The nested classes below were RequestApi.kt's class RequestApi, the other half of this object:
    /*
     * Groups the request wrappers. Each runWith sends one request, wraps the raw body in an
     * ApiResponse with its tag, sets the error flag and stores parsed data. Failures in parsing,
     * analytics and session clearing are caught and printed. Exceptions from addParams or execute are
     * not caught here.
     */

    /**
     * Always posts to Public_Data.QBaseURL with the tag "check". It is the only call that passes
     * extra to execute, and it builds its own client.
     */
    class AuthCheckCall(
            private val builder: okhttp3.FormBody.Builder,
            private val extra: String?,
    ) {

        // Data, error flag, tag and body all go on one ApiResponse. The tag is the literal
        // "check", whatever form the caller built.
        suspend fun runWith(): ApiResponse<Any?> {
            // A fresh client for each run, so nothing configured on the shared client applies
            // here.
            val client = getClient()
            // addParams gets the same fixed tag that is set on the response.
            val additionalParams = ApiClient.addParams(builder, "check")
            // extra carries the slash-joined device string from getDeviceCheck. This is the only
            // call that passes a third argument to execute.
            val responseString = client.execute(Public_Data.QBaseURL, additionalParams, extra)

            val apiResponse = ApiResponse<Any?>()
            apiResponse.setTag("check")
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                // A null body is parsed as an empty string, so the error check sees "" rather than
                // null.
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError()) {
                    var shouldLogout = false

                    // A server error whose str equals the app name is the only case treated as
                    // invalid auth. Other errors just set the error flag and leave the session
                    // alone.
                    if (errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                        // Without a stored user name there is nothing to log out, so neither the
                        // event nor the session clear happens.
                        if (QuizUtils.hasUserName(Application.getInstance())) {
                            shouldLogout = true
                            try {
                                if ("check".isNotEmpty()) {
                                    val pairs: MutableMap<String, String> = HashMap()
                                    // The event key is the fixed tag "check", and its value is the
                                    // device id.
                                    pairs["check"] = DeviceIdProvider2.getDeviceId()
                                    AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    if (shouldLogout) {
                        // Clearing happens after the analytics event, and outside its try, so a
                        // failed event log never prevents the logout. It is skipped when no user
                        // name is stored.
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Taken from errorJson, not from the try above. If parseJson threw, errorJson stays
            // null and the response is not flagged as an error. A throw during logout after a
            // successful parse still leaves the flag set.
            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A new Gson is created on each run.
                val gson = GsonHolder.createGson()
                // A null body is parsed as "". Gson yields null for empty input, so data ends up
                // null rather than falling back.
                apiResponse.setData(gson.fromJson(responseString ?: "", StringCallType().getType()))
            } catch (e: Exception) {
                // Fallback keeps the raw body as data. Any exception from the fallback itself is
                // ignored, so runWith still returns a response.
                try {
                    apiResponse.setData(responseString ?: "")
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * The subclass captures the generic type at runtime, since a plain class literal would
         * lose it to erasure.
         */
        private class StringCallType : TypeToken<String?>()
    }

    /**
     * Used here only by getConfirmation, which passes Public_Data.downloadServerUrl. The body is
     * parsed with TypeStringGroup's type.
     */
    class ServerJsonCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.FormBody.Builder,
            private val tag: String?
    ) {

        /**
         * Unlike AuthCheckCall, it uses the client it was built with and the caller's tag, and
         * passes no extra argument.
         */
        suspend fun runWith(): ApiResponse<Any?> {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse<Any?>()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                // All four checks sit in one condition. An error whose str is any other text only
                // sets the error flag below.
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                // The tag is used as the event parameter key, mapped to the device
                                // id. With a null or empty tag the event is skipped, but the
                                // session below is still cleared.
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A failed parse leaves errorJson null, so the flag is false even when the body is not
            // JSON at all.
            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                // The fallback stores the raw text, so callers may receive either the parsed value
                // or the body string.
                apiResponse.setData(gson.fromJson(responseString ?: "", TypeStringGroup().type)) // StringTypeGroup is TypeStringGroup.kt
            } catch (e: Exception) {
                try {
                    apiResponse.setData(responseString ?: "")
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }
    }

    /**
     * Typed ServerJson call that threads the appropriate response model class so the
     * parse step instantiates the correct model instead of the base ServerJson.
     */
    class TypedServerJsonCall internal constructor(
            private val url: String?,
            private val client: RequestInterceptor,
            private val builder: okhttp3.FormBody.Builder,
            private val tag: String?,
            private val responseClass: Class<*>?
    ) {
        /**
         * Used only by getPhoneNumber, with a null url and ServerJson, so it posts to QBaseURL and
         * takes the parseJson branch below.
         */
        suspend fun runWith(): ApiResponse<Any?> {
            // A null or empty url falls back to Public_Data.QBaseURL. The !! throws if that is
            // null too.
            val targetUrl = (if (url != null && url.isNotEmpty()) url else Public_Data.QBaseURL)!!
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(targetUrl, additionalParams)

            val apiResponse = ApiResponse<Any?>()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Branches are tried in order. With no responseClass, the body is read as
                // ServerJson through Gson. With ServerJson::class.java, it goes through
                // QuizUtils.parseJson, the same path as the error check. Any other class is handed
                // straight to Gson.
                if (responseClass == null) {
                    val gson = GsonHolder.createGson()
                    // A null body becomes "", for which Gson returns null, so data is null here
                    // and the fallback does not run.
                    apiResponse.setData(gson.fromJson(responseString ?: "", ServerJsonType().type))
                } else if (ServerJson::class.java.simpleName == "String") {
                    apiResponse.setData((responseString ?: "") as ServerJson)
                } else if (responseClass == ServerJson::class.java) {
                    // Parsed the same way as the error check, so errorJson and data come from the
                    // same reading of the body.
                    apiResponse.setData(QuizUtils.parseJson(responseClass, responseString ?: ""))
                } else {
                    val gson = GsonHolder.createGson()
                    apiResponse.setData(gson.fromJson(responseString ?: "", responseClass))
                }
            } catch (e: Exception) {
                try {
                    // If this cast throws, the error flag is set to true, overriding the value
                    // from the check above.
                    apiResponse.setData((responseString ?: "") as ServerJson)
                } catch (ee: Exception) {
                    apiResponse.setError(true)
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * Gives Gson the ServerJson? type for the branch with no responseClass.
         */
        private class ServerJsonType : TypeToken<ServerJson?>()
    }

    /**
     * Used only by getEventLeagueId. It follows ServerJsonCall's pipeline but reads the data as a
     * String.
     */
    class StringCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.FormBody.Builder,
            private val tag: String?
    ) {

        suspend fun runWith(): ApiResponse<Any?> {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse<Any?>()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                // Gson's String adapter reads a JSON string or number as text, so both a quoted 7
                // and a bare 7 give "7". An object body throws, and the raw text becomes the data.
                apiResponse.setData(gson.fromJson(responseString ?: "", StringCallType().type))
            } catch (e: Exception) {
                try {
                    apiResponse.setData(responseString ?: "")
                } catch (ee: Exception) {
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        private class StringCallType : TypeToken<String?>()
    }

    /**
     * Used only by getTransactions. Same pipeline, with the body parsed into a List of
     * Transaction.
     */
    class TransactionListCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.FormBody.Builder,
            private val tag: String?
    ) {
        suspend fun runWith(): ApiResponse<Any?> {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse<Any?>()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                // An empty body gives null data, and a JSON array of objects gives Transaction
                // instances.
                apiResponse.setData(gson.fromJson<List<Transaction>>(
                        responseString ?: "", TransactionListType().type))
            } catch (e: Exception) {
                try {
                    // A String is never a List, so this cast throws and the catch sets the error
                    // flag. A body that does not parse as a list therefore always ends flagged,
                    // with no data set.
                    apiResponse.setData((responseString ?: "") as List<Transaction>)
                } catch (ee: Exception) {
                    apiResponse.setError(true)
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * TypeToken keeps the List<Transaction> element type so Gson builds Transaction objects
         * instead of maps.
         */
        private class TransactionListType : TypeToken<List<Transaction>?>()
    }

    /**
     * Used only by getRealFriendsLimited. Same pipeline, with the data parsed as an ArrayList of
     * QuizUser.
     */
    class QuizUserListCall internal constructor(
            private val client: RequestInterceptor,
            private val baseUrl: String,
            private val builder: okhttp3.FormBody.Builder,
            private val tag: String?
    ) {
        suspend fun runWith(): ApiResponse<Any?> {
            val additionalParams = ApiClient.addParams(builder, tag)
            val responseString = client.execute(baseUrl, additionalParams)

            val apiResponse = ApiResponse<Any?>()
            apiResponse.setTag(tag)
            apiResponse.setBody(responseString)

            var errorJson: ServerJson? = null
            try {
                errorJson = QuizUtils.parseJson(ServerJson::class.java, responseString ?: "")
                if (errorJson != null && errorJson.IsError() && errorJson.str != null && errorJson.str == ApiClient.getAppName()) {
                    if (QuizUtils.hasUserName(Application.getInstance())) {
                        try {
                            if (!tag.isNullOrEmpty()) {
                                val pairs: MutableMap<String, String> = HashMap()
                                pairs[tag] = DeviceIdProvider2.getDeviceId()
                                AppAnalytics.logEventWithParams(AppEvents.InvalidAuth, pairs)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        QuizUtils.clearUserSession(Application.getInstance())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val isError = errorJson != null && errorJson.IsError()
            try {
                apiResponse.setError(isError)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val gson = GsonHolder.createGson()
                apiResponse.setData(gson.fromJson<ArrayList<QuizUser>>(responseString
                        ?: "", QuizUserListType().type))
            } catch (e: Exception) {
                try {
                    // As in TransactionListCall, a String is never an ArrayList, so this cast
                    // throws and the error flag is set, with no data stored.
                    apiResponse.setData((responseString ?: "") as ArrayList<QuizUser>)
                } catch (ee: Exception) {
                    apiResponse.setError(true)
                }
                e.printStackTrace()
            }
            return apiResponse
        }

        /**
         * Elements and the list are nullable, so a JSON null element or body does not fail the
         * parse.
         */
        private class QuizUserListType : TypeToken<ArrayList<QuizUser?>?>()
    }

    /**
     * Handles the reply to the device check sent by registerDevice. The result must be a String
     * holding an integer, and anything else fails below and is only logged.
     */
    class DeviceRegistrationCallback(private val activity: Activity) :
            ResponseListener<ApiResponse<*>> {
        // Slip mended: this was handleResponse, which no caller calls, so registration was never handled.
        override fun onResponse(response: ApiResponse<*>) {
            try {
                // Prints the whole response through its toString.
                DebugPrinter.print("DeviceID With Hello_Quiz:$response")
                // toInt throws on a non-numeric result. The catch below logs that, and
                // pendingState, both prefs and token registration are all skipped in that case.
                val state = (response.getResult() as String).toInt()
                // pendingState takes the id before the prefs are written, so it stays set even if
                // storing fails afterwards.
                Public_Data.pendingState = state
                // Stored under "DeviceID" before token registration starts, so registration runs
                // only after a successful store.
                EncryptedPrefs.putString2(activity, "DeviceID", response.getResult() as String)
                // Setting "Issue95" to 1 makes the next registerDevice trust the stored DeviceID
                // and skip the device check.
                EncryptedPrefs.putInt(activity, "Issue95", 1)

                // Runs last and only when every earlier step succeeded. Any exception from it is
                // also caught and logged.
                GCMIntentService.fetchTokenAndRegister(activity)
            } catch (e: Exception) {
                // Logged with the stack trace and not rethrown, so nothing reaches the caller of
                // onResponse.
                Log.e("errorHelloBaham", "onResponse: " + e.message, e)
            }
        }
    }

    /**
     * The error path of registerDevice's device check. It has no retry and no state change.
     */
    class ErrorLogCallback : ErrorCallback {
        override fun onError(throwable: Throwable) {
            // Only the message is logged, with no stack trace. A throwable without a message logs
            // "onError: null".
            Log.e("errorHelloBaham", "onError: " + throwable.message)
        }
    }

    /**
     * A new RequestInterceptor per call. Nothing is shared between AuthCheckCall invocations.
     */
    @JvmName("newRequestInterceptor") // the property client above already has the JVM getter getClient()
    private fun getClient(): RequestInterceptor {
        // RequestInterceptor is an alias of HttpCaller, so this calls HttpCaller's no-argument
        // constructor, which the alias comment ties to ApiClient's default client.
        return RequestInterceptor()
    }

    // The request objects the functions above name are the pieces of this package: each name below
    // builds its piece (same argument shape, same data type) and hands ApiRequest the call to run.
    private fun UnlimitedGamesRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchStringBody(c, u, f, t).startWith() }
    /**
     * Each factory only captures its arguments. The builder and client are used when ApiRequest
     * invokes the lambda, and a second invocation reuses the same builder.
     */
    private fun FriendsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchLikerList(c, u, f, t).startWith() }
    private fun CoinResponseRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchStringBodyAlt(c, u, f, t).startWith() }
    private fun LeagueAnswerRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { LeagueStepsRequest(u, c, f, t, k).runSuspend() }
    private fun CheckVersionRequestC(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchStringBodyC(c, u, f, t).startWith() }
    private fun CoinsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchStringBodyB(c, u, f, t).startWith() }
    private fun RequestResultRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRequest(u, c, f, t, k).runSuspend() }
    /**
     * A new QuizZoneInfoRequest is made on each run of the lambda, and invokeFromCreate gets the
     * URL first, like the other class-typed pieces.
     */
    private fun StepsRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { QuizZoneInfoRequest().invokeFromCreate(u, c, f, t, k) }
    /**
     * BaseUrlGenericRequest's value is returned as the lambda's result with no run call on it.
     */
    private fun SendAnswersRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { BaseUrlGenericRequest(c, u, f, t) }
    private fun RandomCategoryRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { QuizCatRequest().invokeFromCreate(u, c, f, t, k) }
    private fun ConfirmNewQuestionRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { BaseUrlStringRequest(c, u, f, t) }
    private fun LeagueQuestionsRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { LeagueQuizRequest().invokeFromCreate(u, c, f, t, k) }
    /**
     * Qualified with its package so it names the class, not this same-named private function,
     * which would otherwise call itself.
     */
    private fun LeagueStatusRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { app.network.LeagueStatusRequest().invokeFromCreate(u, c, f, t, k) }
    private fun ConfirmQuestionRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { BaseUrlStringRequestAlt(c, u, f, t) }
    private fun JoinEventRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringRequestAlt(c, u, f, t).runSuspend() }
    private fun ProfileRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringRequest2(c, u, f, t).runSuspend() }
    private fun ReportQuestionRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringRetryRequest(c, u, f, t).runSuspend() }
    private fun DemoQuestionsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { LeagueQuizFetcher<LeagueQuizResponse>(c, u, f, t) }
    private fun SetStepRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRequestAlt(u, c, f, t, k).runSuspend() }
    private fun MessageRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringRetryAltRequest(c, u, f, t).runSuspend() }
    /**
     * fetchTypedBody is called directly on the client rather than through a wrapper object.
     */
    private fun RankingRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { c.fetchTypedBody(u, f, t, k) }
    /**
     * QuizUserListCall is the nested class above. Its runWith does the whole send and parse.
     */
    private fun FriendsRequestLimited(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { QuizUserListCall(c, u, f, t).runWith() }
    private fun ReportedQuestionsRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { QuizReportedQuestionsRequest().invokeFromCreate(u, c, f, t, k) }
    private fun RulesRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<QuizHelpModel>?): Req = { QuizHelpFetcher(u, c, f, t, k) }
    private fun ReportConfirmationRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { c.fetchStringBody2(u, f, t) }
    private fun SendDemoRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { c.fetchStringBodyAlt2(u, f, t) }
    private fun FileUrlRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { c.fetchBodyLoader(u, f, t) }
    private fun GetNotificationsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { CloudListRequestCoroutine(c, u, f, t).invokeSuspend() }
    private fun QuestionsRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<String>?): Req = { ClassTypedFetcher(u, c, f, t, k) }
    private fun CategoriesRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { RawBodyFetcher(c, u, f, t) }
    /**
     * TransactionListCall is the nested class above.
     */
    private fun TransactionsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TransactionListCall(c, u, f, t).runWith() }
    private fun DeleteGameRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRequest2(u, c, f, t, k) }
    private fun MyQuestionsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { fetchQuestionList(u, c, f, t) }
    private fun CheckUsernameRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRequestAlt2(u, c, f, t, k) }
    private fun SendQuestionRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringResponseFetcher<String>(c, u, f, t) }
    private fun ChangePhoneNumberRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TextResponseRequest(c, u, f, t).invokeSuspend() }
    private fun LoginRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TextResponseRequestB(c, u, f, t).invokeSuspend() }
    private fun SignupRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TextResponseRequestC(c, u, f, t).invokeSuspend() }
    private fun CheckMobileRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRequest3(u, c, f, t, k).runSuspend() }
    private fun GetConfirmationWithNumberRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TextResponseRequestD(c, u, f, t).invokeSuspend() }
    private fun GetResponseConfirmationRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TextResponseRequestE(c, u, f, t).invokeSuspend() }
    private fun CheckAccountMobileRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { RawRequestCoroutine(c, u, f, t).invokeSuspend() }
    private fun RecoverAccountRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { fetchPlainText(u, c, f, t) }
    private fun DiscountCodeRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { CoinRequest(u, c, f, t, k) }
    private fun ConfirmAccountRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRetryRequest(u, c, f, t, k).runSuspend() }
    /**
     * The only class-typed factory that receives a real URL, Public_Data.downloadServerUrl from
     * whoAreYou.
     */
    private fun BaseURLsRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { fetchBaseUrls<BaseURLs>(u, c, f, t, k) }
    private fun EventDataRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { fetchPlainTextAlt(u, c, f, t) }
    private fun CreateLeagueRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { FetchServerJson(u, c, f, t, k).startWith() }
    private fun LeaguesRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { GenericResponseFetcher<List<LeagueResponse>>(c, u, f, t) }
    private fun AcceleratorsRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { fetchParsedObject<TheAccelerator>(u, c, f, t, k) }
    private fun Addcoins2Request(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { c.fetchTypedServerJson(u, f, t, k) }
    /**
     * StringCall here and ServerJsonCall on the next line are the nested classes above.
     */
    private fun GetEventLeagueIdRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringCall(c, u, f, t).runWith() }
    private fun GetConfirmationRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { ServerJsonCall(c, u, f, t).runWith() }
    private fun SearchUserRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { fetchQuizUserList(u, c, f, t) }
    /**
     * Same piece as the getUnlimitedGames factory, so both replies are read the same way.
     */
    private fun GetMyCoinsRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchStringBody(c, u, f, t).startWith() }
    private fun ReportBadProfileRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { c.fetchServerJson2(u, f, t) }
    private fun SetGCMRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { FetchStringBodyB(c, u, f, t).startWith() }
    private fun ToastRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { StringRequestAlt(c, u, f, t).runSuspend() }
    /**
     * TypedServerJsonCall receives the null url from getPhoneNumber and falls back to QBaseURL.
     */
    private fun PhoneNumberRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { TypedServerJsonCall(u, c, f, t, k).runWith() }
    /**
     * Shares TextResponseRequest with ChangePhoneNumberRequest. Only the form and the action
     * differ.
     */
    private fun ChangePasswordRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { TextResponseRequest(c, u, f, t).invokeSuspend() }
    /**
     * The only factory with no client or URL, since AuthCheckCall makes its own client and uses
     * QBaseURL.
     */
    private fun AuthCheckRequest(f: FormBody.Builder, extra: String?): Req = { AuthCheckCall(f, extra).runWith() }
    /**
     * Qualified for the same reason as LeagueStatusRequest: unqualified, the name would resolve to
     * this private function.
     */
    private fun StringRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { app.network.StringRequest(c, u, f, t).runSuspend() }
    private fun AddOrRemoveRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { ServerJsonRequest(u, c, f, t, k).runSuspend() }
    private fun CreateGameRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { GameStatusRequest(u, c, f, t, k).runSuspend() }
    private fun SetAcceleratorRequest(c: HttpCaller, u: String, f: FormBody.Builder, t: String?): Req = { BaseUrlGenericRequest(c, u, f, t) }
    /**
     * Qualified so it builds the app.network class, since this private function has the same name
     * and argument shape.
     */
    private fun QuizStatusRequest(u: String?, c: HttpCaller, f: FormBody.Builder, t: String?, k: Class<*>?): Req = { app.network.QuizStatusRequest(u, c, f, t, k).runSuspend() }
}
