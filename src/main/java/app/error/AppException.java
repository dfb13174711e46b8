/*
 * Carries a BillingResult as a checked exception. Every constructor funnels into the
 * (BillingResult, Exception) form, which takes the message from the result and keeps the result
 * for getError.
 */
package app.error;

public class AppException extends Exception {

    public BillingResult error;

    public AppException(BillingResult error) {
        this(error, null);
    }

    public BillingResult getError() {
        return this.error;
    }

    public AppException(int code, String message) {
        this(new BillingResult(code, message));
    }

    public AppException(BillingResult error, Exception cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    public AppException(int code, String message, Exception cause) {
        this(new BillingResult(code, message), cause);
    }
}
