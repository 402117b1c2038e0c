/*
 * Binds GameProperties to the libGDX Preferences store named "KitchenProperties", fetched from
 * Gdx.app on each call rather than cached.
 */
package com.dalredor.kitchenchef.game;

import com.dalredor.kitchenchef.backend.GameProperties;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class KitchenProperties extends GameProperties {
    public KitchenProperties(MainPanel mainPanel) {
        super(mainPanel);
    }

    @Override
    public Preferences getPreferences() {
        return Gdx.app.getPreferences("KitchenProperties");
    }
}
