/*
 * A tab bar that inflates a RadioGroup layout into itself and swaps fragments in a container view
 * as the checked button changes. setupTabs labels the buttons and selects tab 0. Each later check
 * goes through setIndexSelected, which hides the previous fragment, adds or shows the chosen one
 * in a single transaction, moves the underline and notifies the listener. The context must be a
 * BaseActivity, and setContainerViewId must come before setupTabs because selecting tab 0 already
 * adds a fragment.
 */
package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;

import java.util.List;

public class RadioGroupToolbar extends RelativeLayout {
    private RadioGroup radioGroup;
    private int containerViewId;
    private View line1;
    private View line2;
    private Context context;
    private List<BaseFragment> fragments;
    private OnSelectListener listener;
    /**
     * Index of the shown tab, -1 until the first selection. setIndexSelected compares against it
     * and hides its fragment.
     */
    private int mIndex = -1;


    public RadioGroupToolbar(Context context) {
        super(context);
        initView(context);
    }

    public RadioGroupToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioGroupToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.radio_group_toolbar, this, true);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        LinearLayout popLl = (LinearLayout) view.findViewById(R.id.line_ll);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
    }

    public void setupTabs(String[] titles, List<BaseFragment> fragments) {
        this.fragments = fragments;
        // titles needs an entry for each radio button, and fragments needs one for each index that
        // can be selected.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            ((RadioButton) radioGroup.getChildAt(i)).setText(titles[i]);
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        line1.setVisibility(View.VISIBLE);
        setIndexSelected(0);
        // The listener is attached after the first button is checked, so that check does not reach
        // it. Tab 0 is selected by the direct call above instead.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (((RadioButton) group.getChildAt(i)).isChecked()) {
                        setIndexSelected(i);
                        break;
                    }
                }
            }
        });
    }

    public void setContainerViewId(int containerViewId) {
        this.containerViewId = containerViewId;
    }

    private void setIndexSelected(int index) {
        if (fragments == null) {
            return;
        }
        if (mIndex == index) {
            return;
        }
        // Index 0 shows line1, and any other index shows line2.
        if (index == 0) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }
        FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();

        if (mIndex != -1) {
            fragmentTransaction.hide(fragments.get(mIndex));
        }

        // A fragment is added to the container on its first visit and afterwards only shown or
        // hidden. Going from tab 0 to 1 and back hides fragment 1 and shows fragment 0 without
        // adding it again.
        if (!fragments.get(index).isAdded()) {
            fragmentTransaction
                    .add(containerViewId, fragments.get(index))
                    .show(fragments.get(index));
        } else {
            fragmentTransaction.show(fragments.get(index));
        }

        fragmentTransaction.commit();
        mIndex = index;

        if (listener != null) {
            listener.onIndexSelected(index);
        }
    }

    public void setOnSelectLisenter(OnSelectListener listener) {
        this.listener = listener;
        // A listener set after a selection is told the current index at once.
        if (listener != null && mIndex != -1) {
            listener.onIndexSelected(mIndex);
        }
    }


    public int getmIndex() {
        return mIndex;
    }

    /**
     * Changes only the stored index, with no transaction or underline change. The next selection
     * skips if it matches this index, or hides the fragment at it.
     */
    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public interface OnSelectListener {
        void onIndexSelected(int index);
    }
}
