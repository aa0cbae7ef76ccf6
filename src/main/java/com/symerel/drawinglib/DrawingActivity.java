/*
 * Activity that hosts a drawing view and a toolbar with three modes: pen type and size, paint
 * color and alpha, and background color and alpha. All three modes share one RecyclerView and one
 * SeekBar. Each mode selector swaps the adapter, layout manager, label, seek bar maximum and
 * progress, and stores `mode`, which applyProgress reads to pick the field and drawing-view setter
 * that receive the bar's value. Color swatch clicks replace red, green and blue but keep the
 * current alpha, while alpha changes keep the color. Saving exports the bitmap on an IO thread and
 * then closes the activity; on releases before Q it first asks for the storage write permission.
 */
package com.symerel.drawinglib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.symerel.drawinglib.databinding.DiDrawingActivityBinding;
import com.symerel.utillib.helper.CalendarUtil;
import com.symerel.utillib.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection indexes and current color, alpha and width fields are shared state: click handlers
 * and applyProgress write them, and the adapters' convert methods read the indexes to draw the
 * selection border.
 */
public class DrawingActivity extends BaseActivity<DiDrawingActivityBinding> {
    /**
     * Each adapter has its click handler call notifyDataSetChanged, so every row is rebound and
     * the old selection loses its red border.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> bgColorAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> paintTypeAdapter;
    /**
     * Starts at 2 because entry 2 of the paint palette is "#f53131", the same string used for the
     * initial paintColor, so the highlighted swatch matches the starting color.
     */
    private int paintColorIndex = 2;
    /**
     * Defaults to 0, which highlights the first icon (pen); the drawing view receives position +
     * 1, so index 0 corresponds to type 1.
     */
    private int paintTypeIndex;
    /**
     * Index 0 of the background palette is Color.WHITE, which matches the initial bgColor.
     */
    private int bgColorIndex;

    /**
     * applyProgress treats any value other than 1 or 2 as background mode.
     */
    private int mode = 1;   // 1 尺寸，2 画笔透明度，3 背景透明度
    /**
     * Kept in the range 1 to 101, because it is the seek bar progress (0 to 100) plus 1. For
     * example, the initial 20 is shown as progress 19.
     */
    private int strokeWidth = 20;
    /**
     * Ranges over 0 to 255 and is copied straight from the seek bar in mode 2; it becomes the
     * alpha byte of paintColor.
     */
    private int paintAlpha = 255;
    private int paintColor = Color.parseColor("#f53131");
    private int bgAlpha = 255;
    private int bgColor = Color.WHITE;

    /**
     * The swatch's red, green and blue are combined with the current bgAlpha, so switching
     * swatches keeps the chosen transparency. For example, with bgAlpha 128, choosing BLACK gives
     * argb(128, 0, 0, 0).
     */
    private void onBgColorClick(BaseQuickAdapter adapter, View view, int position) {
        bgColorIndex = position;
        bgColorAdapter.notifyDataSetChanged();

        int color = bgColorAdapter.getItem(position);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        bgColor = Color.argb(bgAlpha, r, g, b);
        binding.drawingView.setBgColor(bgColor);
    }

    /**
     * Works like onBgColorClick but uses paintAlpha, so a translucent pen stays translucent after
     * the color changes.
     */
    private void onPaintColorClick(BaseQuickAdapter adapter, View view, int position) {
        paintColorIndex = position;
        paintColorAdapter.notifyDataSetChanged();

        int color = paintColorAdapter.getItem(position);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        paintColor = Color.argb(paintAlpha, r, g, b);
        binding.drawingView.setPaintColor(paintColor);
    }

    private void onPaintTypeClick(BaseQuickAdapter adapter, View view, int position) {
        paintTypeIndex = position;
        paintTypeAdapter.notifyDataSetChanged();
        // The drawing view's types are numbered from 1 in the order of paintTypeIds: pen 1, eraser
        // 2, rect 3, triangle 4, star 5, dot 6.
        binding.drawingView.setType(position + 1);
    }

    /**
     * A six-column grid fits all six type icons in one row.
     */
    private void selectSizeMode(View view) {
        binding.ivPaintTag.setVisibility(View.VISIBLE);
        binding.ivColorTag.setVisibility(View.INVISIBLE);
        binding.ivBgTag.setVisibility(View.INVISIBLE);
        binding.recyclerView.setAdapter(paintTypeAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        binding.tvSbInfo.setText("尺寸");
        mode = 1;
        // Setting the maximum and progress here only moves the bar. The listener applies values
        // only on stop-tracking, so strokeWidth is not rewritten when the mode is entered.
        binding.seekBar.setMax(100);
        // The progress is offset by 1 so that progress 0 still means a width of 1.
        binding.seekBar.setProgress(strokeWidth - 1);
    }

    /**
     * Shows the paint palette in a horizontal list and loads the bar with the current paintAlpha
     * on a 0 to 255 scale.
     */
    private void selectPaintAlphaMode(View view) {
        binding.ivPaintTag.setVisibility(View.INVISIBLE);
        binding.ivColorTag.setVisibility(View.VISIBLE);
        binding.ivBgTag.setVisibility(View.INVISIBLE);
        binding.recyclerView.setAdapter(paintColorAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.tvSbInfo.setText("透明度");
        mode = 2;
        binding.seekBar.setMax(255);
        binding.seekBar.setProgress(paintAlpha);
    }

    /**
     * Same as selectPaintAlphaMode but for the background palette and bgAlpha.
     */
    private void selectBgAlphaMode(View view) {
        binding.ivPaintTag.setVisibility(View.INVISIBLE);
        binding.ivColorTag.setVisibility(View.INVISIBLE);
        binding.ivBgTag.setVisibility(View.VISIBLE);
        binding.recyclerView.setAdapter(bgColorAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.tvSbInfo.setText("透明度");
        mode = 3;
        binding.seekBar.setMax(255);
        binding.seekBar.setProgress(bgAlpha);
    }

    /**
     * Steps down by 10 and clamps at 0. For example, progress 5 becomes 0, and progress 0 stays 0.
     */
    private void decreaseProgress(View view) {
        int progress = binding.seekBar.getProgress();
        progress = progress - 10;
        if (progress < 0) {
            progress = 0;
        }

        // setProgress does not trigger applyProgress, so it is called here directly, and only when
        // the value actually changed.
        if (progress != binding.seekBar.getProgress()) {
            binding.seekBar.setProgress(progress);
            applyProgress(binding.seekBar);
        }
    }

    /**
     * Observable.just(1) is used only as a one-shot trigger. The export and save run in doOnNext
     * on the IO scheduler, and the callbacks run on the main thread.
     */
    private void saveToAlbum() {
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                Bitmap bitmap = binding.drawingView.exportBitmap();
                CalendarUtil.saveBitmapToAlbum(DrawingActivity.this, bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the activity's disposables collection, then
                // shows the loading indicator until onNext or onError hides it.
                disposables.add(d);
                showLoading();
            }

            @Override
            public void onNext(Integer integer) {
                hideLoading();
                showToast("已保存到相册");
                // The activity closes only after a successful save; on error it stays open so the
                // drawing is kept.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Turns the current progress into a value for the active mode. In mode 1, progress 49 gives
     * width 50. In modes 2 and 3, progress 128 gives alpha 128 and keeps the red, green and blue
     * of the stored color.
     */
    private void applyProgress(SeekBar seekBar) {
        if (mode == 1) {
            strokeWidth = seekBar.getProgress() + 1;
            binding.drawingView.setStrokeWidth(strokeWidth);
        } else if (mode == 2) {
            paintAlpha = seekBar.getProgress();
            int r = Color.red(paintColor);
            int g = Color.green(paintColor);
            int b = Color.blue(paintColor);
            paintColor = Color.argb(paintAlpha, r, g, b);
            binding.drawingView.setPaintColor(paintColor);
        } else {
            bgAlpha = seekBar.getProgress();
            int r = Color.red(bgColor);
            int g = Color.green(bgColor);
            int b = Color.blue(bgColor);
            bgColor = Color.argb(bgAlpha, r, g, b);
            binding.drawingView.setBgColor(bgColor);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onClearClick(View view) {
        // Only the drawing view's bitmap is rebuilt; the color, alpha, width and selection fields
        // keep their values.
        binding.drawingView.recreateBitmap();
    }

    /**
     * Steps up by 10 and clamps at the mode's maximum, which matches the setMax values in the mode
     * selectors. For example, in mode 2, progress 250 becomes 255, and in mode 1, progress 95
     * becomes 100.
     */
    private void increaseProgress(View view) {
        int progress = binding.seekBar.getProgress();
        progress = progress + 10;
        if (mode == 1) {
            if (progress > 100) {
                progress = 100;
            }
        } else  {
            if (progress > 255) {
                progress = 255;
            }
        }

        if (progress != binding.seekBar.getProgress()) {
            binding.seekBar.setProgress(progress);
            applyProgress(binding.seekBar);
        }
    }

    private void onSaveClick(View view) {
        // From Q onward the save runs without a permission request; older releases must first be
        // granted WRITE_EXTERNAL_STORAGE through XXPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbum();
        } else {
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    showToast("此功能需要存储权限");
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    saveToAlbum();
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // binding is used right after this call, so it must be ready once super.onCreate returns.
        super.onCreate(savedInstanceState);

        binding.ivBack.setOnClickListener(view -> onBackClick(view));

        binding.tvClear.setOnClickListener(view -> onClearClick(view));

        binding.tvSave.setOnClickListener(view -> onSaveClick(view));

        // This is a 31-entry background palette. Index 0 (WHITE) matches the initial bgColor and
        // bgColorIndex.
        List<Integer> bgColors = new ArrayList<>();
        bgColors.add(Color.WHITE);
        bgColors.add(Color.BLACK);
        bgColors.add(Color.parseColor("#f53131"));
        bgColors.add(Color.parseColor("#f531bb"));
        bgColors.add(Color.parseColor("#c031f5"));
        bgColors.add(Color.parseColor("#7b31f5"));
        bgColors.add(Color.parseColor("#313af5"));
        bgColors.add(Color.parseColor("#3196f5"));
        bgColors.add(Color.parseColor("#31e0f5"));
        bgColors.add(Color.parseColor("#31f5bb"));
        bgColors.add(Color.parseColor("#31f57f"));
        bgColors.add(Color.parseColor("#36f531"));
        bgColors.add(Color.parseColor("#a4f531"));
        bgColors.add(Color.parseColor("#eef531"));
        bgColors.add(Color.parseColor("#f5c531"));
        bgColors.add(Color.parseColor("#f58931"));
        bgColors.add(Color.parseColor("#f53f31"));
        bgColors.add(Color.parseColor("#952f2f"));
        bgColors.add(Color.parseColor("#952f61"));
        bgColors.add(Color.parseColor("#912f95"));
        bgColors.add(Color.parseColor("#6d2f95"));
        bgColors.add(Color.parseColor("#3726a1"));
        bgColors.add(Color.parseColor("#2643a1"));
        bgColors.add(Color.parseColor("#267aa1"));
        bgColors.add(Color.parseColor("#26a180"));
        bgColors.add(Color.parseColor("#26a15a"));
        bgColors.add(Color.parseColor("#2fa126"));
        bgColors.add(Color.parseColor("#6ba126"));
        bgColors.add(Color.parseColor("#a19d26"));
        bgColors.add(Color.parseColor("#a16626"));
        bgColors.add(Color.parseColor("#a13726"));
        // One dp converted to pixels; all three adapters capture it as their border width.
        int borderWidth = CalendarUtil.dp2px(DrawingActivity.this, 1.0F);
        bgColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_bg_color, bgColors) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The row's adapter position is compared with the selection index, so only the
                // selected swatch gets the holo_red_light stroke.
                if (bgColorIndex == helper.getAdapterPosition()) {
                    gradientDrawable.setStroke(borderWidth, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    gradientDrawable.setStroke(borderWidth, Color.BLACK);
                }
                // Background swatches are drawn as rectangles and paint swatches as ovals.
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(item);
                helper.setImageDrawable(R.id.iv_image, gradientDrawable);
            }
        };
        bgColorAdapter.setOnItemClickListener((adapter, view, position) -> onBgColorClick(adapter, view, position));

        // This list holds the same colors in the same order as the background palette.
        List<Integer> paintColors = new ArrayList<>();
        paintColors.add(Color.WHITE);
        paintColors.add(Color.BLACK);
        paintColors.add(Color.parseColor("#f53131"));
        paintColors.add(Color.parseColor("#f531bb"));
        paintColors.add(Color.parseColor("#c031f5"));
        paintColors.add(Color.parseColor("#7b31f5"));
        paintColors.add(Color.parseColor("#313af5"));
        paintColors.add(Color.parseColor("#3196f5"));
        paintColors.add(Color.parseColor("#31e0f5"));
        paintColors.add(Color.parseColor("#31f5bb"));
        paintColors.add(Color.parseColor("#31f57f"));
        paintColors.add(Color.parseColor("#36f531"));
        paintColors.add(Color.parseColor("#a4f531"));
        paintColors.add(Color.parseColor("#eef531"));
        paintColors.add(Color.parseColor("#f5c531"));
        paintColors.add(Color.parseColor("#f58931"));
        paintColors.add(Color.parseColor("#f53f31"));
        paintColors.add(Color.parseColor("#952f2f"));
        paintColors.add(Color.parseColor("#952f61"));
        paintColors.add(Color.parseColor("#912f95"));
        paintColors.add(Color.parseColor("#6d2f95"));
        paintColors.add(Color.parseColor("#3726a1"));
        paintColors.add(Color.parseColor("#2643a1"));
        paintColors.add(Color.parseColor("#267aa1"));
        paintColors.add(Color.parseColor("#26a180"));
        paintColors.add(Color.parseColor("#26a15a"));
        paintColors.add(Color.parseColor("#2fa126"));
        paintColors.add(Color.parseColor("#6ba126"));
        paintColors.add(Color.parseColor("#a19d26"));
        paintColors.add(Color.parseColor("#a16626"));
        paintColors.add(Color.parseColor("#a13726"));

        paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_paint_color, paintColors) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (paintColorIndex == helper.getAdapterPosition()) {
                    gradientDrawable.setStroke(borderWidth, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    gradientDrawable.setStroke(borderWidth, Color.BLACK);
                }
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(item);
                helper.setImageDrawable(R.id.iv_image, gradientDrawable);
            }
        };
        paintColorAdapter.setOnItemClickListener((adapter, view, position) -> onPaintColorClick(adapter, view, position));

        // The order of this list sets the type number that onPaintTypeClick sends (position + 1).
        List<Integer> paintTypeIds = new ArrayList<>();
        paintTypeIds.add(R.mipmap.di_drawing_paint_type_pen);
        paintTypeIds.add(R.mipmap.di_drawing_paint_type_eraser);
        paintTypeIds.add(R.mipmap.di_drawing_paint_type_rect);
        paintTypeIds.add(R.mipmap.di_drawing_paint_type_triangle);
        paintTypeIds.add(R.mipmap.di_drawing_paint_type_star);
        paintTypeIds.add(R.mipmap.di_drawing_paint_type_dot);
        paintTypeAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing_item_paint_type, paintTypeIds) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                ImageView imageView = helper.getView(R.id.iv_image);
                // The icon is set as the background and the stroke drawable as the image, so the
                // selection border is drawn over the icon; unselected rows get a transparent
                // stroke.
                imageView.setBackgroundResource(item);
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (paintTypeIndex == helper.getAdapterPosition()) {
                    gradientDrawable.setStroke(borderWidth, getResources().getColor(android.R.color.holo_red_light));
                } else {
                    gradientDrawable.setStroke(borderWidth, Color.TRANSPARENT);
                }
                imageView.setImageDrawable(gradientDrawable);
            }
        };
        paintTypeAdapter.setOnItemClickListener((adapter, view, position) -> onPaintTypeClick(adapter, view, position));

        binding.ivPaint.setOnClickListener(view -> selectSizeMode(view));

        binding.ivColor.setOnClickListener(view -> selectPaintAlphaMode(view));

        binding.ivBg.setOnClickListener(view -> selectBgAlphaMode(view));

        // Opens in mode 1, showing the type grid that selectSizeMode also sets up.
        binding.recyclerView.setAdapter(paintTypeAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 6));

        // Only onStopTrackingTouch applies a value, so dragging changes the drawing only when the
        // finger is lifted.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applyProgress(seekBar);
            }
        });

        // The minus and plus buttons move the bar in steps of 10 and apply the new value
        // immediately.
        binding.ivSbSub.setOnClickListener(view -> decreaseProgress(view));

        binding.ivSbAdd.setOnClickListener(view -> increaseProgress(view));
    }
}
