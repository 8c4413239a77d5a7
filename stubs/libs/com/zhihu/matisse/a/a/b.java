// Stand-in for Matisse's GlideEngine (obfuscated name b; media picker, not served): the thumbnail engine choice.
package com.zhihu.matisse.a.a;

public class b {
}
