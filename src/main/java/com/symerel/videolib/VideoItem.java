/*
 * Plain holder pairing a video's stream URL with its list title.
 */
package com.symerel.videolib;

import androidx.annotation.NonNull;

public class VideoItem {
	public String url;
	public String title;

	public VideoItem(@NonNull String url, @NonNull String title) {
		this.url = url;
		this.title = title;
	}
}
