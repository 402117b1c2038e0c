/*
 * The version check against the stand-in server (stubs/VersionServer.java), through headless
 * Gdx.net: a newer version shows the notice, the same version does not.
 */
package com.dalredor.kitchenchef.backend.io;

import com.dalredor.kitchenchef.DefaultAIUpdate;
import com.dalredor.kitchenchef.DefaultClassLoader;
import com.dalredor.kitchenchef.DefaultSimulate;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each check starts a separate version server process on a free port and points the game's check
 * at it through a system property. It then waits on a latch that the wrapped Gdx.net counts down,
 * so the panel's flag is read only after the response listener has run.
 */
class IOOnlineLibgdxTest {

    /**
     * Created once for all tests so the Gdx statics exist, and exited after the last test.
     */
    private static HeadlessApplication app;
    /**
     * Replaced by each check before the request is sent; the wrapping listener reads this field
     * when it is called back, so it counts down the latch of the current check.
     */
    private static CountDownLatch answered;

    @BeforeAll
    static void startHeadless() {
        GameScreen.headless = true;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        // The real headless net, which also counts down once the listener has run.
        Gdx.net = new HeadlessNet(config) {
            @Override
            public void sendHttpRequest(Net.HttpRequest request, Net.HttpResponseListener listener) {
                // The game's listener is wrapped, and the countdown comes after the delegated call
                // in each of the three outcomes, so an await that returns means the game's own
                // handling has finished, whether the request succeeded, failed or was cancelled.
                super.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse response) {
                        listener.handleHttpResponse(response);
                        answered.countDown();
                    }

                    @Override
                    public void failed(Throwable t) {
                        listener.failed(t);
                        answered.countDown();
                    }

                    @Override
                    public void cancelled() {
                        listener.cancelled();
                        answered.countDown();
                    }
                });
            }
        };
    }

    @AfterAll
    static void stopHeadless() {
        app.exit();
    }

    /**
     * Runs the check against a stand-in serving this version and tells whether the game still
     * counts as the latest version afterwards.
     */
    private static boolean latestAfterCheck(String served) throws Exception {
        // Port 0 lets the operating system choose a free port; the socket is closed at once so the
        // server process can bind that port itself.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Uses the running JDK's launcher, which can run the single .java file directly; the file
        // path is taken relative to the working directory.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The served version and the port are passed as arguments; merging the error stream means
        // the first line read may also be an error message.
        Process server = new ProcessBuilder(java, "stubs/VersionServer.java", String.valueOf(port), served).redirectErrorStream(true).start();
        try {
            // The stand-in prints one line once it listens.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            // Must be set before checkVersion builds its request; it is cleared in the finally
            // block so it does not carry over into later checks.
            System.setProperty("kitchenchef.versionUrl", "http://localhost:" + port + "/kitchen/version.php");
            MainPanel panel = new MainPanel(new DefaultClassLoader(), new DefaultAIUpdate(), new DefaultSimulate());
            answered = new CountDownLatch(1);
            new IOOnlineLibgdx(panel).checkVersion();
            // A false result after 20 seconds fails the test instead of reading a flag that no
            // answer has set yet.
            assertTrue(answered.await(20, TimeUnit.SECONDS));
            return panel.isLastestVersion();
        } finally {
            server.destroy();
            System.clearProperty("kitchenchef.versionUrl");
        }
    }

    @Test
    void newerVersionShowsTheNoticeSameVersionDoesNot() throws Exception {
        // Runs two checks one after another; each check starts and destroys its own server, so the
        // second does not depend on the first.
        assertFalse(latestAfterCheck("0.3.4"));
        assertTrue(latestAfterCheck("0.3.3"));
    }
}
