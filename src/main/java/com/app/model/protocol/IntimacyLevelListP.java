/*
 * A table of levels. Each Level gives the intimacy it needs: a value of 150, against needs of 100
 * and 200, sits at the level that needs 100. content describes what the level brings.
 */
package com.app.model.protocol;

import java.util.List;

/**
 * The intimacy levels: each one's name, the intimacy it needs and what it brings.
 */
public class IntimacyLevelListP extends BaseProtocol {

    private List<Level> levels;

    public List<Level> getLevels() {
        return levels;
    }

    public static class Level {
        private int level;
        private String name;
        /**
         * This level's threshold, in the same units as IntimacyInfoP.getIntimacy.
         */
        private int intimacy;
        private String content;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getContent() {
            return content;
        }
    }
}
