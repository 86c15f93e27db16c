package qqsdk;

/**
 * Stand-in for the QQ Open SDK's error of a share or sign-in: a code, a message and a detail.
 */
public class QqError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public QqError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
