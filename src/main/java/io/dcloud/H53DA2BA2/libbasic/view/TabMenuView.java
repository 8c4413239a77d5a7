/*
 * Builds a row of equal-width tab buttons from a list of TabMenuModel entries and uses it to
 * switch between their fragments inside one container view. setTabs inflates one tab layout per
 * model, sets its icon, label and dot, adds every model's fragment to the container up front, and
 * hides all but the default one. A click deselects every button, selects the clicked one, hides
 * the current fragment and shows the clicked one, then notifies the optional listener.
 * currentFragment is the shared state that tells switchFragment what to hide. The view must be
 * created with a FragmentActivity context, because both constructors cast it.
 */
package io.dcloud.H53DA2BA2.libbasic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.model.TabMenuModel;

import java.util.ArrayList;
import java.util.List;

public class TabMenuView extends LinearLayout {

    /**
     * Id of the fragment host view; switchFragment uses it when it has to add a fragment that is
     * not yet attached.
     */
    private int containerId;
    /**
     * tabButtons, dotViews and tabLayouts are filled in model order, so index i in each refers to
     * the same tab as models.get(i).
     */
    private List<Button> tabButtons;
    private List<TextView> dotViews;
    private List<RelativeLayout> tabLayouts;
    private LinearLayout tabContainer;
    /**
     * Fragment shown now, which switchFragment hides before showing another; set for the default
     * tab in setTabs and on each switch.
     */
    private Fragment currentFragment;
    private android.support.v4.app.FragmentActivity activity;
    private OnTabClickListener tabClickListener;

    public void setOnTabClickListener(OnTabClickListener l) {
        this.tabClickListener = l;
    }

    private List<TabMenuModel> tabModels;

    public TabMenuView(Context context) {
        super(context);
        // Throws ClassCastException unless the context is a FragmentActivity, whose window manager
        // and fragment manager this view uses.
        activity = (android.support.v4.app.FragmentActivity) context;
    }

    public TabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (android.support.v4.app.FragmentActivity) context;
    }

    /**
     * If defaultTabIndex matches no index, no button is selected, currentFragment is not set and
     * every fragment is added and then hidden.
     */
    public void setTabs(int container, List<TabMenuModel> models, int defaultTabIndex) {
        // 1.获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm
        );
        tabModels = models;
        tabButtons = new ArrayList<>();
        dotViews = new ArrayList<>();
        tabLayouts = new ArrayList<>();
        this.containerId = container;
        // 2.根据参数，动态产生tab标签
        // 参数布局：模型中有有多少tab，现在就有多少tab按钮，根据定义接口的规范去获取自己要显示tab内容
        tabContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.basic_view_tab_menu_view, null);
        tabContainer.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            RelativeLayout tabLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.basic_view_tab_menu_view_info, null);
            // Width is screen width divided by tab count, with weight 1; for example 1080 px and 4
            // tabs give 270 px per tab. An empty list skips the loop, so no division by zero
            // occurs.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels / models.size(), LayoutParams.MATCH_PARENT, 1));
            tabContainer.addView(tabLayout);
            tabLayouts.add(tabLayout);
            Button tabButton = (Button) tabLayout.findViewById(R.id.btn_conversation);
            // A resource id of 0 means no icon, and the button shows only its text.
            if (models.get(i).getResources() != 0) {
                Drawable top = android.support.v4.content.ContextCompat.getDrawable(activity, models.get(i).getResources());
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; otherwise the icon would have no size.
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tabButton.setCompoundDrawables(null, top, null, null);
                top.setCallback(null);
            }
            TextView dot = (TextView) tabLayout.findViewById(R.id.hot);

            tabButton.setText(models.get(i).getTabName());
            tabButtons.add(tabButton);
            dotViews.add(dot);
            if (models.get(i).isDot()) {
                dot.setVisibility(VISIBLE);
            } else {
                dot.setVisibility(GONE);
            }
            // Copied to a final local so each click handler keeps its own tab index.
            final int index = i;
            tabButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getChangeTabView();
                    tabButtons.get(index).setSelected(true);
                    Fragment fragment = models.get(index).getFragment();
                    switchFragment(fragment, true);
                    // Both callbacks fire on every click, onTabSelected first, even when the tab
                    // clicked is already shown and switchFragment does nothing.
                    if (tabClickListener != null) {
                        tabClickListener.onTabSelected(index);
                        tabClickListener.onTabClick(index);
                    }
                }
            });
        }

        // 设置默认的选中和加载
        for (int i = 0; i < models.size(); i++) {
            // Every fragment is added now, each in its own committed transaction and tagged with
            // its class name, so later switches only hide and show.
            if (i == defaultTabIndex) {
                // 选中状态
                tabButtons.get(i).setSelected(true);
                currentFragment = models.get(i).getFragment();
                // 默认加载
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(container,
                                models.get(i).getFragment(),
                                models.get(i).getFragment().getClass().getName())//第一个参数是fragmentContainer的id
                        .commit();
            } else {
                tabButtons.get(i).setSelected(false);
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(container,
                                models.get(i).getFragment(),
                                models.get(i).getFragment().getClass().getName())//第一个参数是fragmentContainer的id
                        .commit();
                // Hidden in a separate transaction after its add, so only the default fragment
                // stays visible.
                activity.getSupportFragmentManager().beginTransaction().hide(models.get(i).getFragment()).commit();
            }
        }
        addView(tabContainer);
    }

    /**
     * Delegates unchanged to setTabs; initTabs, setup and initTabMenu below do the same.
     */
    public void setupTabs(int container, List<TabMenuModel> models, int defaultTabIndex) {
        setTabs(container, models, defaultTabIndex);
    }

    public void initTabs(int container, List<TabMenuModel> models, int defaultTabIndex) {
        setTabs(container, models, defaultTabIndex);
    }

    public void setup(int container, List<TabMenuModel> models, int defaultTabIndex) {
        setTabs(container, models, defaultTabIndex);
    }

    public void initTabMenu(int container, List<TabMenuModel> models, int defaultTabIndex) {
        setTabs(container, models, defaultTabIndex);
    }

    /**
     * Does nothing when the target is already current. Otherwise hides the current fragment, then
     * either shows the target or, when it is not added and isAdd is false, adds it to containerId,
     * and records it as current.
     */
    private void switchFragment(Fragment fragment, boolean isAdd) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                if (isAdd) {
                    transaction.hide(currentFragment).show(fragment).commit();
                } else {
                    transaction.hide(currentFragment)
                            .add(containerId,
                                    fragment,
                                    fragment.getClass().getName())
                            .commit();
                }
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    private void getChangeTabView() {
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(false);
        }
    }

    /**
     * Screens override whichever of the two they use.
     */
    public interface OnTabClickListener {
        default void onTabSelected(int index) {
        }

        default void onTabClick(int index) {
        }
    }
}
