package com.cocos.game.platform;

import androidx.core.content.FileProvider;

/**
 * 自定义文件提供者
 */
public class MyFileProvider extends FileProvider {
}
