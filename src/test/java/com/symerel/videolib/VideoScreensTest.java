/*
 * Tests the video library: the video screen lists the catalog, marks the playing row and plays
 * each video through a local caching proxy, and the proxy itself is checked against a local
 * NanoHTTPD origin. The URL playing is read back from the player by reflection, row colors are
 * read after idling the main looper, and the origin counts its requests to show that a replay is
 * served from the cache.
 */
package com.symerel.videolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.symerel.utillib.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoHTTPD;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * Reads BaseVideoView's private mUrl field by reflection, as the URL the player was last
     * given; it throws NoSuchFieldException if that field is renamed.
     */
    private static String playing(VideoView videoView) throws Exception {
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(videoView);
    }

    private static int rowColor(RecyclerView list, int position) {
        // Idles first so a row rebound after a click has its new color before it is read;
        // findViewByPosition gives null for a row that is not laid out.
        ShadowLooper.idleMainLooper();
        return ((TextView) list.getLayoutManager().findViewByPosition(position)).getCurrentTextColor();
    }

    @Test
    public void listPlaysTheChosenVideoThroughTheProxyAndBackLeavesFullscreenFirst() throws Exception {
        // Robolectric's MediaPlayer plays any source as a 100-second video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100_000, 0));
        AppCompatActivity host = Screens.host();
        // With these arguments the screen opens with index 2 selected: its row is black, the other
        // rows gray, and its proxied URL is the one playing.
        VideoActivity.start(host, 1, 2);
        VideoActivity activity = Screens.follow(host, VideoActivity.class);
        List<VideoItem> catalog = VideoCatalog.loadVideos();
        RecyclerView list = activity.findViewById(R.id.rv_select);
        VideoView videoView = activity.findViewById(R.id.video_view);
        assertEquals(catalog.size(), list.getAdapter().getItemCount());
        assertEquals(catalog.get(0).title, ((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString());
        assertEquals(Color.BLACK, rowColor(list, 2));
        assertEquals(Color.GRAY, rowColor(list, 0));
        // The player gets the proxy URL for the catalog entry, not the entry's own URL, and the
        // proxy listens on the loopback address.
        assertEquals(ProxyCacheManager.getInstance(activity).getProxy().getProxyUrl(catalog.get(2).url), playing(videoView));
        assertTrue(playing(videoView).startsWith("http://127.0.0.1:"));

        // Clicking row 0 moves the selection: that row turns black, row 2 turns gray, and the
        // player switches to entry 0 through the proxy.
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(Color.BLACK, rowColor(list, 0));
        assertEquals(Color.GRAY, rowColor(list, 2));
        assertEquals(ProxyCacheManager.getInstance(activity).getProxy().getProxyUrl(catalog.get(0).url), playing(videoView));

        videoView.startFullScreen();
        // While the player is full screen, back only leaves full screen and keeps the activity;
        // the back icon then finishes it.
        activity.onBackPressed();
        assertFalse(videoView.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body; try-with-resources closes the stream even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void proxyStreamsTheOriginalAndServesAReplayFromTheCache() throws Exception {
        byte[] video = new byte[100_000];
        for (int i = 0; i < video.length; i++) {
            // Fills the bytes with a repeating pattern of i times 31 cut to a byte: i = 9 gives
            // 279, stored as 23, so bytes served at a wrong offset would not match.
            video[i] = (byte) (i * 31);
        }
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back later with getListeningPort.
        NanoHTTPD origin = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                requests.incrementAndGet();
                return newFixedLengthResponse(Response.Status.OK, "video/mp4", new java.io.ByteArrayInputStream(video), video.length);
            }
        };
        // The second argument starts NanoHTTPD's threads as daemons, so they cannot keep the test
        // JVM alive.
        origin.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        try {
            String url = "http://127.0.0.1:" + origin.getListeningPort() + "/lesson.mp4";
            String proxyUrl = ProxyCacheManager.getInstance(RuntimeEnvironment.getApplication()).getProxy().getProxyUrl(url);
            assertArrayEquals(video, fetch(proxyUrl));
            assertArrayEquals(video, fetch(proxyUrl));
            // Both fetches return all 100,000 bytes, yet the origin saw one request, so the second
            // fetch was served from the proxy's cache.
            assertEquals(1, requests.get());
        } finally {
            origin.stop();
        }
    }
}
