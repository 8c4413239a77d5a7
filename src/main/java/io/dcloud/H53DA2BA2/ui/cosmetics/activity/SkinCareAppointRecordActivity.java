/*
 * Lists skin-care appointment records for the current shop in a swipe-to-refresh, load-more list,
 * and lets the user call, reschedule or close each appointment. Every reload goes through
 * swipeLayout.setRefreshing(true), whose refresh listener calls onStartRefresh and then
 * requestRecords. initView, an RxBus UpdateAppointRecord event and a successful close each start a
 * reload this way. The presenter answers with onAppointRecords or, for request type 2,
 * onRequestError; both stop the spinners. Closing an appointment sends request type 3, which
 * onCloseAppoint answers. Rows whose appointmentType is not "0" are greyed, and their two action
 * buttons are disabled.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AppointRecordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AppointRecordPresenter;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppointRecordRs;
import io.dcloud.H53DA2BA2.bean.UpdateAppointRecord;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.PhoneUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ClosingAppointDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SkinCareAppointRecordActivity extends BaseMvpActivity<AppointRecordContract.IView, AppointRecordPresenter> implements AppointRecordContract.IView {

    /**
     * Backs the adapter, and is reassigned to whatever adapter.getData returns after each
     * successful non-empty load.
     */
    protected List<AppointRecordRs> records = new ArrayList<>();
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skincare_appoint_record;
    }

    @Override
    protected void initView() {
        setToolbarTitle("护肤预约记录");
        tv_toolbar_sub_title.setText("核销记录");
        // Read once here and sent with every list request.
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        // These two views are looked up directly rather than bound. They must be set before
        // initList, which configures both.
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        initList();
        // Starts the first load through the refresh listener instead of calling requestRecords
        // directly, so the spinner and the touch blocking apply to it too.
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        // Holds the RxBus subscription so that onDestroy can pass it to RxBus.unregister.
        compositeDisposable = new CompositeDisposable();
        RxBus.getDefault().toObservable(UpdateAppointRecord.class)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onRecordUpdated((UpdateAppointRecord) o);
                    }

                    public void onRecordUpdated(UpdateAppointRecord appointRecord) {
                        // The event's contents are ignored; any update just triggers a reload.
                        swipeLayout.setRefreshing(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        tv_toolbar_sub_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SkinCareRecordActivity.class);
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list gets no touch events while
                // swipeLayout.isRefreshing() is true.
                return swipeLayout.isRefreshing();
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onStartRefresh and onStartLoadMore run before requestRecords, which sends the
                // current page. The result handlers later branch on isRefresh.
                onStartRefresh();
                requestRecords();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onStartLoadMore();
                requestRecords();
            }
        });
    }


    private void initList() {
        // Both 300 ms durations apply when a refresh finishes: first a pause, then the scroll back
        // to rest.
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over records, and convert hands each row to bindRecord.
        adapter = new CommonAdapter<AppointRecordRs>(R.layout.item_skincare_appoint_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, AppointRecordRs item) {
                bindRecord(helper, item);
            }

            protected void bindRecord(BaseViewHolder helper, final AppointRecordRs item) {
                String createTime = item.getCreateTime();
                String remark1 = item.getRemark();
                final String appointmentUserName = item.getAppointmentUserName();
                final String appointmentMobile = item.getAppointmentMobile();
                String appointmentTime = item.getAppointmentTime();
                String appointmentDate = item.getAppointmentDate();
                String appointmentType = item.getAppointmentType();
                String cashierNickName = item.getCashierNickName();
                final String id = item.getId();

                // A null or empty cashierNickName leaves the clerk line blank instead of showing
                // the prefix alone.
                helper.setText(R.id.clerk_tv, TextUtils.isEmpty(cashierNickName) ? "" : StringUtils.concat(new String[]{"店员: ", cashierNickName}));
                helper.setText(R.id.createtime_tv, createTime);
                helper.setText(R.id.user_name_tv, appointmentUserName);
                helper.setText(R.id.call_phone_tv, appointmentMobile);
                helper.setText(R.id.remark, remark1);
                helper.setText(R.id.appointmentTime, StringUtils.concat(new String[]{appointmentDate, " ", appointmentTime}));


                ImageView iv_hf_yw = helper.getView(R.id.iv_hf_yw);
                ImageView iv_call_phone = helper.getView(R.id.iv_call_phone);


                TextView closing_appoint_tv = helper.getView(R.id.closing_appoint_tv);
                TextView change_time_tv = helper.getView(R.id.change_time_tv);

                // 类型为 0 时可更改时间和关闭预约，否则置灰不可用
                if ("0".equals(appointmentType)) {
                    helper.setTextColor(R.id.createtime_tv, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.user_name_tv, Color.parseColor("#333333"));
                    helper.setTextColor(R.id.call_phone_tv, Color.parseColor("#333333"));
                    helper.setTextColor(R.id.remark, Color.parseColor("#555555"));
                    helper.setTextColor(R.id.appointmentTime, Color.parseColor("#555555"));
                    helper.setTextColor(R.id.time_str, Color.parseColor("#555555"));
                    helper.setTextColor(R.id.remark_str, Color.parseColor("#555555"));
                    iv_hf_yw.setImageResource(R.mipmap.hf_yw);
                    iv_call_phone.setImageResource(R.mipmap.icon_hf_phone);
                    // Click listeners are attached below on every row, so disabling the buttons in
                    // the other branch is what blocks reschedule and close there.
                    closing_appoint_tv.setEnabled(true);
                    change_time_tv.setEnabled(true);

                    change_time_tv.setBackground(getResources().getDrawable(R.drawable.change_time_btn));
                    closing_appoint_tv.setBackground(getResources().getDrawable(R.drawable.closing_appoint_btn));
                    change_time_tv.setTextColor(Color.parseColor("#FC5E2D"));
                    closing_appoint_tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    // Any other appointmentType, including null, lands here because
                    // "0".equals(null) is false.
                    helper.setTextColor(R.id.createtime_tv, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.user_name_tv, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.call_phone_tv, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.remark, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.appointmentTime, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.time_str, Color.parseColor("#888888"));
                    helper.setTextColor(R.id.remark_str, Color.parseColor("#888888"));
                    iv_hf_yw.setImageResource(R.mipmap.hf_gree_yw);
                    iv_call_phone.setImageResource(R.mipmap.hf_gree_phone);
                    closing_appoint_tv.setEnabled(false);
                    change_time_tv.setEnabled(false);
                    closing_appoint_tv.setBackground(getResources().getDrawable(R.drawable.closing_gree_appoint_btn));
                    change_time_tv.setBackground(getResources().getDrawable(R.drawable.change_gree_time_btn));
                    change_time_tv.setTextColor(Color.parseColor("#888888"));
                    closing_appoint_tv.setTextColor(Color.parseColor("#888888"));
                }



                // 打电话
                helper.getView(R.id.call_phone_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the row's appointmentMobile.
                        PhoneUtils.callPhone(appointmentMobile, SkinCareAppointRecordActivity.this);
                    }
                });

                // 更改时间
                helper.getView(R.id.change_time_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes the whole record to the reschedule screen as a Serializable under
                        // the key item.
                        bundle.putSerializable("item", item);
                        openActivity(bundle, SkinCareChangeTimeActivity.class);
                    }
                });
                // 关闭预约
                helper.getView(R.id.closing_appoint_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ok sends the close request; cancel does nothing.
                        new ClosingAppointDialog.Builder(v.getContext())
                                .setCancelable2(false)
                                .setListener(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object o) {
                                        // id is the row's record id, captured as final when the
                                        // row was bound.
                                        Map<String, String> map = presenter.getCloseParams(id);
                                        // Request type 3 marks this as a close request.
                                        // onRequestError reacts only to type 2, so a failed close
                                        // leaves the list and the spinners untouched.
                                        presenter.closeAppoint(map, 3);
                                    }

                                    @Override
                                    public void cancel(Object o) {
                                    }

                                })
                                .build();
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

    }

    @BindView(R.id.tv_toolbar_sub_title)
    TextView tv_toolbar_sub_title;

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;

    private CommonAdapter adapter;
    /**
     * 请求记录
     */
    private void requestRecords() {
        // Sends page as a string together with shopId; this list request is always type 2.
        Map<String, String> map = presenter.getRecordParams(String.valueOf(page), shopId);
        presenter.getAppointRecords(map, 2);
    }

    @Override
    public void onRequestError(int requestType) {
        // Only list failures stop both spinners. When the failed request was not a refresh
        // (isRefresh false), page is stepped back by one.
        if (2 == requestType) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            if (!isRefresh) {
                page--;
            }
        }
    }

    @Override
    public void onAppointRecords(AppointRecordRs data, int requestType) {
        // The spinners stop before any check, so they end even when a failure message follows.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (data.isSuccess()) {
            List<AppointRecordRs> bean = data.getData();
            if (bean != null && bean.size() > 0) {
                // The rows and isRefresh are handed to the adapter, and the list it returns is
                // kept in records.
                records = adapter.getData(bean, isRefresh);
            } else {
                // A null or empty page shows the empty view instead, with isRefresh passed along.
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            // An unsuccessful response only shows the server message; the rows stay as they were.
            showToast(data.getMessage());
        }

    }

    @Override
    public void onCloseAppoint(Base base, int requestType) {
        if (base.isSuccess()) {
            showToast("关闭预约成功！");
            // Reloads the list through the refresh listener.
            swipeLayout.setRefreshing(true);
        } else {
            showToast(base.getMessage());
        }
    }

    private CompositeDisposable compositeDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the composite holding the UpdateAppointRecord subscription that initListener
        // created.
        RxBus.getDefault().unregister(compositeDisposable);
    }
}
