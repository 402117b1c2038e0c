/*
 * Starts KitchenChef headless with the desktop helpers whatever arguments are given, after parsing
 * key=value arguments and a bare help into Options the same way the windowed launcher does.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.KitchenChef;
import com.dalredor.kitchenchef.Options;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

public class HeadlessLauncher {

        public static void main (String[] args) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            Options options = new Options();
            if (args != null && args.length > 0) {
                for (String param : args) {
                    String[] split = param.split("=");
                    // Exactly one '=' is required; a value that itself contains '=' drops the
                    // whole argument.
                    if (split.length == 2) {
                        options.addOption(split[0], split[1]);
                    } else if ("help".equals(param)) {
                        options.addOption(param, "true");
                    }
                }
            }
            new HeadlessApplication(new KitchenChef(new DesktopClassLoader(), new DesktopAIUpdate(), new DesktopSimulate(), new DesktopHeadless(), options), config);
        }
}
