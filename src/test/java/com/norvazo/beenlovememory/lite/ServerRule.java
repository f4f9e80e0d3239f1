package com.norvazo.beenlovememory.lite;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's server (stubs/server/AppServer) for one test, on the port of the app's
 * server_base_url setting, serving the files put in it; and a wait for the app's own threads.
 */
public class ServerRule extends TemporaryFolder {
    private server.AppServer mServer;

    /**
     * Serves the body at the path from now on; the server starts with the first file.
     */
    public ServerRule serve(String path, String body) throws IOException {
        File file = new File(getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        if (mServer == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url);
            mServer = server.AppServer.start(getRoot(), Uri.parse(url).getPort());
        }
        return this;
    }

    @Override
    protected void after() {
        if (mServer != null) {
            mServer.stop();
        }
        super.after();
    }

    /**
     * Runs the main looper while real time passes (the network, images, background tasks) until
     * done, for at most 10 s; the device's clock moves with it, for what the app's threads delay
     * (images come in batches 200 ms after they are decoded).
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
