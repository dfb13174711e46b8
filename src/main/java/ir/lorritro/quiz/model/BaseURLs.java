/*
 * Pair of server base addresses, one for upload and one for download, each defaulting to an empty
 * string and read only through getters.
 */
package ir.lorritro.quiz.model;

public class BaseURLs {
    private String upServer = "";
    private String dlServer = "";

    public String getDlServer() {
        return dlServer;
    }

    public String getUpServer() {
        return upServer;
    }
}
