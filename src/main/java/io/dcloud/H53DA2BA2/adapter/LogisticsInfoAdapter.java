/*
 * Binds each row of a step progress list of SupermarketOrderList entries. Every row shows the
 * start ring image and both connector lines, and the row's layout position in the list given to
 * the constructor decides which connector is hidden.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;

import java.util.List;

public class LogisticsInfoAdapter   extends CommonAdapter {

    /**
     * The same list handed to the superclass; its size marks the last step.
     */
    List<SupermarketOrderList> steps;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStep(helper, (SupermarketOrderList) item);
    }

    public LogisticsInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        steps = data;
    }

    /** 绑定步骤状态*****************************************************************************/
    protected void bindStep(BaseViewHolder helper, SupermarketOrderList step) {
        if (null == step) return;
        // With three steps, position 0 hides line1, position 2 hides line2 and position 1 keeps
        // both. A single step hides both lines.
        int pos = helper.getLayoutPosition();
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);
        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        ImageView iv = helper.getView(R.id.progress_iv);
        // 第0点无左线，最后点无右线
        iv.setImageResource(R.mipmap.start_ring);
        if (pos == 0) {
            line1.setVisibility(View.INVISIBLE);
            if (pos == steps.size() - 1) line2.setVisibility(View.INVISIBLE);
        } else if (pos == steps.size() - 1) {
            line2.setVisibility(View.INVISIBLE);
        }else {
            line1.setVisibility(View.VISIBLE);
        }
    }
}
