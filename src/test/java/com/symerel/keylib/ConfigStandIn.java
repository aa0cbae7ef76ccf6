package com.symerel.keylib;

import android.app.Application;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import configserver.ConfigServer;
import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test helper: the config stand-in on a free port of 127.0.0.1, and AdConfigManager fetching from
 * it as the app does (product PRODUCT, key KEY).
 */
public class ConfigStandIn {
    public static final String PRODUCT = "goodcolor";
    public static final String KEY = "test-key";

    private static ConfigServer server;
    private static File settings;

    /**
     * Wipes what Paper stored in earlier tests.
     */
    public static void reset() {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
    }

    public static int versionCode() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /**
     * Stores `setting` (lenient JSON) for KEY in the stand-in's file and fetches with KEY.
     */
    public static boolean fetch(String setting) throws IOException {
        return fetch(KEY, setting);
    }

    /**
     * Fetches with apiKey and returns whether onConfigFinished came. The request runs on the test
     * thread (io() made trampoline); its answer is posted to the main looper, which is idled.
     */
    public static boolean fetch(String apiKey, String setting) throws IOException {
        if (server == null) {
            settings = File.createTempFile("config", ".json");
            server = new ConfigServer(0, settings);
            server.start();
        }
        Files.writeString(settings.toPath(), "{'" + KEY + "': " + setting + "}");
        RetrofitClient.baseUrl = "http://127.0.0.1:" + server.getListeningPort() + "/";
        return fetchFrom(apiKey);
    }

    /**
     * Fetches from wherever RetrofitClient.baseUrl points.
     */
    public static boolean fetchFrom(String apiKey) {
        boolean[] finished = {false};
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            AdConfigManager.getInstance().init(RuntimeEnvironment.getApplication(), PRODUCT, apiKey);
            AdConfigManager.getInstance().fetchAdConfig(new AdConfigManager.AdConfigCallback() {
                @Override
                public void onConfigFinished() {
                    finished[0] = true;
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        ShadowLooper.idleMainLooper();
        return finished[0];
    }
}
