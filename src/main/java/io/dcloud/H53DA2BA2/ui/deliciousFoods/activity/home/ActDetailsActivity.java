/*
 * Shows one promotion activity passed in the bundle, the goods this shop has already entered in
 * it, and the shop's business zone, which must be set before goods can be added. initView fills
 * the text from the activity item, builds the goods list with an add-goods footer and reads the
 * cached shop info. onResume asks the presenter for the activity's goods each time the screen
 * comes to the front, and onActGoodsLoaded replaces the list and hides the footer once the sign-up
 * limit is reached. A zone picked in SelectShopZoomActivity comes back through onActivityResult,
 * which uploads the whole shop profile with the new zone id; on success the shop info is fetched
 * again, cached, shown and announced on RxBus.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.ActDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ActDetailsPresenter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.GetActGood;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.ShopZoneItemResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActDetailsActivity extends
        BaseMvpActivity<ActDetailsContract.View2, ActDetailsPresenter> implements
        BaseQuickAdapter.OnItemClickListener,
        ActDetailsContract.View2 {


    @BindView(R.id.act_title)
    TextView act_title;
    @BindView(R.id.act_time)
    TextView act_time;
    @BindView(R.id.shop_requirements)
    TextView shop_requirements;
    @BindView(R.id.act_details)
    TextView act_details;
    @BindView(R.id.add_shop_zoom)
    Button add_shop_zoom;
    @BindView(R.id.shop_zoom_name)
    TextView shop_zoom_name;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    //添加商品
    Button addGoodButton;
    //活动商品列表
    private List<GetActGood> actGoods = new ArrayList<>();
    //活动条目
    private XQFreshItem actItem;
    //商铺ID
    private String shopId;
    //商圈条目
    private ShopZoneItemResult shopZoneItem;
    /**
     * Built over actGoods itself, so rows change only when that list is edited in place and
     * notifyDataSetChanged is called.
     */
    private CommonAdapter goodsAdapter;
    //当前商家可参加商品个数
    private int applySignNum = 1;
    //当前Scrollview滚动到底部 : 等待
    private boolean scrollPending = false;
    //商家信息
    private ShopInfoResult shopInfo;
    /**
     * Zone id handed to and returned from the zone picker; the string "0" is treated as no zone,
     * both for the "无" name and for the warning in onActivityResult.
     */
    private String shopZoomItemId;
    /**
     * Stays null when the cached shop has no zone item and its zone id is anything other than "0".
     */
    private String shopZoomName;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The cast needs the "item" extra to be an XQFreshItem; a missing extra leaves actItem
        // null, which initView guards against.
        actItem = (XQFreshItem) bundle.getSerializable("item");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_details;
    }

    @Override
    protected void initView() {
        setTitleText("活动详情");

        // Shop and user info come from singleton caches; shopInfo feeds the zone fields below and
        // every field of the profile upload in onActivityResult.
        shopInfo = ShopInfoManage.getInstance().getShopInfo();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initGoodsList();
        if (null != actItem) {

            act_title.setText(actItem.getActName());
            String startDate = DateUtils.formatDate(actItem.getStartTime(), "yyyy-MM-dd");
            String endDate = DateUtils.formatDate(actItem.getEndTime(), "yyyy-MM-dd");
            // Both dates are formatted as yyyy-MM-dd and joined with "至" between them.
            act_time.setText(StringUtils.concat(new String[]{startDate, "至", endDate}));


            String applyRules = actItem.getApplyRules();
            String actDesc = actItem.getActDesc();
            // The text holds backslash followed by n as two plain characters; replace turns each
            // pair into a real line break, so "a\nb" shows on two lines. Null or empty text leaves
            // the view as the layout set it.
            if (!TextUtils.isEmpty(applyRules)) {
                //解析转义
                applyRules = applyRules.replace("\\n", "\n");
                shop_requirements.setText(applyRules);
            }
            if (!TextUtils.isEmpty(actDesc)) {
                actDesc = actDesc.replace("\\n", "\n");
                act_details.setText(actDesc);
            }

            // Overwrites the default of 1; onActGoodsLoaded compares the loaded list size with
            // this limit.
            applySignNum = actItem.getApplySignNum();
            // With a limit of 3 the footer reads "+  添加商品(限3个)".
            addGoodButton.setText(StringUtils.concat(new String[]{"+  添加商品(限" + applySignNum + "个)"}));
        }

        // First updates the zone button and label, then records the id and name that the picker
        // will be opened with.
        refreshShopZone();
        if (shopInfo.getShopZoneItem() != null) {
            shopZoomItemId = shopInfo.getShopZoneItem().getId();
            shopZoomName = shopInfo.getShopZoneItem().getName();
        } else {
            shopZoomItemId = shopInfo.getShopZoneItemId();
            if ("0".equals(shopZoomItemId)) {
                shopZoomName = "无";
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initGoodsList() {
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the picture, name and sell price, and the first promotion rule's
        // actAmount as money; with no rules the promotion price text is not set.
        goodsAdapter = new CommonAdapter<GetActGood>(R.layout.item_act_details_good, actGoods) {

            @Override
            protected void convert(BaseViewHolder helper, GetActGood item) {
                bindGood(helper, item);
            }

            protected void bindGood(BaseViewHolder helper, GetActGood item) {
                List<GetActGood.GoodsPromotionRules> goodsPromotionRules = item.getGoodsPromotionRules();
                ImageLoader.getInstance().displayImage(item.getSkuPic(), ((ImageView) helper.getView(R.id.good_img)));
                helper.setText(R.id.good_title, item.getSkuName());
                helper.setText(R.id.yuanjia_tv, item.getSellPrice());

                if (null != goodsPromotionRules && goodsPromotionRules.size() > 0) {
                    helper.setText(R.id.selling_price, StringUtils.formatMoney(goodsPromotionRules.get(0).getActAmount()));
                }
            }
        };
        swipe_target.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);

        // Inflated with no parent and attached as the adapter footer, so the add-goods button
        // always sits after the last good.
        View goodFooterView = LayoutInflater.from(context).inflate(R.layout.act_addgood_btn, null, false);
        addGoodButton = goodFooterView.findViewById(R.id.add_good);
        goodsAdapter.addFooterView(goodFooterView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so goods added in the chooser show up without extra
        // wiring; the activity id, page and shop id go out with request code 3.
        presenter.request(presenter.buildParams(actItem.getId(),
                String.valueOf(page),
                shopId), 3);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 刷新商圈信息
     */
    private void refreshShopZone() {
        // Reads the cache afresh rather than the shopInfo field, so it reflects data saved by
        // onShopInfoLoaded; shopZoneItem also gates the confirm dialog's ok.
        shopZoneItem = ShopInfoManage.getInstance().getShopInfo().getShopZoneItem();
        if (null != shopZoneItem) {
            // With a zone the pick button hides and its name is shown; without one only the button
            // is shown and the name label's visibility is left as it was.
            add_shop_zoom.setVisibility(View.GONE);
            shop_zoom_name.setText(shopZoneItem.getName());
            shop_zoom_name.setVisibility(View.VISIBLE);
        } else {
            add_shop_zoom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

        // Adding goods always goes through the confirm dialog first; the chooser opens only from
        // its ok.
        ViewClickHelper.setOnClick(addGoodButton, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                showConfirmDialog("参加活动后此商品在活动期间将不能修改和下架，是否以此商品参加活动？", false);
            }
        });

        ViewClickHelper.setOnClick(add_shop_zoom, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                Bundle data = new Bundle();
                data.putString("shopZoomName", shopZoomName);
                data.putString("shopZoomItemId", shopZoomItemId);
                // Opened with request code 0; onActivityResult recognises the picked zone by
                // result code 6.
                openActivity(data, 0, SelectShopZoomActivity.class);
            }
        });

    }

    @Override
    public void onRequestError(int request) {

    }

    @Override
    public void onActGoodsLoaded(GetActGood result, int request) {

        // Only a successful reply with a non-empty list replaces actGoods; a missing or empty list
        // just makes the footer visible and leaves the current rows, and a failed reply shows the
        // server message.
        if (result.isSuccess()) {
            if (result.getData() != null) {
                if (((RSNewList) result.getData()).getList() != null) {
                    List<GetActGood> list = ((RSNewList) result.getData()).getList();
                    if (list != null && list.size() > 0) {
                        actGoods.clear();
                        actGoods.addAll(list);


                        // With a limit of 2, two loaded goods hide the footer and one keeps it
                        // visible.
                        if (list.size() >= applySignNum) {
                            addGoodButton.setVisibility(View.GONE);
                        } else {
                            addGoodButton.setVisibility(View.VISIBLE);
                        }

                        goodsAdapter.notifyDataSetChanged();

                        // The 700 ms delay lets the refreshed list lay out before the outer
                        // ScrollView jumps to its bottom; clearing the flag limits this to one
                        // scroll per armed return.
                        if (scrollPending) {
                            swipe_target.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                                    scrollPending = false;
                                }
                            }, 700);

                        }

                    } else {
                        addGoodButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    addGoodButton.setVisibility(View.VISIBLE);
                }

            } else {
                addGoodButton.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(result.getMessage());
        }

    }

    @Override
    public void onShopZoneUpdated(BaseResult result, int request) {

        // Success needs both a successful result and data equal to the string "1"; only then is
        // the shop info requested again with the shop id.
        if (result.isSuccess()) {
            Object data = result.getData();
            if ("1".equals(data)) {
                //更新我的店铺信息
                presenter.request(presenter.buildParams(shopId), 3);
                showToast("更新信息成功");
            } else {
                showToast("更新信息失败");
            }
        } else {
            showToast(result.getMessage());
        }
    }


    /**
     * 获取我的店铺信息
     *
     * @param shopInfo
     * @param request
     */
    @Override
    public void onShopInfoLoaded(ShopInfoResult shopInfo, int request) {
        if (shopInfo.isSuccess()) {

            if (shopInfo.getData() != null) {
                //保存店铺数据
                ShopInfoManage.getInstance().savaShopInfo(shopInfo.getData());
                this.shopInfo = ShopInfoManage.getInstance().getShopInfo();
                UserInfoManger.getInstance().getUserInfo();
                //刷新商圈信息
                refreshShopZone();

                // Posts an UpdateShopInfo event so RxBus subscribers elsewhere can refresh their
                // shop data.
                RxBus.getInstance().post(new UpdateShopInfo());

            }

        } else {
            showToast(shopInfo.getMessage());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Switches on the result code, not the request code, since both screens opened from here
        // use request code 0. Because onActivityResult runs before onResume, code 1 arms the
        // scroll that the reload started in onResume will perform.
        switch (resultCode) {
            case 1:
                scrollPending = true;
                break;
            // Expects a non-null data Intent carrying both zone extras.
            case 6:
                //选择商圈
                shopZoomName = data.getStringExtra("shopZoomName");
                shopZoomItemId = data.getStringExtra("shopZoomItemId");
                // A "0" id only warns the user; nothing is uploaded.
                if ("0".equals(shopZoomItemId)) {
                    showToast("必须在相应的商圈的商家才能参加活动");
                } else {
                    // Resends every shop field as cached and changes only the zone id, and only
                    // when shop info exists and both picked values are non-empty.
                    if (null != shopInfo && !TextUtils.isEmpty(shopZoomName) && !TextUtils.isEmpty(shopZoomItemId)) {
                        //上传到服务器
                        presenter.updateShopInfo(presenter.buildParams(shopId, shopInfo.getShopName(),
                                shopInfo.getAddress(),
                                shopInfo.getMobile(),
                                shopInfo.getPhone(),
                                shopInfo.getIndexUrl(),
                                shopInfo.getLogoUrl(),
                                shopInfo.getShopInfo(),
                                shopInfo.getLocationX(),
                                shopInfo.getLocationY(),
                                shopInfo.getShopCate(),
                                shopInfo.getCity(),
                                shopInfo.getShopHours(),
                                shopInfo.getOtherService(),
                                shopZoomItemId), 3);
                    }
                }
                break;
        }

    }

    /**
     * 显示确认对话框
     *
     * @param msg
     */
    public void showConfirmDialog(String msg, boolean showRight) {
        // The dialog can be cancelled with back but not by touching outside it.
        ConfirmDialog2.AlertBuilder Builder = new ConfirmDialog2.AlertBuilder(context);
        ConfirmDialog2.AlertBuilder alertBuilder = Builder.setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示信息")
                .setMessage(msg)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                         //前往参加优惠活动
                        if(shopZoneItem==null){
                            // Blocks the chooser until a zone item was found in the cache at the
                            // last refresh.
                            showToast("请先确定的所选商圈");
                            return;
                        }
                        // Passes the activity id and the goods already entered; the Serializable
                        // cast holds because actGoods is an ArrayList.
                        if (null != actItem) {
                            String id = actItem.getId();
                            Bundle bundle = new Bundle();
                            bundle.putString("actId", id);
                            bundle.putSerializable("actGoodList", (Serializable) actGoods);
                            openActivity(bundle, 0, HDChooseCommodityActivity.class);

                        }
                    }

                    @Override
                    public void cancel(Object data) {

                    }
                });
        alertBuilder.show();

    }
}
