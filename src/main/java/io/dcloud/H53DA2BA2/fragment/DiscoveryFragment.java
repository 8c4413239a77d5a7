/*
 * Builds a discovery screen with three swipeable pages (all, video, article) under a tab strip,
 * plus a popup opened from the toolbar icon that leads to the article editor or the video release
 * screen. initViews creates the three child fragments, the MagicIndicator tab titles and the
 * ViewPager adapter, and links page changes back to the indicator. initData then wires the toolbar
 * click and an RxBus subscription for UpdateDynamics. Each selected page index is stored in
 * AppXQManage.DYNAMICS_INDEX, and an incoming UpdateDynamics event reads that index to choose
 * which child fragments reload. The subscription is kept in a CompositeDisposable that onDestroy
 * hands to RxBus.dispose.
 */
package io.dcloud.H53DA2BA2.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.c_2;

import app.binding.RxBus;
import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.activity.discovery.EditorArticleActivity;
import io.dcloud.H53DA2BA2.activity.discovery.ReleaseVideoActivity;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.UpdateDynamics;
import io.dcloud.H53DA2BA2.fragment.discovery.DiscoveryInAllFragment;
import io.dcloud.H53DA2BA2.fragment.discovery.DiscoveryInArticleFragment;
import io.dcloud.H53DA2BA2.fragment.discovery.DiscoveryInVideoFragment;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

// 发现页面
public class DiscoveryFragment extends BaseFragment
        implements ViewBindings.ClickListener {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.translucent)
    View translucent;

    /**
     * Publish menu, built once in initViews and shown below the toolbar icon on each click of it.
     */
    private PopupWindow popupWindow;
    private ImageView searchIcon;
    private DiscoveryInAllFragment allFragment;
    private DiscoveryInVideoFragment videoFragment;
    private DiscoveryInArticleFragment articleFragment;
    /**
     * Child pages in tab order; getItem indexes this list with the pager position, so it must
     * match titles in length and order.
     */
    private List<IBaseFragment> fragments;

    /**
     * Tab labels; their count of 3 sets the item count of both the indicator and the pager
     * adapter.
     */
    List<String> titles = Arrays.asList("全部", "视频", "文章");

    /**
     * Holds the UpdateDynamics subscription; it is created in initData, so it is null until
     * initData runs.
     */
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();

        searchIcon = rootView.findViewById(R.id.iv_toolbar_search);
        initPopupWindow();

        allFragment = new DiscoveryInAllFragment();
        videoFragment = new DiscoveryInVideoFragment();
        articleFragment = new DiscoveryInArticleFragment();

        fragments.add(allFragment);
        fragments.add(videoFragment);
        fragments.add(articleFragment);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles across the indicator's full width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.WHITE);
                // Normal and selected colours are both white, so the selected tab is marked only
                // by the line indicator.
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager; the listener from
                        // bindViewPagerWithIndicator then moves the indicator and records the
                        // index.
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(6);
                indicator.setColors(Color.WHITE);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text rather than
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        DiscoveryPagerAdapter adapter = new DiscoveryPagerAdapter(getChildFragmentManager());
        view_pager.setAdapter(adapter);
        // Without this listener the indicator would not follow swipes and DYNAMICS_INDEX would
        // never be updated.
        bindViewPagerWithIndicator(magic_indicator, view_pager);
    }

    /**
     * Serves the pre-built instances from fragments instead of creating new ones; position i shows
     * the page for titles.get(i).
     */
    class DiscoveryPagerAdapter extends FragmentStatePagerAdapter {
        public DiscoveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // The Handler uses the calling thread's looper, so c_2.b() runs on a later pass of
            // that loop, after the page fragment has been returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    c_2.b();
                }
            });
            // The cast relies on every entry added in initViews being a Fragment, since the list
            // is typed as IBaseFragment.
            return (Fragment) fragments.get(i);
        }

        @Override
        public int getCount() {
            // Counted from titles, so a new title needs a matching entry in fragments or getItem
            // goes out of bounds.
            return titles.size();
        }
    }

    /**
     * Inflates the publish menu, routes its two rows through debounced clicks to onBtnClicks, and
     * makes the popup close on an outside touch.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_publishing_dynamics, null, false);
        // Created non-focusable, then made focusable below so it takes the back key and touches.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout article_ll = view.findViewById(R.id.article_ll);
        LinearLayout video_ll = view.findViewById(R.id.video_ll);
        ViewBindings.debounceClicksForView(article_ll, this);
        ViewBindings.debounceClicksForView(video_ll, this);
        // Alpha-zero background: the popup keeps the look of its own layout while still having a
        // background set for outside-touch dismissal.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);  // 设置允许在外点击消失

        // Hides the dimming overlay on every close path, including outside touches and the back
        // key that never pass through onBtnClicks.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                translucent.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Forwards each ViewPager scroll callback to the indicator, registering the listener through
     * viewPager.a(...).
     */
    public void bindViewPagerWithIndicator(final MagicIndicator magicIndicator, final ViewPager viewPager) {
        viewPager.a(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
                // Shared with onDynamicsUpdated: the last selected page decides which lists reload
                // on an UpdateDynamics event.
                AppXQManage.getInstance().DYNAMICS_INDEX = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    protected void initData() {
        // searchIcon is assigned in initViews, so this relies on initViews having run before
        // initData.
        ViewBindings.debounceClicksForView(searchIcon, this);
        disposables = new CompositeDisposable();

        // The observer hands its Disposable to disposables in onSubscribe so onDestroy can pass it
        // to RxBus.dispose.
        RxBus.getInstance().toObservable(UpdateDynamics.class)
                .c(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onDynamicsUpdated((UpdateDynamics) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Reload choice by DYNAMICS_INDEX: 0 reloads the all-articles list and video,
                    // 1 only video, 2 video and articles; any other value reloads nothing, and the
                    // event's own fields are not read.
                    public void onDynamicsUpdated(UpdateDynamics dynamics) {
                        if (AppXQManage.getInstance().DYNAMICS_INDEX == 0) {
                            // 全部
                            allFragment.reloadArticles();
                            videoFragment.loadData();
                        } else if (1 == AppXQManage.getInstance().DYNAMICS_INDEX) {
                            // 视频
                            videoFragment.loadData();
                        } else if (2 == AppXQManage.getInstance().DYNAMICS_INDEX) {
                            // 文章
                            videoFragment.loadData();
                            articleFragment.reloadArticles();
                        }
                    }
                });
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_search:
                // Offsets of -45 and 13 dp, converted to pixels, shift the popup left and down
                // from the icon's lower-left corner; the overlay shown next is hidden again by
                // onDismiss.
                popupWindow.showAsDropDown(searchIcon, DataUtil.dpToPx(getActivity(), -45), DataUtil.dpToPx(getActivity(), 13));
                translucent.setVisibility(View.VISIBLE);
                break;

            case R.id.article_ll:
                jumpTo(EditorArticleActivity.class);
                translucent.setVisibility(View.GONE);
                // dismiss also fires onDismiss, which hides the overlay as well.
                popupWindow.dismiss();
                break;

            case R.id.video_ll:
                jumpTo(ReleaseVideoActivity.class);
                popupWindow.dismiss();
                translucent.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Returns the result of c_2.a on the host activity unchanged.
     */
    public boolean isWifiConnected() {
        if (c_2.a((Context) getActivity())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The child fragment references are dropped here; onDynamicsUpdated dereferences them, so
        // it must not fire once these are null.
        allFragment = null;
        videoFragment = null;
        articleFragment = null;

        RxBus.dispose(disposables);
    }
}
