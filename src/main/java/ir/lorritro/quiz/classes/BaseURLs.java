/*
 * Holds download and upload server addresses; both start as empty strings and can only be read.
 */
package ir.lorritro.quiz.classes;

public class BaseURLs {
    private String dlServer = "";
    private String upServer = "";

    public String getUpServer() {
        return this.upServer;
    }

    public String getDlServer() {
        return this.dlServer;
    }
}
