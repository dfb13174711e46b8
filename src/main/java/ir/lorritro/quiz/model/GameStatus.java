/*
 * Serializable result of a user's status in one game, holding an enum status, a game id and a
 * message. The game id has a getter but no setter, so this class never assigns it.
 */
package ir.lorritro.quiz.model;

import ir.lorritro.quiz.enums.UserStatusInThisGame;

import java.io.Serializable;

public class GameStatus implements Serializable {

    private UserStatusInThisGame  status;
    private String gameid ;
    private String message;

    public String getGameid() {
        return gameid;
    }

    public String getMessage() {
        return message;
    }

    public UserStatusInThisGame getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(UserStatusInThisGame status) {
        this.status = status;
    }
}
