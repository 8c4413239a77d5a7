/*
 * Lets a shop manage its coupons: it lists existing coupons, adds one built from a chosen
 * denomination and a typed threshold amount, and deletes one after confirmation. initViews reads
 * the shop id, sets up the list, wires the add button and asks the presenter for denominations and
 * for the coupon list. Results come back through the CouponView.Callback methods. After a
 * successful add or delete, the local list is cleared and fetched again. denominations and
 * denominationLabels are filled together, so dialog index i maps to denominations.get(i).
 */
package io.dcloud.H53DA2BA2.activity.home;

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
import io.dcloud.H53DA2BA2.mvp.contract.CouponView;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AddCouponDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponPresenter;

import app.binding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public class XiangQiCouponActivity extends BaseMvpActivity<CouponView.Callback, CouponPresenter> implements CouponView.Callback {
    /**
     * Labels shown in the add dialog, index-aligned with denominations. The list stays empty until
     * onDenominationsLoaded succeeds, and while it is empty the add button only shows a toast.
     */
    private List<String> denominationLabels = new ArrayList<>();
    @BindView(R.id.add_coupon)
    TextView add_coupon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CouponInfo> coupons = new ArrayList<>();
    private CommonAdapter adapter;
    private List<CouponDenominationInfo> denominations = new ArrayList<>();
    private String shopId;
    private String fullAmount;
    private String reduceAmount;
    /**
     * This is a field, so it keeps its value across dialog openings. A later confirm with no new
     * selection reuses the earlier denomination and reduceAmount.
     */
    private CouponDenominationInfo selectedDenomination;

    @Override
    protected void initViews() {
        setTitleRes(R.string.xiang_qi_coupon);
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initRecyclerView();
        ViewBindings.debounceClicksForView(add_coupon, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                if (denominationLabels.size() <= 0) {
                    ToastUtils.showToast(context, "还在努力加载中");
                    return;
                }

                new AddCouponDialog.Builder(context)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setLabels(denominationLabels)
                        .setSelectListener(new AddCouponDialog.SelectListener() {
                            @Override
                            public void onSelect(int index, String value) {
                                // Both lists come from the same filtered server list, so the
                                // dialog index picks the matching denomination. The label text
                                // becomes the discount amount.
                                selectedDenomination = denominations.get(index);
                                reduceAmount = value;
                            }
                        })
                        .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object value) {
                                fullAmount = (String) value;
                                // Confirming before any denomination has been chosen closes the
                                // dialog without submitting.
                                if (selectedDenomination == null) {
                                    return;
                                }
                                // Amounts are parsed as doubles and truncated toward zero, so
                                // "99.9" becomes 99. Equal values pass: full "20" with discount
                                // "20" submits, while full "10" with discount "20" shows the
                                // toast. Non-numeric input throws NumberFormatException, which is
                                // not caught here.
                                int full = (int) Double.parseDouble(fullAmount);
                                int discount = (int) Double.parseDouble(reduceAmount);
                                if (full < discount) {
                                    showToast("优惠券满足的金额要大于减的额度");
                                    return;
                                }
                                // The title passed along is joined from the two amounts. For full
                                // "100" and discount "20" the parts are 满, 100, 减, 20, 元. Both
                                // amounts are sent as the raw strings, not the truncated ints.
                                presenter.submitCoupon(presenter.buildCouponRequest(selectedDenomination.getId(), selectedDenomination.getSkuCode(), selectedDenomination.getSkuName(), "1", DataUtil.concat("满", fullAmount, "减", reduceAmount, "元"), shopId, reduceAmount, fullAmount), 3);
                            }

                            @Override
                            public void onCancel(Object value) {

                            }
                        })
                        .show();
            }
        });

        // The two requests go out back to back. Each result arrives independently in
        // onDenominationsLoaded or onCouponListLoaded.
        presenter.loadCouponDenominations(presenter.buildPageRequest("1", "30"), 3);
        presenter.loadCoupons(presenter.buildCouponListRequest(shopId), 3);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter(R.layout.item_xiang_qi_coupon, coupons) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (CouponInfo) item);
            }

            protected void bindItem(final BaseViewHolder holder, final CouponInfo couponInfo) {
                holder.setText(R.id.satisfy, DataUtil.formatInteger(couponInfo.getManAmount()));
                holder.setText(R.id.discount, DataUtil.formatInteger(couponInfo.getJianAmount()));
                // The listener is set again on each bind so a recycled row deletes the coupon it
                // currently shows, not the one it showed before.
                holder.getView(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(couponInfo);
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);
    }

    private void confirmDelete(final CouponInfo couponInfo) {
        new HintDialog.HintDialogBuilder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage("是否要删除该优惠券")
                .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Object s) {
                        // Deletion starts only from the dialog's confirm button. The coupon
                        // captured when the row was bound supplies the id.
                        presenter.removeCoupon(presenter.normalizeId(couponInfo.getId()), 3);
                    }

                    @Override
                    public void onCancel(Object s) {

                    }
                })
                .show();
    }

    /**
     * New data is appended to coupons, so callers that reload must clear the list first. Null data
     * installs the empty view. A non-null empty list only triggers a redraw.
     */
    @Override
    public void onCouponListLoaded(CouponListResult result, int which) {
        if (result.isSuccess()) {
            List<CouponInfo> list1 = result.getData();
            if (list1 != null) {
                coupons.addAll(list1);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setEmptyView(getEmptyView());
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onDenominationsLoaded(CouponDenominationResult result, int which) {
        if (result.isSuccess()) {
            CouponDenominationResult denomination = result.getData();
            if (denomination != null && denomination.getList() != null) {
                List<CouponDenominationInfo> list = denomination.getList();
                if (list != null && !list.isEmpty()) {
                    // The first entry the server returns is dropped, so dialog index 0 corresponds
                    // to the server's second entry.
                    list.remove(0);
                    // Entries are appended, not replaced. Denominations are requested once in
                    // initViews, so they load a single time per screen.
                    denominations.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        // Each label is the entry's in-price run through formatInteger. These
                        // strings also become reduceAmount when picked.
                        String value = DataUtil.formatInteger(list.get(i).getInPrice());
                        denominationLabels.add(value);
                    }
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onCouponAdded(Base result, int api) {
        if (result.isSuccess()) {
            showToast("添加成功");
            // Clearing is required because onCouponListLoaded appends. Without it, the reloaded
            // coupons would be listed twice.
            coupons.clear();
            presenter.loadCoupons(presenter.buildCouponListRequest(shopId), 3);
        } else {
            showToast("添加失败");
        }
    }

    @Override
    public void onCouponRemoved(Base result, int api) {
        if (result.isSuccess()) {
            showToast("删除成功");
            coupons.clear();
            presenter.loadCoupons(presenter.buildCouponListRequest(shopId), 3);
        } else {
            // Delete failures show the server's message, unlike add failures, which show fixed
            // text.
            showToast(result.getMessage());
        }
    }

    @Override
    public void onResult(int which) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiang_qi_coupon;
    }

    @Override
    protected void initData() {

    }
}
