package app.permission;

/**
 *
 * @description: 权限请求回调接口
 */
public interface PermissionCallback {

    //权限开启成功
    void onGranted();

    //权限被拒绝
    void onDenied();
}
