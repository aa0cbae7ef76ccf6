package com.symerel.userlib;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Singleton holding the account settings, read once from userlib.properties on the class path, so
 * that the WeChat entry activities and UserManager share them without a Context.
 */
public class UserConfig {
    private static volatile UserConfig sInstance;

    private final Properties settings = new Properties();

    private UserConfig() {
        try (InputStream in = UserConfig.class.getClassLoader().getResourceAsStream("userlib.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read userlib.properties", e);
        }
    }

    public static UserConfig getInstance() {
        if (sInstance == null) {
            synchronized (UserConfig.class) {
                if (sInstance == null) {
                    sInstance = new UserConfig();
                }
            }
        }

        return sInstance;
    }

    /**
     * The WeChat app id that sign-in and pay requests carry, and that WeChat's replies are read with.
     */
    public String getWxAppId() {
        return settings.getProperty("wx_app_id");
    }
}
