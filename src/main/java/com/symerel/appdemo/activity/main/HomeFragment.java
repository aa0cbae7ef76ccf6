/*
 * Builds the home screen: a vertical list of videos from VideoCatalog, a banner that opens
 * Drawing2Activity, and two tiles, one showing a "not open yet" toast and one opening
 * DrawingExActivity. Both drawing entries first test the permissions already held. If they are
 * held, the entry goes straight to PermissionHelper. If not, a DoubleTipsDialogView explains why
 * they are needed, and the request happens only after the user submits. The banner path also runs
 * through showAdThen, so Drawing2Activity opens only after the ad listener reports finish. The
 * DrawingExActivity path shows no ad.
 */
package com.symerel.appdemo.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.XXPermissions;
import com.valvavio.adlib.AdManager;
import com.lxj.xpopup.XPopup;
import com.jallator.goodcolor.R;
import com.symerel.appdemo.databinding.MainHomeFragmentBinding;
import com.symerel.appdemo.widget.DoubleTipsDialogView;
import com.symerel.drawinglib.Drawing2Activity;
import com.symerel.drawinglib.drawing.DrawingExActivity;
import com.symerel.utillib.activity.BaseFragment;
import com.symerel.utillib.helper.CalendarUtil;
import com.symerel.utillib.helper.PermissionHelper;
import com.symerel.videolib.VideoActivity;
import com.symerel.videolib.VideoCatalog;
import com.symerel.videolib.VideoItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<MainHomeFragmentBinding> {

    /**
     * Callback that showAdThen runs from the ad listener's onFinish; it lets method references
     * such as this::openDrawing2 be passed as the follow-up action.
     */
    @FunctionalInterface private interface AdCallback {
        void invoke();
    }

    /**
     * Kept as a field so the list and its click handling stay reachable after onViewCreated
     * returns.
     */
    private BaseQuickAdapter<VideoItem, BaseViewHolder> itemAdapter;

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is filled once, from VideoCatalog.loadVideos(), when the view is created;
        // each row binds only the item's title into tv_title.
        itemAdapter = new BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.main_home_item, VideoCatalog.loadVideos()) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, VideoItem item) {
                holder.setText(R.id.tv_title, item.title);
            }
        };
        // A row click passes its adapter position to onItemClick, so row order must match the
        // catalog order VideoActivity expects.
        itemAdapter.setOnItemClickListener(this::onItemClick);
        binding.rv.setAdapter(itemAdapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Computed once and captured by the decoration below, so every row uses the same pixel
        // spacing.
        final int margin = CalendarUtil.dp2px(requireContext(), 20.0F);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets top spacing; every row gets bottom spacing, so gaps
                // never double. With margin 20, row 0 gets 20 above and 20 below, and row 1 gets 0
                // above and 20 below, leaving a 20 gap between rows.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, margin, 0, margin);
                } else {
                    outRect.set(0, 0, 0, margin);
                }
            }
        });

        binding.ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path needs storage and camera both granted; if either is missing, the
                // explanation dialog in the else branch is shown first.
                if (checkStoragePermissions() && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    List<String> permissions = new ArrayList<>();
                    // From Q up, scoped storage is switched on in XXPermissions before
                    // MANAGE_EXTERNAL_STORAGE is requested; below Q, legacy read and write plus
                    // camera are requested instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        XXPermissions.setScopedStorage(true);
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.CAMERA);
                    } else {
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.CAMERA);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    // The callback runs only once PermissionHelper reports the permissions
                    // granted; it goes through the ad before the drawing screen opens.
                    PermissionHelper.requestPermissionArray(requireContext(), permissions.toArray(new String[0]), "此功能需要存储权限", () -> {
                        showAdThenDraw();
                    });
                } else {

                    // Nothing is requested until the user submits; onCancel is empty, so
                    // dismissing the dialog just leaves the screen as it was.
                    DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(getActivity(), "该功能将需要授权存储权限(是为了生成创意背景和保存绘制的画)，拍照权限（为了生成创意背景），确定授权使用？");
                    doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.OnClickSubmitListener() {
                        @Override
                        public void onSubmit() {
                            List<String> permissions = new ArrayList<>();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                XXPermissions.setScopedStorage(true);
                                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                permissions.add(Manifest.permission.CAMERA);
                            } else {
                                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                permissions.add(Manifest.permission.CAMERA);
                                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                            PermissionHelper.requestPermissionArray(requireContext(), permissions.toArray(new String[0]), "此功能需要存储权限", () -> {
                                showAdThenDraw();
                            });
                        }

                        @Override
                        public void onCancel() {

                        }

                        // These helpers belong to the dialog listener because the lambda in
                        // onSubmit resolves unqualified calls against this anonymous class, not
                        // the click listener.
                        private void showAdThenDraw() {
                            HomeFragment.this.showAdThen(this::openDrawing2);
                        }

                        private void openDrawing2() {
                            Intent intent = new Intent(requireContext(), Drawing2Activity.class);
                            startActivity(intent);
                        }
                    });
                    new XPopup.Builder(getActivity()).asCustom(doubleTipsDialogView).show();
                }
            }

            // Helpers of the banner click listener, used by the already-granted branch;
            // this::openDrawing2 here binds to this listener's own method.
            private void showAdThenDraw() {
                HomeFragment.this.showAdThen(this::openDrawing2);
            }

            private void openDrawing2() {
                Intent intent = new Intent(requireContext(), Drawing2Activity.class);
                startActivity(intent);
            }
        });

        // This tile does nothing but show a toast.
        binding.layoutHuahua.setOnClickListener(this::showNotOpenToast);
        binding.layoutTianse.setOnClickListener(this::openDrawing);

    }

    /**
     * Shows the ad for the given code and slot, mirroring its loading state onto the fragment's
     * loading indicator. The follow-up action runs only from onFinish, so a finish that is never
     * reported means nothing opens.
     */
    private void showAdThen(AdCallback adCallback) {
        AdManager.getInstance().showAd(requireActivity(), "YOUR_AD_CODE_ID_1", "lock1", true, true, new AdManager.AdListener() {
            @Override
            public void onLoadingEnd() {
                hideLoading();
            }

            @Override
            public void onLoadingStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                adCallback.invoke();
            }
        });
    }

    /**
     * Only the clicked position is forwarded, together with the fixed value 1; the clicked item
     * itself is not read here.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        VideoActivity.start(requireContext(), 1, position);
    }


    private void showNotOpenToast(View v) {
        showToast("该功能暂未开放！");
    }

    /**
     * Started from the permission callback in openDrawing once storage access is granted.
     */
    private void openDrawingExActivity() {
        startActivity(new Intent(requireContext(), DrawingExActivity.class));
    }

    /**
     * Same two-step flow as the banner, but it asks for storage only, with no camera and no ad
     * before DrawingExActivity opens.
     */
    private void openDrawing(View v) {
        if (checkStoragePermissions()) {
            List<String> permissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                XXPermissions.setScopedStorage(true);
                // From Q up, only MANAGE_EXTERNAL_STORAGE is requested; below Q, read and write
                // are requested.
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            PermissionHelper.requestPermissionArray(requireContext(), permissions.toArray(new String[0]), "此功能需要存储权限", () -> {
                openDrawingExActivity();
            });
        } else {
            DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(getActivity(), "该功能将需要授权存储权限，开启手机存储的权限，是为了保存绘制的画，确定授权使用？");
            doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.OnClickSubmitListener() {
                @Override
                public void onSubmit() {
                    List<String> permissions = new ArrayList<>();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        XXPermissions.setScopedStorage(true);
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    } else {
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    PermissionHelper.requestPermissionArray(requireContext(), permissions.toArray(new String[0]), "此功能需要存储权限", () -> {
                        openDrawingExActivity();
                    });
                }

                @Override
                public void onCancel() {

                }

                // This copy exists because the lambda in onSubmit resolves openDrawingExActivity
                // against this anonymous listener first.
                private void openDrawingExActivity() {
                    Intent intent = new Intent(requireContext(), DrawingExActivity.class);
                    startActivity(intent);
                }
            });
            new XPopup.Builder(getActivity()).asCustom(doubleTipsDialogView).show();
        }
    }

    /**
     * Below R, both READ_ and WRITE_EXTERNAL_STORAGE must be granted. From R up, either
     * READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE is enough. Note the request lists switch at
     * Q, so on Q itself this check still wants read and write.
     */
    private boolean checkStoragePermissions() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                ? ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                : (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }


}
