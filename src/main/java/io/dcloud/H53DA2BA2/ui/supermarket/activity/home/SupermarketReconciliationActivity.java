/*
 * Shows a shop's account details and financial reconciliation as two swipeable tabs and exports
 * the visible tab's data as a downloaded file. A title navigator and the ViewPager are kept in
 * step by bindPagerIndicator, which also asks the newly selected fragment to reload its tab. The
 * toolbar icon opens a popup menu over a translucent overlay; its export entry builds request
 * parameters from fixed paging values, exportType and extraParams, picks the URL by current tab,
 * and starts a download whose listener opens the saved file. exportType, extraParams and savePath
 * are set through public setters and only read at export time.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.DMAccountDetailsFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.home.DMReconciliationFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class SupermarketReconciliationActivity extends BaseActivity implements ViewClickHelper.OnBtnClickListener {
    /**
     * Tab order here must match the fragments list built in initView, since the pager and
     * onPageSelected both index into them by position.
     */
    private static final String[] TITLES = new String[]{"账户明细", "财务对账"};

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.translucent)
    View translucent;
    private LinearLayout exportLayout;

    private String savePath;

    private List<String> titles = Arrays.asList(TITLES);
    private int selectedIndex = 0;
    private PopupWindow menuPopup;

    private ArrayList<IBaseFragment> fragments;
    private String shopId;

    /**
     * Merged into the export request after the default entries, so a key set here overrides them.
     */
    private HashMap<Object, Object> extraParams = new HashMap<>();
    /**
     * Sent as the "type" parameter of the export; empty until setExportType is called.
     */
    private String exportType = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_supermarket_reconciliation;
    }

    @Override
    protected void initView() {
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();

        // The pager adapter is set in initMagicIndicator before fragments is filled;
        // TabPagerAdapter reads the fragments field only when getItem is called.
        initMagicIndicator();
        initPopupMenu();
        fragments = new ArrayList<>();
        fragments.add(new DMAccountDetailsFragment());
        fragments.add(new DMReconciliationFragment());
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    private void initPopupMenu() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_market_reconciliation, null, false);
        menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        exportLayout = (LinearLayout) contentView.findViewById(R.id.export_data_tv);
        // 0xffffff has a zero alpha byte, so the popup background is fully transparent.
        ColorDrawable bgDrawable = new ColorDrawable(0xffffff);
        menuPopup.setBackgroundDrawable(bgDrawable);

        // 设置外部可点击
        menuPopup.setFocusable(true);
        // Outside taps close the popup, and its dismiss listener hides the overlay again.
        menuPopup.setOutsideTouchable(true);
        // 设置弹出popWindow消失listener
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuPopup.dismiss();
                translucent.setVisibility(View.GONE);
            }
        });
        ViewClickHelper.bindClick(exportLayout, this);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.menu_magic_indicator);
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero titles when the list is null, so no tabs are built.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextColor(Color.WHITE);
                clipPagerTitleView.setClipColor(Color.parseColor("#e94220"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, which then drives the indicator through
                        // bindPagerIndicator.
                        view_pager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The indicator fills the navigator height minus a 1dp border at top and bottom,
                // offset by that border: with a 90px height and 1dp as 3px, the line is 84px tall
                // and starts 3px in.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                indicator.setXOffset(borderWidth);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        view_pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        bindPagerIndicator(magicIndicator, view_pager);
    }

    public HashMap<Object, Object> getExtraParams() {
        return extraParams;
    }

    /**
     * Returns this so several parameters can be chained.
     */
    public SupermarketReconciliationActivity putExtraParam(String key, String value) {
        extraParams.put(key, value);
        return this;
    }

    public void bindPagerIndicator(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // The casts rely on position 0 holding DMAccountDetailsFragment and any other
                // position DMReconciliationFragment.
                IBaseFragment fragment = fragments.get(position);
                if (position == 0) {
                    ((DMAccountDetailsFragment) fragment).reloadCurrentTab();
                } else {
                    ((DMReconciliationFragment) fragment).reloadCurrentTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.bindClick(iv_toolbar_search, this);
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_search:
                // Drops the menu below the icon, shifted 55dp left and 10dp down, and shows the
                // overlay behind it.
                menuPopup.showAsDropDown(iv_toolbar_search, StringUtils.dp2px(context, -55), StringUtils.dp2px(context, 10));
                translucent.setVisibility(View.VISIBLE);
                break;

            case R.id.export_data_tv:
                String url = getExportUrl();
                //定义对DownloadSingleFileManage管理对象的一些参数设置
                DownloadSingleFileManage.getInstance().setRquestMode(true);
                HashMap<Object, Object> map = new HashMap<>();
                // Export always asks for page 1 with 1000 rows; putAll comes last, so an extra
                // "rows" of "50" would replace the 1000.
                map.put("page", "1");
                map.put("rows", "1000");
                map.put("type", exportType);
                map.putAll(getExtraParams());
                DownloadSingleFileManage.getInstance().setRquestMap(map);
                //开始下载
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, FileUtils.getDownloadDir(), url, getSavePath(), downloadListener);
                menuPopup.dismiss();
                break;
        }
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(final String filePath) {
            //提示文件保存路径并打开文件
            File file = new File(filePath);
            // The path is shown and the file opened only if it exists on disk.
            if (FileUtils.isFileExists(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpenUtil.openFile(SupermarketReconciliationActivity.this, filePath);
            }
        }
    };

    public String getExportUrl() {
        // Tab 0 exports account details; any other tab uses the reconciliation export URL.
        int currItem = view_pager.getCurrentItem();
        if (currItem == 0) {
            return ApiConstant.导出商铺账户明细信息.getApiMarketUrl();
        } else {
            return ApiConstant.导出商铺财务对账信息.getApiMarketUrl();
        }
    }


    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return (Fragment) fragments.get(pos);
        }

        @Override
        public int getCount() {
            // Page count follows titles, so titles and fragments must have the same length.
            return titles.size();
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
