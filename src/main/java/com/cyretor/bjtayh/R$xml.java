/*
 * Holds integer identifiers for three XML resources; the private constructor prevents any
 * instances.
 */
package com.cyretor.bjtayh;

public final class R$xml {
    public static final int aid_list = 0x7f130000;
    public static final int file_paths = 0x7f130001;
    public static final int network_security_config = 0x7f130002;

    private R$xml() {
    }
}
