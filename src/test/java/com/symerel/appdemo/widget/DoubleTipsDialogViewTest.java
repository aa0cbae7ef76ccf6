/*
 * Builds DoubleTipsDialogView twice inside one plain activity, each time through the same helper
 * that sets a listener recording button names and shows the popup with an XPopup builder. The
 * first popup is closed with its commit button and the second with its cancel button; both record
 * into one shared list, so the last check sees both clicks in order.
 */
package com.symerel.appdemo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallator.goodcolor.R;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The explainer popup as HomeFragment shows it: its two buttons reach the listener and close it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleTipsDialogViewTest {

    /**
     * JUnit makes a new test instance per test, so this list starts empty each time.
     */
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void commitAndCancelReachTheListenerAndDismiss() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();

        DoubleTipsDialogView commitPopup = show(activity, "确定授权使用？");
        // The popup sits in the activity's own window, sharing its decor view as root.
        assertSame(decor, commitPopup.getRootView());
        assertEquals("确定授权使用？",
                ((TextView) commitPopup.findViewById(R.id.layout_double_tip_dialog_content)).getText().toString());
        commitPopup.findViewById(R.id.layout_double_tip_dialog_commit).performClick();
        assertEquals(List.of("submit"), clicks);
        // Detached after the click, so the button closed the popup as well as calling the
        // listener.
        assertFalse(commitPopup.isAttachedToWindow());

        DoubleTipsDialogView cancelPopup = show(activity, null);
        // Attached before any click, so the detach below comes from the cancel button.
        assertTrue(cancelPopup.isAttachedToWindow());
        // Without content the layout's own text stays.
        assertEquals(activity.getString(R.string.double_tips_dialog_content),
                ((TextView) cancelPopup.findViewById(R.id.layout_double_tip_dialog_content)).getText().toString());
        cancelPopup.findViewById(R.id.layout_double_tip_dialog_cancel).performClick();
        assertEquals(List.of("submit", "cancel"), clicks);
        assertFalse(cancelPopup.isAttachedToWindow());
    }

    private DoubleTipsDialogView show(AppCompatActivity activity, String content) {
        DoubleTipsDialogView popup = new DoubleTipsDialogView(activity, content);
        popup.setOnClickSubmitListener(new DoubleTipsDialogView.OnClickSubmitListener() {
            @Override
            public void onCancel() {
                clicks.add("cancel");
            }

            @Override
            public void onSubmit() {
                clicks.add("submit");
            }
        });
        XPopup.Builder builder = new XPopup.Builder(activity);
        // asCustom hands the popup to the builder, which prepares it before show is called.
        builder.asCustom(popup);
        popup.show();
        return popup;
    }
}
