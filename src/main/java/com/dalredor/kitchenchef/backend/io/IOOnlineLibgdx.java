/*
 * Asks the version server, asynchronously through Gdx.net, for the newest version. The URL is the
 * system property kitchenchef.versionUrl, else Constants.VERSION_GETPHP; the reply body is a
 * version such as 0.3.4. A reply that differs from this game's version makes the panel show the
 * new-version notice; errors and cancels change nothing.
 */
package com.dalredor.kitchenchef.backend.io;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.game.MainPanel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;

public class IOOnlineLibgdx {

    private final MainPanel mainPanel;

    public IOOnlineLibgdx(MainPanel mainPanel) {
        this.mainPanel = mainPanel;
    }

    public void checkVersion() {
        String url = System.getProperty("kitchenchef.versionUrl", Constants.VERSION_GETPHP);
        Net.HttpRequest request = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET).url(url).timeout(5000).build();
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    return;
                }
                String version = httpResponse.getResultAsString();
                // Constants.VERSION reads "Version 0.3.3"; the server writes only the number.
                if (!Constants.VERSION.equals("Version " + version.trim())) {
                    IOOnlineLibgdx.this.mainPanel.setLastestVersion(false);
                }
            }

            @Override
            public void failed(Throwable t) {
            }

            @Override
            public void cancelled() {
            }
        });
    }
}
