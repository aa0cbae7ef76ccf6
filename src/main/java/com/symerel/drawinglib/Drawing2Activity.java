/*
 * Runs a layered drawing editor: each layer is a Drawing2View stacked in layoutLayers, listed in
 * layerAdapter, and paired with an entry in layerBgIndexes. The brush, shape, eraser and
 * background dialogs change tool fields held in this activity and push them to currentView.
 * selectLayer pushes the full tool state to a layer whenever the selection changes. Imported
 * images and stickers are placed on stickView and drawn into currentView only on commit, while
 * overlay images sit on stickView2 and are cleared on exit. Saving merges the visible layers on an
 * io thread, and the static saved flag decides whether leaving needs a confirmation.
 */
package com.symerel.drawinglib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symerel.drawinglib.adapter.LayerAdapter;
import com.symerel.drawinglib.databinding.DiDrawing2ActivityBinding;
import com.symerel.drawinglib.pair.NamePair;
import com.symerel.drawinglib.pair.StringPair;
import com.symerel.drawinglib.widget.AlphaDialog;
import com.symerel.drawinglib.widget.Sticker;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;
import com.symerel.drawinglib.widget.drawing2.brush.GridPoint;
import com.symerel.drawinglib.widget.drawing2.brush.IntPoint;
import com.symerel.drawinglib.widget.drawing2.brush.Label;
import com.symerel.pictureselectorlib.ImagePickerHelper;
import com.symerel.utillib.activity.BaseActivity;
import com.symerel.utillib.helper.CalendarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Drawing screen with a stack of Drawing2View layers. layoutLayers children, layerAdapter data and
 * layerBgIndexes are kept in the same order by position. Tool settings live in this activity and
 * are pushed to whichever layer is current.
 */
public class Drawing2Activity extends BaseActivity<DiDrawing2ActivityBinding> {
    /**
     * Static, so one flag is shared by every instance of this activity. onCreate and a finished
     * export set it to true. Committed stickers or images, background changes and wiping a layer
     * set it to false, and onBackPressed reads it to decide whether to confirm before exit.
     */
    public static boolean saved;
    /**
     * Palette that selectLayer reads with shapeColorIndex when a shape type is active. Its entries
     * match paintColors one for one, so an index means the same colour in both lists.
     */
    private List<Integer> penColors;
    /**
     * Backs both the brush colour grid and the shape colour grid. paintColorIndex and
     * shapeColorIndex are positions in this list.
     */
    private List<Integer> paintColors;
    /**
     * Background palette, led by Color.TRANSPARENT at position 0. applyBgColor treats position 0
     * specially, and selectLayer finds a layer's colour here with indexOf.
     */
    private List<Integer> bgColors;
    private BaseQuickAdapter<Label, BaseViewHolder> classifyAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> paintColorAdapter;
    /**
     * Position of the brush category whose inner grid is expanded in the paint control dialog. It
     * starts at 0, so the first category opens first.
     */
    private int classifyIndex;
    private LayerAdapter layerAdapter;
    /**
     * The layer that every tool change and commit targets. It is null before the first selection
     * and after a move or delete until selectLayer runs again. Most tool methods check for null
     * before they use it.
     */
    private Drawing2View currentView;
    private BaseQuickAdapter<Integer, BaseViewHolder> bgColorAdapter;
    /**
     * Holds one entry per layer, in the same order as the adapter data: the bgImages position
     * chosen for that layer, or -1 when it uses a colour or no image. addLayer creates the list
     * lazily, so a layer must be added before anything reads it.
     */
    private List<Integer> layerBgIndexes;
    private BaseQuickAdapter<StringPair, BaseViewHolder> bgImageAdapter;
    /**
     * Background papers. getFirst names the thumbnail mipmap shown in the dialog, and getSecond
     * names the mipmap set on the layer.
     */
    private List<StringPair> bgImages;
    /**
     * Sticker entries. getFirst names the grid thumbnail, and getSecond names the full bitmap
     * placed on stickView.
     */
    private List<NamePair> stickers;
    private BaseQuickAdapter<NamePair, BaseViewHolder> stickerAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> shapeColorAdapter;
    /**
     * Each of these three flags marks an editing mode that onBackPressed closes before anything
     * else, checked in the order image, overlay, sticker.
     */
    private boolean stickerMode;
    private boolean overlayMode;
    private boolean importedImageMode;


    /**
     * Fills the colour palettes and builds the sticker and paper name lists by number. Names
     * resolve to mipmap resources only later, through getIdentifier in loadBitmap and getMipmapId.
     * For example, sticker 5 pairs stickerthumb5 with sticker5.
     */
    public void initData() {
        // 1. 初始化 penColors
        penColors = new ArrayList<>();
        penColors.add(Color.BLACK);
        penColors.add(Color.WHITE);
        penColors.add(Color.parseColor("#f53131"));
        penColors.add(Color.parseColor("#f531bb"));
        penColors.add(Color.parseColor("#c031f5"));
        penColors.add(Color.parseColor("#7b31f5"));
        penColors.add(Color.parseColor("#313af5"));
        penColors.add(Color.parseColor("#3196f5"));
        penColors.add(Color.parseColor("#31e0f5"));
        penColors.add(Color.parseColor("#31f5bb"));
        penColors.add(Color.parseColor("#31f57f"));
        penColors.add(Color.parseColor("#36f531"));
        penColors.add(Color.parseColor("#a4f531"));
        penColors.add(Color.parseColor("#eef531"));
        penColors.add(Color.parseColor("#f5c531"));
        penColors.add(Color.parseColor("#f58931"));
        penColors.add(Color.parseColor("#f53f31"));
        penColors.add(Color.parseColor("#952f2f"));
        penColors.add(Color.parseColor("#952f61"));
        penColors.add(Color.parseColor("#912f95"));
        penColors.add(Color.parseColor("#6d2f95"));
        penColors.add(Color.parseColor("#3726a1"));
        penColors.add(Color.parseColor("#2643a1"));
        penColors.add(Color.parseColor("#267aa1"));
        penColors.add(Color.parseColor("#26a180"));
        penColors.add(Color.parseColor("#26a15a"));
        penColors.add(Color.parseColor("#2fa126"));
        penColors.add(Color.parseColor("#6ba126"));
        penColors.add(Color.parseColor("#a19d26"));
        penColors.add(Color.parseColor("#a16626"));
        penColors.add(Color.parseColor("#a13726"));

        // 2. 初始化 paintColors（同 penColors）
        paintColors = new ArrayList<>();
        paintColors.add(Color.BLACK);
        paintColors.add(Color.WHITE);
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

        // 3. 初始化 bgColors（透明、白色、黑色，其余同上）
        bgColors = new ArrayList<>();
        // Position 0 must stay transparent: the bg colour grid draws a special icon for it, and
        // applyBgColor ignores the alpha slider for it.
        bgColors.add(Color.TRANSPARENT); // 透明
        bgColors.add(Color.WHITE); // 白色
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

        // 4. 初始化 stickers（148个）
        stickers = new ArrayList<>();
        // Runs for i = 1 to 148, so the list holds 148 pairs, and stickers.get(0) is
        // stickerthumb1/sticker1.
        for (int i = 1; i <= 148; i++) {
            stickers.add(new NamePair("stickerthumb" + i, "sticker" + i));
        }

        // 5. 初始化 bgImages（47个）
        bgImages = new ArrayList<>();
        // Runs for i = 0 to 46, so there are 47 pairs and a list position equals the number in the
        // name, which keeps layerBgIndexes values usable as direct indexes.
        for (int i = 0; i <= 46; i++) {
            bgImages.add(new StringPair("smallpaper" + i, "bigpaper" + i));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The palettes must exist before any dialog or selectLayer reads them. saved starts as
        // true, so leaving an untouched canvas needs no confirmation.
        initData();
        saved = true;
        // 0. 图像模式、贴纸模式
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.ivSave.setOnClickListener(this::onSaveClicked);
        binding.ivPaint.setOnClickListener(this::onPaintControlClicked);
        // Both sticker surfaces stay disabled until a mode turns them on. This keeps touches from
        // reaching them while the user draws on the layers beneath.
        binding.stickView.setEnabled(false);
        binding.stickView2.setEnabled(false);

        binding.ivImage.setOnClickListener(this::onPickImageClicked);
        binding.ivImageClose.setOnClickListener(this::exitImageMode);
        binding.ivImageDone.setOnClickListener(this::commitImageMode);

        binding.ivFacsimile.setOnClickListener(this::onPickOverlayClicked);
        binding.ivFacsimileClose.setOnClickListener(this::exitOverlayMode);
        // Enables stickView2 again and shows the frame of its current item, so the overlay can be
        // moved after placement. The null check covers the case where no overlay item is current.
        binding.ivFacsimileChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.stickView2.setEnabled(true);
                if (binding.stickView2.getCurrentItem() != null) {
                    binding.stickView2.getCurrentItem().setFrameVisible(true);
                }
            }
        });


        // 1. 前景色
        binding.ivColor.setOnClickListener(this::onPaintColorClicked);
        // 2. 橡皮擦
        binding.ivEraser.setOnClickListener(this::onEraserClicked);
        // 3. 添加贴纸
        binding.ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stickers are drawn into currentView on commit, so a layer is required. They
                // share stickView with imported images, and neither mode may start while the
                // overlay panel is showing.
                if (currentView == null) {
                    showToast("请选择图层");
                    return;
                }
                if (binding.layoutFacsimile.getVisibility() == View.VISIBLE) {
                    showToast("请先退出临摹模式");
                    return;
                }
                showStickerDialog();
            }
        });
        // 4. 绘制图形
        binding.ivShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShapeDialog();
            }
        });
        // 5. 背景颜色
        binding.ivBackground.setOnClickListener(this::onBgColorClicked);


        // 6. 图层面板
        binding.ivLayer.setOnClickListener(this::onToolbarToggle);
        // 图层列表
        layerAdapter = new LayerAdapter(this, new ArrayList<>(), new LayerAdapter.LayerListener() {

            // Every selection change goes through selectLayer. It reads the selected position from
            // the adapter, not from these arguments, and pushes the current tool state to that
            // layer.
            @Override
            public void onItemSelected(int position, Drawing2View layer) {
                selectLayer();
            }

            @Override
            public void onMoveRight(int position, Drawing2View layer) {
                // The move reads the layer's real child index instead of trusting position.
                // layoutLayers and the adapter data are then edited at that same index so the two
                // stay aligned.
                int index = binding.layoutLayers.indexOfChild(layer);
                if (index < binding.layoutLayers.getChildCount() - 1) {
                    binding.layoutLayers.removeViewAt(index);
                    layerAdapter.getData().remove(index);
                    int newIndex = index + 1;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.layoutLayers.addView(layer, newIndex, params);
                    layerAdapter.getData().add(newIndex, layer);
                    // The background image index travels with its layer. For example, with three
                    // layers, moving layer 1 right takes entry 1 out and reinserts it at 2, so
                    // each list stays aligned by position.
                    layerBgIndexes.add(newIndex, layerBgIndexes.remove(index));
                    // Selection is reset to the first position, and currentView is cleared so
                    // selectLayer rebinds the tools and enables only that layer.
                    layerAdapter.setSelectedPosition(0);
                    layerAdapter.notifyDataSetChanged();
                    currentView = null;
                    selectLayer();
                }
            }

            @Override
            public void onAlphaClick(int position, Drawing2View layer) {
                // Opens AlphaDialog at the layer's current view alpha. Each change sets the view
                // alpha at once and refreshes the list, so the row shows the new value.
                new AlphaDialog(Drawing2Activity.this, new AlphaDialog.AlphaListener() {
                    @Override
                    public void onAlphaChanged(float alpha) {
                        layer.setAlpha(alpha);
                        layerAdapter.notifyDataSetChanged();
                    }
                }).showWithAlpha(layer.getAlpha());
            }

            @Override
            public void onMoveLeft(int position, Drawing2View layer) {
                // Mirror of onMoveRight: the layer's real child index is read, and a layer already
                // at index 0 is left where it is.
                int index = binding.layoutLayers.indexOfChild(layer);
                if (index > 0) {
                    binding.layoutLayers.removeViewAt(index);
                    layerAdapter.getData().remove(index);
                    int newIndex = index - 1;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    binding.layoutLayers.addView(layer, newIndex, params);
                    layerAdapter.getData().add(newIndex, layer);
                    layerBgIndexes.add(newIndex, layerBgIndexes.remove(index));
                    layerAdapter.setSelectedPosition(0);
                    layerAdapter.notifyDataSetChanged();
                    currentView = null;
                    selectLayer();
                }
            }

            @Override
            public void onDelete(int position, Drawing2View layer) {
                Dialog dialog = new AlertDialog.Builder(Drawing2Activity.this)
                        .setTitle("警告")
                        .setMessage("是否删除此图层")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                // The view, its background index and its adapter entry are each
                                // removed, keeping the three sequences the same length. The
                                // adapter entry is removed by object, while the background entry
                                // is removed by the position the callback received.
                                binding.layoutLayers.removeView(layer);
                                layerBgIndexes.remove(position);
                                layerAdapter.getData().remove(layer);
                                layerAdapter.setSelectedPosition(0);
                                layerAdapter.notifyDataSetChanged();
                                // After a delete, selection returns to position 0. If no layers
                                // remain, selectLayer finds no entry, and currentView stays null
                                // until a layer is added.
                                currentView = null;
                                selectLayer();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
                dialog.getWindow().setGravity(Gravity.CENTER);
            }

            @Override
            public void onTitleClick(int position, Drawing2View layer) {
                // The field starts with the current title. An empty entry shows a toast, and the
                // title stays as it was.
                EditText input = new EditText(Drawing2Activity.this);
                input.setGravity(Gravity.CENTER);
                input.setText(layer.getTitle());
                Dialog dialog = new AlertDialog.Builder(Drawing2Activity.this)
                        .setTitle("重命名")
                        .setMessage("请输入图层名称")
                        .setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                String inputText = input.getText().toString();
                                if (TextUtils.isEmpty(inputText)) {
                                    showToast("请输入图层名称");
                                    return;
                                }
                                dialogInterface.dismiss();
                                layer.setTitle(inputText);
                                layerAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        });
        // The layer list is vertical, and its rows follow the order of layoutLayers children.
        binding.rvLayer.setAdapter(layerAdapter);
        binding.rvLayer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 添加图层
        binding.cvAddLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new layer is appended, but the selected position does not change here.
                // selectLayer therefore re-pushes the tools to whichever layer is already
                // selected.
                addLayer();
                selectLayer();
            }
        });

        // On a new activity currentView is still null, so one layer is always created and selected
        // before the user can draw.
        if (currentView == null) {
            addLayer();
            selectLayer();
        }
    }

    private void onPaintControlClicked(View view) {
        showPaintControlDialog();
    }

    /**
     * Same guards as the sticker button: an imported image needs a target layer, and it cannot
     * start while the overlay panel is visible.
     */
    private void onPickImageClicked(View view) {
        if (currentView == null) {
            showToast("请选择图层");
            return;
        }
        if (binding.layoutFacsimile.getVisibility() == View.VISIBLE) {
            showToast("请先退出临摹模式");
            return;
        }
        ImagePickerHelper.openImagePicker(this, true, path -> loadImageBackground(path));
    }

    /**
     * Decodes the chosen file at full size and places it on stickView as a movable item. The title
     * bar and sticker panel are hidden so that only the image panel's close and done buttons show.
     */
    private void loadImageBackground(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        importedImageMode = true;
        binding.stickView.setEnabled(true);
        binding.layoutImage.setVisibility(View.VISIBLE);
        binding.layoutTitle.setVisibility(View.GONE);
        binding.layoutEmoji.setVisibility(View.GONE);
        binding.stickView.addSticker(bitmap);
    }

    /**
     * Discards the placement: every item on stickView is cleared and nothing is drawn into the
     * layer, so saved is left unchanged.
     */
    private void exitImageMode(View view) {
        importedImageMode = false;
        binding.stickView.setEnabled(false);
        binding.layoutImage.setVisibility(View.GONE);
        binding.layoutTitle.setVisibility(View.VISIBLE);
        binding.stickView.getItems().clear();
    }

    /**
     * Each item on stickView is drawn into currentView with its own matrix, which keeps the
     * position, scale and rotation the user set. The list is then cleared and the drawing marked
     * unsaved.
     */
    private void commitImageMode(View view) {
        importedImageMode = false;
        binding.stickView.setEnabled(false);
        binding.layoutImage.setVisibility(View.GONE);
        binding.layoutTitle.setVisibility(View.VISIBLE);
        List<Sticker> items = binding.stickView.getItems();
        for (int i = 0; i < items.size(); i++) {
            Sticker sticker = items.get(i);
            currentView.drawBitmapOnCanvas(sticker.getBitmap(), sticker.getMatrix());
        }
        binding.stickView.getItems().clear();
        saved = false;
    }

    /**
     * Opens the picker without the layer guard, since the overlay is never drawn into a layer.
     */
    private void onPickOverlayClicked(View view) {
        ImagePickerHelper.openImagePicker(this, true, path -> loadOverlayImage(path));
    }

    /**
     * Places the picked image on stickView2 and shows the overlay panel. While that panel is
     * visible, stickers and image imports are blocked.
     */
    private void loadOverlayImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        overlayMode = true;
        binding.stickView2.setEnabled(true);
        binding.layoutFacsimile.setVisibility(View.VISIBLE);
        binding.layoutTitle.setVisibility(View.GONE);
        binding.stickView2.addSticker(bitmap);
    }

    /**
     * Clears every overlay item. None of them were drawn into a layer, so saved is left as it was.
     */
    private void exitOverlayMode(View view) {
        overlayMode = false;
        binding.stickView2.setEnabled(false);
        binding.layoutFacsimile.setVisibility(View.GONE);
        binding.layoutTitle.setVisibility(View.VISIBLE);
        binding.stickView2.getItems().clear();
    }

    /**
     * With no layer children there is nothing to size the output from, so the save stops with a
     * toast.
     */
    private void saveToAlbum() {
        int count = binding.layoutLayers.getChildCount();
        if (count == 0) {
            showToast("请添加图层");
            return;
        }

        // exportLayers runs on an io thread inside doOnNext, and the callbacks run on the main
        // thread. An exception thrown by the export goes to onError, and onNext is then never
        // called.
        Observable.just(1).doOnNext(integer -> exportLayers(integer)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is added to the activity's disposables, and the loading indicator
                // shows until onNext or onError.
                disposables.add(d);
                showLoading();
            }

            @Override
            public void onNext(Integer o) {
                hideLoading();
                showToast("已保存到相册");
                saved = true;
            }

            // Any failure in merging or writing hides the loader and shows the exception message
            // as a toast; saved stays false.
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
     * The integer argument is only the value from Observable.just and is not read. Layers are
     * merged into one bitmap, which is then written through CalendarUtil.saveBitmapToAlbum.
     */
    private void exportLayers(Integer integer) throws Exception {
        Bitmap bitmap0 = ((Drawing2View) binding.layoutLayers.getChildAt(0)).exportBitmap();
        // The output takes its size from the first layer's exported bitmap. Every layer is drawn
        // at 0,0 on it.
        Bitmap bitmap = Bitmap.createBitmap(bitmap0.getWidth(), bitmap0.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        // The CLEAR mode resets every pixel to zero alpha, so areas no visible layer covers stay
        // transparent in the saved image.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Children are drawn in order, so later layers land on top, just as a FrameLayout draws
        // them. Layers whose visibility is not VISIBLE are left out.
        for (int i = 0; i < binding.layoutLayers.getChildCount(); i++) {
            Drawing2View layer = (Drawing2View) binding.layoutLayers.getChildAt(i);
            if (layer.getVisibility() == View.VISIBLE) {
                canvas.drawBitmap(layer.exportBitmap(), 0, 0, null);
            }
        }
        if (bitmap != null) {
            CalendarUtil.saveBitmapToAlbum(this, bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost open mode through its own close button, so each mode's
        // teardown runs the same way a tap would.
        if (importedImageMode) {
            binding.ivImageClose.performClick();
        } else if (overlayMode) {
            binding.ivFacsimileClose.performClick();
        } else if (stickerMode) {
            // ivEmojiClose gets its listener in showStickerDialog. That is also the only place
            // that sets stickerMode, so the listener exists whenever this branch runs.
            binding.ivEmojiClose.performClick();
        } else {
            // When there is unsaved work, a confirmation appears. Its positive button finishes the
            // activity directly, since super.onBackPressed is not used on that path.
            if (saved) {
                super.onBackPressed();
            } else {
                // The button colours are set after show(), because an AlertDialog's buttons exist
                // only once it is shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提醒");
                builder.setMessage("新绘制的内容未保存到相册，确定退出？（右上角保存）");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Drawing2Activity.this.finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor(getResources().getColor(R.color.text_orange));
                Button button2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button2.setTextColor(getResources().getColor(R.color.text_orange));
            }
        }
    }

    private void onSaveClicked(View view) {
        // On API 29 and above the save starts directly. Below that, WRITE_EXTERNAL_STORAGE is
        // requested first, and saving starts only from callback onGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbum();
        } else {
            XXPermissions request = XXPermissions.with(this);
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> list, boolean never) {
                    showToast("此功能需要存储权限");
                    if (never) {
                        // When the permission was denied permanently, the app's permission
                        // settings screen is opened with the denied list, since a new request
                        // would not prompt.
                        XXPermissions.startPermissionActivity(Drawing2Activity.this, list);
                    }
                }

                @Override
                public void onGranted(List<String> list, boolean all) {
                    saveToAlbum();
                }
            });
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Each new layer fills the FrameLayout and is added as the last child, so it draws above the
     * earlier layers.
     */
    private void addLayer() {
        Drawing2View paintView = new Drawing2View(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The title is numbered from the child count at the time of adding. For example, with two
        // layers the new one is titled with 3.
        paintView.setTitle("图层" + (binding.layoutLayers.getChildCount() + 1));
        binding.layoutLayers.addView(paintView, params);
        layerAdapter.getData().add(paintView);
        layerAdapter.notifyDataSetChanged();
        // -1 records that the new layer has no background image.
        if (layerBgIndexes == null) layerBgIndexes = new ArrayList<>();
        layerBgIndexes.add(-1);
    }

    private void selectLayer() {
        // This check skips the rebinding when the selected position is past the end of the data,
        // such as when the data is empty after the last layer was deleted.
        if (layerAdapter.getSelectedPosition() <= layerAdapter.getData().size() - 1) {
            currentView = layerAdapter.getData().get(layerAdapter.getSelectedPosition());
            int bgColor = currentView.getBgColor();
            // The background colour's alpha, in 0 to 255, is turned into the percent the
            // background dialog shows. For example, alpha 255 gives 100 and alpha 128 gives 50.
            bgAlpha = (int) (Color.alpha(bgColor) / 2.55f);
            int red = Color.red(bgColor);
            int green = Color.green(bgColor);
            int blue = Color.blue(bgColor);
            // A colour that is not transparent is made opaque so indexOf can match the opaque
            // entries in bgColors. A colour with no match yields -1, and then no swatch is
            // checked.
            if (bgColor != Color.TRANSPARENT) {
                bgColor = Color.rgb(red, green, blue);
            }
            // Shapes use shapeColorIndex, shapeSize and shapeAlpha, while other types use the pen
            // values. For example, with paintType 3 the layer gets penColors.get(shapeColorIndex)
            // and a width of shapeSize, and with paintType 2 it gets eraserSize.
            currentView.setPaintColor(isShapeType(paintType) ? penColors.get(shapeColorIndex) : paintColors.get(paintColorIndex));
            currentView.setPaintType(paintType);
            currentView.setStrokeWidth(isShapeType(paintType) ? shapeSize : paintType == 2 ? eraserSize : penSize);
            currentView.setPaintAlpha(isShapeType(paintType) ? shapeAlpha : penAlpha);
            if (isShapeType(paintType)) {
                // Hollow and granularity are pushed only for shape types. Other types leave
                // whatever values the layer already holds.
                currentView.setHollow(hollow);
                currentView.setShapePaintGranularity(shapeGranularity);
            }
            bgColorIndex = bgColors.indexOf(bgColor);

            // Restores this layer's background image choice, so the bg image grid checks the right
            // thumbnail when it next opens.
            bgImageIndex = layerBgIndexes.get(layerAdapter.getSelectedPosition());
        }

        for (int i = 0; i < binding.layoutLayers.getChildCount(); i++) {
            Drawing2View itemView = (Drawing2View) binding.layoutLayers.getChildAt(i);
            // Only the selected layer is enabled. This relies on layoutLayers children and adapter
            // data being in the same order, which the move handlers keep.
            itemView.setEnabled(layerAdapter.getSelectedPosition() == i);
        }
    }

    /**
     * Toggles the layer panel between VISIBLE and GONE. GONE also takes the panel out of layout.
     */
    private void onToolbarToggle(View view) {
        if (binding.layoutToolLayer.getVisibility() == View.VISIBLE) {
            binding.layoutToolLayer.setVisibility(View.GONE);
        } else {
            binding.layoutToolLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Background changes apply to currentView, so a layer must be selected before the dialog
     * opens.
     */
    private void onBgColorClicked(View view) {
        if (currentView == null) {
            showToast("请选择图层");
            return;
        }
        showBgColorDialog();
    }


    private void onEraserClicked(View view) {
        showEraserDialog();
    }

    private void onPaintColorClicked(View view) {
        showPaintColorDialog();
    }

    /**
     * Shape tool state is kept apart from the pen state. The values persist between dialog
     * openings and are what selectLayer pushes when a shape type is active.
     */
    private int shapeColorIndex = 0;
    private int shapeSize = 30;
    private int shapeGranularity = 10;
    private int shapeAlpha = 255;
    private boolean hollow = false;

    /**
     * Builds the shape dialog fresh on each call. Sliders apply only when their drag ends, and
     * each one both stores its field and, where the type matches, updates currentView.
     */
    public void showShapeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.shape_dialog, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        // The views are looked up through the window after show(), once the dialog has laid out
        // the inflated content.
        dialog.show();
        RecyclerView rvShapeColor = window.findViewById(R.id.rv_shape_color);
        RecyclerView rvShape = window.findViewById(R.id.rv_shape);
        AppCompatSeekBar sbSize = window.findViewById(R.id.sb_shape_size);
        AppCompatSeekBar sbGranularity = window.findViewById(R.id.sb_shape_granularity);
        AppCompatSeekBar sbAlpha = window.findViewById(R.id.sb_shape_alpha);
        CheckBox checkBox = window.findViewById(R.id.shape_dialog_check);

        //形状大小
        sbSize.setProgress(shapeSize);
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The width reaches the layer only when a shape type is active, but shapeSize is
            // stored in every case, so the next shape pick uses it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isShapeType(paintType)) {
                    applyStrokeWidth(sbSize);
                }
                shapeSize = sbSize.getProgress();
            }
        });

        //颗粒度
        sbGranularity.setProgress(shapeGranularity);
        sbGranularity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Granularity is pushed to the layer whatever the paint type is.
                shapeGranularity = sbGranularity.getProgress();
                if (currentView != null) {
                    currentView.setShapePaintGranularity(shapeGranularity);
                }
            }
        });

        //透明度
        sbAlpha.setProgress(shapeAlpha);
        sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Alpha follows the same rule as size: it is applied to the layer only for shape
                // types and always stored.
                if (isShapeType(paintType)) {
                    applyPaintAlpha(sbAlpha);
                }
                shapeAlpha = sbAlpha.getProgress();
            }
        });

        //是否镂空
        checkBox.setChecked(hollow);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The hollow flag is pushed at once and remembered for selectLayer.
                hollow = b;
                if (currentView != null) {
                    currentView.setHollow(hollow);
                }
            }
        });

        //形状
        List<IntPoint> shapeData = new ArrayList<>();
        // Each IntPoint pairs a paint type with its icon. Those four types are exactly what
        // isShapeType accepts.
        shapeData.add(new IntPoint(3, R.mipmap.icon_rect));//矩形
        shapeData.add(new IntPoint(4, R.mipmap.icon_triangle));//三角形
        shapeData.add(new IntPoint(6, R.mipmap.icon_round));//圆形
        shapeData.add(new IntPoint(5, R.mipmap.icon_star));//星形
        BaseQuickAdapter<IntPoint, BaseViewHolder> shapeAdapter = new BaseQuickAdapter<IntPoint, BaseViewHolder>(R.layout.di_drawing2_item_paint_type, shapeData) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, IntPoint data) {
                holder.setImageResource(R.id.iv_image, data.iconRes);
                // Each entry pairs a paint type with its icon resource. The check mark shows
                // on the entry whose type is active.
                holder.setGone(R.id.v_chk, paintType != data.paintType);
            }
        };
        // Shape width, alpha and colour are pushed to the layer before the type changes, so the
        // layer holds shape settings rather than leftover pen settings when drawing starts.
        shapeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (currentView != null) {
                currentView.setStrokeWidth(shapeSize);
                currentView.setPaintAlpha(shapeAlpha);
                currentView.setPaintColor(penColors.get(shapeColorIndex));
            }
            paintType = shapeData.get(position).paintType;
            shapeAdapter.notifyDataSetChanged();
            applyPaintType();
        });
        rvShape.setAdapter(shapeAdapter);
        rvShape.setLayoutManager(new GridLayoutManager(dialog.getContext(), 4));

        //颜色
        shapeColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.shape_color_item, paintColors) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, Integer color) {
                int pos = holder.getBindingAdapterPosition();
                // Position 1 holds Color.WHITE, and it is the only swatch with v_frame shown. The
                // check mark follows shapeColorIndex.
                holder.setGone(R.id.v_frame, pos != 1);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(color);
                holder.setImageDrawable(R.id.iv_image, drawable);
                holder.setGone(R.id.v_chk, shapeColorIndex != pos);
            }
        };
        // Stores the chosen position and pushes the colour to the layer only while a shape type is
        // active. Otherwise the colour waits until a shape is picked.
        shapeColorAdapter.setOnItemClickListener((adapter, view2, position) -> {
            shapeColorIndex = position;
            shapeColorAdapter.notifyDataSetChanged();
            if (isShapeType(paintType)) {
                if (currentView != null) {
                    currentView.setPaintColor(paintColors.get(shapeColorIndex));
                }
            }
        });
        rvShapeColor.setAdapter(shapeColorAdapter);
        rvShapeColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * bgColorIndex is a bgColors position or -1 when an image background is chosen. bgImageIndex
     * is a bgImages position or -1. Setting one clears the other.
     */
    private int bgColorIndex;
    private int bgImageIndex = -1;
    private int eraserSize = 30;

    /**
     * Sizes the eraser, and offers to wipe the current layer. Closing the dialog in any way
     * switches the tool to the eraser.
     */
    public void showEraserDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.eraser_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        dialog.show();
        AppCompatSeekBar seekBar = window.findViewById(R.id.sb_eraser_size);
        LinearLayout removeAllLayout = window.findViewById(R.id.eraser_dialog_remove_all);
        // The dismiss listener runs however the dialog closes, including through the wipe
        // confirmation, so the tool becomes the eraser each time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                switchToEraser();
            }
        });

        seekBar.setProgress(eraserSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stored first, then applied, so applyEraserSize reads the new value. It is
                // applied to the layer whatever the paint type is.
                eraserSize = seekBar.getProgress();
                applyEraserSize();
            }
        });

        removeAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentView == null) {
                    showToast("当前无图层");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(Drawing2Activity.this);
                builder.setTitle("提醒");
                builder.setMessage("确定擦除该图层所有绘制内容？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Wiping happens only after confirmation and marks the drawing unsaved.
                        currentView.resetBitmap();
                        saved = false;
                        dialogInterface.dismiss();
                        // This dialog is the eraser dialog from showEraserDialog, since the
                        // confirmation dialog declared below is not yet in scope here. Dismissing
                        // it also triggers switchToEraser.
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor(getResources().getColor(R.color.text_orange));
                Button button2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button2.setTextColor(getResources().getColor(R.color.text_orange));
            }
        });
    }

    /**
     * Sets type 2 and the eraser width on the layer; the colour and alpha are left as they are.
     */
    private void switchToEraser() {
        paintType = 2;
        if (currentView != null) {
            currentView.setPaintType(paintType);
            currentView.setStrokeWidth(eraserSize);
        }
    }


    /**
     * The click and close/done handlers are set again on every call, so they always refer to the
     * latest dialog and sticker list.
     */
    public void showStickerDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.emoji_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        dialog.show();
        RecyclerView emojiRecyclerView = window.findViewById(R.id.rv_emoji);
        // Each grid cell decodes its thumbnail by name when bound, and the full bitmap is decoded
        // only when a sticker is picked.
        stickerAdapter = new BaseQuickAdapter<NamePair, BaseViewHolder>(R.layout.emoji_item, stickers) {
            @Override
            protected void convert(@NotNull BaseViewHolder baseViewHolder, NamePair emojiData) {
                baseViewHolder.setImageBitmap(R.id.emoji_item_img, loadBitmap(emojiData.getFirst()));
            }
        };
        // Picking a sticker starts sticker mode on stickView and hides the image panel, then
        // closes the dialog. More stickers can be added by reopening it before commit.
        stickerAdapter.setOnItemClickListener((adapter, view1, position) -> {
            stickerMode = true;
            binding.stickView.setEnabled(true);
            binding.layoutEmoji.setVisibility(View.VISIBLE);
            binding.layoutTitle.setVisibility(View.GONE);
            binding.layoutImage.setVisibility(View.GONE);
            binding.stickView.addSticker(loadBitmap(stickers.get(position).getSecond()));
            dialog.dismiss();
        });
        emojiRecyclerView.setAdapter(stickerAdapter);
        emojiRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Discards every placed sticker without touching the layer.
        binding.ivEmojiClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerMode = false;
                binding.stickView.setEnabled(false);
                binding.layoutEmoji.setVisibility(View.GONE);
                binding.layoutTitle.setVisibility(View.VISIBLE);
                binding.stickView.getItems().clear();
            }
        });

        // Draws every placed sticker into currentView with its matrix, in list order, so later
        // stickers land on top. It then clears stickView and marks the drawing unsaved.
        binding.ivEmojiDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerMode = false;
                binding.stickView.setEnabled(false);
                binding.layoutEmoji.setVisibility(View.GONE);
                binding.layoutTitle.setVisibility(View.VISIBLE);
                List<Sticker> items = binding.stickView.getItems();
                for (int i = 0; i < items.size(); i++) {
                    Sticker sticker = items.get(i);
                    currentView.drawBitmapOnCanvas(sticker.getBitmap(), sticker.getMatrix());
                }
                binding.stickView.getItems().clear();
                saved = false;
            }
        });
    }


    public void showPaintColorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.paint_color_dialog, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        RecyclerView rvColor = window.findViewById(R.id.rv_paint_color);
        // Position 1 is Color.WHITE, the only swatch with v_frame shown. The check mark follows
        // paintColorIndex.
        paintColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_paint_color, paintColors) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, Integer data) {
                int pos = holder.getBindingAdapterPosition();
                holder.setGone(R.id.v_frame, pos != 1);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(data);
                holder.setImageDrawable(R.id.iv_image, drawable);
                holder.setGone(R.id.v_chk, paintColorIndex != pos);
            }
        };
        paintColorAdapter.setOnItemClickListener((adapter, view1, position) -> onPaintColorItemClick(adapter, view1, position));
        rvColor.setAdapter(paintColorAdapter);
        rvColor.setLayoutManager(new GridLayoutManager(this, 5));
    }

    /**
     * The index is always stored, but while a shape type is active the colour is not pushed. It
     * takes effect when a brush is picked or in selectLayer.
     */
    private void onPaintColorItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        paintColorIndex = position;
        paintColorAdapter.notifyDataSetChanged();
        if (!isShapeType(paintType)) {
            applyPaintColor();
        }
    }

    /**
     * Reads the colour through the adapter; its data is paintColors, so this matches
     * paintColors.get(paintColorIndex).
     */
    private void applyPaintColor() {
        int color = paintColorAdapter.getItem(paintColorIndex);
        if (currentView != null) {
            currentView.setPaintColor(color);
        }
    }

    /**
     * Colour and image choices for the background are mutually exclusive per layer. Picking one
     * resets the other's index to -1 and refreshes its grid.
     */
    public void showBgColorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.background_color_dialog, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        dialog.show();

        RecyclerView rvColor = window.findViewById(R.id.rv_bg_color);
        AppCompatSeekBar alphaSeekBar = window.findViewById(R.id.sb_bg_color_alpha);
        TextView alphaText = window.findViewById(R.id.background_color_dialog_alpha);
        RecyclerView rvImage = window.findViewById(R.id.rv_bg_image);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });


        // 5 dp converted to pixels, used as the corner radius of the colour swatches.
        int radius = CalendarUtil.dp2px(this, 5.0F);

        // bg color
        bgColorAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.di_drawing2_item_bg_color, bgColors) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, Integer data) {
                int pos = holder.getBindingAdapterPosition();
                // Position 0 (transparent) gets a fixed icon instead of a swatch, and v_frame
                // shows only for positions 0 and 1.
                holder.setGone(R.id.v_frame, pos != 0 && pos != 1);
                if (pos == 0) {
                    holder.setImageResource(R.id.iv_image, R.mipmap.di_drawing2_item_bg_color_transparency);
                } else {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setColor(data);
                    drawable.setCornerRadius(radius);
                    holder.setImageDrawable(R.id.iv_image, drawable);
                }
                holder.setGone(R.id.v_chk, bgColorIndex != pos);
            }
        };
        bgColorAdapter.setOnItemClickListener((adapter, view12, position) -> onBgColorItemClick(adapter, view12, position));
        rvColor.setAdapter(bgColorAdapter);
        rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The slider and label open at the percent selectLayer derived from this layer's
        // background alpha.
        alphaSeekBar.setProgress(bgAlpha);
        alphaText.setText(bgAlpha + "%");
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saved = false;
                bgAlpha = alphaSeekBar.getProgress();
                alphaText.setText(bgAlpha + "%");
                // Alpha is re-applied only while a colour is selected. With an image background
                // (index -1), the new percent is stored for the next colour pick.
                if (bgColorIndex != -1) {
                    applyBgColor();
                }
            }
        });

        // bg image
        bgImageAdapter = new BaseQuickAdapter<StringPair, BaseViewHolder>(R.layout.bg_image_item, bgImages) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, StringPair data) {
                // Thumbnails are decoded by name on each bind. The checked frame marks the
                // bgImageIndex entry.
                holder.setImageBitmap(R.id.bg_image_item_image, loadBitmap(data.getFirst()));
                int pos = holder.getBindingAdapterPosition();
                if (bgImageIndex == pos) {
                    holder.setBackgroundResource(R.id.bg_image_item_v_chk, R.drawable.di_drawing2_item_bg_chk);
                } else {
                    holder.setBackgroundResource(R.id.bg_image_item_v_chk, R.drawable.black_border_corner);
                }
            }
        };
        bgImageAdapter.setOnItemClickListener((adapter, view13, position) -> onBgImageItemClick(adapter, view13, position));
        rvImage.setAdapter(bgImageAdapter);
        rvImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Records the image for the selected layer in layerBgIndexes, then sets the full-size mipmap
     * as that layer's background.
     */
    private void onBgImageItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        saved = false;
        bgImageIndex = position;
        bgImageAdapter.notifyDataSetChanged();
        layerBgIndexes.set(layerAdapter.getSelectedPosition(), bgImageIndex);
        if (null != currentView) {
            currentView.setBgResource(getMipmapId(bgImages.get(position).getSecond()));
        }
        // Clearing the colour index means no swatch is checked, and the alpha slider stops
        // applying.
        bgColorIndex = -1;
        bgColorAdapter.notifyDataSetChanged();
    }

    private void onBgColorItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        saved = false;
        bgColorIndex = position;
        bgColorAdapter.notifyDataSetChanged();
        applyBgColor();
        // The layer's stored image index becomes -1, so selectLayer later shows no image checked
        // for it.
        bgImageIndex = -1;
        layerBgIndexes.set(layerAdapter.getSelectedPosition(), bgImageIndex);
        bgImageAdapter.notifyDataSetChanged();
    }

    /**
     * Position 0 always sets full transparency and ignores bgAlpha. Any other colour keeps its RGB
     * and takes an alpha from the percent.
     */
    private void applyBgColor() {
        if (bgColorIndex == 0) {
            if (currentView != null) {
                currentView.setBgColor(Color.TRANSPARENT);
            }
        } else {
            if (currentView != null) {
                int color = bgColorAdapter.getItem(bgColorIndex);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // Percent to 0 to 255 alpha: bgAlpha 100 gives 255, and bgAlpha 50 gives 127 after
                // truncation.
                color = Color.argb(((int) (2.55f * bgAlpha)), red, green, blue);
                currentView.setBgColor(color);
            }
        }
    }

    /**
     * Pushes eraserSize as the stroke width without checking the type, so it also takes effect
     * when a non-eraser tool is active.
     */
    private void applyEraserSize() {
        if (currentView != null) {
            currentView.setStrokeWidth(eraserSize);
        }
    }

    /**
     * Background alpha as a percent, not 0 to 255. selectLayer sets it from the layer, and the bg
     * dialog slider edits it.
     */
    private int bgAlpha = 0;

    /**
     * Brush size, alpha and type dialog. The size and alpha sliders apply to the layer only when a
     * non-shape type is active, but both always update the stored pen fields.
     */
    public void showPaintControlDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.paint_control_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });


        AppCompatSeekBar sizeSeekBar = window.findViewById(R.id.sb_paint_size);
        AppCompatSeekBar alphaSeekBar = window.findViewById(R.id.sb_paint_alpha);
        RecyclerView classifyRecycler = window.findViewById(R.id.rv_paint_type);

        ImageView sizeMinus = window.findViewById(R.id.paint_size_minus);
        ImageView sizePlus = window.findViewById(R.id.paint_size_plus);
        ImageView alphaMinus = window.findViewById(R.id.paint_alpha_minus);
        ImageView alphaPlus = window.findViewById(R.id.paint_alpha_plus);
        TextView sizeText = window.findViewById(R.id.tv_paint_size);
        TextView alphaText = window.findViewById(R.id.tv_paint_alpha);

        // The controls open at the stored pen values, not at the layer's own values.
        sizeSeekBar.setProgress(penSize);
        sizeText.setText(String.valueOf(penSize));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isShapeType(paintType)) {
                    applyStrokeWidth(sizeSeekBar);
                }
                penSize = sizeSeekBar.getProgress();
                sizeText.setText(String.valueOf(sizeSeekBar.getProgress()));
            }
        });
        alphaSeekBar.setProgress(penAlpha);
        alphaText.setText(penAlphaPercent + "%");
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isShapeType(paintType)) {
                    applyPaintAlpha(alphaSeekBar);
                }
                penAlpha = alphaSeekBar.getProgress();
                // Shows penAlpha as a percent and keeps penAlphaPercent in step with it. For
                // example, 128 shows "50%".
                alphaText.setText((int) (penAlpha / 2.55) + "%");
                penAlphaPercent = (int) (penAlpha / 2.55);
            }
        });
        sizeMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = sizeSeekBar.getProgress();
                // Steps down by one and stops at 0. The new width is applied to the current layer
                // whatever the paint type is.
                progress = progress > 0 ? progress - 1 : progress;
                sizeSeekBar.setProgress(progress);
                sizeText.setText(String.valueOf(sizeSeekBar.getProgress()));
                applyStrokeWidth(sizeSeekBar);
                penSize = sizeSeekBar.getProgress();
            }
        });
        sizePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int progress = sizeSeekBar.getProgress();
                // Steps up by one and stops at 500. As with minus, the width is applied at once.
                progress = progress < 500 ? progress + 1 : progress;
                sizeSeekBar.setProgress(progress);
                sizeText.setText(String.valueOf(sizeSeekBar.getProgress()));
                applyStrokeWidth(sizeSeekBar);
                penSize = sizeSeekBar.getProgress();
            }
        });
        alphaMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // penAlphaPercent drops by one before the conversion, so 100 becomes 99, and 99 *
                // 2.55 gives 252. At 0 the slider stays where it is.
                alphaSeekBar.setProgress(penAlphaPercent > 0 ? (int) (--penAlphaPercent * 2.55) : alphaSeekBar.getProgress());
                applyPaintAlpha(alphaSeekBar);
                penAlpha = alphaSeekBar.getProgress();
                alphaText.setText(penAlphaPercent + "%");
            }
        });
        alphaPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 100 nothing changes. From 99 the step gives 100, which is 100 * 255 / 100 = 255
                // in whole numbers, where 100 * 2.55 would fall just short.
                alphaSeekBar.setProgress(penAlphaPercent < 100 ? ++penAlphaPercent * 255 / 100 : alphaSeekBar.getProgress());
                applyPaintAlpha(alphaSeekBar);
                penAlpha = alphaSeekBar.getProgress();
                alphaText.setText(penAlphaPercent + "%");
            }
        });

        // Four categories. The list allData below is built in the same order, so a category's
        // position picks its brush grid.
        List<Label> classifyData = new ArrayList<>();
        classifyData.add(new Label("常规画笔", false));
        classifyData.add(new Label("艺术画笔", false));
        classifyData.add(new Label("勾线画笔", false));
        classifyData.add(new Label("绘画肌理", false));

        // Each inner list pairs a paint type with its icon. None of these types is in the shape
        // range 3 to 6.
        List<List<GridPoint>> allData = new ArrayList<>();

        //常规画笔
        List<GridPoint> normal = new ArrayList<>();
        normal.add(new GridPoint(1, R.mipmap.icon_pencil));
        normal.add(new GridPoint(7, R.mipmap.icon_pen));
        normal.add(new GridPoint(8, R.mipmap.icon_mark));
        normal.add(new GridPoint(9, R.mipmap.icon_gouache));

        //艺术画笔
        List<GridPoint> art = new ArrayList<>();
        art.add(new GridPoint(13, R.mipmap.icon_magic));
        art.add(new GridPoint(14, R.mipmap.icon_leaf));
        art.add(new GridPoint(15, R.mipmap.icon_plant));
        art.add(new GridPoint(16, R.mipmap.icon_concrete));
        art.add(new GridPoint(17, R.mipmap.icon_fire));

        // 勾线画笔
        List<GridPoint> line = new ArrayList<>();
        line.add(new GridPoint(19, R.mipmap.icon_thick_pencil));
        line.add(new GridPoint(20, R.mipmap.icon_carbon_pencil));
        line.add(new GridPoint(21, R.mipmap.icon_jihao_pen));
        line.add(new GridPoint(22, R.mipmap.icon_art));

        //绘画肌理
        List<GridPoint> muscular = new ArrayList<>();
        muscular.add(new GridPoint(10, R.mipmap.icon_crayon));
        muscular.add(new GridPoint(11, R.mipmap.icon_ink));
        muscular.add(new GridPoint(12, R.mipmap.icon_ink_paint));
        muscular.add(new GridPoint(18, R.mipmap.icon_ganshua));

        allData.add(normal);
        allData.add(art);
        allData.add(line);
        allData.add(muscular);

        // Each category row builds its own inner grid adapter on every bind. Only the row at
        // classifyIndex shows that grid, while the others keep it GONE.
        classifyAdapter = new BaseQuickAdapter<Label, BaseViewHolder>(R.layout.paint_classify_item, classifyData) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, Label data) {
                RecyclerView recycler = holder.getView(R.id.paint_classify_recycler);
                holder.setText(R.id.paint_classify_name, data.getLabel());
                if (classifyIndex == holder.getBindingAdapterPosition()) {
                    holder.setTextColor(R.id.paint_classify_name, getResources().getColor(R.color.text_orange));
                    holder.setImageResource(R.id.paint_classify_icon, R.mipmap.icon_folder_sel);
                    recycler.setVisibility(View.VISIBLE);
                } else {
                    holder.setTextColor(R.id.paint_classify_name, getResources().getColor(R.color.black));
                    holder.setImageResource(R.id.paint_classify_icon, R.mipmap.icon_folder_unsel);
                    recycler.setVisibility(View.GONE);
                }

                // The inner grid checks the entry whose type equals the activity's paintType, so
                // switching categories keeps the mark on the active brush.
                BaseQuickAdapter<GridPoint, BaseViewHolder> adapter = new BaseQuickAdapter<GridPoint, BaseViewHolder>(R.layout.di_drawing2_item_paint_type, allData.get(holder.getBindingAdapterPosition())) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder holder, GridPoint data) {
                        holder.setImageResource(R.id.iv_image, data.iconRes);
                        holder.setGone(R.id.v_chk, Drawing2Activity.this.paintType != data.paintType);
                    }
                };

                // Pen width, alpha and colour are pushed before the type changes, so a layer
                // leaving a shape or the eraser picks up the pen settings.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (currentView != null) {
                        currentView.setStrokeWidth(penSize);
                        currentView.setPaintAlpha(penAlpha);
                        currentView.setPaintColor(paintColors.get(paintColorIndex));
                    }

                    // Each entry pairs a paint type with its icon resource.
                    paintType = allData.get(holder.getBindingAdapterPosition()).get(position).paintType;
                    adapter.notifyDataSetChanged();
                    applyPaintType();
                });
                recycler.setAdapter(adapter);
                recycler.setLayoutManager(new GridLayoutManager(dialog.getContext(), 4));

            }
        };
        // Expanding a category rebinds every row, so only the tapped one shows its grid.
        classifyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            classifyIndex = position;
            classifyAdapter.notifyDataSetChanged();
        });
        classifyRecycler.setAdapter(classifyAdapter);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * penAlpha is 0 to 255 and sent to the layer as is. penAlphaPercent holds the same value as a
     * percent for the label and the ± buttons.
     */
    private int penAlpha = 255;
    private int penSize = 30;

    /**
     * Reads the slider's progress and uses it as the stroke width. It does nothing when no layer
     * is selected.
     */
    private void applyStrokeWidth(AppCompatSeekBar strokeWidthSeekBar) {
        int progress = strokeWidthSeekBar.getProgress();
        if (currentView != null) {
            currentView.setStrokeWidth(progress);
        }
    }

    /**
     * Looks up a mipmap id by name in the app's package. getIdentifier returns 0 when no resource
     * has that name.
     */
    public int getMipmapId(String resourceName) {
        ApplicationInfo appInfo = getApplicationInfo();
        return getResources().getIdentifier(resourceName, "mipmap", appInfo.packageName);
    }

    /**
     * Decodes a mipmap bitmap at its resource density, found by name in the same way as
     * getMipmapId.
     */
    public Bitmap loadBitmap(String name) {
        ApplicationInfo appInfo = getApplicationInfo();
        int resID = getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(), resID);
    }

    /**
     * The progress value is sent to the layer unchanged as its paint alpha.
     */
    private void applyPaintAlpha(AppCompatSeekBar paintAlphaSeekBar) {
        int progress = paintAlphaSeekBar.getProgress();
        if (currentView != null) {
            currentView.setPaintAlpha(progress);
        }
    }

    /**
     * Position in paintColors of the brush colour. It starts at 0, the first entry.
     */
    private int paintColorIndex = 0;
    //1-铅笔；2-橡皮擦；3-矩形；4-三角形；5-星形；6-圆形；其余为各类画笔
    private int paintType = 1;
    /**
     * Starts at 100, matching the default penAlpha of 255.
     */
    private int penAlphaPercent = 100;

    // 是否为形状类型
    public boolean isShapeType(int type) {
        // Types 3 to 6 are the shapes. Every other type uses the pen alpha and colour, and the pen
        // size but for the eraser (2).
        return type == 3 || type == 4 || type == 6 || type == 5;
    }

    /**
     * Only sets the type. Width, alpha and colour must already have been pushed by the caller, as
     * the brush and shape click handlers do.
     */
    private void applyPaintType() {
        if (currentView != null) {
            currentView.setPaintType(paintType);
        }
    }
}
