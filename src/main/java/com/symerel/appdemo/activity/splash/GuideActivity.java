/*
 * Shows three fixed guide images in a ViewPager through a quick adapter, with each page's next
 * button wired to onNextClick, which records the guide as seen in Paper and then moves on to
 * MainActivity.
 */
package com.symerel.appdemo.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.activity.main.MainActivity;
import com.symerel.appdemo.databinding.GuideActivityBinding;
import com.symerel.utillib.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

import io.paperdb.Paper;

/**
 * The guide pages of the first start; the last one leads on to the main screen and the guide is not
 * shown again.
 */
public class GuideActivity extends BaseActivity<GuideActivityBinding> {

    /**
     * Package-private so SplashActivity reads the same Paper key when choosing between the guide
     * and the main screen.
     */
    static final String KEY_GUIDE_SHOWN = "GUIDE_SHOWN";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.viewPager.setAdapter(new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.guide_item,
                Arrays.asList(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3)) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, Integer image) {
                holder.setImageResource(R.id.iv_image, image);
                // The tips show only on the last page: with three images only position 2 equals
                // getItemCount() - 1. getItemPosition looks the image up in the data list.
                holder.setGone(R.id.layout_tips, getItemPosition(image) != getItemCount() - 1);
                holder.getView(R.id.tv_next).setOnClickListener(GuideActivity.this::onNextClick);
            }
        });
    }

    private void onNextClick(View view) {
        // Written before leaving, so the next start skips the guide; finish() then removes the
        // guide from the back stack.
        Paper.book().write(KEY_GUIDE_SHOWN, true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
