/*
 * Shows three performance tabs, backed by MyOrderYJFragment, MyRechargeYJFragment and
 * MyOpenCardYJFragment, and keeps one of them visible at a time. A tab click goes through the
 * indicator helper and then switchFragment, which hides the other added children and adds the
 * chosen one the first time it is picked. Picking a month reformats it, updates the label and the
 * title, and asks only the visible tab to refresh. bindListeners relies on month_time_rl and
 * activity, which initViews sets.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.MyAchievementsActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Hosts the three performance tabs under a month bar. The chosen month is written into the
 * activity's primary title, which each tab reads when it requests data.
 */
public class MyYJMonthlyRecordFragment extends BaseFragment implements ViewClickHelper.OnBtnClickListener {

    private MagicIndicator menu_magic_indicator;
    private View month_time_rl;
    private TextView month_time_tv;

    /**
     * Order matches the fragments list: title i selects fragments.get(i).
     */
    private String[] tabTitles = {"订单业绩", "充值业绩", "开卡业绩"};
    /**
     * Tracks the selected tab for the indicator; selection is driven by clicks, with no ViewPager.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the child shown now; refreshCurrent reads it.
     */
    private int currentIndex = 0;
    private com.bigkoo.pickerview.view.TimePickerView monthPicker;
    /**
     * Null until the first switchFragment or a picked date; after that it always holds the
     * formatted month text.
     */
    private String month;
    private MyAchievementsActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yjmonthly_record;
    }

    @Override
    protected void initViews() {
        // The host must be a MyAchievementsActivity; any other host throws ClassCastException
        // here.
        activity = (MyAchievementsActivity) getActivity();
        menu_magic_indicator = (MagicIndicator) rootView.findViewById(R.id.menu_magic_indicator);
        month_time_rl = rootView.findViewById(R.id.month_time_rl);
        month_time_tv = (TextView) rootView.findViewById(R.id.month_time_tv);
        initFragments();
        initTabs();
        // Marks tab 0 as selected without a smooth scroll, before switchFragment shows its
        // fragment.
        indicatorHelper.handlePageSelected(0, false);
        switchFragment(0);
    }

    private void switchFragment(int position) {
        // With nothing picked, the month defaults to the current one.
        if (month == null) {
            month = DateUtils.getCurrentTime("yyyy年MM月");
        }
        month_time_tv.setText(month);
        // The title is set before the transaction, so the tab about to be shown finds the current
        // month there.
        activity.setTitle(month);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Only added fragments can be hidden, so ones never shown are skipped. Each child is added
        // once, on its first selection, and is only shown or hidden afterwards.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i != position && f.isAdded()) {
                ft.hide(f);
            }
        }
        Fragment f = fragments.get(position);
        if (f.isAdded()) {
            ft.show(f);
        } else {
            ft.add(R.id.fragment_monthly, f);
        }
        // commit is asynchronous, so currentIndex changes at once, even before a newly added child
        // is attached.
        ft.commit();
        currentIndex = position;
    }

    @Override
    protected void bindListeners() {
        // Only the first two picker columns are enabled, so the user picks a year and a month.
        monthPicker = DatePickerBuilder.getInstance().buildDatePicker((BaseActivity) getActivity(), new boolean[]{true, true, false, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The picked date is reformatted to the same pattern as the default, so the label
                // and the title stay in one format.
                month = DateUtils.formatPickedDate(date, "yyyy年MM月");
                month_time_tv.setText(month);
                activity.setTitle(month);
                // Only the child at currentIndex is asked to reload.
                refreshCurrent();
            }
        });
        ViewClickHelper.setOnClick(month_time_rl, this);
    }

    private void initFragments() {
        // Each child gets a page argument, "1" to "3" in tab order. The loop relies on the
        // fragments being added in the same order as pages.
        String[] pages = {"1", "2", "3"};
        fragments.add(new MyOrderYJFragment());
        fragments.add(new MyRechargeYJFragment());
        fragments.add(new MyOpenCardYJFragment());
        for (int i = 0; i < pages.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("page", pages[i]);
            fragments.get(i).setArguments(bundle);
        }
    }

    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths instead of being stretched to fill
        // the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.parseColor("#666666"));
                title.setSelectedColor(Color.parseColor("#FC5E2D"));
                title.setText(tabTitles[index]);
                title.setTextSize(14);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper updates the title colours first; switchFragment then swaps
                        // the visible child.
                        indicatorHelper.handlePageSelected(index);
                        switchFragment(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; only the title colours mark the selected tab.
                return null;
            }
        });
        menu_magic_indicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(menu_magic_indicator);
    }

    private void refreshCurrent() {
        // Dispatches on the concrete type because the list holds BaseFragment. Anything that is
        // neither the order nor the recharge tab is cast to MyOpenCardYJFragment.
        Fragment f = fragments.get(currentIndex);
        if (f instanceof MyOrderYJFragment) {
            ((MyOrderYJFragment) f).startRefresh();
        } else if (f instanceof MyRechargeYJFragment) {
            ((MyRechargeYJFragment) f).startRefresh();
        } else {
            ((MyOpenCardYJFragment) f).startRefresh();
        }
    }

    @Override
    public void onBtnClicks(View v) {
        // Only month_time_rl is registered with this listener, so clicks with any other id are
        // ignored.
        if (v.getId() == R.id.month_time_rl) {
            monthPicker.show();
        }
    }
}
