/*
 * Lets the user colour an image: the asset named by the "assets_path" extra is decoded into
 * colourView, a horizontal palette picks the paint colour, and toolbar buttons undo, redo, clear
 * or save. Saving copies the view's bitmap to the photo album on an IO thread behind a loading
 * indicator, then closes the screen; below Android 10 it first asks for storage permission. The
 * highlighted palette entry is kept in selectedIndex, which the adapter reads while binding each
 * swatch, so any selection change must be followed by a list refresh.
 */
package com.symerel.drawinglib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.databinding.DiColourActivityBinding;
import com.symerel.utillib.helper.CalendarUtil;
import com.symerel.utillib.activity.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ColourActivity extends BaseActivity<DiColourActivityBinding> {

    private String assetsPath;
    private BaseQuickAdapter<Integer, BaseViewHolder> colorAdapter;
    /**
     * Palette position drawn with the red outline; it starts at 2, the #f53131 entry, though no
     * colour is passed to colourView until a swatch is tapped.
     */
    private int selectedIndex = 2;

    private void saveToAlbum() {
        // just(1) only starts the chain; the value is ignored, the work happens in doOnNext on the
        // IO scheduler, and the observer callbacks run on the main thread.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The bitmap is read off the main thread; an exception from reading or
                        // saving reaches onError instead of onNext.
                        Bitmap bitmap = binding.colourView.getBitmap();
                        CalendarUtil.saveBitmapToAlbum(ColourActivity.this, bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onNext(Integer integer) {
                        hideLoading();
                        showToast("已保存到相册");
                        // The screen closes only after a successful save.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();

                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs on the calling main thread before the IO work starts, so the
                        // loading indicator is shown first; the subscription is kept in
                        // disposables from BaseActivity.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSaveClick(View v) {
        // From Android 10 (API 29) the save runs directly; on older versions it waits for
        // WRITE_EXTERNAL_STORAGE to be granted, and a denial only shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbum();
        } else {
            XXPermissions request = XXPermissions.with(this);
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean neverAsked) {
                    showToast("此功能需要存储权限");
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    saveToAlbum();
                }
            });
        }

    }

    private void onClearClick(View v) {
        binding.colourView.reset();
    }

    private void onUndoClick(View v) {
        binding.colourView.undo();
    }

    private void onRedoClick(View v) {
        binding.colourView.redo();
    }

    /**
     * Stores the tapped position, then refreshes the whole list so convert() moves the red outline
     * from the old swatch to the new one, then paints with that colour; tapping position 1 selects
     * black.
     */
    private void onColorSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        colorAdapter.notifyDataSetChanged();
        int color = colorAdapter.getItem(position);
        binding.colourView.setColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvSave.setOnClickListener(this::onSaveClick);
        binding.tvClear.setOnClickListener(this::onClearClick);
        binding.ivPrevious.setOnClickListener(this::onUndoClick);
        binding.ivNext.setOnClickListener(this::onRedoClick);

        // Thirty-one swatches: white, black, then bright hues followed by darker ones; list order
        // is the position that selectedIndex refers to.
        List<Integer> colorData = new ArrayList<>();
        colorData.add(Color.WHITE);
        colorData.add(Color.BLACK);
        colorData.add(Color.parseColor("#f53131"));
        colorData.add(Color.parseColor("#f531bb"));
        colorData.add(Color.parseColor("#c031f5"));
        colorData.add(Color.parseColor("#7b31f5"));
        colorData.add(Color.parseColor("#313af5"));
        colorData.add(Color.parseColor("#3196f5"));
        colorData.add(Color.parseColor("#31e0f5"));
        colorData.add(Color.parseColor("#31f5bb"));
        colorData.add(Color.parseColor("#31f57f"));
        colorData.add(Color.parseColor("#36f531"));
        colorData.add(Color.parseColor("#a4f531"));
        colorData.add(Color.parseColor("#eef531"));
        colorData.add(Color.parseColor("#f5c531"));
        colorData.add(Color.parseColor("#f58931"));
        colorData.add(Color.parseColor("#f53f31"));
        colorData.add(Color.parseColor("#952f2f"));
        colorData.add(Color.parseColor("#952f61"));
        colorData.add(Color.parseColor("#912f95"));
        colorData.add(Color.parseColor("#6d2f95"));
        colorData.add(Color.parseColor("#3726a1"));
        colorData.add(Color.parseColor("#2643a1"));
        colorData.add(Color.parseColor("#267aa1"));
        colorData.add(Color.parseColor("#26a180"));
        colorData.add(Color.parseColor("#26a15a"));
        colorData.add(Color.parseColor("#2fa126"));
        colorData.add(Color.parseColor("#6ba126"));
        colorData.add(Color.parseColor("#a19d26"));
        colorData.add(Color.parseColor("#a16626"));
        colorData.add(Color.parseColor("#a13726"));
        // One dp converted to pixels, shared by every swatch outline.
        final int strokeWidth = CalendarUtil.dp2px(this, 1f);
        colorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_paint_color, colorData) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                GradientDrawable myGrad = new GradientDrawable();
                // getAdapterPosition() is compared with selectedIndex on every bind, so an outline
                // is correct only after the list is rebound.
                if (selectedIndex == helper.getAdapterPosition()) {
                    myGrad.setStroke(strokeWidth, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    myGrad.setStroke(strokeWidth, Color.BLACK);
                }

                myGrad.setShape(GradientDrawable.OVAL);
                myGrad.setColor(item);
                helper.setImageDrawable(R.id.iv_image, myGrad);
            }
        };

        colorAdapter.setOnItemClickListener(this::onColorSelected);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(colorAdapter);

        // The path is relative to the app's assets; if opening fails, the error is only logged and
        // colourView gets no bitmap. Try-with-resources closes the stream once it is decoded.
        assetsPath = getIntent().getStringExtra("assets_path");
        try (InputStream asset = getAssets().open(assetsPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(asset);
            binding.colourView.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // colourView frees its resources before the base teardown runs.
        binding.colourView.release();
        super.onDestroy();
    }
}
