/*
 * Turns command-line arguments into Options and starts KitchenChef either in a window or headless,
 * with the desktop AI, simulation and batch helpers. Arguments of the form key=value become
 * options and a bare help becomes help=true; anything else is dropped, including a=b=c, which
 * splits into three parts.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.KitchenChef;
import com.dalredor.kitchenchef.Option;
import com.dalredor.kitchenchef.Options;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
        public static void main (String[] args) {

            Options options = new Options();
            if (args != null && args.length > 0) {
                for (String param : args) {
                    String[] split = param.split("=");
                    if (split.length == 2) {
                        options.addOption(split[0], split[1]);
                    } else if ("help".equals(param)) {
                        options.addOption(param, "true");
                    }
                }
            }
            boolean headless = false;
            // A lone seed option still opens the window, so seed=7 plays visibly with that seed;
            // any other single option, or two or more options such as seed=7 and help, switches to
            // headless.
            if (options.getOptions().size() == 1) {
                Option option = options.getOptions().get(0);
                if (!option.getKey().equals("seed")) {
                    headless = true;
                }
            } else if (options.getOptions().size() > 1) {
                headless = true;
            }

            if (headless) {
                new HeadlessApplication(new KitchenChef(new DesktopClassLoader(), new DesktopAIUpdate(), new DesktopSimulate(), new DesktopHeadless(), options), new HeadlessApplicationConfiguration());
            } else {
                // Fixed 1495 by 800 window at 60 FPS with vsync; forceExit ends the JVM when the
                // window closes.
                LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
                config.title = "=== KitchenChef (Version 0.3.3) ===";
                config.samples = 1;
                config.width = Constants.GAME_WIDTH;
                config.height = Constants.GAME_HEIGHT;
                config.forceExit = true;
                config.fullscreen = false;
                config.vSyncEnabled = true;
                config.foregroundFPS = 60;
                new LwjglApplication(new KitchenChef(new DesktopClassLoader(), new DesktopAIUpdate(), new DesktopSimulate(), new DesktopHeadless(), options), config);
            }
        }
}
