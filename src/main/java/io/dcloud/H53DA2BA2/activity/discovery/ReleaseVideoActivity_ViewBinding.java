/*
 * Looks up the four views of ReleaseVideoActivity by id in the given root and assigns them to the
 * activity's package-private fields, so the construction must happen after the layout is set.
 * unbind nulls those fields and drops the target, and a second unbind throws.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ReleaseVideoActivity_ViewBinding<T extends ReleaseVideoActivity> implements Unbinder {
  protected T target;

  public ReleaseVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or the view has a different
    // type, naming the field in the message.
    target.release_video_rl = Utils.findRequiredViewAsType(source, R.id.release_video_rl, "field 'release_video_rl'", RelativeLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", EditText.class);
    target.video_home_iv = Utils.findRequiredViewAsType(source, R.id.video_home_iv, "field 'video_home_iv'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.release_video_rl = null;
    target.title_tv = null;
    target.video_home_iv = null;
    target.rl_video = null;

    this.target = null;
  }
}
