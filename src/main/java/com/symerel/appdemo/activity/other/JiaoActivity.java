/*
 * Shows a vertical list of links read from a JSON array in an asset file, and opens the tapped
 * link in WebActivity. start puts the asset path and a type into the Intent. onCreate wires the
 * back button, the adapter, the layout manager and the spacing decoration, then calls init. init
 * parses the asset into LinkItem objects and hands them to the adapter. The type chooses which set
 * of four fallback cover images the items get.
 */
package com.symerel.appdemo.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.model.LinkItem;
import com.symerel.appdemo.databinding.JiaoActivityBinding;
import com.symerel.doclib.WebActivity;
import com.symerel.utillib.helper.CalendarUtil;
import com.symerel.utillib.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoActivity extends BaseActivity<JiaoActivityBinding> {
    /**
     * Created in onCreate before init runs. Both init and onItemClick read it, so init must not be
     * called any earlier.
     */
    private BaseQuickAdapter<LinkItem, BaseViewHolder> adapter;
    /**
     * Defaults to 1 when the Intent has no "type" extra. 1 selects the jiao_su images and any
     * other value selects the jiao_se images.
     */
    private int type;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Reads the item through the field rather than the adapter parameter. The item's url and title
     * go to WebActivity.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LinkItem item = this.adapter.getItem(position);
        WebActivity.start(this, item.url, item.title);
    }

    private void init() {
        type = getIntent().getIntExtra("type", 1);
        String assetsPath = getIntent().getStringExtra("assets_path");
        List<LinkItem> list = new ArrayList<>();
        try {
            // Each element must be an object with string "url" and "title" keys. A missing key
            // throws JSONException, which ends the loop, so rows parsed before the bad element are
            // still shown.
            JSONArray jsonArray = new JSONArray(CalendarUtil.readAsset(this, assetsPath));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                // Pick one of the four cover images at random
                int imageSrc;
                if (type == 1) {
                    // nextInt(4) yields 0 to 3, and 0 falls to the default branch. For example, 2
                    // gives jiao_su_3 and 0 gives jiao_su_1.
                    int random = new Random().nextInt(4);
                    imageSrc = switch (random) {
                        case 1 -> R.mipmap.jiao_su_2;
                        case 2 -> R.mipmap.jiao_su_3;
                        case 3 -> R.mipmap.jiao_su_4;
                        default -> R.mipmap.jiao_su_1;
                    };
                } else {
                    int random = new Random().nextInt(4);
                    imageSrc = switch (random) {
                        case 1 -> R.mipmap.jiao_se_2;
                        case 2 -> R.mipmap.jiao_se_3;
                        case 3 -> R.mipmap.jiao_se_4;
                        default -> R.mipmap.jiao_se_1;
                    };
                }
                list.add(new LinkItem(url, title, imageSrc));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so a parse failure still hands the adapter a partial or empty
        // list.
        adapter.setList(list);
    }

    /**
     * Writes the same extra keys that init reads. Passing type 1 picks the jiao_su image set.
     */
    public static void start(Context context, String path, int type) {
        Intent starter = new Intent(context, JiaoActivity.class);
        starter.putExtra("assets_path", path);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(this::onBackClick);
        // Starts with no data; init fills it later through setList. The row layout supplies the
        // iv_image and tv_title views used in convert.
        adapter = new BaseQuickAdapter<>(R.layout.main_er_item, null) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, LinkItem item) {
                ImageView imageView = helper.getView(R.id.iv_image);
                // Glide loads the link URL into the row image. The item's random cover resource is
                // shown while loading and again if the load fails.
                Glide.with(JiaoActivity.this).load(item.url).placeholder(item.imageRes).error(item.imageRes).into(imageView);
                helper.setText(R.id.tv_title, item.title);
            }
        };
        adapter.setOnItemClickListener(this::onItemClick);
        // Computed once here and captured by the decoration below, so every item uses the same
        // 15dp pixel value.
        int padding = CalendarUtil.dp2px(this, 15.0F);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // First item gets spacing above and below, the rest only below
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, padding, 0, padding);
                } else {
                    outRect.set(0, 0, 0, padding);
                }
            }
        });
        // Must come last, because it calls adapter.setList, which needs the adapter created above.
        init();
    }
}
