// Stand-in for Matisse's GlideEngine (media picker; not served): the thumbnail engine choice.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
