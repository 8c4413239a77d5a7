// Stand-in for Matisse's CaptureStrategy (obfuscated name b; media picker, not served): where captured media would be shared from.
package com.zhihu.matisse.internal.a;

public class b {
    public final boolean isPublic;
    public final String authority;

    public b(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
