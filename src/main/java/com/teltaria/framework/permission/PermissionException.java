package com.teltaria.framework.permission;

/**
 * 权限请求被拒绝
 */
public class PermissionException extends Exception {
}
