/*
 * An AI built outside the game, packed in a jar in the folder "ais" of the working directory,
 * answers ai=ITSNAME in a headless start, and a broken jar beside it is reported and skipped. The
 * game runs in its own JVM, started in a temporary folder, because "ais" is read from the working
 * directory.
 */
package com.dalredor.kitchenchef.desktop;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DesktopClassLoaderTest {

    @Test
    void anAiFromAJarAnswersItsNameAndABrokenJarIsSkipped(@TempDir Path dir) throws Exception {
        Path source = dir.resolve("src/student/TestBot.java");
        Files.createDirectories(source.getParent());
        Files.writeString(source, "package student;\n"
                + "public class TestBot extends com.dalredor.kitchenchef.ai.ais.Chef {\n"
                + "    @Override public String getName() { return \"Test Bot\"; }\n"
                + "}\n");
        String classPath = System.getProperty("java.class.path");
        Path classes = dir.resolve("classes");
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        assertEquals(0, compiler.run(null, null, null, "-cp", classPath, "-d", classes.toString(), source.toString()));

        Path ais = Files.createDirectories(dir.resolve("ais"));
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(ais.resolve("student.jar").toFile()))) {
            jar.putNextEntry(new JarEntry("student/TestBot.class"));
            jar.write(Files.readAllBytes(classes.resolve("student/TestBot.class")));
            jar.closeEntry();
        }
        Files.writeString(ais.resolve("broken.jar"), "no jar");

        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", classPath, HeadlessLauncher.class.getName(),
                "ai=TestBot", "mission=christmas", "level=kitchen", "seed=3")
                .directory(dir.toFile())
                .redirectOutput(dir.resolve("out.txt").toFile())
                .redirectError(dir.resolve("err.txt").toFile())
                .start();
        assertTrue(process.waitFor(5, TimeUnit.MINUTES), "the game ends");
        String out = Files.readString(dir.resolve("out.txt"));
        String err = Files.readString(dir.resolve("err.txt"));

        assertTrue(out.contains("von Test Bot mit"), out + err);
        assertTrue(err.contains("broken.jar"), err);
    }
}
