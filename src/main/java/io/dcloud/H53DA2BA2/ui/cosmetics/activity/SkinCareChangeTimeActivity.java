/*
 * Lets staff move a cosmetics appointment to another date and hourly slot, and shows the history
 * of earlier changes. The appointment record comes from the starting bundle, and its id keys both
 * the change-history request and the change submission sent through the presenter. loadTimeSlots
 * fills timeSlots from the date shown in date_tv and rebuilds the slot picker. The date picker's
 * callback calls it again each time a new date is chosen. A successful save reloads the history
 * and posts an UpdateAppointRecord event on RxBus, and history results refill the list bound to
 * changeAdapter.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppointRecordRs;
import io.dcloud.H53DA2BA2.bean.ChangeReservationRs;
import io.dcloud.H53DA2BA2.bean.SkinCareRecord;
import io.dcloud.H53DA2BA2.bean.UpdateAppointRecord;
import io.dcloud.H53DA2BA2.mvp.contract.SkinCareChangeTimeContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.presenter.SkinCareChangeTimePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SkinCareChangeTimeActivity extends BaseMvpActivity<SkinCareChangeTimeContract.View, SkinCareChangeTimePresenter> implements SkinCareChangeTimeContract.View {


    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.time_slot_tv)
    TextView time_slot_tv;
    @BindView(R.id.appoint_time_tv)
    TextView appoint_time_tv;
    @BindView(R.id.btn_determine)
    TextView btn_determine;
    @BindView(R.id.change_list)
    RecyclerView change_list;

    private String username;
    private String appointId;
    private AppointRecordRs appointRecord;

    /**
     * Backing list for changeAdapter, which is built from it in setupChangeList;
     * onChangeRecordsResult refills this same list in place and then notifies the adapter.
     */
    protected List<ChangeReservationRs> changeReservations = new ArrayList<>();
    private com.bigkoo.pickerview.view.TimePickerView datePicker;
    private com.bigkoo.pickerview.view.OptionsPickerView timeSlotPicker;
    /**
     * Slot labels for the current date_tv value; each loadTimeSlots call clears and refills it
     * before the slot picker is rebuilt from it.
     */
    ArrayList<String> timeSlots = new ArrayList<>();

    private CommonAdapter<ChangeReservationRs> changeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skincare_changetime;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // initView calls appointRecord.getId() with no null check, so the starting bundle must
        // carry an AppointRecordRs under "item".
        appointRecord = (AppointRecordRs) bundle.getSerializable("item");
    }

    @Override
    protected void initView() {
        setTitleText("变更时间");
        setupChangeList();

        username = CosmeticsUserInfoManger.getInstance().getUsername();

        appointId = appointRecord.getId();
        String appointmentDate = appointRecord.getAppointmentDate();
        String appointmentTime = appointRecord.getAppointmentTime();
        // The current booking is shown as its date and time joined by a single space.
        appoint_time_tv.setText(StringUtils.concat(new String[]{appointmentDate, " ", appointmentTime}));

        // The target date starts as today, so the first slot list is today's filtered list.
        date_tv.setText(DateUtils.getCurrentDate());
        loadTimeSlots();

        requestChangeRecords();
    }

    void loadTimeSlots() {
        // hour is the current hour as an int. Example: at hour 14, 17 - 14 = 3 passes but 16 - 14
        // = 2 does not, so today offers the four slots from 17:00-18:00 to 20:00-21:00. From hour
        // 18 on, 20 - hour is at most 2, so no slot is added.
        int hour = StringUtils.toInt(DateUtils.getCurrentHour());
        // Today is detected by an exact text match between date_tv and DateUtils.getCurrentDate();
        // any other text gets all twelve slots unfiltered.
        if (date_tv.getText().toString().trim().equals(DateUtils.getCurrentDate())) {
            timeSlots.clear();

            // for today only slots starting more than two hours from now are offered
            if (9 - hour > 2) {
                timeSlots.add("9:00-10:00");
            }
            if (10 - hour > 2) {
                timeSlots.add("10:00-11:00");
            }
            if (11 - hour > 2) {
                timeSlots.add("11:00-12:00");
            }
            if (12 - hour > 2) {
                timeSlots.add("12:00-13:00");
            }
            if (13 - hour > 2) {
                timeSlots.add("13:00-14:00");
            }
            if (14 - hour > 2) {
                timeSlots.add("14:00-15:00");
            }
            if (15 - hour > 2) {
                timeSlots.add("15:00-16:00");
            }
            if (16 - hour > 2) {
                timeSlots.add("16:00-17:00");
            }
            if (17 - hour > 2) {
                timeSlots.add("17:00-18:00");
            }
            if (18 - hour > 2) {
                timeSlots.add("18:00-19:00");
            }
            if (19 - hour > 2) {
                timeSlots.add("19:00-20:00");
            }
            if (20 - hour > 2) {
                timeSlots.add("20:00-21:00");
            }
            // The placeholder keeps the picker from being empty; the listener below turns its
            // selection into an empty slot.
            if (timeSlots.size() == 0) {
                timeSlots.add("今日无预约时间");
            }
        } else {
            timeSlots.clear();

            timeSlots.add("9:00-10:00");
            timeSlots.add("10:00-11:00");
            timeSlots.add("11:00-12:00");
            timeSlots.add("12:00-13:00");
            timeSlots.add("13:00-14:00");
            timeSlots.add("14:00-15:00");
            timeSlots.add("15:00-16:00");
            timeSlots.add("16:00-17:00");
            timeSlots.add("17:00-18:00");
            timeSlots.add("18:00-19:00");
            timeSlots.add("19:00-20:00");
            timeSlots.add("20:00-21:00");
        }
        // A new picker is built on every call so it shows the list just computed; time_slot_tv's
        // click handler opens whichever picker was built last.
        timeSlotPicker = DatePickerBuilder.getInstance().createOptionsPicker(SkinCareChangeTimeActivity.this, timeSlots, new DatePickerBuilder.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String string) {
                // Mapping the placeholder to empty text makes the confirm handler reject it with
                // its missing-slot toast.
                String timeSlot = "今日无预约时间".equals(string) ? "" : string;
                time_slot_tv.setText(timeSlot);
            }
        });
    }

    private void requestChangeRecords() {
        // The trailing 3 is a request type passed through the presenter; the callbacks here
        // receive it as type but never branch on it.
        presenter.requestChangeRecords(presenter.buildChangeRecordParams(appointId), 3);
    }

    private void setupChangeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout combined with stack-from-end puts the last element of changeReservations
        // at the top, so the rows read in reverse list order.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        change_list.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        change_list.setNestedScrollingEnabled(false);
        changeAdapter = new CommonAdapter<ChangeReservationRs>(R.layout.item_change_list, changeReservations) {
            @Override
            protected void convert(BaseViewHolder holder, ChangeReservationRs changeReservation) {
                holder.setText(R.id.change_time_tv, changeReservation.getCreateTime());
                holder.setText(R.id.change_content_tv, changeReservation.getDateTimeInfo());
                holder.setText(R.id.operation_tv, changeReservation.getOperationCashierName());
            }
        };
        change_list.setAdapter(changeAdapter);
    }

    @Override
    protected void initListener() {
        Calendar calendar = Calendar.getInstance();
        // Only the first three flags are true, so the picker offers date columns and no
        // time-of-day columns.
        datePicker = DatePickerBuilder.getInstance().createTimePicker(this, new boolean[]{true, true, true, false, false, false},
                calendar,
                new DatePickerBuilder.OnDateSelectListener() {

                    @Override
                    public void onDateSelected(String date) {
                        date_tv.setText(date);
                        loadTimeSlots();

                        // The old slot is cleared because it may not exist in the new list, e.g. a
                        // morning slot after switching back to today.
                        time_slot_tv.setText("");
                    }
                });

        date_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker.show();
            }
        });

        time_slot_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSlotPicker.show();
            }
        });

        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty to submit; date_tv is filled with today in
                // initView, while time_slot_tv stays empty until a real slot is picked.
                String date = date_tv.getText().toString();
                String timeSlot = time_slot_tv.getText().toString();
                if (TextUtils.isEmpty(date)) {
                    showToast("请选择变更时间！");
                    return;
                }
                if (TextUtils.isEmpty(timeSlot)) {
                    showToast("请选择变更时间段！");
                    return;
                }
                // appointId, the chosen date, the slot and the current username make up the
                // request, and the reply arrives in onSaveChangeTimeResult.
                presenter.submitChangeTime(presenter.buildChangeTimeParams(appointId, date, timeSlot, username), 3);
            }
        });
    }

    @Override
    public void onSaveChangeTimeResult(SkinCareRecord skinCareRecord, int type) {
        // On success the history is requested again so the new change appears, and
        // UpdateAppointRecord lets RxBus subscribers react to the moved appointment.
        if (skinCareRecord.isSuccess()) {
            showToast("保存成功！");
            requestChangeRecords();
            RxBus.getDefault().post(new UpdateAppointRecord());
        } else {
            showToast(skinCareRecord.getMessage());
        }
    }

    @Override
    public void onRequestError(int type) {

    }

    @Override
    public void onChangeRecordsResult(ChangeReservationRs changeReservationRs, int type) {
        if (changeReservationRs.isSuccess()) {
            List<ChangeReservationRs> reservations = changeReservationRs.getData();
            // A non-empty reply replaces the whole list. An empty or null one only installs the
            // empty view and leaves any earlier items in changeReservations.
            if (reservations != null && reservations.size() > 0) {
                changeReservations.clear();
                changeReservations.addAll(reservations);
                changeAdapter.notifyDataSetChanged();
            } else {
                changeAdapter.setAdapterEmptyView(getEmptyView());
            }
        } else {
            showToast(changeReservationRs.getMessage());
        }
    }
}
