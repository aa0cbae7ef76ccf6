// Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which is not served: a local
// proxy on 127.0.0.1 (NanoHTTPD) that streams the original URL and keeps what it read in a cache directory
// within the size given, so a replay comes from the cache.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

public class HttpProxyCacheServer {
    private static final String MIME = "video/mp4";

    private final File cacheDir;
    private final long maxCacheSize;
    private final NanoHTTPD server;

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                List<String> url = session.getParameters().get("url");
                // Only the url parameter is read and any Range header is ignored, so each answer
                // starts at the first byte, whereas AndroidVideoCache answers partial requests.
                return url == null ? newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "no url") : proxy(url.get(0));
            }
        };
        try {
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the video proxy", e);
        }
    }

    /**
     * The address on this device at which the proxy serves the URL.
     */
    public String getProxyUrl(String url) {
        try {
            // Unlike AndroidVideoCache, whose getProxyUrl gives a file URI once a URL is fully
            // cached and puts the encoded URL in the path, this stub always gives a proxy address,
            // with the URL as a query parameter.
            return "http://127.0.0.1:" + server.getListeningPort() + "/?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The cached copy where there is one, else the original streamed through a copy into the cache.
     */
    private NanoHTTPD.Response proxy(String url) {
        File cached = new File(cacheDir, name(url));
        try {
            if (cached.exists()) {
                cached.setLastModified(System.currentTimeMillis());
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, MIME, new FileInputStream(cached), cached.length());
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                NanoHTTPD.Response.Status status = NanoHTTPD.Response.Status.lookup(connection.getResponseCode());
                connection.disconnect();
                return NanoHTTPD.newFixedLengthResponse(status != null ? status : NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, "");
            }
            long length = connection.getContentLengthLong();
            cacheDir.mkdirs();
            InputStream in = new CachingStream(connection.getInputStream(), length, cached);
            return length >= 0 ? NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, MIME, in, length)
                    : NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, MIME, in);
        } catch (IOException e) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private static String name(String url) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes the least recently used cached files until the rest fit in the cache size.
     */
    private synchronized void trim() {
        File[] files = cacheDir.listFiles((dir, name) -> !name.endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; total > maxCacheSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /**
     * Copies what the player reads into a download file, which becomes the cached copy once the whole
     * original has been read, and is dropped where the player stops before that.
     */
    private class CachingStream extends FilterInputStream {
        private final long length;
        private final File cached;
        private final File download;
        private final OutputStream out;
        private long read;
        private boolean complete;

        CachingStream(InputStream in, long length, File cached) throws IOException {
            super(in);
            this.length = length;
            this.cached = cached;
            download = File.createTempFile(cached.getName(), ".download", cacheDir);
            out = new FileOutputStream(download);
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            int n = super.read(buffer, offset, count);
            if (n > 0) {
                out.write(buffer, offset, n);
                read += n;
            }
            if (n == -1 || read == length) {
                finish();
            }
            return n;
        }

        private void finish() throws IOException {
            if (!complete) {
                complete = true;
                out.close();
                if (download.renameTo(cached)) {
                    trim();
                }
            }
        }

        @Override
        public void close() throws IOException {
            super.close();
            out.close();
            // An unfinished download is deleted here, whereas AndroidVideoCache keeps the partial
            // .download file and goes on from it on the next request.
            if (!complete) {
                download.delete();
            }
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir, maxCacheSize);
        }
    }
}
