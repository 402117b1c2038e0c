/*
 * Lists the key codes treated as an exit request: Escape and Back.
 */
package com.dalredor.kitchenchef.common;

import com.badlogic.gdx.Input;

public final class KeyCodes {
    
    public static final int[] EXIT = {Input.Keys.ESCAPE, Input.Keys.BACK};
    
}
