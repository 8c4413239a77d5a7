/*
 * Shows two pages, order details and financial reconciliation, in a ViewPager with a clip-style
 * tab navigator, plus a popup that exports the current table as a file. initView creates one
 * ZSOrderDetailsFragment and one ZSReconciliationFragment. The pager adapter serves those same
 * instances, and each page change calls the selected one's refreshCurrentTab. ZSExportData events
 * from RxBus keep the latest request parameters, table name, position and export type. Tapping
 * export merges these into one large download request through DownloadSingleFileManage, then opens
 * the saved file.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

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
import io.dcloud.H53DA2BA2.bean.ZSExportData;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.ZSOrderDetailsFragment;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home.ZSReconciliationFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

import app.binding.RxBus;

/**
 * 对账详情
 */
public class ZSMarketReconciliationActivity extends BaseActivity implements ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.translucent)
    View translucent;
    private PopupWindow popupWindow;
    private LinearLayout exportButton;
    private String shopId;
    private CompositeDisposable compositeDisposable;
    /**
     * Index 0 must be the ZSOrderDetailsFragment and index 1 the ZSReconciliationFragment, because
     * onPageSelected casts by position. The adapter set in initTabs reads this list in getItem, so
     * it must be filled before the pager first lays out its pages.
     */
    private ArrayList<IBaseFragment> fragments;
    private static final String[] tabTitles = {"订单明细", "财务对账"};
    /**
     * Tab order matches fragments; the adapter's page count comes from this list.
     */
    private List<String> titles = Arrays.asList(tabTitles);
    /**
     * Starts empty and is replaced wholesale by each ZSExportData event. Until the first event,
     * tableName and tablePosition are null and isZsOrder is false. An export in that state
     * therefore uses the financial export URL and puts a null sendType.
     */
    private HashMap<Object, Object> requestMap = new HashMap<>();
    private String tableName;
    private String tablePosition;
    private boolean isZsOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zsmarket_reconciliation;
    }

    @Override
    protected void initView() {
        shopId= MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        initTabs();
        initPopupWindow();
        fragments=new ArrayList<>();
        fragments.add(new ZSOrderDetailsFragment());
        fragments.add(new ZSReconciliationFragment());
    }


    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_market_reconciliation,
                null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,false);
        exportButton = contentView.findViewById(R.id.export_data_tv);
        // The literal has no alpha byte, so the background is fully transparent. Setting a
        // background drawable is what lets outside touches dismiss the popup on older platform
        // versions.
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Hides the translucent overlay that onBtnClicks shows together with the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                translucent.setVisibility(View.GONE);
            }
        });
        ViewClickHelper.bindClick(exportButton, this);

    }

    private void initTabs() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.menu_magic_indicator);
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator cn = new CommonNavigator(this);
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextColor(Color.WHITE);
                titleView.setClipColor(Color.parseColor("#e94220"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator fills the navigator height minus a 1dp border at top and bottom.
                // For example, if the dimension is 60px and 1dp is 2px, the line is 56px tall and
                // is offset 2px inward on both axes.
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                indicator.setXOffset(borderWidth);
                indicator.setYOffset(borderWidth);
                // ClipPagerTitleView draws its text white, and in the clip colour wherever this
                // white indicator lies behind it, so the selected tab reads as red text on a white
                // pill.
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(cn);
        view_pager.setAdapter(new ReconciliationPagerAdapter(getSupportFragmentManager()));
        // A custom binding is used instead of ViewPagerHelper so that selecting a page also
        // refreshes that page's fragment.
        bindIndicator(magicIndicator,view_pager);
    }



    public void bindIndicator(final MagicIndicator indicator, final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                // Position 0 is cast to ZSOrderDetailsFragment and any other position to
                // ZSReconciliationFragment; this relies on the order built in initView.
                IBaseFragment fragment =  fragments.get(position);
                if(position==0){
                    ((ZSOrderDetailsFragment)fragment).refreshCurrentTab();
                }else{
                    ((ZSReconciliationFragment)fragment).refreshCurrentTab();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initListener() {
        // The toolbar search icon opens the export popup rather than a search.
        ViewClickHelper.bindClick(iv_toolbar_search,this);
        compositeDisposable = new CompositeDisposable();
        // Each event overwrites all four export fields; no other code in this class writes them.
        RxBus.getDefault().toObservable(ZSExportData.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                onExportData((ZSExportData) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onExportData(ZSExportData getChats) {
                requestMap=getChats.getRquestMap();
                tableName= getChats.getTableName();
                tablePosition= getChats.getTableposition();
                isZsOrder= getChats.isZSOder();
            }
        });

    }


    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_search:
                // Drops the popup below the icon, shifted 55dp left and 10dp down, and dims the
                // screen until the popup is dismissed.
                popupWindow.showAsDropDown(iv_toolbar_search, StringUtils.dp2px(mContext, -55), StringUtils.dp2px(mContext, 10));
                translucent.setVisibility(View.VISIBLE);
                break;
            case R.id.export_data_tv:
                String url=getExportUrl(isZsOrder);
                DownloadSingleFileManage.getInstance().setRquestMode(true);
                HashMap<Object,Object> map= new HashMap<>();
                // Asks for page 1 with up to 10000 rows so one request covers the whole table.
                // putAll runs last, so keys from the fragment's requestMap override page, rows or
                // sendType when present.
                map.put("page","1");
                map.put("rows","10000");
                map.put("sendType",tablePosition);
                map.putAll(requestMap);
                DownloadSingleFileManage.getInstance().setRquestMap(map);
                // downloadListener is a field initialised when the activity is constructed, so it
                // already exists when this click arrives.
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(mContext, FileUtils.getDownloadPath(), url,tableName, downloadListener);
                // Dismissing fires the OnDismissListener, which also hides the translucent
                // overlay.
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * true selects zs导出数据 (the order export) and false selects zs财务导出数据.
     */
    private String getExportUrl(boolean isZSOder) {
        return isZSOder ? ApiConstant.zs导出数据.getApiMarketUrl() : ApiConstant.zs财务导出数据.getApiMarketUrl();
    }

    /**
     * Reacts only when the file exists at the returned path: it toasts the absolute path, then
     * asks FileOpenUtil to open the file.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filePath) {
            File file=new File(filePath);
            if(FileUtils.isFileExist(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpenUtil.openFile(ZSMarketReconciliationActivity.this,file.getPath());
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ZSExportData subscription collected in initListener.
        RxBus.unregister(compositeDisposable);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Returns the prebuilt fragment instances rather than new ones. Its count comes from titles,
     * so titles and fragments must be the same length.
     */
    class ReconciliationPagerAdapter extends FragmentStatePagerAdapter {

        public ReconciliationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
