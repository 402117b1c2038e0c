/*
 * Runs KitchenChef headless with console options, as DesktopLauncher does: a normal run,
 * the admission task and the tournament task. Each run ends where the program calls
 * IHeadless.end(), which here only releases the test instead of exiting the JVM.
 */
package com.dalredor.kitchenchef;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.dalredor.kitchenchef.desktop.DesktopAIUpdate;
import com.dalredor.kitchenchef.desktop.DesktopClassLoader;
import com.dalredor.kitchenchef.desktop.DesktopHeadless;
import com.dalredor.kitchenchef.desktop.DesktopSimulate;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Every test goes through run, which turns key=value strings into Options, swaps System.out for an
 * in-memory buffer, starts the game and blocks on a latch until the overridden end() releases it,
 * then returns the captured text. The assertions work on resultLines, the per-game lines beginning
 * with "Level ", and on the summary sentences printed around them. Because System.out and the
 * working directory belong to the whole process, a run changes both for anything else running in
 * it at the same time.
 */
class KitchenChefHeadlessTest {

    /**
     * Starts KitchenChef in a HeadlessApplication with the given key=value arguments and returns
     * everything it printed.
     */
    private static String run(String... args) throws Exception {
        Options options = new Options();
        for (String arg : args) {
            // Each argument is cut at "=", so one without it throws, and only the first two pieces
            // are used.
            String[] split = arg.split("=");
            options.addOption(split[0], split[1]);
        }
        // The latch has one count, so the first end() call releases the wait and any later call
        // changes nothing.
        CountDownLatch ended = new CountDownLatch(1);
        DesktopHeadless headless = new DesktopHeadless() {
            @Override
            public void end() {
                ended.countDown();
            }
        };
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush puts each println into the buffer at once, and the swap comes before the game
        // is built, so its start-up output is captured too.
        System.setOut(new PrintStream(out, true));
        HeadlessApplication app = null;
        try {
            app = new HeadlessApplication(new KitchenChef(new DesktopClassLoader(), new DesktopAIUpdate(),
                    new DesktopSimulate(), headless, options), new HeadlessApplicationConfiguration());
            // The game loop runs on the headless application's own thread, so the test thread
            // waits here; after 10 minutes the assertion fails.
            assertTrue(ended.await(10, TimeUnit.MINUTES), "the run ends");
        } finally {
            // The console is restored first so that later output goes to it even when the run
            // threw or timed out.
            System.setOut(console);
            // app stays null when the constructor threw, so there is then nothing to exit.
            if (app != null) {
                app.exit();
            }
        }
        return out.toString();
    }

    private static List<String> resultLines(String output) {
        return output.lines().filter(line -> line.startsWith("Level ")).collect(Collectors.toList());
    }

    @Test
    void normalRunPrintsOneLinePerGameAndTheSameSeedGivesTheSameLines() throws Exception {
        String first = run("ai=Chef", "level=kitchen", "mission=competition", "players=1", "runs=2", "seed=5");
        List<String> lines = resultLines(first);
        assertEquals(2, lines.size(), first);
        assertTrue(lines.get(0).contains("von Chef") && lines.get(0).contains("Mission: competition")
                && lines.get(0).endsWith("RandomSeed: 5"), lines.get(0));
        // With seed=5 and runs=2 the games use seeds 5 and then 6.
        assertTrue(lines.get(1).endsWith("RandomSeed: 6"), lines.get(1));
        assertTrue(first.contains("Die KI Chef hat in "), "the summary follows the games");

        // A second run with identical arguments must print exactly the same result lines.
        assertEquals(lines, resultLines(run("ai=Chef", "level=kitchen", "mission=competition", "players=1", "runs=2", "seed=5")));
    }

    @Test
    void admissionPlaysEachLevelWithOneAndThreePlayersAndGradesTheWins() throws Exception {
        String output = run("task=admission", "ai=Chef", "levels=kitchen");
        List<String> lines = resultLines(output);
        // One level played with one and then three players gives two games.
        assertEquals(2, lines.size(), output);
        assertTrue(lines.get(0).contains("Spieleranzahl: 1") && lines.get(1).contains("Spieleranzahl: 3"));
        Matcher matcher = Pattern.compile("Die KI Chef hat (\\d) von 2 Spielen gewonnen\\.").matcher(output);
        assertTrue(matcher.find(), output);
        int won = Integer.parseInt(matcher.group(1));
        // Each won game prints a line beginning "Level gewonnen", so their count must match the
        // summary.
        assertEquals(won, lines.stream().filter(line -> line.startsWith("Level gewonnen")).count());
        // 80 percent of 2 games need both.
        assertTrue(output.contains(won == 2 ? "\nBESTANDEN" : "NICHT BESTANDEN"), output);
    }

    @Test
    void tournamentPlaysEveryCombinationAndWritesTheTableToAFile() throws Exception {
        // The directory is listed before the run so the new table file can be told apart from
        // older .txt files.
        Set<String> before = new HashSet<>(Arrays.asList(new File(".").list()));
        String output = run("task=tournament_first", "ais=Chef,bot182", "missions=christmas", "levels=kitchen,cafe", "tplayers=1");
        File[] written = new File(".").listFiles((dir, name) -> name.endsWith(".txt") && !before.contains(name));
        assertEquals(1, written.length);
        String file = Files.readString(written[0].toPath());
        // The file is deleted before the assertions, so a failing check leaves nothing behind for
        // the next run's listing.
        written[0].delete();

        // Two AIs on two levels with one mission and one player give four games.
        assertEquals(4, resultLines(output).size(), output);
        assertTrue(output.contains("Die KI Chef hat ") && output.contains("Die KI bot182 hat "), output);
        assertTrue(file.contains("<table") && output.endsWith(file), "the file holds what the console shows from the start of the tournament");
        // Rows are sorted by wins, then points: the first row's wins are the most.
        Matcher rows = Pattern.compile("<td>(\\S+)</td>\\s*<td>\\d+</td>\\s*<td>(\\d+)</td>").matcher(file);
        assertTrue(rows.find());
        int firstWins = Integer.parseInt(rows.group(2));
        assertTrue(rows.find());
        assertTrue(firstWins >= Integer.parseInt(rows.group(2)));
    }
}
