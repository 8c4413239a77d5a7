/*
 * Base for state layouts, each shown by replacing a container's children with a freshly inflated
 * layout.
 */
package io.dcloud.H53DA2BA2.libbasic.state;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

public abstract class StateView {

    public abstract int getLayoutId();

    public void show(Context context , LinearLayout container){

        // Only GONE is reversed; an INVISIBLE container stays invisible.
        if(container!=null && container.getVisibility() == View.GONE){
            container.setVisibility(View.VISIBLE);
        }
        if(container!=null){
            container.removeAllViews();
            // The stub gets full-size params so that the inflated layout, which takes its place,
            // fills the container.
            ViewStub viewStub = new ViewStub(context);
            viewStub.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            viewStub.setLayoutResource(getLayoutId());
            container.addView(viewStub);
            viewStub.inflate();
        }
    }
}
