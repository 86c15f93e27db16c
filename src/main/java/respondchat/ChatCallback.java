/*
 * Two notifications an editor sends when its screen's title or right-hand label should change.
 */
package respondchat;

/**
 * Lets a reply-phrase editor set its screen's title and right-hand text.
 */
public interface ChatCallback {

    void onTitleChanged(String title);

    void onRightTextChanged(String text);
}
