/*
 * A public mutable field with no checks; callers read and write it directly.
 */
package tab;

/**
 * The state of a feed tab; states 2, 3 and 5 show the tab style.
 */
public class TabState {
    public int state;
}
