/*
 * Binds FreshActivityDetailsActivity's button and WebView fields to views inside source through
 * ButterKnife, and throws if either id is missing or of another type. unbind nulls both fields and
 * the target, so a second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class FreshActivityDetailsActivity_ViewBinding implements Unbinder {
    private FreshActivityDetailsActivity target;

    public FreshActivityDetailsActivity_ViewBinding(FreshActivityDetailsActivity target,
                                                     View source) {
        this.target = target;
        target.huodong_tv = Utils.findRequiredViewAsType(source, R.id.huodong_tv, "field 'huodong_tv'", Button.class);
        target.content_wv = Utils.findRequiredViewAsType(source, R.id.content_wv, "field 'content_wv'", WebView.class);
    }

    @Override
    public void unbind() {
        FreshActivityDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind fails the check above.
        this.target = null;
        target.huodong_tv = null;
        target.content_wv = null;
    }
}
