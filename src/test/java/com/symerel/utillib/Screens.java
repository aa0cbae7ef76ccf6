package com.symerel.utillib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

/**
 * The screens' tests start each screen as its caller does: from a host activity, whose started
 * intent is then followed.
 */
public final class Screens {

    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Starts the activity that the host was last asked to start, which must be of the given class. */
    public static <T extends Activity> T follow(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
