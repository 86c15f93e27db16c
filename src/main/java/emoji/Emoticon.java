/*
 * Pairs an emoticon's text key with its picture's resource id.
 */
package emoji;

/**
 * An emoticon: the text that stands for it and its picture.
 */
public class Emoticon {

    public String key;
    public int resId;
}
