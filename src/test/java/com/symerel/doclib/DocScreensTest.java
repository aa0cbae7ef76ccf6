/*
 * Opens the doc library's screens under Robolectric and checks what each shows and how its back
 * buttons act. WebActivity is started from a Screens host with its static start and reached with
 * Screens.follow; its WebView is checked through ShadowWebView, which records loads and a history
 * the test builds instead of fetching pages. PDFActivity is built from an intent naming a small
 * two-page PDF written to the cache directory, and shows that file's name as title and the page
 * count.
 */
package com.symerel.doclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallator.goodcolor.R;
import com.symerel.utillib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocScreensTest {

    @Test
    public void webShowsTheTitledPageStepsBackAndCloses() {
        AppCompatActivity host = Screens.host();
        WebActivity.start(host, "https://course.example/lesson1.html", "第一课");
        WebActivity web = Screens.follow(host, WebActivity.class);
        assertEquals("第一课", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow records the URL loaded rather than fetching it.
        ShadowWebView page = shadowOf(web.<WebView>findViewById(R.id.web_view));
        assertEquals("https://course.example/lesson1.html", page.getLastLoadedUrl());
        assertTrue(web.<WebView>findViewById(R.id.web_view).getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.<WebView>findViewById(R.id.web_view).getSettings().getMixedContentMode());

        // A link followed in the page; page back returns to the lesson and keeps the screen.
        page.pushEntryToHistory("https://course.example/lesson1.html");
        page.pushEntryToHistory("https://course.example/lesson2.html");
        web.findViewById(R.id.iv_go_back).performClick();
        // After going back the WebView is on the first lesson, and the screen is still open.
        assertEquals("https://course.example/lesson1.html", web.<WebView>findViewById(R.id.web_view).getOriginalUrl());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pdfTitledWithTheFileNameShowsItsPages() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        // The PDF has two Page objects under a Pages node with Count 2; ISO_8859_1 writes each
        // character as one byte.
        Files.write(file.toPath(), ("%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class).putExtra("file_path", file.getPath());
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        // The title is the file name without its .pdf ending.
        assertEquals("report", ((TextView) pdf.findViewById(R.id.tv_title)).getText().toString());
        // The first child of pdf_view is taken as the TextView holding the summary; the cast fails
        // if it is not one.
        TextView shown = (TextView) ((android.view.ViewGroup) pdf.findViewById(R.id.pdf_view)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("共 2 页"));
        pdf.findViewById(R.id.iv_back).performClick();
        assertTrue(pdf.isFinishing());
    }
}
