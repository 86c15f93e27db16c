/*
 * Lists the prices offered for private chat. Each Option pairs a price with its display text, and
 * selected marks the one now in force; nothing here can be changed.
 */
package com.app.model.protocol;

import java.util.List;

/**
 * The private-chat prices a user may pick, the current one selected.
 */
public class FeeOptionP extends BaseProtocol {

    /**
     * Read-only: price, text and selected come from the answer and have no setters.
     */
    public static class Option {
        private int price;
        private String text;
        private boolean selected;

        public int getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    private List<Option> options;

    public List<Option> getOptions() {
        return options;
    }
}
