package ir.lorritro.quiz.utils.iap;

/**
 * Exception thrown when something went wrong with in-app billing.
 * This exception has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call  getResult().
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // The message comes from the result, so r must not be null.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /**
     * Returns the IAB result (error) that this exception signals.
     */
    public IabResult getResult() {
        // Carries the response code and message given at construction.
        return mResult;
    }
}
