/*
 * Empty-state layout that sends a click on its icon to the listener given at construction.
 */
package io.dcloud.H53DA2BA2.libbasic.state;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.libbasic.R;

public class EmptyStateView extends StateView {

   ImageView icon;
   TextView message;

   private final EmptyClickListener clickListener;

   /**
    * A null listener is allowed; clicks are then ignored.
    */
   public EmptyStateView(EmptyClickListener listener){
       clickListener = listener;
   }

    @Override
    public int getLayoutId() {
        return R.layout.basic_empty;
    }

    @Override
    public void show(Context context, LinearLayout container) {
        super.show(context,container);
        // Looked up after super has inflated basic_empty into container, so these views exist;
        // container must be non-null here.
        icon = (ImageView) container.findViewById(R.id.iv_empty);
        message = (TextView)container.findViewById(R.id.tv_empty);

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onEmptyClick();
                }
            }
        });
    }
}
