/*
 * Maps every string resource name to an int id under the shared prefix 0x7f14. Methods such as
 * Context.getString(int) and Resources.getText(int) resolve these ids to text for the current
 * configuration. Only ids live here, never the text itself, so entries like google_api_key or
 * default_web_client_id carry a lookup number rather than any key or client value. Values ascend
 * in the order of the names sorted by character code, so names starting with an uppercase letter
 * come first.
 */
package ir.lorritro.quiz;

/**
 * Final, with a private constructor, so the class cannot be extended or created and only groups
 * the constants; javac inlines each of them at compile time into any class that reads it.
 */
public final class R$string {
    /**
     * The first entry, 0x7f140000, splits into package byte 0x7f, type byte 0x14 (shared by every
     * field here) and entry index 0; as a decimal int it is 2132017152.
     */
    public static final int Accelerator = 0x7f140000;
    /**
     * Compile-time constants like this one are legal case labels in a switch on an int resource
     * id.
     */
    public static final int Allowed_words = 0x7f140001;
    public static final int AnErrorOccurred = 0x7f140002;
    /**
     * AppProgressShape (0x7f140003), ProgressShape (0x7f140051) and QuizProgressShape (0x7f140056)
     * are three separate resources. Their shared suffix has no effect on numbering, which follows
     * the first character where the names differ.
     */
    public static final int AppProgressShape = 0x7f140003;
    public static final int AreYouNotRegster = 0x7f140004;
    public static final int AreYouNotRegsterDescription = 0x7f140005;
    public static final int AreYouNotRegsterInProfile = 0x7f140006;
    public static final int AreYouNotRegsterInQuiz = 0x7f140007;
    public static final int AreYouSure = 0x7f140008;
    public static final int AreYouSureReporting = 0x7f140009;
    public static final int Bazaar_error = 0x7f14000a;
    public static final int Buy = 0x7f14000b;
    /**
     * The ordering follows character codes, not dictionary rules. Cancel2 at 0x7f14000c precedes
     * CannotPlayWithKhodet at 0x7f14000d because, after the common prefix Can, 'c' sorts before
     * 'n'.
     */
    public static final int Cancel2 = 0x7f14000c;
    public static final int CannotPlayWithKhodet = 0x7f14000d;
    public static final int CannotUseWhiteFlag = 0x7f14000e;
    public static final int CantCloseMe = 0x7f14000f;
    public static final int ChangeCat = 0x7f140010;
    public static final int ChangeCatQuestion = 0x7f140011;
    public static final int ChangeNumberDesc = 0x7f140012;
    public static final int ChangePass = 0x7f140013;
    public static final int ChangePassword = 0x7f140014;
    public static final int ChangePhoneNumber = 0x7f140015;
    public static final int Coins = 0x7f140016;
    public static final int Competitor = 0x7f140017;
    public static final int ConfirmQuestions = 0x7f140018;
    public static final int Confirmed = 0x7f140019;
    public static final int Continuation = 0x7f14001a;
    public static final int Copy = 0x7f14001b;
    public static final int Copyed = 0x7f14001c;
    public static final int Crop = 0x7f14001d;
    public static final int DesignQuestion = 0x7f14001e;
    public static final int DiscountCodeIsSet = 0x7f14001f;
    public static final int DoYouWantBuy24H_UnlimitedPlay = 0x7f140020;
    public static final int DoYouWantCheckAnsweredQuestions = 0x7f140021;
    public static final int EnterCode = 0x7f140022;
    public static final int EnterNewPhoneNumber = 0x7f140023;
    public static final int EnterOldPassword = 0x7f140024;
    public static final int EnterQuestionText = 0x7f140025;
    public static final int FalseAnswer = 0x7f140026;
    public static final int FinalMoney = 0x7f140027;
    public static final int Finished = 0x7f140028;
    public static final int FullScreen = 0x7f140029;
    public static final int Game = 0x7f14002a;
    public static final int GameIsFinished = 0x7f14002b;
    public static final int Help = 0x7f14002c;
    public static final int Help2 = 0x7f14002d;
    public static final int InVisible = 0x7f14002e;
    public static final int InviteCodeError = 0x7f14002f;
    public static final int ItsRound = 0x7f140030;
    public static final int Later = 0x7f140031;
    public static final int MyQuestionsStatus = 0x7f140032;
    public static final int Myket_error = 0x7f140033;
    public static final int NewVersion = 0x7f140034;
    public static final int NextStep = 0x7f140035;
    public static final int NoChangeCatEmkan = 0x7f140036;
    public static final int NoMoney = 0x7f140037;
    public static final int NoQuestionFind = 0x7f140038;
    public static final int NoQuestionFindDescription = 0x7f140039;
    public static final int NoResult = 0x7f14003a;
    public static final int NowPlay = 0x7f14003b;
    /**
     * Java names are case-sensitive, so OK (0x7f14003c) and Ok (0x7f14003d) are two separate
     * resources with separate ids; writing one in place of the other still compiles but looks up a
     * different resource.
     */
    public static final int OK = 0x7f14003c;
    public static final int Ok = 0x7f14003d;
    public static final int OneHelpOneQuestion = 0x7f14003e;
    public static final int PassChangeDone = 0x7f14003f;
    public static final int PassIsNotMach = 0x7f140040;
    public static final int PassIsNull = 0x7f140041;
    public static final int PassIsShort = 0x7f140042;
    /**
     * Underscore falls between capitals and lowercase letters, so PassIsShort (0x7f140042) sorts
     * before Pass_Title1 (0x7f140043), which sorts before PasswordIsNotMach (0x7f140045).
     */
    public static final int Pass_Title1 = 0x7f140043;
    public static final int Pass_Title2 = 0x7f140044;
    public static final int PasswordIsNotMach = 0x7f140045;
    public static final int PaymentErrorPleaseTryAgain = 0x7f140046;
    public static final int Pending = 0x7f140047;
    public static final int PlayWithFriends = 0x7f140048;
    public static final int PlayWithFriendsByLink = 0x7f140049;
    public static final int PlayWithRandomPlayer = 0x7f14004a;
    public static final int PleaseEnterValidCode = 0x7f14004b;
    public static final int PleaseEnterValidNum = 0x7f14004c;
    public static final int PleaseFillAll = 0x7f14004d;
    public static final int PleaseFillQuestion = 0x7f14004e;
    public static final int PleaseSelectCat = 0x7f14004f;
    public static final int Please_Select = 0x7f140050;
    public static final int ProgressShape = 0x7f140051;
    public static final int QHelp1 = 0x7f140052;
    public static final int QHelp2 = 0x7f140053;
    public static final int QTitle = 0x7f140054;
    public static final int Question = 0x7f140055;
    public static final int QuizProgressShape = 0x7f140056;
    public static final int QuizTitle = 0x7f140057;
    public static final int Rank = 0x7f140058;
    public static final int Ranking = 0x7f140059;
    public static final int RankingHelp = 0x7f14005a;
    public static final int Rejected = 0x7f14005b;
    public static final int RemainingCoins = 0x7f14005c;
    public static final int ReportQuestion = 0x7f14005d;
    public static final int Score = 0x7f14005e;
    public static final int SearchFriends = 0x7f14005f;
    public static final int SearchPlayer = 0x7f140060;
    public static final int SearchUser = 0x7f140061;
    public static final int SelectCategory = 0x7f140062;
    public static final int SendQuestionsHelp = 0x7f140063;
    public static final int SendingMessageTitle = 0x7f140064;
    public static final int ShareLink = 0x7f140065;
    public static final int ShareLinkDesc = 0x7f140066;
    public static final int ShowQuestions = 0x7f140067;
    public static final int StartGame = 0x7f140068;
    public static final int StartLeague = 0x7f140069;
    public static final int Success = 0x7f14006a;
    public static final int ThePrice = 0x7f14006b;
    public static final int Title = 0x7f14006c;
    public static final int Tomans = 0x7f14006d;
    public static final int TotalRank = 0x7f14006e;
    public static final int TrueAns = 0x7f14006f;
    public static final int Unknown = 0x7f140070;
    public static final int UnknownType = 0x7f140071;
    public static final int UnlimitedPlay = 0x7f140072;
    /**
     * Update here (0x7f140073) and update further down (0x7f140258) are distinct resources,
     * although the names differ only in the case of the first letter.
     */
    public static final int Update = 0x7f140073;
    public static final int UseSecurePassword = 0x7f140074;
    public static final int WaitForAcceptPlayerText = 0x7f140075;
    public static final int WaitFroPlayerText = 0x7f140076;
    public static final int WaitingForPlayer = 0x7f140077;
    public static final int WaitingFroPlay = 0x7f140078;
    public static final int Warning = 0x7f140079;
    public static final int WhiteFlag = 0x7f14007a;
    public static final int WhiteFlagAlertText = 0x7f14007b;
    public static final int WitingForPlay = 0x7f14007c;
    public static final int YouLose = 0x7f14007d;
    public static final int YourRound = 0x7f14007e;
    public static final int YourTurn = 0x7f14007f;
    /**
     * This is the last name starting with an uppercase letter. acceleratorDesc on the next line
     * continues at the higher 0x7f14009c because every name starting with a lowercase letter sorts
     * after every uppercase one.
     */
    public static final int ZeroTime = 0x7f140080;
    public static final int acceleratorDesc = 0x7f14009c;
    public static final int accept = 0x7f14009d;
    public static final int action_settings = 0x7f14009e;
    public static final int add_friends = 0x7f14009f;
    public static final int app_flavor = 0x7f1400a2;
    public static final int app_name = 0x7f1400a3;
    public static final int are_you_baham_member = 0x7f1400a5;
    public static final int auth_message = 0x7f1400a6;
    public static final int bad_network = 0x7f1400a7;
    public static final int bad_network_description = 0x7f1400a8;
    public static final int baham_is_out_of_update = 0x7f1400a9;
    public static final int baham_login_install_description = 0x7f1400aa;
    public static final int baham_member_descritioon = 0x7f1400ab;
    public static final int baham_package = 0x7f1400ac;
    public static final int baham_profile = 0x7f1400ad;
    public static final int baham_profile_install_description = 0x7f1400ae;
    public static final int baham_usere_name = 0x7f1400af;
    public static final int bazaar = 0x7f1400b0;
    public static final int bazaarFa = 0x7f1400b1;
    public static final int bazar_link = 0x7f1400b2;
    public static final int bazar_package_name = 0x7f1400b3;
    public static final int bazzar_site_link = 0x7f1400b4;
    public static final int buy_canceled = 0x7f1400bb;
    public static final int buy_error = 0x7f1400bc;
    public static final int cancelGameAlertText = 0x7f1400bd;
    public static final int cancelRequestGameAlertText = 0x7f1400be;
    public static final int cancel_game = 0x7f1400bf;
    public static final int cant_open_link = 0x7f1400c0;
    public static final int cat = 0x7f1400c1;
    public static final int challenge_finished = 0x7f1400c2;
    public static final int change_number = 0x7f1400c3;
    public static final int change_password = 0x7f1400c4;
    public static final int change_profile_pic = 0x7f1400c5;
    public static final int checkQuestion = 0x7f1400c9;
    public static final int clear_notifications = 0x7f1400ca;
    public static final int coin_check_fail = 0x7f1400cc;
    public static final int coin_check_ok = 0x7f1400cd;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1400ce;
    public static final int com_yandex_android_appmetrica_build_id = 0x7f1400cf;
    public static final int completing = 0x7f1400e2;
    public static final int confirm = 0x7f1400e3;
    public static final int confirm_account_description = 0x7f1400e4;
    public static final int confirm_user_account = 0x7f1400e5;
    public static final int create_game_desc = 0x7f1400e6;
    /**
     * After the shared prefix default_, 'n' sorts before 'w', so default_notification_channel_id
     * gets 0x7f1400e7 and default_web_client_id gets 0x7f1400e8.
     */
    public static final int default_notification_channel_id = 0x7f1400e7;
    public static final int default_web_client_id = 0x7f1400e8;
    public static final int disCountCodeIsShort = 0x7f1400e9;
    public static final int dont_show_anymore = 0x7f1400ea;
    public static final int edit_password = 0x7f1400eb;
    /**
     * end, end_game and end_game_demo take 0x7f1400fd, 0x7f1400fe and 0x7f1400ff; each name is a
     * prefix of the next, so each takes the lower id.
     */
    public static final int end = 0x7f1400fd;
    public static final int end_game = 0x7f1400fe;
    public static final int end_game_demo = 0x7f1400ff;
    public static final int enter_code_you_got = 0x7f140100;
    public static final int enter_code_you_got_guide = 0x7f140101;
    public static final int enter_code_you_got_guide2 = 0x7f140102;
    public static final int enter_password = 0x7f140103;
    public static final int enter_user_name = 0x7f140104;
    public static final int equal = 0x7f140105;
    /**
     * The err_ names, 0x7f140106 to 0x7f14010a, all precede error at 0x7f14010b because '_' sorts
     * before 'o' at the fourth character.
     */
    public static final int err_gender_blank = 0x7f140106;
    public static final int err_password_blank = 0x7f140107;
    public static final int err_username_badwords = 0x7f140108;
    public static final int err_username_blank = 0x7f140109;
    public static final int err_username_exist = 0x7f14010a;
    public static final int error = 0x7f14010b;
    public static final int error_selecting_image = 0x7f14010e;
    public static final int events = 0x7f14010f;
    public static final int events_and_questions_results = 0x7f140110;
    public static final int exit_title = 0x7f140111;
    public static final int fcm_message = 0x7f140116;
    public static final int fee_coin = 0x7f140117;
    public static final int female = 0x7f140118;
    public static final int firebase_database_url = 0x7f140119;
    public static final int games_done_count = 0x7f14011a;
    public static final int games_no_mistake = 0x7f14011b;
    public static final int gcm_defaultSenderId = 0x7f14011c;
    public static final int gender = 0x7f14011d;
    public static final int get_notification_permission = 0x7f14011e;
    public static final int go_to_event = 0x7f14011f;
    public static final int go_to_league = 0x7f140120;
    /**
     * This field holds the id of a string resource, an ordinary int like its neighbours, and is
     * not itself a key; the text behind it has to be fetched at runtime through the resource APIs.
     */
    public static final int google_api_key = 0x7f140121;
    public static final int google_app_id = 0x7f140122;
    public static final int google_crash_reporting_api_key = 0x7f140123;
    public static final int google_storage_bucket = 0x7f140124;
    public static final int guest_login = 0x7f140125;
    public static final int guest_login_description = 0x7f140126;
    public static final int help1_desc = 0x7f140127;
    public static final int help2_desc = 0x7f140128;
    public static final int help3_desc = 0x7f140129;
    public static final int http_error = 0x7f14012b;
    /**
     * iHaveDiscountCode at 0x7f14012c comes before i_am_new_player at 0x7f14012d because 'H'
     * (0x48) is below '_' (0x5F).
     */
    public static final int iHaveDiscountCode = 0x7f14012c;
    public static final int i_am_new_player = 0x7f14012d;
    public static final int i_apporved = 0x7f14012e;
    public static final int i_dont_allow = 0x7f14012f;
    public static final int i_forgot_pass = 0x7f140130;
    public static final int insert_code = 0x7f140132;
    public static final int insert_gender = 0x7f140133;
    public static final int insert_password = 0x7f140134;
    public static final int insert_user_name = 0x7f140135;
    public static final int insert_your_phone_number = 0x7f140136;
    public static final int join_event = 0x7f140138;
    public static final int label_select_picture = 0x7f140139;
    /**
     * latTitle (0x7f14013a) sorts before later (0x7f14013b) because 'T' is below 'e', and later is
     * a different resource from Later at 0x7f140031.
     */
    public static final int latTitle = 0x7f14013a;
    public static final int later = 0x7f14013b;
    public static final int later_set_password = 0x7f14013c;
    public static final int league_finished = 0x7f14013d;
    public static final int league_quiz_counter = 0x7f14013e;
    public static final int leagues = 0x7f14013f;
    /**
     * log_out (0x7f140140) and log_out_question (0x7f140141) precede login (0x7f140142) because
     * the fourth characters compare '_' against 'i'.
     */
    public static final int log_out = 0x7f140140;
    public static final int log_out_question = 0x7f140141;
    public static final int login = 0x7f140142;
    public static final int login_success = 0x7f140143;
    public static final int login_to_game = 0x7f140144;
    public static final int login_with_baham = 0x7f140145;
    public static final int login_with_baham_success = 0x7f140146;
    public static final int login_with_mobile_success_desc = 0x7f140147;
    public static final int lose = 0x7f140148;
    public static final int lose_count = 0x7f140149;
    public static final int maintenance_description = 0x7f140159;
    public static final int maintenance_title = 0x7f14015a;
    public static final int male = 0x7f14015b;
    public static final int market_link = 0x7f14015c;
    public static final int market_site_link = 0x7f14015d;
    public static final int me = 0x7f140174;
    public static final int member_before = 0x7f140175;
    public static final int min_level = 0x7f140176;
    public static final int mobile_invalid = 0x7f140177;
    public static final int month = 0x7f140178;
    /**
     * my_friend sorts before myket (0x7f1401b8) because '_' is below 'k'; myketFa and
     * myket_comment_link follow at 0x7f1401b9 and 0x7f1401ba.
     */
    public static final int my_friend = 0x7f1401b7;
    public static final int myket = 0x7f1401b8;
    public static final int myketFa = 0x7f1401b9;
    public static final int myket_comment_link = 0x7f1401ba;
    public static final int n_Groups = 0x7f1401bb;
    public static final int next = 0x7f1401be;
    /**
     * no, no_any_league_available, no_notifications and no_transactions run from 0x7f1401bf to
     * 0x7f1401c2. not_started follows them at 0x7f1401c3 because '_' sorts below 't'.
     */
    public static final int no = 0x7f1401bf;
    public static final int no_any_league_available = 0x7f1401c0;
    public static final int no_notifications = 0x7f1401c1;
    public static final int no_transactions = 0x7f1401c2;
    public static final int not_started = 0x7f1401c3;
    public static final int oldPassword = 0x7f1401c4;
    public static final int openlink = 0x7f1401c5;
    public static final int operation_login_baham_canceled = 0x7f1401c6;
    public static final int pass_hint1 = 0x7f1401c7;
    public static final int pass_hint2 = 0x7f1401c8;
    /**
     * password is a prefix of the next six names, so it takes the lowest id of the group,
     * 0x7f1401c9, and password_changed through password_not_secure follow at 0x7f1401ca to
     * 0x7f1401cf.
     */
    public static final int password = 0x7f1401c9;
    public static final int password_changed = 0x7f1401ca;
    public static final int password_confirm = 0x7f1401cb;
    public static final int password_errors = 0x7f1401cc;
    public static final int password_is_short = 0x7f1401cd;
    public static final int password_not_match = 0x7f1401ce;
    public static final int password_not_secure = 0x7f1401cf;
    public static final int pay = 0x7f1401d5;
    public static final int paymentok_but_havent_server = 0x7f1401d6;
    public static final int phone_number = 0x7f1401d7;
    public static final int play = 0x7f1401d8;
    public static final int player = 0x7f1401d9;
    public static final int player_name = 0x7f1401da;
    public static final int playing = 0x7f1401db;
    public static final int playstore = 0x7f1401dc;
    public static final int please_allow_access = 0x7f1401dd;
    public static final int please_insert_confirm_code = 0x7f1401de;
    public static final int please_insert_your_opinion = 0x7f1401df;
    public static final int please_retry_in_a_few_seconds = 0x7f1401e0;
    public static final int please_select_reason = 0x7f1401e1;
    public static final int press_back_again = 0x7f1401e2;
    public static final int profile = 0x7f1401e3;
    public static final int profile_desc = 0x7f1401e4;
    public static final int profile_link_error = 0x7f1401e5;
    public static final int profile_set_error = 0x7f1401e6;
    public static final int project_id = 0x7f1401e7;
    public static final int q_confirm_question = 0x7f1401e8;
    /**
     * q_no_idea (0x7f1401e9) sorts before q_not_good (0x7f1401ea) because '_' is below 't', and
     * quiz_not_received follows both at 0x7f1401eb.
     */
    public static final int q_no_idea = 0x7f1401e9;
    public static final int q_not_good = 0x7f1401ea;
    public static final int quiz_not_received = 0x7f1401eb;
    public static final int ranking_not_available = 0x7f1401ec;
    public static final int rate_app_description = 0x7f1401ed;
    public static final int rate_app_title = 0x7f1401ee;
    public static final int read_storage_permission_danied = 0x7f1401ef;
    public static final int reason_for_rejection = 0x7f1401f2;
    public static final int recover_account = 0x7f1401f3;
    public static final int recover_account_description = 0x7f1401f4;
    public static final int register = 0x7f1401f5;
    public static final int register_later = 0x7f1401f6;
    public static final int rejection = 0x7f1401f7;
    public static final int remove_friends = 0x7f1401f8;
    public static final int report = 0x7f1401f9;
    public static final int request = 0x7f1401fa;
    public static final int resend_code = 0x7f1401fb;
    public static final int resume = 0x7f1401fc;
    public static final int retry = 0x7f1401fd;
    public static final int reward = 0x7f1401fe;
    public static final int rules = 0x7f1401ff;
    public static final int rules_desc = 0x7f140200;
    public static final int see_baham_profile = 0x7f14023b;
    public static final int see_profile = 0x7f14023c;
    public static final int select_option = 0x7f14023d;
    public static final int send = 0x7f14023e;
    /**
     * sendQuestion sits between send and send_opinion_to_server because 'Q' (0x51) is below '_'
     * (0x5F); camelCase and snake_case names share one ordering.
     */
    public static final int sendQuestion = 0x7f14023f;
    public static final int send_opinion_to_server = 0x7f140240;
    public static final int setting = 0x7f140241;
    public static final int shop_help_text = 0x7f140242;
    public static final int special_event = 0x7f140245;
    public static final int special_event_desc = 0x7f140246;
    public static final int start = 0x7f140247;
    public static final int start_game = 0x7f140248;
    public static final int status = 0x7f140249;
    public static final int surrender_games = 0x7f14024b;
    public static final int taiid = 0x7f14024c;
    public static final int thanks_to_commenting_message = 0x7f14024d;
    public static final int time = 0x7f14024e;
    public static final int time_left = 0x7f14024f;
    public static final int time_start_game = 0x7f140250;
    public static final int title_activity_questions = 0x7f140251;
    public static final int total = 0x7f140252;
    public static final int transactions = 0x7f140253;
    /**
     * true1 precedes tryAgain because 'u' sorts before 'y' at the third character, giving
     * 0x7f140254 and 0x7f140255.
     */
    public static final int true1 = 0x7f140254;
    public static final int tryAgain = 0x7f140255;
    public static final int until_end_game = 0x7f140256;
    public static final int until_start_game = 0x7f140257;
    public static final int update = 0x7f140258;
    public static final int update_for_event = 0x7f140259;
    /**
     * useOneSpaceForUserName, userOrPassInvalid and user_name take 0x7f14025a, 0x7f14025b and
     * 0x7f14025c. 'O' (0x4F) is below both 'r' and '_', and 'r' is compared only against 'O'.
     */
    public static final int useOneSpaceForUserName = 0x7f14025a;
    public static final int userOrPassInvalid = 0x7f14025b;
    public static final int user_name = 0x7f14025c;
    public static final int user_name_is_short = 0x7f14025d;
    public static final int volume = 0x7f14025e;
    public static final int waitForAccept = 0x7f14025f;
    public static final int waiting = 0x7f140260;
    public static final int week = 0x7f140261;
    public static final int welcome_main_description = 0x7f140262;
    public static final int welcome_text_1 = 0x7f140263;
    public static final int welcome_text_2 = 0x7f140264;
    public static final int win = 0x7f140265;
    public static final int win_count = 0x7f140266;
    public static final int win_lose_percent = 0x7f140267;
    public static final int yes = 0x7f140268;
    public static final int you = 0x7f140269;
    /**
     * youWin, you_are_logged_in_automatically and you_joined_event all extend you (0x7f140269) and
     * take 0x7f14026a, 0x7f14026b and 0x7f14026c, since 'W' sorts below '_' at the fourth
     * character.
     */
    public static final int youWin = 0x7f14026a;
    public static final int you_are_logged_in_automatically = 0x7f14026b;
    public static final int you_joined_event = 0x7f14026c;
    public static final int yourRank = 0x7f14026d;
    public static final int your_score = 0x7f14026e;
    public static final int your_welcome = 0x7f14026f;
    /**
     * zero_time (0x7f140270) has no relation in id to ZeroTime (0x7f140080); names that read alike
     * in a different case or style each need their own lookup.
     */
    public static final int zero_time = 0x7f140270;
    /**
     * This is the highest string id, 0x7f140271, entry index 625 in decimal. No two fields in the
     * class share a value, because the ids strictly increase down the list.
     */
    public static final int zero_time_2 = 0x7f140271;

    /**
     * Private constructor, so nothing creates an R$string and all access goes through its static
     * fields.
     */
    private R$string() {
    }
}
