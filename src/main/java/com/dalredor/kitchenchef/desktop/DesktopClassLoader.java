/*
 * Loads the AIs of the students: every non-abstract KitchenPlayerAI subclass with a public no-arg
 * constructor from the .jar files in the folder "ais" of the working directory. Without the folder
 * or without jars the list is empty. A jar or class that fails to load is reported on stderr and
 * skipped. The built-in AIs are not returned again; MainPanel adds them itself.
 */
package com.dalredor.kitchenchef.desktop;

import com.dalredor.kitchenchef.IClassLoader;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class DesktopClassLoader implements IClassLoader {

    /**
     * Folder, relative to the working directory, that holds the AI jars.
     */
    private static final String AI_FOLDER = "ais";

    @Override
    public List<KitchenPlayerAI> loadPlayers() {
        List<KitchenPlayerAI> players = new ArrayList<>();
        File[] jars = new File(AI_FOLDER).listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return players;
        }
        // Sorted, so the AIs keep the same order in the menu on every start.
        Arrays.sort(jars);
        for (File jar : jars) {
            try (JarFile jarFile = new JarFile(jar)) {
                URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, KitchenPlayerAI.class.getClassLoader());
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // module-info and package-info hold no classes.
                    if (!name.endsWith(".class") || name.contains("-")) {
                        continue;
                    }
                    String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    try {
                        Class<?> loaded = Class.forName(className, false, loader);
                        // Classes the game already has (like the built-in AIs) come from the
                        // parent loader and are left out.
                        if (loaded.getClassLoader() != loader || !KitchenPlayerAI.class.isAssignableFrom(loaded)
                                || Modifier.isAbstract(loaded.getModifiers()) || !Modifier.isPublic(loaded.getModifiers())) {
                            continue;
                        }
                        Constructor<?> constructor = loaded.getConstructor();
                        players.add((KitchenPlayerAI) constructor.newInstance());
                    } catch (NoSuchMethodException e) {
                        System.err.println("AI " + className + " in " + jar + " has no public constructor without parameters and is skipped");
                    } catch (Exception | LinkageError e) {
                        System.err.println("AI " + className + " in " + jar + " could not be loaded and is skipped: " + e);
                    }
                }
            } catch (Exception e) {
                System.err.println("AI jar " + jar + " could not be read and is skipped: " + e);
            }
        }
        return players;
    }
}
