/*
 * Builds a fresh, hard-coded list of video entries on every call, each pairing a percent-encoded
 * remote MP4 URL with its display title. No network or disk access happens here; a URL is only
 * fetched when it is played.
 */
package com.symerel.videolib;

import java.util.ArrayList;
import java.util.List;

public class VideoCatalog {
	/**
	 * Returns a new mutable ArrayList each time, so a caller may change it without affecting later
	 * calls. Entry order matters: VideoActivity uses the intent's position extra as an index into
	 * this list, so position 0 is the first entry added below and 7 is the last.
	 */
	public static List<VideoItem> loadVideos() {
		List<VideoItem> videos = new ArrayList<>();
		// URLs are stored already percent-encoded and handed to the cache proxy and player as they
		// are, while titles are shown unencoded in the list.
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E3%80%90%E5%AE%A4%E5%86%85%E8%AE%BE%E8%AE%A1%E6%89%8B%E7%BB%98%E8%A1%A8%E7%8E%B0%E3%80%91%E4%B8%80%E7%82%B9%E9%80%8F%E8%A7%86%E8%AF%BE%E7%A8%8B%E5%9B%9E%E9%A1%BE.mp4", "【室内设计手绘表现】一点透视课程回顾"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E3%80%90%E6%8F%92%E7%94%BB%E6%96%B0%E6%89%8B%E8%81%94%E7%9B%9F%E3%80%91%E8%B4%BC%E6%B0%B4%E6%B6%A6%E7%9A%84%E5%98%B4%E5%B7%B4%EF%BC%8C%E4%B8%8D%E6%8A%BD%E7%83%9F%E6%9C%89%E7%82%B9%E6%B5%AA%E8%B4%B9%E4%BA%86.mp4", "【插画新手联盟】贼水润的嘴巴，不抽烟有点浪费了"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E5%A6%82%E4%BD%95%E8%AE%BE%E8%AE%A1%E6%9B%B4%E5%A5%BD%E7%9A%84%E8%A7%92%E8%89%B2%20%E7%AC%AC%E4%B8%80%E5%91%A8%20%E7%AC%AC%E4%B8%80%E8%8A%82%20%E8%AF%BE%E7%A8%8B%E4%BB%8B%E7%BB%8D%20%28%E4%B8%AD%E6%96%87%E5%AD%97%E5%B9%95%29.mp4", "如何设计更好的角色 第一周 第一节 课程介绍 (中文字幕)"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E6%8B%AF%E6%95%91%E4%B8%8A%E8%89%B2%E6%B8%A3%E6%B8%A3%EF%BC%81%E5%AD%A6%E7%94%BB%E7%94%BB%E5%BF%85%E9%A1%BB%E8%A6%81%E7%9F%A5%E9%81%93%E7%9A%84%E8%89%B2%E5%BD%A9%E7%9F%A5%E8%AF%86%EF%BC%81%E3%80%90%E9%A2%9C%E8%89%B2%E5%9F%BA%E7%A1%80%E3%80%91.mp4", "拯救上色渣渣！学画画必须要知道的色彩知识！【颜色基础】"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E6%B2%B9%E7%94%BB%E6%A3%92%20%E6%B0%B4%E4%B8%AD%E9%B1%BC%E7%BB%98%E7%94%BB%E5%85%A8%E8%BF%87%E7%A8%8B%20%E6%B2%A1%E6%9C%89%E4%BB%80%E4%B9%88%E7%83%A6%E6%81%BC%E5%8F%AF%E4%BB%A5%E6%92%91%E8%BF%87%E4%B8%83%E7%A7%92%E6%B2%A1%E6%9C%89%E4%BB%80%E4%B9%88%E7%83%A6%E6%81%BC%E5%8F%AF%E4%BB%A5%E6%92%91%E8%BF%87%E4%B8%83.mp4", "油画棒 水中鱼绘画全过程 没有什么烦恼可以撑过七秒没有什么烦恼可以撑过七"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E6%B2%B9%E7%94%BB%E6%A3%92%E9%A3%8E%E6%99%AF_%E8%93%9D%E8%89%B2%E5%A4%A7%E6%B5%B7%E7%9A%84%E4%BC%A0%E8%AF%B4%20%E7%BB%98%E7%94%BB%E5%85%A8%E8%BF%87%E7%A8%8B.mp4", "油画棒风景_蓝色大海的传说 绘画全过程"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E7%BA%BF%E4%B8%8A%E7%8F%AD%E8%AF%BE%E7%A8%8B%20%E9%9A%8F%E6%97%B6%E5%8F%AF%E6%8A%A5%E3%80%82%E6%9C%89%E6%B0%B8%E4%B9%85%E5%9B%9E%E6%94%BE.mp4", "线上班课程 随时可报。有永久回放"));
		videos.add(new VideoItem("https://media.example/videos/com.example.paintapp/%E8%B6%85%E6%97%B6%E7%A9%BA%E9%80%9F%E5%86%99%E3%80%91%E9%87%91%E6%94%BF%E5%9F%BA%20%E8%90%8C%E6%96%B0%E5%BF%85%E5%A4%87%E7%BB%98%E7%94%BB%E8%AF%BE%E7%A8%8B.mp4", "【超时空速写】金政基 萌新必备绘画课"));
		return videos;
	}
}
