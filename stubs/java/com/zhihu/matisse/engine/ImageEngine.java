/* Stand-in for com.zhihu.matisse (not served here): only the members this app calls. */
package com.zhihu.matisse.engine;

/**
 * The image loader a picker would draw its thumbnails with. This stand-in opens the system
 * picker, which draws its own, so an engine is only accepted (SelectionCreator.imageEngine).
 */
public interface ImageEngine {
}
