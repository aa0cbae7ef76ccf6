/*
 * Drives the utility library's screens under Robolectric the way an app would: each test starts a
 * screen from a plain host activity through the screen's static start method, follows the intent
 * the host was asked to start with Screens.follow, then checks the views by id. The checks cover
 * shown text, clipboard and toast side effects, WebView versus plain-text content, and the back
 * icon finishing the activity. The agreement dialog test counts listener calls in one-element
 * arrays, because the anonymous listener may only capture effectively final locals.
 */
package com.symerel.utillib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.symerel.utillib.activity.AboutActivity;
import com.symerel.utillib.activity.ContactActivity;
import com.symerel.utillib.activity.ContractActivity;
import com.symerel.utillib.custom.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilScreensTest {

    /**
     * Reads a TextView's text by id; it throws ClassCastException if the id names another kind of
     * view, and NullPointerException if the screen has no view with that id.
     */
    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsWhatMineGivesAndBackCloses() {
        AppCompatActivity host = Screens.host();
        AboutActivity.start(host, "GoodColor", "2.3", "示例工作室", com.jallator.goodcolor.R.mipmap.launcher, "service@mail.example", "123456789");
        AboutActivity about = Screens.follow(host, AboutActivity.class);
        assertEquals("GoodColor", text(about, R.id.tv_name));
        // Version, contact and feedback are checked with contains because the screen may put words
        // around the given value, while name and company must match exactly.
        assertTrue(text(about, R.id.tv_version).contains("2.3"));
        assertEquals("示例工作室", text(about, R.id.tv_company));
        assertTrue(text(about, R.id.tv_contact).contains("service@mail.example"));
        assertTrue(text(about, R.id.tv_feedback).contains("123456789"));
        // The logo is compared by the resource id Robolectric recorded when the drawable was made,
        // which must equal the mipmap passed to start.
        assertEquals(com.jallator.goodcolor.R.mipmap.launcher, shadowOf(((android.widget.ImageView) about.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());
        about.findViewById(R.id.iv_back).performClick();
        // isFinishing turns true as soon as finish is called, so the back click is checked without
        // driving the lifecycle further.
        assertTrue(about.isFinishing());
    }

    @Test
    public void contactCopiesEmailAndQqWithAToast() {
        AppCompatActivity host = Screens.host();
        ContactActivity.start(host, "service@mail.example", "123456789");
        ContactActivity contact = Screens.follow(host, ContactActivity.class);
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@mail.example", text(contact, R.id.tv_email));
        assertEquals("123456789", text(contact, R.id.tv_qq));

        contact.findViewById(R.id.tv_copy_email).performClick();
        // Each copy replaces the primary clip, so reading item 0 after the second click gives the
        // QQ number and not the email.
        assertEquals("service@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("service@mail.example"));
        contact.findViewById(R.id.tv_copy_qq).performClick();
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Two clicks must give two toasts; the count would be off if either copy showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void contractEntryPoints() {
        AppCompatActivity host = Screens.host();
        ContractActivity.startPrivacy(host, "GoodColor", "示例工作室", "QQ：123456789");
        ContractActivity privacy = Screens.follow(host, ContractActivity.class);
        ContractActivity.startAgreement(host, "GoodColor", "示例工作室", "QQ：123456789");
        // Each follow is called right after its own start, so each screen is built from the intent
        // of the matching call.
        ContractActivity agreement = Screens.follow(host, ContractActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        for (ContractActivity shipped : new ContractActivity[]{privacy, agreement}) {
            String content = text(shipped, R.id.tv_content);
            assertTrue(content.contains("GoodColor") && content.contains("示例工作室") && content.contains("QQ：123456789"));
            // No percent sign may be left, so every format placeholder in the shipped text must
            // have been filled by the three values passed in.
            assertFalse(content.contains("%"));
        }
        // The two entry points must ship different texts, not one text under two titles.
        assertNotEquals(text(privacy, R.id.tv_content), text(agreement, R.id.tv_content));

        // A URL is shown in the WebView; without one the given content is shown.
        ContractActivity.openContract(host, "服务协议", "https://contract.example/agreement.html", "正文");
        ContractActivity page = Screens.follow(host, ContractActivity.class);
        assertEquals("服务协议", text(page, R.id.tv_title));
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("https://contract.example/agreement.html", shadowOf(webView).getLastLoadedUrl());
        ContractActivity.openContract(host, "隐私条款", "", "条款正文");
        ContractActivity plain = Screens.follow(host, ContractActivity.class);
        assertEquals("条款正文", text(plain, R.id.tv_content));
        assertEquals(View.GONE, plain.findViewById(R.id.web_view).getVisibility());

        plain.findViewById(R.id.iv_back).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void agreementDialogReportsOnceAndOpensItsLinks() {
        AppCompatActivity host = Screens.host();
        int[] agreed = new int[1];
        int[] disagreed = new int[1];
        AgreementDialog.AgreementListener listener = new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                agreed[0]++;
            }

            @Override
            public void onDisagree() {
                disagreed[0]++;
            }
        };
        AgreementDialog dialog = new AgreementDialog(host, "用户协议", "", "协议正文", listener);
        dialog.show();
        // Back on the dialog is ignored and it stays showing, so the user has to pick agree or
        // disagree.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_protocol).performClick();
        // The protocol link opens the contract screen with the content the dialog was built with;
        // the URL passed was empty, so that content lands in the text view.
        assertEquals("协议正文", text(Screens.follow(host, ContractActivity.class), R.id.tv_content));
        dialog.findViewById(R.id.tv_privacy).performClick();
        // The privacy link opens the contract screen titled with the title the dialog was built
        // with.
        assertEquals("用户协议", text(Screens.follow(host, ContractActivity.class), R.id.tv_title));

        dialog.findViewById(R.id.tv_agree).performClick();
        // The agree path needs the main looper idled before the dialog reads as dismissed; the
        // disagree path below is checked without idling.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // One agree click gives exactly one onAgree and no onDisagree.
        assertEquals(1, agreed[0]);
        assertEquals(0, disagreed[0]);

        AgreementDialog second = new AgreementDialog(host, "用户协议", "", "协议正文", listener);
        second.show();
        second.findViewById(R.id.tv_disagree).performClick();
        assertFalse(second.isShowing());
        assertEquals(1, agreed[0]);
        // The second dialog shares the listener, so the counts go from 1 and 0 to 1 and 1: the
        // disagree click reached only onDisagree.
        assertEquals(1, disagreed[0]);
    }
}
