/*
 * Lists transaction kinds, each fixed with a boolean flag that isNegative reports.
 */
package ir.lorritro.quiz.model;

public enum TransactionType
{
    /**
     * The flag is the constructor argument: buy_sticker(true) makes isNegative true,
     * add_coins(false) makes it false.
     */
    buy_sticker(true), support_post(true), add_coins(false), golden_user(false), free_coins(false),
    support_channel(true), invite_friend(false), invite_gift(false), support_group(true), buy_medal(
            true),
    backed_coins(false), chatting_list(true), change_username(true), add_gift(false), add_game(
            false), remove_game(true),
    /**
     * GoldenUser(true) and golden_user(false) are separate constants with opposite flags, so name
     * case matters when matching them.
     */
    create_group(true), return_money(true), remove_gift(true), chat_request(true), GoldenUser(true),
    change_gender(true),
    continue_story(true), support_story(true), buy_emoji(true), gift_pocket(false),
    quiz_lose_2player(true), quiz_surrender(true), quiz_league_entrance(true),
    quiz_buy_more_games(true), quiz_use_guide(true), quiz_win_2player(false),
    quiz_skill_league(false), quiz_confirm_question(false), quiz_submit_question(false),
    quiz_speed_league(false), quiz_change_categories(true), quiz_accelerator(true);

    private final boolean value;

    TransactionType(boolean value) { this.value = value; }

    public boolean isNegative() {return value;}
}
