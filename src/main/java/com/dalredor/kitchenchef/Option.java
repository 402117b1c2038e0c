/*
 * One command-line option: the key and the value of a key=value argument.
 */
package com.dalredor.kitchenchef;

public class Option {

    private final String key;
    private final String value;

    public Option(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
