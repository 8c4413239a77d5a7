// Stand-in for Matisse's Matisse (media picker; not served): picks through the system's content picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored here, while in Matisse it decides whether images and
        // videos may be picked together in one go.
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The items picked in a result, less those a filter of the last selection refuses (each refusal is shown as a toast). */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        if (data == null) {
            return picked;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                picked.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        Context context = SelectionCreator.lastActivity;
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : picked) {
            String refusal = null;
            // Filters run here only on the items handed back, after the picker has closed, whereas
            // Matisse checks them in its own screen as each item is tapped.
            for (Filter filter : SelectionCreator.lastFilters) {
                if (refusal == null && context != null) {
                    refusal = filter.filter(context, uri);
                }
            }
            if (refusal == null) {
                accepted.add(uri);
            } else {
                Toast.makeText(context, refusal, Toast.LENGTH_SHORT).show();
            }
        }
        return accepted;
    }
}
