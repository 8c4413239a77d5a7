/*
 * Binds the rich editor and the observable scroll view of a MainContentsEditingActivity to views
 * found under the given source view, and clears both fields on unbind; a second unbind throws
 * because the target is already null.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ObservableScrollView;

import jp.wasabeef.richeditor.RichEditor;

public class MainContentsEditingActivity_ViewBinding implements Unbinder {
    private MainContentsEditingActivity target;

    public MainContentsEditingActivity_ViewBinding(MainContentsEditingActivity target,View source){
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type, so the layout must hold both ids.
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor,"field 'mEditor'", RichEditor.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv,"field 'sv'", ObservableScrollView.class);

    }

    @Override
    public void unbind(){
        MainContentsEditingActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target.mEditor = null;
            target.sv = null;
        }
    }
}
