// Stand-in for Matisse (com.zhihu.matisse): engine.impl.GlideEngine.
package com.zhihu.matisse.engine.impl;

/**
 * Names Glide as the thumbnail loader of Matisse's grid (not used by the system gallery).
 */
public class GlideEngine {
}
