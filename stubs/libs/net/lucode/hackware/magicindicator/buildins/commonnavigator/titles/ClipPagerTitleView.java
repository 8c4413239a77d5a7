// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text title drawn in its text colour, and in its clip colour while selected. */
public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        apply();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        apply();
    }

    private void apply() {
        super.setTextColor(selected ? clipColor : textColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        apply();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        apply();
    }

    /**
     * onLeave and onEnter are empty here, so the colour only switches whole on select.
     * MagicIndicator's ClipPagerTitleView leaves select empty and instead clips the colour across
     * the text as the page is entered or left.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
