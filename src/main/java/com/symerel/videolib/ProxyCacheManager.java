/*
 * Keeps one process-wide video cache proxy, built lazily on first request with a size-capped disk
 * cache, so players can stream remote URLs through the local proxy.
 */
package com.symerel.videolib;

import android.content.Context;

import androidx.annotation.NonNull;

import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyCacheManager {

	private static volatile ProxyCacheManager instance;
	private final HttpProxyCacheServer proxyCache;

	private ProxyCacheManager(Context context) {
		HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
		// 设置最大缓存空间为2GB
		builder.maxCacheSize(2 * 1024 * 1024 * 1024L);
		proxyCache = builder.build();

	}

	public static ProxyCacheManager getInstance(@NonNull Context context) {
		if (instance == null) {
			synchronized (ProxyCacheManager.class) {
				if (instance == null) {
					// Only the application context is kept, and a context passed after the first
					// call is ignored.
					instance = new ProxyCacheManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public HttpProxyCacheServer getProxy() {
		return proxyCache;
	}
}
