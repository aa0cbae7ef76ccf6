/*
 * Requests storage permissions, plus camera when asked, and from the granted-permission callback
 * opens PictureSelector for a single image loaded through GlideImageEngine. The real path of the
 * first selected item goes to the caller's callback.
 */
package com.symerel.pictureselectorlib;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.symerel.utillib.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {
    public static void openImagePicker(@NonNull final Activity context, boolean isCamera, @NonNull final ImagePickCallback callback) {
        List<String> permissions = new ArrayList<>();

        // The Android version decides the storage permissions: API 29 and up asks for
        // MANAGE_EXTERNAL_STORAGE, older versions ask for read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        String permissionTip;
        // The camera option adds CAMERA to the list and changes the tip text to name both
        // permissions.
        if (isCamera) {
            permissions.add(Manifest.permission.CAMERA);
            permissionTip = "此功能需要存储和相机权限";
        } else {
            permissionTip = "此功能需要存储权限";
        }

        // The list, tip and lambda go to PermissionHelper; the gallery opens only from inside that
        // lambda.
        PermissionHelper.requestPermissions(context, permissions, permissionTip,
                () -> PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .isCamera(isCamera)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // An empty result is ignored; in SINGLE mode only the first item
                                // is used.
                                if (result.size() > 0) {
                                    String path = result.get(0).getRealPath();
                                    callback.onPathSelected(path);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }));
    }

    public interface ImagePickCallback {
        void onPathSelected(@NonNull String path);
    }
}
