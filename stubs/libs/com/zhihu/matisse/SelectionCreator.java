// Stand-in for Matisse's SelectionCreator (media picker; not served): the picker's options; forResult(requestCode) opens the system's content picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectionCreator {
    /** The activity and filters of the last opened picker, read when its result is taken. */
    static Activity lastActivity;
    static List<Filter> lastFilters = new ArrayList<>();

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** Theme of the picker screen; the system picker keeps its own. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Numbered checks; the system picker has none. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** Originals choice; the system picker has none. */
    public SelectionCreator originalEnable(boolean originalEnable) {
        return this;
    }

    /** Camera capture entry; the system picker has none. */
    public SelectionCreator capture(boolean capture) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    /** Grid cell size; the system picker lays out its own. */
    public SelectionCreator gridExpectedSize(int gridExpectedSize) {
        return this;
    }

    /** Screen orientation; the system picker keeps its own. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Thumbnail scale; the system picker keeps its own. */
    public SelectionCreator thumbnailScale(float thumbnailScale) {
        return this;
    }

    /** Image engine for thumbnails; the system picker draws its own. */
    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes.size() == 1) {
            intent.setType(mimeTypes.iterator().next().mimeTypeName);
        } else {
            intent.setType("*/*");
            String[] names = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                names[i++] = type.mimeTypeName;
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        lastActivity = activity;
        lastFilters = filters;
        activity.startActivityForResult(intent, requestCode);
    }
}
