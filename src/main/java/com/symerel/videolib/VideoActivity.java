/*
 * Shows catalog videos in a list beside one player, starting with the entry picked by the
 * launching intent and switching when a row is tapped. The selected index is shared between the
 * click handler and the row binder, which colours the current title black and the rest gray. Every
 * switch goes through playVideo, which routes the URL through the shared cache proxy. The player
 * pauses, resumes and releases along with the activity.
 */
package com.symerel.videolib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.videolib.databinding.VidVideoActivityBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import xyz.doikki.videocontroller.StandardVideoController;

public class VideoActivity extends BaseActivity<VidVideoActivityBinding> {
	/**
	 * Index of the playing row; starts at 0 and is overwritten from the intent in init.
	 */
	private int currentPosition = 0;
	private BaseQuickAdapter<VideoItem, BaseViewHolder> adapter;

	private void onBackClick(View view) {
		onBackPressed();
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		currentPosition = position;
		// Rebinds every row so the old selection turns gray and the new one black.
		this.adapter.notifyDataSetChanged();
		playVideo(this.adapter.getItem(position).url);
	}

	private void init() {
		getIntent().getIntExtra("type", 1);
		List<VideoItem> data = VideoCatalog.loadVideos();
		currentPosition = getIntent().getIntExtra("position", 0);
		adapter.setList(data);
		// Plays only when the index falls inside the list; with 8 entries, position 8 shows the
		// list without starting playback.
		if (data.size() > currentPosition) {
			playVideo(data.get(currentPosition).url);
		}
	}

	private void playVideo(String url) {
		String proxyUrl = ProxyCacheManager.getInstance(this).getProxy().getProxyUrl(url);
		// Releases the previous stream before loading the new URL, so switching rows does not
		// leave the old one playing.
		binding.videoView.release();
		binding.videoView.setUrl(proxyUrl);
		binding.videoView.start();
	}

	public static void start(@NonNull Context context, int type, int position) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The player gets the back press first; the activity handles it only when the player does
		// not consume it.
		if (!binding.videoView.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding.backButton.setOnClickListener((view) -> {
			onBackClick(view);
		});
		(adapter = new BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.vid_video_item, null) {
			@Override
			protected void convert(@NotNull BaseViewHolder holder, VideoItem info) {
				TextView textView = holder.getView(R.id.tv_title);
				textView.setText(info.title);
				if (currentPosition == holder.getAdapterPosition()) {
					textView.setTextColor(Color.BLACK);
				} else {
					textView.setTextColor(Color.GRAY);
				}
			}
		}).setOnItemClickListener((adapter, view, position) -> {
			onItemClick(adapter, view, position);
		});
		binding.selectList.setAdapter(adapter);
		binding.selectList.setLayoutManager(new LinearLayoutManager(this));
		StandardVideoController controller = new StandardVideoController(this);
		controller.addDefaultControlComponent("", false);
		binding.videoView.setVideoController(controller);
		// Must follow the adapter assignment above, since init fills that adapter.
		init();
	}

	@Override
	protected void onDestroy() {
		binding.videoView.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		binding.videoView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		binding.videoView.resume();
	}
}
