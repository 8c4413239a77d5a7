/*
 * Connects EditorArticleActivity's four view fields to views found by id in the given source view,
 * and clears them again on unbind. Because unbind nulls the target reference, a second unbind
 * throws.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

public class EditorArticleActivity_ViewBinding implements Unbinder {

    private EditorArticleActivity target;

    public EditorArticleActivity_ViewBinding(EditorArticleActivity target, View source) {
        this.target = target;
        // Each lookup fails with a message naming the field when the id is missing or the view has
        // another type. Layout changes must therefore keep these ids and types.
        target.editing_tv = Utils.findRequiredViewAsType(source, R.id.editing_tv, "field 'editing_tv'", TextView.class);
        target.cover_photo_iv = Utils.findRequiredViewAsType(source, R.id.cover_photo_iv, "field 'cover_photo_iv'", ImageRenderView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", EditText.class);
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", WebView.class);
    }

    @Override
    public void unbind() {
        EditorArticleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call fails at the check
        // above.
        this.target = null;
        target.editing_tv = null;
        target.cover_photo_iv = null;
        target.title_tv = null;
        target.mEditor = null;
    }
}
