/*
 * Holds read-only values for showing the intimacy with another user; intimacy can be set against
 * the thresholds in IntimacyLevelListP to see how far the next level is.
 */
package com.app.model.protocol;

/**
 * The intimacy between the current user and another: its value, and the level reached (0 for none)
 * with its name.
 */
public class IntimacyInfoP extends BaseProtocol {

    private int intimacy;
    private int level;
    private String label;

    public int getIntimacy() {
        return intimacy;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }
}
