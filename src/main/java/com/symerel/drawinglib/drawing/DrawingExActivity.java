/*
 * Hosts a DrawingView with a colour strip, a stroke-width seek bar, and back, clear and save
 * buttons. Tapping a colour stores its index, rebinds the strip so only that circle gets a border,
 * and pushes the colour into the view. Releasing the seek bar, or pressing the +/- buttons, turns
 * the progress into a width and pushes it into the view. Saving exports the view's bitmap and
 * writes it to the album on an io thread, asking for storage permission first below Android Q, and
 * closes the activity on success.
 */
package com.symerel.drawinglib.drawing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.R;
import com.symerel.drawinglib.databinding.DiActivityDrawingExBinding;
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

public class DrawingExActivity extends BaseActivity<DiActivityDrawingExBinding> {

    private BaseQuickAdapter<Integer, BaseViewHolder> colorAdapter;
    /**
     * Starts at 2 because entry 2 of the palette is the same colour string as the initial
     * paintColor and the view's default, so the bordered circle matches the first ink.
     */
    private int selectedColorIndex = 2;

    private int paintColor = Color.parseColor("#f53131");
    /**
     * Matches the seek bar through the progress + 1 mapping: width 20 is shown as progress 19.
     */
    private int strokeWidth = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.tvClear.setOnClickListener(this::onClearClick);
        binding.tvSave.setOnClickListener(this::onSaveClick);
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        colors.add(Color.parseColor("#f53131"));
        colors.add(Color.parseColor("#f531bb"));
        colors.add(Color.parseColor("#c031f5"));
        colors.add(Color.parseColor("#7b31f5"));
        colors.add(Color.parseColor("#313af5"));
        colors.add(Color.parseColor("#3196f5"));
        colors.add(Color.parseColor("#31e0f5"));
        colors.add(Color.parseColor("#31f5bb"));
        colors.add(Color.parseColor("#31f57f"));
        colors.add(Color.parseColor("#36f531"));
        colors.add(Color.parseColor("#a4f531"));
        colors.add(Color.parseColor("#eef531"));
        colors.add(Color.parseColor("#f5c531"));
        colors.add(Color.parseColor("#f58931"));
        colors.add(Color.parseColor("#f53f31"));

        colors.add(Color.parseColor("#952f2f"));
        colors.add(Color.parseColor("#952f61"));
        colors.add(Color.parseColor("#912f95"));
        colors.add(Color.parseColor("#6d2f95"));
        colors.add(Color.parseColor("#3726a1"));
        colors.add(Color.parseColor("#2643a1"));
        colors.add(Color.parseColor("#267aa1"));
        colors.add(Color.parseColor("#26a180"));
        colors.add(Color.parseColor("#26a15a"));
        colors.add(Color.parseColor("#2fa126"));
        colors.add(Color.parseColor("#6ba126"));
        colors.add(Color.parseColor("#a19d26"));
        colors.add(Color.parseColor("#a16626"));
        colors.add(Color.parseColor("#a13726"));
        int borderWidth = CalendarUtil.dp2px(this, 1.0F);
        (colorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_item_color, colors) {
            @Override
            protected void convert(BaseViewHolder holder, Integer item) {
                GradientDrawable drawable = new GradientDrawable();
                // Only the item whose position equals selectedColorIndex gets a stroke. Because a
                // tap calls notifyDataSetChanged, every item is rebound and the previously
                // selected circle loses its border.
                if (selectedColorIndex == holder.getAdapterPosition()) {
                    drawable.setStroke(borderWidth, getResources().getColor(android.R.color.holo_red_light));
                }
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(item);
                holder.setImageDrawable(R.id.iv_image, drawable);
            }
        })
                .setOnItemClickListener(this::onColorItemClick);
        binding.recyclerView.setAdapter(colorAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Progress 0..100 maps to widths 1..101 in applyStrokeWidth.
        binding.seekBar.setMax(100);
        binding.seekBar.setProgress(strokeWidth - 1);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The width is applied only when the thumb is released, so dragging does not
                // rebuild the paint on every step.
                applyStrokeWidth(seekBar);
            }
        });
        binding.ivSbSub.setOnClickListener(this::decreaseStrokeWidth);
        binding.ivSbAdd.setOnClickListener(this::increaseStrokeWidth);
    }

    /**
     * Steps by 10 and clamps at 100. For example, progress 95 becomes 100 (width 101); at 100
     * nothing is applied because the value is unchanged.
     */
    private void increaseStrokeWidth(View view) {
        int oldValue = binding.seekBar.getProgress();
        int newValue = oldValue + 10;
        if (newValue > 100) {
            newValue = 100;
        }
        if (newValue != oldValue) {
            binding.seekBar.setProgress(newValue);
            applyStrokeWidth(binding.seekBar);
        }
    }

    /**
     * Steps down by 10 and clamps at 0. For example, progress 5 becomes 0 (width 1); at 0 the call
     * does nothing.
     */
    private void decreaseStrokeWidth(View view) {
        int oldValue = binding.seekBar.getProgress();
        int newValue = oldValue - 10;
        if (newValue < 0) {
            newValue = 0;
        }
        if (newValue != oldValue) {
            binding.seekBar.setProgress(newValue);
            applyStrokeWidth(binding.seekBar);
        }
    }

    private void applyStrokeWidth(SeekBar seekBar) {
        // The + 1 keeps the width at least 1 when progress is 0.
        strokeWidth = (seekBar.getProgress() + 1);
        binding.drawingView.setStrokeWidth(strokeWidth);
    }

    /**
     * The index is set before notifyDataSetChanged so that convert sees the new selection when it
     * redraws the borders.
     */
    private void onColorItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedColorIndex = position;
        colorAdapter.notifyDataSetChanged();
        paintColor = colorAdapter.getItem(position);
        binding.drawingView.setPaintColor(paintColor);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onClearClick(View view) {
        binding.drawingView.resetBitmap();
    }

    private void onSaveClick(View view) {
        // On Q and later no permission is requested. Earlier versions ask for
        // WRITE_EXTERNAL_STORAGE and save only if it is granted, otherwise they show a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbum();
        } else {
            XXPermissions request = XXPermissions.with(this);
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.request(new OnPermissionCallback() {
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

    private void saveToAlbum() {
        // The single item only triggers doOnNext. subscribeOn runs the export and save on the io
        // scheduler, and observeOn brings the result callbacks back to the main thread.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Bitmap bitmap = binding.drawingView.exportBitmap();
                        CalendarUtil.saveBitmapToAlbum(DrawingExActivity.this, bitmap);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription in the inherited disposables collection and
                        // shows the loading indicator before the work starts.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        hideLoading();
                        showToast("已保存到相册");
                        // The activity closes only after a successful save.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown by the export or the save ends up here. Its message
                        // is shown and the activity stays open.
                        hideLoading();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
