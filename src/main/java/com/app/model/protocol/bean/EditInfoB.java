/*
 * The row type chooses how a row is shown. key identifies the field for the is* tests, content
 * holds the current value and is the only field with a setter, and tag_data holds the tags of a
 * tag row.
 */
package com.app.model.protocol.bean;

/**
 * One row of the profile editor as the server lists it. Types: 1 the tag header (the tags follow
 * in the next row), 2 the tags, 3 a text or choice, 4 a long text, 5 the avatar.
 */
public class EditInfoB {

    private int type;
    private String key;
    private String name;
    private String content;
    private String default_value;
    private boolean can_select;
    private UserTag tag_data;

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDefaultValue() {
        return default_value;
    }

    public boolean canSelect() {
        return can_select;
    }

    public UserTag getTagData() {
        return tag_data;
    }

    public boolean isTagDataEmpty() {
        // Empty when any of three things is missing: no tag_data, no list inside it, or a list
        // with no items.
        return tag_data == null || tag_data.getList() == null || tag_data.getList().isEmpty();
    }

    public boolean isNickName() {
        // Needs an exact match on key, case included; a null key matches none of these tests.
        return "nickname".equals(key);
    }

    public boolean isOccupation() {
        return "occupation".equals(key);
    }

    public boolean isHomeTown() {
        return "hometown".equals(key);
    }

    public boolean isMonologue() {
        return "monologue".equals(key);
    }
}
