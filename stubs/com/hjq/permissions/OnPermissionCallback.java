// Stands in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served here): the callback
// that XXPermissions.request reports to.
package com.hjq.permissions;

import java.util.List;

/**
 * 权限请求结果回调
 */
public interface OnPermissionCallback {

    /**
     * 有权限被同意授予，all 为真时全部都已授予
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * 有权限被拒绝授予，never 为真时至少一项被永久拒绝，只能到设置页开启
     */
    void onDenied(List<String> permissions, boolean never);
}
