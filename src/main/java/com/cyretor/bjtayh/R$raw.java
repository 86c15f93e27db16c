/*
 * Holds integer identifiers for two raw resources; the class cannot be instantiated.
 */
package com.cyretor.bjtayh;

public final class R$raw {
    public static final int notify_sound = 0x7f0f0000;
    public static final int picture_music = 0x7f0f0001;

    private R$raw() {
    }
}
