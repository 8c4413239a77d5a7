// Stand-in for MagicIndicator (not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark under the selected title. */
public interface IPagerIndicator {
    /** The title views, laid out, in tab order. */
    void onTitlesLaidOut(List<View> titles);

    /** Moves the mark: at position when offset is 0, towards position + 1 as offset nears 1. */
    void onPageScrolled(int position, float positionOffset);
}
