/*
 * The kinds of blocks the manual programming screen offers. The constant names are the keys
 * GameProperties writes for each saved line, so they must stay unique and must not be renamed.
 */
package com.dalredor.kitchenchef.manual;

public enum Commands {
    GOTO,
    GOTOUSE,
    IF,
    ELSE,
    END,
    BUY,
    FREE,
    MEMORY;
}
