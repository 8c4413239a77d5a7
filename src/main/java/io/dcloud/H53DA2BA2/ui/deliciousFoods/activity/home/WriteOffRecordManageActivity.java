/*
 * Runs a two-tab screen for write-off records: a single-day query page and a custom query page
 * under a MagicIndicator. A toolbar search icon opens a drop-down popup. parseBundle takes the day
 * flag and shop id from the launch bundle; initData then falls back to the logged-in user's shop,
 * and only after that builds the popup, whose second option depends on that shop check. Public
 * getters and setters expose the day flag, the shop id and the date range to other code. From the
 * popup the user downloads a spreadsheet for the stored range or opens StoreDataActivity.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.helper.DensityUtil;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 核销记录管理(注意：门店信息与是否有分店关联，在此进行判断)
 */
public class WriteOffRecordManageActivity extends BaseActivity implements ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.menu_magic_indicator)
    MagicIndicator menu_magic_indicator;
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.translucent)
    View translucent;//半透明
    /**
     * Positions 0 and 1 must match tabTitles, because the pager adapter returns
     * fragments.get(position) while counting its pages from titleList.
     */
    private ArrayList<IBaseFragment> fragments;

    private static final String[] tabTitles = new String[]{"单日查询", "自定义查询"};
    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles, so titles cannot be added
     * through it.
     */
    private List<String> titleList = Arrays.asList(tabTitles);
    private PopupWindow popupWindow;
    private boolean isToday;//是否查询当天

    private String beginTime;

    private String endTime;

    /**
     * The shop whose records are downloaded. It starts as the bundle value, and initData replaces
     * it with userShopId when that value is empty.
     */
    private String shopId;
    //当前登录用户初始时所属的门店id
    private String userShopId;

    @Override
    protected void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // The key is spelled isToady and must match what the launching code puts in the bundle. A
        // missing key gives false, and a missing shopid gives null.
        isToday = bundle.getBoolean("isToady");
        shopId = bundle.getString("shopid");
    }

    public boolean getIsToday() {
        return isToday;
    }

    /**
     * Returns shopId as currently stored: the raw bundle value before initData runs, and the
     * resolved value after.
     */
    public String getShopId2() {
        return shopId;
    }

    @Override
    protected void initData() {

        // Must come before the next line, which uses userShopId as the fallback.
        userShopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        // For example, an empty or absent bundle shopid with user shop 12 gives shopId 12, while a
        // bundle shopid of 34 keeps 34 and the screen shows that other shop.
        shopId = TextUtils.isEmpty(getShopId2()) ? userShopId : getShopId2();

        initMagicIndicator();
        // Runs after shopId is resolved, because initPopupWindow compares userShopId with
        // getShopId2.
        initPopupWindow();
        fragments = new ArrayList<>();
        fragments.add(new SingleDayQueryFragment());
        fragments.add(new CustomQueryFragment());
    }

    public String getBeginTime() {
        return beginTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    /**
     * Only this setter assigns beginTime; the field is null until it is called. The value feeds
     * both the download URL and the file name.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_write_off_recored,
                null, false);
        // The popup is created once and reused on every tap of the search icon. The false here
        // leaves it unfocusable until setFocusable below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout article_ll = (LinearLayout) view.findViewById(R.id.article_ll);
        LinearLayout video_ll = (LinearLayout) view.findViewById(R.id.video_ll);
        View view2 = view.findViewById(R.id.line_view);
        // Hides the second option and its divider when the shown shop is not the user's own. For
        // example, userShopId A with shopId B hides it; with no bundle shop, shopId equals A and
        // this check passes.
        if (!(TextUtils.isEmpty(userShopId)) && !userShopId.equals(getShopId2())) {
            video_ll.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // Separately, the option is also hidden unless the shop info reports isSub as 1, so it
        // shows only when both checks pass. Comparing from the constant means a null isSub also
        // hides it.
        if (!"1".equals(ShopInfoManage.getInstance().getShopInfo().getIsSub())) {
            video_ll.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        ViewClickHelper.setOnClick(article_ll, this);
        ViewClickHelper.setOnClick(video_ll, this);

        //设置弹窗的背景
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // Alpha 0 makes the background drawable fully transparent.
        popupWindow.setBackgroundDrawable(dw);
        //弹窗可获取焦点，点击外部可关闭
        popupWindow.setFocusable(true);
        // With focusable set, a tap outside dismisses the popup and triggers the listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                // Hides the dim overlay shown when the popup opened; this runs on every dismissal,
                // whether by outside tap or by an option click.
                translucent.setVisibility(View.GONE);
            }
        });
    }

    private void initMagicIndicator() {
        // Looks up the same view already bound to menu_magic_indicator.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.menu_magic_indicator);
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titleList.get(index));
                // The title text is white. The part covered by the white indicator is drawn in the
                // red clip colour, so the selected title reads red on white.
                clipPagerTitleView.setTextColor(Color.WHITE);
                clipPagerTitleView.setClipColor(Color.parseColor("#e94220"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // The highlight fills the navigator height minus a 1dp border at top and bottom.
                // For example, a 30px navigator on a screen with 2px per dp gives a 26px line,
                // offset 2px in x and in y.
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

        // The adapter reads fragments in getItem, so the list built in initData needs one entry
        // for each title.
        view_pager.setAdapter(new WriteOffPagerAdapter(getSupportFragmentManager()));
        ViewPagerHelper.bind(magicIndicator, view_pager);
    }


    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(iv_toolbar_search, this);
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.article_ll:
                // Java string concatenation turns a null begin or end time into the text null in
                // this query.
                String attachmentFileStr = ApiConstant.下载表格.getApiAuthorUrl() + "?shopId=" + shopId
                        + "&beginTime=" + getBeginTime() + "&endTime=" + getEndTime();
                DownloadSingleFileManage.getInstance()
                        .onDownloadSingleFile(mContext,
                                FileUtils.getDownloadDir(), attachmentFileStr, StringUtils.concat(getBeginTime(), "_", getEndTime(), "营业数据.xls"), downloadListener);
                popupWindow.dismiss();
                break;

            case R.id.iv_toolbar_search:

                // The offsets are converted from dp, so on any density the popup sits 55dp left
                // and 10dp below the icon's lower-left corner.
                popupWindow.showAsDropDown(iv_toolbar_search, DensityUtil.dp2px(mContext, -55), DensityUtil.dp2px(mContext, 10));
                translucent.setVisibility(View.VISIBLE);
                break;


            case R.id.video_ll:
                // An empty bundle is passed, so StoreDataActivity receives neither the shop id nor
                // the date range from here.
                openActivity(new Bundle(), StoreDataActivity.class);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_off_record_manage;
    }

    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String fielPash) {
            File file = new File(fielPash);

            // The file is shown and opened only if it exists at the reported path; otherwise
            // nothing happens.
            if (FileUtils.isFileExists(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpenUtil.openFile(WriteOffRecordManageActivity.this, file.getPath());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still open, so its window does not outlive the finishing
        // activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    class WriteOffPagerAdapter extends FragmentStatePagerAdapter {

        public WriteOffPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for this position. The cast holds only if each
            // IBaseFragment in the list is a support Fragment.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }
    }
}
