/*
 * Builds the three link sections the same way: showSection asks readLinks for at most SECTION_SIZE
 * items from one JSON asset, wraps them in a quick adapter that draws each cover and title, and
 * wires item taps to WebActivity and the "more" text to JiaoActivity with the same asset path and
 * type. No state is shared between sections; each list gets its own adapter and layout manager.
 */
package com.symerel.appdemo.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.activity.other.JiaoActivity;
import com.symerel.appdemo.databinding.MainErFragmentBinding;
import com.symerel.appdemo.model.LinkItem;
import com.symerel.doclib.WebActivity;
import com.symerel.utillib.activity.BaseFragment;
import com.symerel.utillib.helper.CalendarUtil;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tutorial tab: three sections of links, each read from a JSON asset of {url, title} entries
 * and showing its first few; "more" opens the whole list in JiaoActivity.
 */
public class ErFragment extends BaseFragment<MainErFragmentBinding> {

    /**
     * Cap on entries read per section: an asset with ten entries shows indexes 0, 1 and 2, and one
     * with two entries shows both.
     */
    private static final int SECTION_SIZE = 3;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 1 takes the sketch covers in JiaoActivity, any other type the colour ones.
        showSection(binding.rv1, binding.tvMore1, "jiao/sketch.json", 1, R.mipmap.jiao_su_1);
        showSection(binding.rv2, binding.tvMore2, "jiao/colour.json", 2, R.mipmap.jiao_se_1);
        showSection(binding.rv3, binding.tvMore3, "jiao/cartoon.json", 3, R.mipmap.jiao_se_2);
    }

    private void showSection(RecyclerView list, TextView moreText, String assetsPath, int type, int imageRes) {
        // Every item of a section gets the same imageRes, passed into readLinks, so the cover
        // comes from the section and not from the JSON.
        BaseQuickAdapter<LinkItem, BaseViewHolder> adapter = new BaseQuickAdapter<LinkItem, BaseViewHolder>(R.layout.main_er_item, readLinks(assetsPath, imageRes)) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, LinkItem item) {
                holder.setImageResource(R.id.iv_image, item.imageRes);
                holder.setText(R.id.tv_title, item.title);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // The position indexes the adapter's own list, so this is the tapped LinkItem; its url
            // and title become the page and its heading.
            LinkItem item = adapter.getItem(position);
            WebActivity.start(requireContext(), item.url, item.title);
        });
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        // The same asset path and type are passed on, so JiaoActivity works from the asset this
        // section read.
        moreText.setOnClickListener(v -> JiaoActivity.start(requireContext(), assetsPath, type));
    }

    private List<LinkItem> readLinks(String assetsPath, int imageRes) {
        List<LinkItem> links = new ArrayList<>();
        try {
            // The asset text must be a JSON array; a parse failure or an entry without url or
            // title raises JSONException, caught below, and the entries added before it are kept,
            // so a bad third entry still leaves two links.
            JSONArray array = new JSONArray(CalendarUtil.readAsset(requireContext(), assetsPath));
            for (int i = 0; i < array.length() && i < SECTION_SIZE; i++) {
                JSONObject object = array.getJSONObject(i);
                links.add(new LinkItem(object.getString("url"), object.getString("title"), imageRes));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException this holds only the entries parsed before it, possibly none, which
        // leaves the section empty.
        return links;
    }
}
