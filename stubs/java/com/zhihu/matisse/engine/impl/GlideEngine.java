/* Stand-in for com.zhihu.matisse (not served here): only the members this app calls. */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** The Glide choice of ImageEngine; see ImageEngine for why it holds nothing. */
public class GlideEngine implements ImageEngine {
}
