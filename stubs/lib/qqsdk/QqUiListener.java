package qqsdk;

/**
 * Stand-in for the QQ Open SDK's result listener of a share or sign-in.
 */
public interface QqUiListener {
    void onComplete(Object response);

    void onError(QqError error);

    void onCancel();
}
