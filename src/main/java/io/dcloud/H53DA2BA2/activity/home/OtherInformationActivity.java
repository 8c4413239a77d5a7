/*
 * Edits a shop's business day, its opening and closing times, whether those hours fall on today or
 * the next day, and a set of optional services, then returns them to the caller. Incoming extras
 * seed the fields and views in initViews, and four DatePickerBuilder pickers write back into those
 * same fields. A TagFlowLayout shows three fixed service options, with the caller's matching
 * services preselected. Debounced clicks on the inputs open the matching picker. The "保存" toolbar
 * text and a confirmed back-key dialog both go through saveAndExit, which validates the three
 * required values and finishes with a result intent using the same keys as the input.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.f.c;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 店铺信息修改 其他信息
 * 营业日、营业时间（今日/次日）及其他服务的选择
 */
public class OtherInformationActivity extends BaseActivity implements ViewBindings.ClickListener {
    @BindView(R.id.business_day_et)
    EditText business_day_et;
    @BindView(R.id.business_hours_start_time)
    EditText business_hours_start_time;
    @BindView(R.id.business_hours_end_time)
    EditText business_hours_end_time;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    private TextView subTitleView;
    private ArrayList<String> services;
    private ArrayList<String> selectedServices;
    /**
     * Index into dayOptions: 0 is today and 1 is the next day. It decides which time_ll label is
     * red and whether the end time is checked against the start time.
     */
    private int dayType;
    private String businessDay;
    private String startTime;
    private String endTime;

    private com.bigkoo.pickerview.f.b businessDayPicker;
    private com.bigkoo.pickerview.f.b dayTypePicker;
    private c startTimePicker;
    private c endTimePicker;
    /**
     * Positions match dayType, so a type outside 0..1 throws in updateDayType.
     */
    private List<String> dayOptions = Arrays.asList(new String[]{"今日", "次日"});
    /**
     * The fixed tag list; tag positions index this list both when preselecting and when reading
     * the selection back.
     */
    private List<String> serviceOptions = new ArrayList<>(Arrays.asList(new String[]{"Wifi", "停车位", "包间"}));
    private String dayTypeName;
    /**
     * Passed to setResult as the result code the caller receives.
     */
    private int resultCode = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_information;
    }

    @Override
    protected void parseExtras(Bundle getIntent) {
        // initServiceTags iterates services, so this extra is expected to be present.
        services = (ArrayList<String>) getIntent.getSerializable("otherservice");
        // getInt gives 0 when "isToday" is absent, which means today.
        dayType = getIntent.getInt("isToday");
        businessDay = getIntent.getString("businessDay");
        startTime = getIntent.getString("startTime");
        endTime = getIntent.getString("endTime");
    }

    @Override
    protected void initViews() {
        setTitleText("其他信息");
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("保存");

        business_day_et.setText(businessDay);
        business_hours_start_time.setText(startTime);
        business_hours_end_time.setText(endTime);
        // Runs before any picker exists; it colors the time_ll labels and sets dayTypeName from
        // the incoming dayType.
        updateDayType(dayType);

        businessDayPicker = DatePickerBuilder.getInstance().create(this, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onSelect(String time) {
                businessDay = time;
                business_day_et.setText(businessDay);
            }
        });

        // Uses the same six-flag mask as the end picker, with only the fourth and fifth flags set.
        startTimePicker = DatePickerBuilder.getInstance().create(this, new boolean[]{false, false, false, true, true, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onSelect(String date) {
                startTime = date;
                business_hours_start_time.setText(date);
                // The check runs only for today's hours and only once an end time exists. If
                // DateUtils.isTimeAfterOrEqual(endTime, startTime) is false, the end time is
                // cleared and a toast is shown. Next-day hours skip the check entirely.
                if (dayType == 0 && !TextUtils.isEmpty(endTime)) {
                    if (!DateUtils.isTimeAfterOrEqual(endTime, startTime)) {
                        endTime = "";
                        business_hours_end_time.setText(endTime);

                        showToast("结束时间必须大于开始时间");
                    }
                }
            }
        });
        endTimePicker = DatePickerBuilder.getInstance().create(this, new boolean[]{false, false, false, true, true, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onSelect(String date) {
                endTime = date;
                business_hours_end_time.setText(date);
                // The same today-only rule applies after a new end time is picked: a rejected end
                // time is cleared at once.
                if (dayType == 0) {
                    if (!DateUtils.isTimeAfterOrEqual(endTime, startTime)) {
                        endTime = "";
                        business_hours_end_time.setText(endTime);

                        showToast("结束时间必须大于开始时间");
                    }
                }
            }
        });
        // A new day type always clears the end time, because the old end time was checked under
        // the other rule.
        dayTypePicker = DatePickerBuilder.getInstance().create(this, new DatePickerBuilder.OnDayTypeSelectListener() {
            @Override
            public void onSelect(int option) {
                dayType = option;
                updateDayType(option);
                endTime = "";
                business_hours_end_time.setText(endTime);
            }
        });

        initServiceTags();
    }

    @Override
    protected void initListener() {
        ViewBindings.debounceClicksForView(business_day_et, this);
        ViewBindings.debounceClicksForView(time_ll, this);
        ViewBindings.debounceClicksForView(business_hours_start_time, this);
        ViewBindings.debounceClicksForView(business_hours_end_time, this);

        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });
    }

    /**
     * Each tag inflates flowlayout_tv. Each incoming service name maps to its index in
     * serviceOptions; unknown names are dropped and duplicates collapse in the set. For example,
     * ["包间", "Wifi", "Other"] preselects {2, 0}.
     */
    private void initServiceTags() {
        id_flowlayout.setAdapter(new TagAdapter<String>(serviceOptions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flowlayout_tv, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        Set<Integer> preselects = new HashSet<>();
        for (int i = 0; i < services.size(); i++) {
            int temp = serviceOptions.indexOf(services.get(i));
            if (temp != -1) {
                preselects.add(temp);
            }
        }
        id_flowlayout.getAdapter().setSelectedList(preselects);
    }

    /**
     * Maps the selected tag positions back to names, in the set's iteration order. A null
     * selection set returns null, and that null is what saveAndExit puts into the intent.
     */
    private ArrayList<String> getSelectedServices() {
        Set<Integer> selectedSet = id_flowlayout.getSelectedList();
        if (selectedSet == null) {
            return null;
        }
        selectedServices = new ArrayList<>();
        for (int service : selectedSet) {
            selectedServices.add(serviceOptions.get(service));
        }
        return selectedServices;
    }

    /**
     * The first two children of time_ll must be TextViews. Type 0 turns the first one red; any
     * other value turns the second one red, and the other label takes the hint color.
     */
    public void updateDayType(int type) {
        if (type == 0) {
            ((TextView) time_ll.getChildAt(0)).setTextColor(Color.RED);
            ((TextView) time_ll.getChildAt(1)).setTextColor(getResources().getColor(R.color.edittext_hint));
        } else {
            ((TextView) time_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.edittext_hint));
            ((TextView) time_ll.getChildAt(1)).setTextColor(Color.RED);
        }
        dayTypeName = dayOptions.get(type);
    }

    @Override
    public void onBtnClicks(View view) {
        // Each id opens its own picker, and time_ll opens the day-type picker; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.business_day_et:

                businessDayPicker.d();
                break;
            case R.id.time_ll:
                dayTypePicker.d();
                break;

            case R.id.business_hours_start_time:
                startTimePicker.d();
                break;
            case R.id.business_hours_end_time:
                endTimePicker.d();
                break;

        }
    }

    /**
     * 返回键：提示是否保存并退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish by default. The
        // dialog cannot be cancelled by touch or back, and choosing cancel does nothing here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                new HintDialog.HintDialogBuilder(context)
                        .cancelOnTouchOutside(false)
                        .cancelable(false)
                        .setTitle("提示")
                        .setMessage("是否要保存，并退出")
                        .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object params) {
                                saveAndExit();
                            }

                            @Override
                            public void onCancel(Object params) {

                            }
                        })
                        .show();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveAndExit() {
        // Checks run in the order day, start, end. The first missing value shows its toast and
        // aborts, so only one message appears at a time.
        if (TextUtils.isEmpty(businessDay)) {
            showToast("请选择营业日");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        }
        // The keys mirror those read in parseExtras, so the result can be passed back as extras on
        // the next visit.
        Intent intent = new Intent();
        intent.putExtra("isToday", dayType);
        intent.putExtra("businessDay", businessDay);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("otherservice", getSelectedServices());
        setResult(resultCode, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        businessDayPicker.f();
        endTimePicker.f();
        startTimePicker.f();
        dayTypePicker.f();
    }
}
