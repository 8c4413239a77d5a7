/*
 * Supplies goods-management helpers bound to one Context. Validators parse price, headcount and
 * stock strings, compare them with the given limits, show a toast for the first rule that fails
 * and return false. Dialog helpers build notice, input and restocking dialogs and pass the entered
 * values to caller listeners. Binders fill list-item views from prices, stock counts and status
 * codes. The audit codes "-1"/"-2", "2" and "3" are mapped once by goodsAuitingState, and the
 * label, icon and button handlers reuse it. Time rules are read only from the first ActTimeRules
 * entry. Two popups are created on first use and kept in fields for reuse.
 */
package io.dcloud.H53DA2BA2.appmanger;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ActTimeRules;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.GoodsCategory;
import io.dcloud.H53DA2BA2.bean.GoodsRulesConfig;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ListUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.InputBoxDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.RestockingDialog;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketCommodityManageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述: 业务代理类
 */
public class AppProxy {
    /**
     * Used for every toast and dialog builder; showReasonsRejection casts it to BaseActivity, so
     * that method needs an activity here.
     */
    private Context context;
    /**
     * Each popup is created on its first show and reused afterwards; on every show its content
     * views are looked up again and their listeners replaced.
     */
    private PopupDialog windowConcise, popInventory;
    /**
     * Weekday display names, Monday first, indexed by weekday number minus one; getSelectIds uses
     * only its size, which limits accepted numbers to 1..7.
     */
    private List<String> datas = new ArrayList<>(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));

    public AppProxy(Context context) {
        this.context = context;
    }

    /**
     * 验证砍价价格条件
     *
     * @param goodSellPrices 砍价与门市价的最小差额
     * @param buySinglePrice 砍价价格
     * @param marketPrice    门市价
     * @param kj_sj_price    砍价最低价格
     * @param sjPriceNum     砍价相对门市价的最大比例
     */
    public boolean isKanJiaPriceCondition(double goodSellPrices, String buySinglePrice, String marketPrice, double kj_sj_price, double sjPriceNum) {
        // Rules run in order and the first failure toasts and returns false. Example: market 100,
        // bargain 85, gap 10, floor 5, ratio 0.9 gives 100-85=15 ≥ 10, 85 ≥ 5 and 85 ≤ 90, so it
        // returns true; a bargain of 95 fails the first rule because 5 < 10.
        Number goodSellPrice = StringUtils.parseNumber(marketPrice);
        Number price = StringUtils.parseNumber(buySinglePrice);
        if (goodSellPrice.doubleValue() - price.doubleValue() < goodSellPrices) {
            ToastUtils.show(context, StringUtils.concat("砍价应不高于门市价减", StringUtils.formatPrice(String.valueOf(goodSellPrices))));
            return false;
        }
        if (price.doubleValue() < kj_sj_price) {
            ToastUtils.show(context, StringUtils.concat("请设置砍价最低价格大于或者等于", StringUtils.formatPrice(String.valueOf(kj_sj_price)), "元"));
            return false;
        }
        // Only a price strictly above market times ratio fails, so a price equal to that cap
        // passes.
        if (price.doubleValue() > goodSellPrice.doubleValue() * sjPriceNum) {
            ToastUtils.show(context, StringUtils.concat("砍价范围等于或者小于", StringUtils.formatPrice(String.valueOf(goodSellPrice.doubleValue() * sjPriceNum))));
            return false;
        }
        return true;
    }

    /**
     * 判断砍价人数条件
     *
     * @param kjPeopleNum  砍价人数
     * @param minPeopleNum 设置最小砍价人数
     * @param maxPeopleNum 设置最大砍价人数
     * @return
     */
    public boolean isKanJiaNumCondition(String kjPeopleNum, int minPeopleNum, int maxPeopleNum) {
        // Both bounds are inclusive, and intValue truncates, so "3.7" is compared as 3.
        Number num = StringUtils.parseNumber(kjPeopleNum);
        if (num.intValue() < minPeopleNum || num.intValue() > maxPeopleNum) {
            ToastUtils.show(context, StringUtils.concat("请设置帮砍人数在", String.valueOf(minPeopleNum), "~", String.valueOf(maxPeopleNum), "份之间"));
            return false;
        }
        return true;
    }

    /**
     * 通过商品库存数量判断库存是否充足
     *
     * @param goodStockNum 商品库存数量
     * @param stockNum     最低库存数量
     * @return
     */
    public boolean isGoodsStockNum(String goodStockNum, int stockNum) {
        // Fails only when the stock is strictly below the minimum; a stock equal to the minimum
        // passes.
        if (StringUtils.parseNumber(goodStockNum).intValue() < stockNum) {
            ToastUtils.show(context, StringUtils.concat("商品库存不能低于", String.valueOf(stockNum), "份"));
            return false;
        }
        return true;
    }

    /**
     * 通过秒杀库存输入框库存是否在下限~99之间
     *
     * @param enterStockNumRange 输入框
     * @param stockRange         库存下限
     */
    public boolean isMSStockNum(String enterStockNumRange, int stockRange) {
        // The accepted range is stockRange..99 inclusive, and both branches show the same message.
        // With stockRange 5, "4" and "100" fail and "99" passes.
        Number number = StringUtils.parseNumber(enterStockNumRange);
        if (number.intValue() < stockRange) {
            ToastUtils.show(context, StringUtils.concat("请设置秒杀商品库存在", String.valueOf(stockRange), "~", "99", "份之间"));
            return false;
        } else if (number.intValue() > 99) {
            ToastUtils.show(context, StringUtils.concat("请设置秒杀商品库存在", String.valueOf(stockRange), "~", "99", "份之间"));
            return false;
        }
        return true;
    }

    /**
     * 通过秒杀库存输入框库存是否大于99库存
     */
    public boolean isMSStockNumRange(String enterStockNumRange, int stockRange) {
        // Only the upper bound of 99 is enforced; stockRange appears only in the message text.
        Number number = StringUtils.parseNumber(enterStockNumRange);
        if (number.intValue() > 99) {
            ToastUtils.show(context, StringUtils.concat("请设置秒杀商品库存在", String.valueOf(stockRange), "~", "99", "份之间"));
            return false;
        }
        return true;
    }

    /**
     * 验证单买条件
     *
     * @param goodSellPrice 单买价与门市价的最小差额
     * @param danBuyPrice   单买价格
     * @param marketPrice   门市价
     * @param kj_debi_price 单买价格最低值
     * @param maisjPriceNum 单买价相对门市价的最大比例
     */
    public boolean isDdPriceCondition(double goodSellPrice, String danBuyPrice, String marketPrice, double kj_debi_price, double maisjPriceNum) {
        // The checks run in a different order from isKanJiaPriceCondition: floor first, then the
        // gap to market price, then the ratio cap. Example: market 50, gap 5, floor 1, ratio 0.95
        // with price 44 gives 44 ≥ 1, 50-44=6 ≥ 5 and 44 ≤ 47.5, so it returns true.
        Number price = StringUtils.parseNumber(danBuyPrice.toString());
        Number goodSellPriced = StringUtils.parseNumber(marketPrice);
        if (price.doubleValue() < kj_debi_price) {
            ToastUtils.show(context, StringUtils.concat("单买价大于或者等于", StringUtils.formatPrice(String.valueOf(kj_debi_price)), "元"));
            return false;
        }
        if (goodSellPriced.doubleValue() - price.doubleValue() < goodSellPrice) {
            ToastUtils.show(context, StringUtils.concat("单买价应不高于门市价减", StringUtils.formatPrice(String.valueOf(goodSellPrice))));
            return false;
        }
        if (price.doubleValue() > goodSellPriced.doubleValue() * maisjPriceNum) {
            ToastUtils.show(context, StringUtils.concat("单买价等于或者小于", StringUtils.moneySymbol(), StringUtils.formatPrice(String.valueOf((goodSellPriced.doubleValue() * maisjPriceNum)))));
            return false;
        }
        return true;
    }

    /**
     * 判断砍价库存条件
     *
     * @param kjPeopleNum          砍价库存
     * @param MinLightPeoplePrices 砍价最少库存
     * @param MaxLightPeoplePrices 砍价最大库存
     */
    public boolean isKjStockNumCondition(String kjPeopleNum, int MinLightPeoplePrices, int MaxLightPeoplePrices) {
        // Inclusive range check with the same shape as isKanJiaNumCondition, worded for bargain
        // stock.
        Number num = StringUtils.parseNumber(kjPeopleNum);
        if (num.intValue() < MinLightPeoplePrices || num.intValue() > MaxLightPeoplePrices) {
            ToastUtils.show(context, StringUtils.concat("请设置砍价库存在", String.valueOf(MinLightPeoplePrices), "~", String.valueOf(MaxLightPeoplePrices), "份之间"));
            return false;
        }
        return true;
    }


    /**
     * 判断砍价库存是否正确
     *
     * @param enterStockNumRange
     * @param minSurplusStockRange
     * @param maxSurplusStockRange 砍价库存上限
     */
    public boolean isKjStockNum(String enterStockNumRange, int minSurplusStockRange, int maxSurplusStockRange) {
        // Only the maximum is enforced; minSurplusStockRange is used only in the message.
        Number number = StringUtils.parseNumber(enterStockNumRange);
        if (number.intValue() > maxSurplusStockRange) {
            ToastUtils.show(context, StringUtils.concat("请设置砍价库存在", String.valueOf(minSurplusStockRange), "~", String.valueOf(maxSurplusStockRange), "份之间"));
            return false;
        }
        return true;
    }

    /**
     * Shows a notice with a single button, the default title and callbacks that do nothing; a null
     * or empty msg shows nothing. The dialog comes from build() and no reference to it is
     * returned.
     */
    public void setHintDialog(String msg, boolean cancelAbleBack) {
        if (TextUtils.isEmpty(msg)) return;
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(cancelAbleBack)//点击返回按钮事件
                .setShowCancel(false)//显示取消按钮
                .setTitle("提示信息")
                .setMessage(msg)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void cancel(Object data) {

                    }

                    @Override
                    public void ok(Object data) {

                    }
                }).build();
    }

    /**
     * @param msg            提示信息
     * @param title          标题
     * @param cancelAbleBack 是否能点击手机返回按钮
     * @param dialogCallback 确认dialog回调
     */
    public void setHintDialog(String msg, String title, boolean cancelAbleBack, ConfirmDialog.DialogCallback dialogCallback) {
        // Same as the first overload, but with the caller's title and callback.
        if (TextUtils.isEmpty(msg)) return;
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(cancelAbleBack)//点击返回按钮事件
                .setShowCancel(false)//显示取消按钮
                .setTitle(title)
                .setMessage(msg)
                .setCallback(dialogCallback).build();
    }

    /**
     * @param msg            提示信息
     * @param cancelAbleBack 是否能点击手机返回按钮
     * @param dialogCallback 确认dialog回调
     */
    public void setHintDialog(String msg, boolean cancelAbleBack, ConfirmDialog.DialogCallback dialogCallback) {
        // Default title with the caller's callback; empty msg again shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(cancelAbleBack)//点击返回按钮事件
                .setShowCancel(false)//显示取消按钮
                .setTitle("提示信息")
                .setMessage(msg)
                .setCallback(dialogCallback).build();
    }

    /**
     * @param msg            提示信息
     * @param title          标题
     * @param cancelAbleBack 是否能点击手机返回按钮
     */
    public void setHintDialog(String msg, String title, boolean cancelAbleBack) {
        // This overload has no empty-message guard, so it always builds the dialog, and it sets
        // its own confirm-button text.
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(cancelAbleBack)//点击返回按钮事件
                .setShowCancel(false)//显示取消按钮
                .setTitle(title)
                .setConfirmText("知道了")
                .setMessage(msg)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void cancel(Object data) {

                    }

                    @Override
                    public void ok(Object data) {

                    }
                }).build();
    }

    /**
     * Joins attachment ids with commas and no trailing comma; ids "a","b","c" give "a,b,c", and an
     * empty list gives "". String concatenation turns a null id into "null", so the check below
     * clears the result when the list holds a single null id.
     */
    public String getGoodsSkuPics(List<Attachments> pics) {
        String goodsPics = "";
        for (int x = 0; x < pics.size(); x++) {
            goodsPics += (pics.get(x).getId() + (x == pics.size() - 1 ? "" : ","));
        }
        if (goodsPics.equals("null")) goodsPics = "";
        return goodsPics;
    }

    /**
     * 获取秒杀商品规则
     *
     * @param msGuiZeContentLl
     */
    public String getMsGuiZe(LinearLayout msGuiZeContentLl) {
        // Reads the trimmed gui_ze_et text of every child row and keeps empty entries so row
        // positions are preserved, then joins them with the separator shown. Each child must
        // contain that EditText, or findViewById returns null and getText throws. No rows gives
        // "".
        List<String> msGuiZes = new ArrayList<>();
        int childCount = msGuiZeContentLl.getChildCount();
        for (int x = 0; x < childCount; x++) {
            EditText guiZeEt = msGuiZeContentLl.getChildAt(x).findViewById(R.id.gui_ze_et);
            String saleNumContent = guiZeEt.getText().toString().trim();
            msGuiZes.add(saleNumContent);
        }
        String goodsRules = msGuiZes.size() > 0 ? ListUtils.join(msGuiZes, "Œ") : "";
        return goodsRules;
    }

    /**
     * 获取砍价商品规则
     *
     * @param msGuiZeContentLl
     */
    public String getKJGuiZe(LinearLayout msGuiZeContentLl) {
        // Same steps as getMsGuiZe, applied to the bargain rule rows.
        List<String> msGuiZes = new ArrayList<>();
        int childCount = msGuiZeContentLl.getChildCount();
        for (int x = 0; x < childCount; x++) {
            EditText guiZeEt = msGuiZeContentLl.getChildAt(x).findViewById(R.id.gui_ze_et);
            String saleNumContent = guiZeEt.getText().toString().trim();
            msGuiZes.add(saleNumContent);
        }
        String goodsRules = msGuiZes.size() > 0 ? ListUtils.join(msGuiZes, "Œ") : "";
        return goodsRules;
    }

    /**
     * 门市价不能小于售价
     */
    public boolean isMsjPriceCondition(String marketPrice, double controlSellPrices) {
        // Passes when the market price is greater than or equal to controlSellPrices; a lower
        // price toasts the minimum.
        Number number = StringUtils.parseNumber(marketPrice);

        if (number.doubleValue() < controlSellPrices) {
            ToastUtils.show(context, StringUtils.concat("请设置门市价大于或者等于", StringUtils.formatPrice(String.valueOf(controlSellPrices)), "元"));
            return false;
        }
        return true;
    }

    public void setOpenAutoStock(EditText editText) {
        // The parsed value is widened to double. Only a non-positive count is replaced with the
        // default; a positive count stays as typed.
        double zAmountDouble = StringUtils.toInt(editText.getText().toString().trim());
        //自动增加库存默认值 15
        if (zAmountDouble <= 0) editText.setText("15");

    }

    /**
     * 商品描述文本
     *
     * @param describe
     * @return
     */
    public String addGoodsDescribe(String describe) {
        // Wraps the description text in a paragraph tag so it can sit next to the img tags from
        // addGoodsImg.
        return StringUtils.concatObjects("<p>", describe, "</p>");
    }

    /**
     * 商品描述图片
     * 遍历图片地址
     *
     * @param describePicList
     * @return
     */
    public String addGoodsImg(List<String> describePicList) {
        // Appends one img tag per non-empty path, in list order; blank entries are skipped and an
        // empty list returns "".
        String goodsPicPath = "";
        for (String describePic : describePicList) {
            if (!TextUtils.isEmpty(describePic))
                goodsPicPath = StringUtils.concatObjects(goodsPicPath, "<img src=\"", describePic, "\"/>");
        }
        return goodsPicPath;
    }

    /**
     * 是否展示秒杀、砍价标签
     *
     * @param canOrder
     * @param holder
     * @param kjAmountStr
     * @param msAmountStr
     */
    public void handlerQC(boolean canOrder, BaseViewHolder holder, String kjAmountStr, String msAmountStr, String zAmountStr) {
        // For a full-meal item, the single-buy row shows zAmountStr and one activity slot shows
        // the bargain price when present, otherwise the seckill price, otherwise nothing, so
        // bargain wins when both are set. For other items, the bargain price goes into the
        // single-buy row and the seckill price into the activity slot, so both can appear at once.
        boolean isCanOrder = canOrder;
        if (isCanOrder) {//全餐商品
            /**1.售价（单买价） 2.砍价（帮砍价） 3.秒杀*/
            holder.setText(R.id.buy_alone_tv, "单买价");
            holder.setText(R.id.msj_tv, StringUtils.concat(StringUtils.moneySymbol(), StringUtils.formatPrice(zAmountStr)));
            holder.getView(R.id.buy_alone_rl).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(kjAmountStr)) {
                // Parsing and String.valueOf turn "12" into "12.0" before formatPrice sees it; the
                // seckill branch passes its string through unchanged.
                String kj = String.valueOf(StringUtils.parseNumber(kjAmountStr).doubleValue());
                holder.setText(R.id.act_amount_tag_tv, "砍价");
                holder.setText(R.id.kj_price_tv, StringUtils.concat(StringUtils.moneySymbol(), StringUtils.formatPrice(kj)));
                holder.getView(R.id.kj_price_ll).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(msAmountStr)) {
                holder.setText(R.id.act_amount_tag_tv, "秒杀");
                holder.setText(R.id.kj_price_tv, StringUtils.concat(StringUtils.moneySymbol(), StringUtils.formatPrice(msAmountStr)));
                holder.getView(R.id.kj_price_ll).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.kj_price_ll).setVisibility(View.GONE);
            }
        } else {
            /***
             * 1.售价（单买价） 砍价  秒杀
             * 2.售价  砍价  秒杀
             * */
            holder.getView(R.id.kj_price_ll).setVisibility(View.GONE);
            // Both rows are hidden first so a reused holder shows no price from an earlier item;
            // each row is shown again only when its price is non-empty.
            holder.getView(R.id.buy_alone_rl).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(kjAmountStr)) {
                holder.setText(R.id.buy_alone_tv, "砍价");
                holder.setText(R.id.msj_tv, StringUtils.concat(StringUtils.moneySymbol(), StringUtils.formatPrice(kjAmountStr)));
                holder.getView(R.id.buy_alone_rl).setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(msAmountStr)) {
                holder.setText(R.id.act_amount_tag_tv, "秒杀");
                holder.setText(R.id.kj_price_tv, StringUtils.concat(StringUtils.moneySymbol(), StringUtils.formatPrice(msAmountStr)));
                holder.getView(R.id.kj_price_ll).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 判断是不是全餐商品 一级商品分类
     *
     * @return
     */
    public boolean isQC(GoodsCategory mHomeTag) {
        // Returns true only when the category's parent id equals "87"; a null category or any
        // other parent id gives false.
        boolean isQC = false;
        if (mHomeTag != null) {
            String oneGoodsCategory = mHomeTag.getParentId();//一级商品分类ID
            if (!TextUtils.isEmpty(oneGoodsCategory) && "87".equals(oneGoodsCategory))
                isQC = true;
        }
        return isQC;
    }

    /**
     * 判断是不是全餐商品 一级商品分类
     *
     * @return
     */
    public String isQC(List<GoodsRulesConfig> mRulesConfigs, String oneGoodsCategory) {
        // Every config is scanned, and refid takes the category only if some config's refId equals
        // it. The result is then "1" when that id is "87" and "0" otherwise: "87" present gives
        // "1", "87" absent gives "0", and "5" present gives "0". oneGoodsCategory must be non-null
        // because equals is called on it.
        String refid = "-1";
        for (GoodsRulesConfig goodsRulesConfig : mRulesConfigs) {
            String rulesRefId = goodsRulesConfig.getRefId();//一级商品分类ID
            if (oneGoodsCategory.equals(rulesRefId)) refid = rulesRefId;
        }
        if (refid.equals("87")) refid = "1";
        else refid = "0";
        return refid;
    }

    /**
     * 获取商品配置信息
     *
     * @param goodsRulesConfigs
     * @return
     */
    public GoodsRulesConfig getGoodsConfig(List<GoodsRulesConfig> goodsRulesConfigs, String ruledId) {
        // "0" is remapped to "7" before the lookup. The first config with a matching refId is
        // returned, and null is returned when none matches; ruledId must be non-null.
        if ("0".equals(ruledId)) ruledId = "7";
        for (GoodsRulesConfig goodsRulesConfig : goodsRulesConfigs) {
            if (ruledId.equals(goodsRulesConfig.getRefId())) {
                return goodsRulesConfig;
            }
        }
        return null;
    }

    /**
     * 处理商品库存
     *
     * @param isQC
     */
    public void handlerNumber(boolean isQC, boolean isUP, BaseViewHolder holder, String zSurplus, String msSurplus, String kjSurplus) {
        // Bargain stock counts only for full-meal items. Example: zSurplus "10", msSurplus "3",
        // kjSurplus "2" gives 15 when isQC is true and 13 otherwise.
        int totalNumber = 0;
        Number zSurplusNum = StringUtils.parseNumber(zSurplus);
        Number msSurplusNum = StringUtils.parseNumber(msSurplus);
        Number kjSurplusNum = StringUtils.parseNumber(kjSurplus);
        if (isQC)
            totalNumber = zSurplusNum.intValue() + msSurplusNum.intValue() + kjSurplusNum.intValue();
        else totalNumber = zSurplusNum.intValue() + msSurplusNum.intValue();
        holder.setText(R.id.stock_tv, String.valueOf(totalNumber));
        /***
         * 1.未上架商品统一遮罩"已下架"
         * 2.商品已上架，库存为0，遮罩"已卖完"
         * */
        if (isUP) {//上架商品
            // For a listed item, the overlay shows "已卖完" only when the total is zero or less. The
            // hiding branch leaves commodity_state text as it was, which is harmless only because
            // the overlay is hidden.
            if (totalNumber <= 0) {
                holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
                holder.setText(R.id.commodity_state, "已卖完");
            } else {
                holder.getView(R.id.xia_jia_view).setVisibility(View.GONE);
            }
        } else {
            // Unlisted items always get the overlay, whatever their stock.
            holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
            holder.setText(R.id.commodity_state, "已下架");
        }
    }

    /**
     * 每天是否自动增加商品库程开关
     *
     * @param autoAddStock
     */
    public boolean autoAddStockSwitch(SwitchButton swAutoAddStock, String autoAddStock) {
        boolean isOpen = false;
        // Only the exact string "1" turns the switch on; null or any other value turns it off.
        // setCheckedNoEvent changes the state without firing the switch's change listener, so
        // binding does not look like a user toggle.
        isOpen = ("1".equals(autoAddStock));
        swAutoAddStock.setCheckedNoEvent(isOpen);
        return isOpen;
    }

    /**
     * 商品审核状态
     *
     * @param state
     * @return
     */
    public String getGoodsAuitingState(String state) {
        // "-1" and "-2" map to the reviewing text, "2" to approved and "3" to rejected; null or
        // any other code returns "".
        String stateStr = "";
        if ("-1".equals(state) || "-2".equals(state))
            stateStr = "正在审核";
        else if ("2".equals(state))
            stateStr = "审核通过";
        else if ("3".equals(state))
            stateStr = "已驳回";
        return stateStr;
    }

    /**
     * 商品审核状态
     *
     * @param state
     * @return
     */
    public String getListGoodsAuitingState(String state) {
        // Same code mapping as getGoodsAuitingState, with the shorter reviewing label used in
        // lists.
        String stateStr = "";
        if ("-1".equals(state) || "-2".equals(state))
            stateStr = "审核中";
        else if ("2".equals(state))
            stateStr = "审核通过";
        else if ("3".equals(state))
            stateStr = "已驳回";
        return stateStr;
    }

    /**
     * 商品审核状态
     *
     * @param state
     * @return
     */
    public int goodsAuitingState(String state) {
        // Numeric form of the audit code: 1 reviewing, 2 approved, 3 rejected, and -1 for null or
        // any unknown code. The three handlers below branch on these values.
        int stateInt = -1;
        if ("-1".equals(state) || "-2".equals(state))
            stateInt = 1;/*审核中*/
        else if ("2".equals(state))
            stateInt = 2;/*审核通过*/
        else if ("3".equals(state))
            stateInt = 3;/*审核驳回*/
        return stateInt;
    }


    /**
     * 处理审核标签
     *
     * @param tvListName 要显示的审核状态
     */
    public void handlTextAuitingState(String rs, TextView tvListName) {
        // An unknown state hides the label, and reviewing and rejected set fixed colors. Approved
        // changes nothing, and the label is never made visible here, so it keeps whatever
        // visibility and color the view already had.
        int auitingState = goodsAuitingState(rs);
        if (auitingState == -1)
            tvListName.setVisibility(View.GONE);
        else if (auitingState == 1)
            tvListName.setTextColor(Color.parseColor("#FF9214"));
        else if (auitingState == 3)
            tvListName.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 处理审核标签
     *
     * @param reviewTips 要显示的审核信息
     */
    public void handlTextAuitingHint(String rs, ImageView ivIsReview, TextView reviewTips, String aggregateAuditInfo) {
        // An unknown state hides the icon; reviewing and rejected set their icon and the audit
        // text. Approved leaves icon, text and visibility untouched.
        int auitingState = goodsAuitingState(rs);
        if (auitingState == -1)
            ivIsReview.setVisibility(View.GONE);
        else if (auitingState == 1) {
            ivIsReview.setImageResource(R.mipmap.shen_he_icon);
            reviewTips.setText(aggregateAuditInfo);
        } else if (auitingState == 3) {
            ivIsReview.setImageResource(R.mipmap.bohui_icon);
            reviewTips.setText(aggregateAuditInfo);
        }
    }

    /**
     * 处理商品受否显示“修改”“下架”按钮
     *
     * @param buttons
     * @param bindObjIsAuditFailure
     */
    public void handlUpdateOrLowerShelfState(Button buttons, String bindObjIsAuditFailure) {
        // The button is shown when there is no audit state or the item is approved, and hidden
        // while under review or after rejection.
        int auitingState = goodsAuitingState(bindObjIsAuditFailure);
        if (auitingState == -1)
            /*无审核状态*/
            buttons.setVisibility(View.VISIBLE);
        else if (auitingState == 1)
            /*审核中*/
            buttons.setVisibility(View.GONE);
        else if (auitingState == 2)
            /*审核通过*/
            buttons.setVisibility(View.VISIBLE);
        else if (auitingState == 3)
            /*审核驳回*/
            buttons.setVisibility(View.GONE);
    }

    /*"混合获取时间字符串"*/
    public String getTimeInterval(List<ActTimeRules> actTimeRulesList) {
        // Only the first rule is used. The result is "" for a null or empty list, or when both
        // start and end hours are empty. Today's date only serves as a carrier so
        // DateUtils.formatDate can render each hour and minute as HH:mm; the result is start~end.
        String timeInterval = "";//时间段
        if (actTimeRulesList != null && actTimeRulesList.size() > 0) {
            String endHour = actTimeRulesList.get(0).getEndHour();//结束时
            String endMinuts = actTimeRulesList.get(0).getEndMinuts();//结束分
            String startHour = actTimeRulesList.get(0).getStartHour();//开始时
            String startMinuts = actTimeRulesList.get(0).getStartMinuts();//开始分
            if (TextUtils.isEmpty(startHour) && TextUtils.isEmpty(endHour)) timeInterval = "";
            else {
                String stratDate = StringUtils.concat(DateUtils.getYear(), "-", DateUtils.getMonth(), "-", DateUtils.getDay(), " ", String.valueOf(startHour), ":", String.valueOf(startMinuts));
                String endDate = StringUtils.concat(DateUtils.getYear(), "-", DateUtils.getMonth(), "-", DateUtils.getDay(), " ", String.valueOf(endHour), ":", String.valueOf(endMinuts));
                String stratTime = DateUtils.formatDate(stratDate, "HH:mm");
                String endTime = DateUtils.formatDate(endDate, "HH:mm");
                timeInterval = StringUtils.concat(stratTime, "~", endTime);
            }
        }
        return timeInterval;
    }

    /*"混合获取选中了哪几天"*/
    public List<Integer> getSelectIds(List<ActTimeRules> actTimeRulesList) {
        // weekDays is split on commas, and each token that equals "1".."7" exactly is kept as an
        // int, in input order and with duplicates. Example: "1,3,8" gives [1, 3], and " 2" is
        // dropped because of the space.
        List<Integer> selectIds = new ArrayList<>();
        if (actTimeRulesList != null && actTimeRulesList.size() > 0) {
            String weekDays = actTimeRulesList.get(0).getWeekDays();//周几
            if (!TextUtils.isEmpty(weekDays)) {
                String[] weeks = weekDays.split(",");
                for (int i = 0; i < weeks.length; i++) {
                    for (int j = 0; j < datas.size(); j++) {
                        if (weeks[i].equals(String.valueOf(j + 1)))
                            selectIds.add(j + 1);
                    }
                }
            }
        }
        return selectIds;
    }

    public List<String> getWeekdayList(List<ActTimeRules> actTimeRulesList) {
        // Each token goes through toInt and indexes datas at value minus one, so "1,7" gives the
        // Monday and Sunday names. Every token must be 1..7, or datas.get throws
        // IndexOutOfBoundsException.
        List<String> drawableList = new ArrayList<>();
        if (actTimeRulesList != null && actTimeRulesList.size() > 0) {
            String weekDays = actTimeRulesList.get(0).getWeekDays();//周几
            if (!TextUtils.isEmpty(weekDays)) {
                String[] weeks = weekDays.split(",");
                for (int i = 0; i < weeks.length; i++) {
                    int weekNum = StringUtils.toInt(weeks[i]);
                    drawableList.add(datas.get(weekNum - 1));
                }
            }
        }
        return drawableList;
    }

    public void showInputBoxDialog(boolean canBack, boolean touchBack, ConfirmDialog.DialogCallback callback) {
        // Builds the restock input dialog with back-press and outside-touch dismissal both fixed
        // off; the callback receives the user's input.
        new InputBoxDialog.Builder(context)
                .setCancelable(false)//点击返回按钮事件
                .setCanceledOnTouchOutside(false)//点击其他区域事件
                .setTitle("补充库存")
                .setHint("请补充库存")
                .setCallback(callback).build();
    }

    /**
     * 审核状态 [上架] [待审核] [已驳回] [下架]
     *
     * @param rs
     * @return
     */
    public int getGoodsState(String rs) {
        // Maps status strings: "SJ" to 1, "DSH" to 2, "YBH" to 3 and "XJ" to 4; null, empty or any
        // other value returns -1.
        if (!TextUtils.isEmpty(rs)) {
            if ("SJ".equals(rs))
                return 1;
            else if ("DSH".equals(rs))
                return 2;
            else if ("YBH".equals(rs))
                return 3;
            else if ("XJ".equals(rs))
                return 4;
        }
        return -1;
    }

    /**
     * 商品没有一种库存进行处理
     *
     * @param stock
     * @param textView_stock_view
     * @param tv_stock
     */
    public void hanlderNostock(int stock, TextView textView_stock_view, TextView tv_stock) {
        // Only a stock of exactly zero gets the alert color; negative and positive counts get the
        // normal color.
        if (stock == 0) {
            textView_stock_view.setTextColor(Color.parseColor("#FC2828"));
            tv_stock.setTextColor(Color.parseColor("#FC2828"));
        } else {
            textView_stock_view.setTextColor(Color.parseColor("#969696"));
            tv_stock.setTextColor(Color.parseColor("#969696"));
        }
    }


    /**
     * 显示拒绝原因
     *
     * @param parentAs
     */
    public void showReasonsRejection(View parentAs, List<String> aggregateAuditImageList, String aggregateAuditInfo) {
        // The popup is built once with calcWidth(8) and the layout is inflated through the context
        // cast to BaseActivity; later calls reuse it.
        if (windowConcise == null) {
            windowConcise = new PopupDialog(PopupDialog.calcWidth(8), ViewGroup.LayoutParams.WRAP_CONTENT);
            windowConcise.setContentView((BaseActivity) context, R.layout.layout_pop_reasons_rejection);
            windowConcise.setAnimationStyle(R.style.Basic_default_dialog_animate);
        }
        View contentView = windowConcise.getContentView();
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);//取消
        TextView reasons_rejection_tv = contentView.findViewById(R.id.reasons_rejection_tv);//驳回原因
        RecyclerView reasons_rejection_recyc = contentView.findViewById(R.id.reasons_rejection_recyc);
        // A new layout manager and adapter are set on every show, so the grid always reflects the
        // image list passed in this time.
        reasons_rejection_recyc.setLayoutManager(new GridLayoutManager(context, 3));
        CommonAdapter<String> adapter = new CommonAdapter<String>(R.layout.item_auditing_img, aggregateAuditImageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img_iv = helper.getView(R.id.img_iv);
                ImageLoader.getInstance().load(item, img_iv);
            }
        };
        reasons_rejection_recyc.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the caller to pass an ArrayList; any other List implementation
                // throws ClassCastException on the first tap.
                ArrayList<String> imageList = (ArrayList<String>) aggregateAuditImageList;
                Album.gallery(view.getContext())
                        .checkedList(imageList)/*设置要预览的图片集合*/
                        .currentPosition(position)/*设置开始位置*/
                        .start();
            }
        });

        reasons_rejection_tv.setText(aggregateAuditInfo);
        // Dismisses the shared popup; the popup stays in its field for the next call.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowConcise.dismiss();
            }
        });
        windowConcise.show(parentAs);
    }

    /**
     * Installs a click listener on v. A tap is blocked with a notice only when the parsed stock is
     * 0 or less and the status is "XJ"; otherwise the listener runs if it is non-null. goods is
     * read when the tap happens, so later changes to that object are seen.
     */
    public void checkSjStockShortage(View v, MarketGoodsSkuVosRs goods, OnCheckSjStockShortageListener onCheckSjStock) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.toInt(goods.getGoodsInventory()) <= 0 && "XJ".equals(goods.getGoodsStatus())) {
                    setHintDialog(StringUtils.concat("商品 \"", goods.getGoodsName(), " \" 库存0份，请先补充库存后上架"), true);
                    return;
                }
                if (onCheckSjStock != null) onCheckSjStock.onCheckStockShortage();
            }
        });
    }

    /**
     * Called only after the stock check in checkSjStockShortage passes.
     */
    public interface OnCheckSjStockShortageListener {
        void onCheckStockShortage();
    }

    public void showRestockingDiglog(OnBatchRestockingListener onBatchRestockingListener) {
        new RestockingDialog.Builder(context)
                .setCancelable4(false)
                .setHint("输入修改库存数量")
                .setMessage("确定")
                .setMaxLength(5)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        // An empty entry toasts and stops, and so does the exact text "0", since
                        // the comparison is on the string. Any other value is passed to the
                        // listener unchanged.
                        String stockQuantity = (String) data;
                        if (TextUtils.isEmpty(stockQuantity)) {
                            ToastUtils.show(context, "请填写库存数量");
                            return;
                        } else if ("0".equals(stockQuantity)) {
                            ToastUtils.show(context, "库存数量必须大于0");
                            return;
                        }
                        if (onBatchRestockingListener != null)
                            onBatchRestockingListener.OnBatchRestocking(stockQuantity);
                    }

                    @Override
                    public void cancel(Object data) {

                    }
                })
                .build();
    }


    public void showBatchRestockingDiglog(String selTitle, OnBatchRestockingListener onBatchRestockingListener) {
        // Same validation as showRestockingDiglog, with a caller-supplied title added.
        new RestockingDialog.Builder(context)
                .setCancelable4(false)
                .setTitle(selTitle)
                .setHint("输入修改库存数量")
                .setMessage("确定")
                .setMaxLength(5)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        String stockQuantity = (String) data;
                        if (TextUtils.isEmpty(stockQuantity)) {
                            ToastUtils.show(context, "请填写库存数量");
                            return;
                        } else if ("0".equals(stockQuantity)) {
                            ToastUtils.show(context, "库存数量必须大于0");
                            return;
                        }
                        if (onBatchRestockingListener != null)
                            onBatchRestockingListener.OnBatchRestocking(stockQuantity);
                    }

                    @Override
                    public void cancel(Object data) {

                    }
                })
                .build();
    }

    /**
     * Receives the quantity as entered, after the empty and "0" checks.
     */
    public interface OnBatchRestockingListener {
        void OnBatchRestocking(String stockQuantity);
    }



    public void setDecimalInputText(int precision, int scale, EditText maizj_ed, DecimalInputWatcher.OnTextChangeListener onTextChanceListener) {
        // Attaches a DecimalInputWatcher that applies precision and scale and reports changes.
        // Each call adds one more watcher, so calling it twice on the same EditText stacks two.
        maizj_ed.addTextChangedListener(new DecimalInputWatcher(maizj_ed, precision, scale, onTextChanceListener));
    }

    public void setDecimalInputText(int precision, int scale, EditText ed) {
        // Same as the overload above, with a listener that does nothing.
        ed.addTextChangedListener(new DecimalInputWatcher(ed, precision, scale, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        }));
    }

    /**
     * 商品的一些配置信息 接口数据
     *
     * @param goodsRulesConfigs
     * @return
     */
    public GoodsRulesConfig getRulesConfigs(List<GoodsRulesConfig> goodsRulesConfigs) {
        // Returns the first config whose refId is "103"; returns null when the list is null or
        // nothing matches.
        GoodsRulesConfig goodsRulesConfig = null;
        if (goodsRulesConfigs != null) {
            for (int x = 0; x < goodsRulesConfigs.size(); x++) {
                if ("103".equals(goodsRulesConfigs.get(x).getRefId())) {
                    goodsRulesConfig = goodsRulesConfigs.get(x);
                    return goodsRulesConfig;
                }
            }
        }
        return goodsRulesConfig;
    }

    /**
     * 添加商品库存提醒
     *
     * @param parentAs
     */
    public void showAddGoodsInventory(View parentAs, SupermarketCommodityManageActivity context, OnAddGoodsInventoryListener onAddGoodsInventoryListener) {
        // This second popup, built once with calcWidth(7), is inflated through the activity
        // parameter, which shadows the context field inside this method.
        if (popInventory == null) {
            popInventory = new PopupDialog(PopupDialog.calcWidth(7), ViewGroup.LayoutParams.WRAP_CONTENT);
            popInventory.setContentView(context, R.layout.layout_pop_inventory_tips);
            popInventory.setAnimationStyle(R.style.Basic_default_dialog_animate);
        }

        View contentView = popInventory.getContentView();
        EditText stock_et = contentView.findViewById(R.id.stock_et);//库存输入框
        TextView upper_shelf_tv = contentView.findViewById(R.id.upper_shelf_tv);//上架
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);//取消
        upper_shelf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the trimmed text goes to the listener as a string.
                // Confirming does not dismiss the popup, so the listener must do that if needed.
                String enter_stock = stock_et.getText().toString().trim();
                if (TextUtils.isEmpty(enter_stock)) {
                    ToastUtils.show(v.getContext(), "补充库存数量不能为空");
                    return;
                }
                if (onAddGoodsInventoryListener != null)
                    onAddGoodsInventoryListener.onAddGoodsInventory(enter_stock);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popInventory.dismiss();
            }
        });
        popInventory.show(parentAs);
    }

    /**
     * Receives the non-empty, trimmed stock entered in showAddGoodsInventory.
     */
    public interface OnAddGoodsInventoryListener {
        void onAddGoodsInventory(String enter_stock);
    }
}
