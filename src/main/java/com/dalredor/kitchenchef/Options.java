/*
 * The command-line options in the order they were given; duplicates are kept, so a later option
 * overrides an earlier one when they are applied in order.
 */
package com.dalredor.kitchenchef;

import java.util.ArrayList;
import java.util.List;

public class Options {

    private final List<Option> options = new ArrayList<>();

    public void addOption(String key, String value) {
        this.options.add(new Option(key, value));
    }

    public List<Option> getOptions() {
        return this.options;
    }
}
