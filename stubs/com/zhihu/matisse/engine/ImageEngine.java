// Stand-in for Matisse (com.zhihu.matisse), written from this app's callers.
// The image loader the picker shows thumbnails with.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
