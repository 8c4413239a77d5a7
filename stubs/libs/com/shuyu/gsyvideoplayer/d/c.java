// Stand-in for GSYVideoPlayer's VideoOptionModel (obfuscated name c; GSYVideoPlayer is not served): one player engine option.
package com.shuyu.gsyvideoplayer.d;

public class c {
    private final int category;
    private final String name;
    private final int value;

    public c(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
