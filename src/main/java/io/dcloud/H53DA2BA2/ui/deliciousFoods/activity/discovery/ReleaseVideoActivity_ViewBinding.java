/*
 * Binds the four views of ReleaseVideoActivity, the picker area, title field, thumbnail and
 * preview area, to its fields from a source view, and nulls them on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
    private ReleaseVideoActivity target;

    public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target,View source){
        this.target = target;
        // Each lookup throws if the id is missing under source or the view is of another type, so
        // all four ids must exist in the layout.
        target.release_video_rl = Utils.findRequiredViewAsType(source, R.id.release_video_rl,"field 'release_video_rl'", RelativeLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv,"field 'title_tv'", EditText.class);
        target.video_home_iv = Utils.findRequiredViewAsType(source, R.id.video_home_iv,"field 'video_home_iv'", ImageView.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video,"field 'rl_video'", RelativeLayout.class);
    }

    @Override
    public void unbind(){
        ReleaseVideoActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target.release_video_rl = null;
            target.title_tv = null;
            target.video_home_iv = null;
            target.rl_video = null;
        }
    }
}
