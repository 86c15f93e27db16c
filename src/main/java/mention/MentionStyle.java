/*
 * Each constant carries the ARGB colour that MentionSpanHelper paints a mention with.
 */
package mention;

/**
 * How a mention looks in the input.
 */
public enum MentionStyle {
    DEFAULT(0xFF3D7BFF);

    final int color;

    MentionStyle(int color) {
        this.color = color;
    }
}
