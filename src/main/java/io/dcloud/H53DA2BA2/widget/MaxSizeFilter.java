package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

/**
 * Refuses a picked file larger than maxSize bytes. A file whose size cannot be told is accepted.
 */
public class MaxSizeFilter extends Filter {

    private final int maxSize;

    public MaxSizeFilter(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, Uri uri) {
        if (sizeOf(context, uri) > maxSize) {
            return "文件不能超过" + maxSize / (1024 * 1024) + "M";
        }
        return null;
    }
}
