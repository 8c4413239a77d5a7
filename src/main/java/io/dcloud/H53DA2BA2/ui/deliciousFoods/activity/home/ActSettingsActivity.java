/*
 * Lets the shop set an activity price for one commodity and enter it in a promotion activity. The
 * commodity and activity id arrive in the bundle, and initView shows the commodity's picture, name
 * and sell price. The add-rule control appends editable rule rows kept in ruleInputs and redrawn
 * by refreshRuleInputs; submit checks the entered price against the sell price, builds an
 * AddActGoods object with the rule rows joined into one string, and sends it as JSON through the
 * presenter. On success it posts a ParticipationActivities event on RxBus, sets result code 1 and
 * finishes.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.ActSettingsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ActSettingsPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AddActGoods;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.ParticipationActivities;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ListUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActSettingsActivity extends
        BaseMvpActivity<ActSettingsContract.View2, ActSettingsPresenter>
        implements ActSettingsContract.View2,
        ViewClickHelper.OnBtnClickListener {


    @BindView(R.id.ll_gui_ze)
    LinearLayout ll_gui_ze;
    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
    @BindView(R.id.good_img)
    ImageView good_img;
    @BindView(R.id.good_title)
    TextView good_title;
    @BindView(R.id.selling_price)
    TextView selling_price;
    @BindView(R.id.kanjia_jiage_et)
    TextView kanjia_jiage_et;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.discount_et)
    EditText discount_et;

    /**
     * When null, nothing is shown in initView and submit returns without any message.
     */
    private CommodityInfo commodityInfo;
    /**
     * One entry per rule row; the rows are rebuilt from this list whenever it changes.
     */
    private ArrayList<DetailsOfTheDishes> ruleInputs = new ArrayList<>();
    private String actId;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        commodityInfo = (CommodityInfo) bundle.getSerializable("item");
        actId = bundle.getString("actId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_settings;
    }

    @Override
    protected void initView() {
        setTitleText("活动商品设置");

        if (commodityInfo != null) {
            ImageLoader.getInstance().displayImage(commodityInfo.getSkuPic(), good_img);
            good_title.setText(commodityInfo.getSkuName());
            selling_price.setText(commodityInfo.getSellPrice());
            kanjia_jiage_et.setText(commodityInfo.getSellPrice());
        }

    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(add_gui_ze, this);
        ViewClickHelper.setOnClick(submit, this);


        discount_et.addTextChangedListener(new DecimalInputWatcher(discount_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));

    }

    @Override
    public void onRequestError(int request) {

    }

    @Override
    public void onActGoodsAdded(BaseResult result, int request) {

        // On success the event is posted, result code 1 is set for the caller and the screen
        // closes; a failure only shows the server message and keeps the form open.
        if (result.isSuccess()) {
            showToast("参加活动成功");

            ParticipationActivities activatyInfo = new ParticipationActivities();
            RxBus.getInstance().post(activatyInfo);

            // ActDetailsActivity treats result code 1 as a signal to scroll its goods list to the
            // bottom after reloading.
            setResult(1,new Intent());
            finish();
        } else {
            showToast(result.getMessage());
        }

    }

    /**
     * 刷新规则列表
     */
    private void refreshRuleInputs() {
        // Rebuilds every row from scratch; the adapter's change callback calls this method again,
        // so each change to the list redraws it completely.
        ll_gui_ze.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(ruleInputs, this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                refreshRuleInputs();
            }
        });

        for (int i = 0; i < ruleInputs.size(); i++) {

            View view = adapter.getView(i, null, null);
            EditText editText = view.findViewById(R.id.gui_ze_et);
            // Focus goes to the last row, which is the one just appended by the add-rule button.
            if (i == ruleInputs.size() - 1) {
                editText.requestFocus();
            }
            // Each row is fixed at 35dp high, converted to pixels for this screen.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dp2px(this, 35.0F)));
            ll_gui_ze.addView(view);
        }

        ll_gui_ze.setVisibility(View.VISIBLE);
        // An empty list hides the container, so no blank space remains.
        if (ruleInputs.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.add_gui_ze:
                // A new row is allowed only when the last row's detail is non-empty; the first row
                // can always be added.
                if (ruleInputs.size() > 0) {
                    if (!TextUtils.isEmpty(ruleInputs.get(ruleInputs.size() - 1).getDetail())) {
                        ruleInputs.add(new DetailsOfTheDishes(null));
                        refreshRuleInputs();
                    } else {
                        showToast("请先填写好详情一栏");
                    }
                } else {
                    ruleInputs.add(new DetailsOfTheDishes(null));
                    refreshRuleInputs();
                }

                break;
            case R.id.submit:

                if (null == commodityInfo) {
                    return;
                }

                //存储活动发布的数据
                String discountStr = discount_et.getText().toString();
                if (TextUtils.isEmpty(discountStr)) {
                    showToast("请填写商品参加活动的价格");
                    return;
                }

                // Checks run in order: price above the sell price, price below 0.5, then a
                // discount under 1.5. With a sell price of 10, 11 fails the first, 9 fails the
                // last (discount 1) and 8 passes. Together they mean a sell price below 2.0 never
                // passes; at exactly 2.0 only 0.5 does.
                Number discounPprice = StringUtils.toNumber(discountStr);
                Number sellPrice = StringUtils.toNumber(commodityInfo.getSellPrice());

                if (discounPprice.doubleValue() > sellPrice.doubleValue()) {
                    showToast("商品折扣价不能超过原价");
                    return;
                }


                if (discounPprice.doubleValue() < 0.5) {
                    showToast("商品折扣价不能低于0.5元");
                    return;
                }

                if (sellPrice.doubleValue() - discounPprice.doubleValue() < 1.5) {
                    showToast("优惠金额不能低于1.5元");
                    return;
                }



                String shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
                AddActGoods data = new AddActGoods();
                data.setActId(actId);

                AddActGoods.GoodsPromotionRules goodsPromotionRules = new AddActGoods.GoodsPromotionRules();
                goodsPromotionRules.setShopId(shopId);
                // Sends the entered price as a double string, so 5 becomes "5.0".
                goodsPromotionRules.setActAmount(String.valueOf(discounPprice.doubleValue()));

                data.setGoodsPromotionRules(goodsPromotionRules);
                data.setRuleDesc(buildRuleDesc());
                data.setShopId(shopId);
                data.setSkuId(commodityInfo.getId());
                // Stock is always sent as "9999", whatever the commodity holds.
                data.setStockNum("9999");

                // The whole object is serialized to JSON and sent with request code 2; the reply
                // arrives in onActGoodsAdded.
                String json = JsonUtils.toJson(data);
                //提交存储信息
                presenter.request(presenter.buildParams(json), 2);

                break;
        }
    }

    /**
     * Reads the trimmed text of each row's EditText in on-screen order rather than from
     * ruleInputs, and joins the values with the character Œ. Rows "a" and " b " give "aŒb"; an
     * empty row still counts, so "a" and "" give "aŒ"; no rows give an empty string.
     */
    public String buildRuleDesc() {
        List<String> rulePrices = new ArrayList<>();
        int childCount = ll_gui_ze.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditText ruleET = ll_gui_ze.getChildAt(i).findViewById(R.id.gui_ze_et);
            rulePrices.add(ruleET.getText().toString().trim());
        }
        if (rulePrices.size() > 0) {
            return ListUtils.join(rulePrices, "Œ");
        } else {
            return "";
        }
    }

}
