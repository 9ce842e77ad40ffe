/*
 * Callback that receives the name of a permission the user denied.
 */
package app.permission;

/**
 *
 * @description: 权限点击拒绝的监听
 */
public interface PermissionDeniedListener {
    void onPermissionDenied(String permission);
}
