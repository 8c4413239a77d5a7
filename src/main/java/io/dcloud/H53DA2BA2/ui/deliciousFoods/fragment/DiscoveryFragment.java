/*
 * Shows the discovery tab as three swipeable pages (all, video and article), with a tab-title
 * strip above them and a publish popup opened from the toolbar icon. initView builds the child
 * pages, the title strip and the popup. bindPagerWithIndicator keeps the strip in step with swipes
 * and stores the selected page in AppXQManage.DYNAMICS_INDEX. initListener subscribes to
 * UpdateDynamics events on RxBus and reloads the child pages chosen by that stored index, so the
 * page listener and the event handler share that value. initView must run before initListener,
 * because initListener registers clicks on searchIcon, which initView looks up.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.content.Context;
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

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.bean.UpdateDynamics;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseFragment;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery.EditorArticleActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.discovery.ReleaseVideoActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery.DiscoveryInAllFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery.DiscoveryInArticleFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.discovery.DiscoveryInVideoFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.RxBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DiscoveryFragment extends BaseFragment implements ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Dimming overlay shown while the publish popup is open and hidden whenever it closes or an
     * option is chosen.
     */
    @BindView(R.id.translucent)
    View translucent;

    /**
     * 发布动态
     */
    private ImageView searchIcon;

    /**
     * 发布动态popup
     */
    private PopupWindow publishPopup;

    /**
     * Tab titles. Their order must match the order in which pages are added to fragments, since
     * both are indexed by the same position and the pager's count comes from this list.
     */
    List<String> titles = Arrays.asList(new String[]{"全部", "视频", "文章"});

    /**
     * 所有{@link Fragment} 集合
     */
    private List<IBaseFragment> fragments;
    /**
     * Kept separately from the fragments list so the UpdateDynamics handler can call reload
     * methods on a specific page.
     */
    private DiscoveryInAllFragment allFragment;
    private DiscoveryInVideoFragment videoFragment;
    private DiscoveryInArticleFragment articleFragment;

    /**
     * Collects the RxBus subscription as it is made so onDestroy can release it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Returns the result of GSYVideoManager.backFromWindowFull for the host activity unchanged.
     */
    public boolean isVideoPlayable() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        // 获取标题栏发布动态按钮引用
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_toolbar_search);
        // 初始化发布动态popup
        initPublishPopup();
        allFragment = new DiscoveryInAllFragment();
        videoFragment = new DiscoveryInVideoFragment();
        articleFragment = new DiscoveryInArticleFragment();
        // Added in title order (index 0 all, 1 video, 2 article), matching the DYNAMICS_INDEX
        // values the event handler tests.
        fragments.add(allFragment);
        fragments.add(videoFragment);
        fragments.add(articleFragment);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xffffffff);
                // Normal and selected colours are both opaque white, so the selected tab is marked
                // only by the line indicator, not by title colour.
                colorTransitionPagerTitleView.setSelectedColor(0xffffffff);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the page listener then updates the
                        // strip and DYNAMICS_INDEX, so clicks and swipes end in the same state.
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(6);
                linePagerIndicator.setColors(0xffffffff);
                linePagerIndicator.setMode(1);
                return linePagerIndicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // The child fragment manager keeps the three pages owned by this fragment rather than by
        // the activity.
        view_pager.setAdapter(new DiscoveryPagerAdapter(getChildFragmentManager()));
        // The navigator alone does not follow the pager; this listener forwards every scroll event
        // to it.
        bindPagerWithIndicator(magic_indicator, view_pager);
    }

    /**
     * 初始化发布动态popup
     */
    private void initPublishPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_publishing_dynamics, null, false);
        publishPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout articleLayout = (LinearLayout) view.findViewById(R.id.article_ll);
        LinearLayout videoLayout = (LinearLayout) view.findViewById(R.id.video_ll);
        ViewClickHelper.setOnClick(articleLayout, this);
        ViewClickHelper.setOnClick(videoLayout, this);
        // A fully transparent background, together with focusable and outside-touchable, lets a
        // tap outside the popup or Back close it. That fires the dismiss listener, which hides the
        // overlay.
        ColorDrawable colorDrawable = new ColorDrawable(0x00ffffff);
        publishPopup.setBackgroundDrawable(colorDrawable);
        publishPopup.setFocusable(true);
        publishPopup.setOutsideTouchable(true);
        publishPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                publishPopup.dismiss();
                translucent.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(searchIcon, this);
        // Created before subscribing, because onSubscribe adds the Disposable to it during the
        // subscribe call.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        RxBus.getDefault().toObservable(UpdateDynamics.class)
                .subscribe(new Observer<UpdateDynamics>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdateDynamics aBoolean) {
                        // Which pages reload depends on DYNAMICS_INDEX: 0 reloads all and
                        // video, 1 video, and 2 video and article. Any other value reloads
                        // none.
                        if (AppXQManage.getInstance().DYNAMICS_INDEX == 0) {
                            allFragment.reloadArticles();
                            videoFragment.loadData();
                        } else if (1 == AppXQManage.getInstance().DYNAMICS_INDEX) {
                            videoFragment.loadData();
                        } else if (2 == AppXQManage.getInstance().DYNAMICS_INDEX) {
                            videoFragment.loadData();
                            articleFragment.reloadArticles();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void bindPagerWithIndicator(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
                // ViewPager does not call onPageSelected for its initial page, so until the user
                // changes page the event handler reads whatever DYNAMICS_INDEX already held.
                AppXQManage.getInstance().DYNAMICS_INDEX = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void onDestroy() {
        // Child references are dropped and the bus subscription released, so later UpdateDynamics
        // events no longer reach the pages.
        super.onDestroy();
        allFragment = null;
        videoFragment = null;
        articleFragment = null;
        RxBus.unsubscribe(disposables);
    }

    @Override
    public void onBtnClicks(View v) {
        // Shared by the toolbar icon and both popup rows, each registered with this listener; the
        // view id picks the action.
        switch (v.getId()) {
            // 点击标题发布动态
            case R.id.iv_toolbar_search:
                // The offsets, given in dp and converted with StringUtils.dp2px, shift the popup
                // left of and below the icon's lower-left corner. The overlay is shown alongside
                // it.
                publishPopup.showAsDropDown(searchIcon,
                        StringUtils.dp2px(getActivity(), -45.0F),
                        StringUtils.dp2px(getActivity(), 15.0F));
                translucent.setVisibility(View.VISIBLE);
                break;
            // 发布视频
            case R.id.video_ll:
                openActivity(ReleaseVideoActivity.class);
                publishPopup.dismiss();
                translucent.setVisibility(View.GONE);
                break;
            // 发布文章
            case R.id.article_ll:
                openActivity(EditorArticleActivity.class);
                translucent.setVisibility(View.GONE);
                publishPopup.dismiss();
                break;
        }
    }

    /**
     * Supplies pages from the prebuilt fragments list; each entry must be a Fragment for the cast
     * to succeed.
     */
    class DiscoveryPagerAdapter extends FragmentStatePagerAdapter {
        public DiscoveryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Posts to the current thread's looper, so all video playback is released just after
            // the page is handed over, not during the adapter call.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    GSYVideoManager.releaseAllVideos();
                }
            });
            // Positions 0 to 2 map straight to fragments. A position past its size would throw, so
            // fragments must have at least as many entries as titles.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
