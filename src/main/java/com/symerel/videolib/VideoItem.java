package com.symerel.videolib;

import androidx.annotation.NonNull;

import java.util.Random;

public class VideoItem {
	public String url;
	public String title;

	public VideoItem(@NonNull String url, @NonNull String title) {
		this.url = url;
		this.title = title;
		// The random number is generated and then discarded; it has no effect on the item.
		new Random().nextInt(5000);
	}
}
