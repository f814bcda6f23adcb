package com.mingle.twine.models;

/**
 * One option of the channel settings: the name that lists show and the value sent back.
 */
public class AvailableItem {
    private final String name;
    private final String value;

    public AvailableItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * ArrayAdapter labels each row by toString(), so name is what shows; value is what gets
     * matched.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
