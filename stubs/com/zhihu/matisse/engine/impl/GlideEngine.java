// Stand-in for Matisse (com.zhihu.matisse), written from this app's callers.
// Thumbnails loaded with Glide.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
