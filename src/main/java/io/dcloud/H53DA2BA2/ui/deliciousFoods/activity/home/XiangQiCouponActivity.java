/*
 * Lists a shop's coupons and lets the user add or delete them through a presenter. initData reads
 * the shop id from the logged-in user, sets up the list and wires the add button. It then requests
 * the denomination options and the coupon list, and the presenter answers through the CouponView
 * callbacks below. Denominations fill two parallel lists, one of objects and one of formatted
 * prices, which the add dialog indexes by position. After a successful add or delete, the local
 * list is emptied and reloaded from the server rather than edited in place.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.CouponDenominationInfo;
import io.dcloud.H53DA2BA2.bean.CouponDenominationResult;
import io.dcloud.H53DA2BA2.bean.CouponInfo;
import io.dcloud.H53DA2BA2.bean.CouponListResult;
import io.dcloud.H53DA2BA2.mvp.contract.CouponContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponPresenter2;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AddCouponDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class XiangQiCouponActivity extends BaseMvpActivity<CouponContract2.CouponView, CouponPresenter2> implements CouponContract2.CouponView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.add_coupon)
    TextView add_coupon;
    private CommonAdapter couponAdapter;
    /**
     * Formatted prices shown in the add dialog, kept in the same order as denominations so that a
     * picked position maps to the matching denomination.
     */
    private List<String> denominationPrices = new ArrayList<>();
    private List<CouponInfo> coupons = new ArrayList<>();
    private List<CouponDenominationInfo> denominations = new ArrayList<>();
    /**
     * Denomination and discount picked in the current dialog. manAmount is the threshold the user
     * typed, and it is set only when the dialog is confirmed.
     */
    private CouponDenominationInfo selectedDenomination;
    private String shopId;
    private String manAmount, jianAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiang_qi_coupon;
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.xiang_qi_coupon);
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initRecyclerView();
        ViewClickHelper.bindClick(add_coupon, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                // The dialog needs at least one price to choose from, so until
                // onDenominationsLoaded has filled the list a tap only shows a still-loading
                // toast.
                if (denominationPrices.size() <= 0) {
                    ToastUtils.show(mContext, "还在努力加载中");
                    return;
                }
                // Clearing the previous pick means confirming without choosing a price does
                // nothing, instead of reusing a price from an earlier dialog.
                selectedDenomination = null;
                jianAmount = null;
                new AddCouponDialog.Builder(mContext)
                        .setCancelable(false).setCanceledOnTouchOutside(false)
                        .setPrices(denominationPrices)
                        .setOnPriceSelectedListener(new AddCouponDialog.OnPriceSelectedListener() {
                            @Override
                            public void onPriceSelected(int position, String docutPrices) {
                                selectedDenomination = denominations.get(position);
                                jianAmount = docutPrices;
                            }
                        })
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object arg) {
                                manAmount = (String) arg;
                                if (null == selectedDenomination) {
                                    return;
                                }
                                // the threshold amount must not be below the discount
                                Number man = Double.parseDouble(manAmount);
                                Number jian = Double.parseDouble(jianAmount);
                                // Example: a threshold of 50 with a discount of 100 is rejected
                                // with a toast. A threshold of 100 with a discount of 20 passes,
                                // and the coupon is named 满100减20元.
                                if ((man.doubleValue()) < jian.doubleValue()) {
                                    showToast("优惠券满足的金额要大于减的额度");
                                    return;
                                }
                                // The denomination supplies the id, SKU code and name. The request
                                // also carries the built coupon name, the shop id and both
                                // amounts, and its result arrives in onCouponAdded.
                                mPresenter.addCoupon(mPresenter.buildAddCouponParams(selectedDenomination.getId(), selectedDenomination.getSkuCode(),
                                        selectedDenomination.getSkuName(), "1", StringUtils.concat(new Object[]{"满", manAmount, "减", jianAmount, "元"}), shopId, jianAmount, manAmount), 3);
                            }

                            @Override
                            public void cancel(Object arg) {

                            }
                        }).show();
            }
        });
        // Both loads start together and may finish in either order. The add button guards on
        // prices, while the list callback fills coupons independently.
        mPresenter.getDenominations(mPresenter.buildPageParams("1", "30"), 3);
        mPresenter.getCouponList(mPresenter.buildShopParams(shopId), 3);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter =
                new CommonAdapter<CouponInfo>(R.layout.item_xiang_qi_coupon, coupons) {
                    @Override
                    protected void convert(BaseViewHolder helper, CouponInfo coupon) {
                        bindCoupon(helper, coupon);
                    }

                    protected void bindCoupon(BaseViewHolder viewHolder, final CouponInfo coupon) {
                        viewHolder.setText(R.id.satisfy, StringUtils.formatAmount(coupon.getManAmount()));
                        viewHolder.setText(R.id.discount, StringUtils.formatAmount(coupon.getJianAmount()));
                        viewHolder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDeleteDialog(coupon);
                            }
                        });
                    }
                };
        recyclerView.setAdapter(couponAdapter);
    }

    private void showDeleteDialog(final CouponInfo coupon) {
        new ConfirmDialog2.AlertBuilder(this)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setMessage("是否要删除该优惠券")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object arg) {
                        // The coupon comes from the row whose delete button was tapped, and the
                        // outcome returns in onCouponDeleted.
                        mPresenter.deleteCoupon(mPresenter.buildDeleteParams(coupon.getId()), 3);
                    }

                    @Override
                    public void cancel(Object arg) {

                    }
                }).show();
    }

    @Override
    public void onCouponListLoaded(CouponListResult result, int reqCode) {
        if (result.isSuccess()) {
            List<CouponInfo> couponInfos = result.getData();
            // A successful response with null data shows the empty view. Data is appended, so
            // callers clear coupons before reloading to avoid duplicate rows.
            if (couponInfos != null) {
                coupons.addAll(couponInfos);
                couponAdapter.notifyDataSetChanged();
            } else {
                couponAdapter.setEmptyView(getEmptyView());
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onDenominationsLoaded(CouponDenominationResult result, int reqCode) {
        if (result.isSuccess()) {
            // getData yields another CouponDenominationResult, and its getList holds the entries.
            // A null at either level ends the callback with nothing loaded, which leaves the add
            // button on its loading toast.
            CouponDenominationResult denominationResult = result.getData();
            if (denominationResult == null || denominationResult.getList() == null) {
                return;
            }
            List<CouponDenominationInfo> couponDenominations = denominationResult.getList();
            if (couponDenominations != null) {
                this.denominations.addAll(couponDenominations);
                // Each price is formatted from the entry's cost price and appended in list order,
                // which keeps index i of both lists on the same denomination.
                for (int i = 0; i < couponDenominations.size(); i++) {
                    String price = StringUtils.formatAmount(couponDenominations.get(i).getCostPrice());
                    denominationPrices.add(price);
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoadingDone(int reqCode) {

    }

    @Override
    public void onCouponAdded(Base base, int reqCode) {
        if (base.isSuccess()) {
            showToast("添加成功");
            // The list is emptied first because onCouponListLoaded appends. Without this, the
            // refreshed coupons would show after the old ones.
            coupons.clear();
            mPresenter.getCouponList(mPresenter.buildShopParams(shopId), 3);
        } else {
            showToast("添加失败");
        }
    }

    @Override
    public void onCouponDeleted(Base base, int reqCode) {
        if (base.isSuccess()) {
            showToast("删除成功");
            coupons.clear();
            mPresenter.getCouponList(mPresenter.buildShopParams(shopId), 3);
        } else {
            // A failed delete shows the server's message, whereas a failed add shows fixed text.
            showToast(base.getMessage());
        }
    }

    @Override
    protected void initEvent() {

    }
}
