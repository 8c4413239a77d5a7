/*
 * Edits a shop's business day, opening hours and offered services, then returns them to the
 * calling screen. readBundle loads the earlier values, and initData shows them and builds four
 * pickers whose callbacks write straight into businessDay, startTime, endTime and isToday. It also
 * fills a tag layout preselected from the stored services. Clicks on the fields are routed through
 * onBtnClicks to open the matching picker. Both the toolbar save text and the back-key dialog end
 * in saveAndExit, which checks the three required values and returns them under the same keys
 * readBundle reads.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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

import com.bigkoo.pickerview.view.TimePickerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 其他信息：营业日、营业时间及其他服务
 */
public class OtherInformationActivity extends BaseActivity implements ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.business_day_et)
    EditText business_day_et;

    @BindView(R.id.business_hours_start_time)
    EditText business_hours_start_time;
    @BindView(R.id.business_hours_end_time)
    EditText business_hours_end_time;

    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;

    //营业日选择器
    private com.bigkoo.pickerview.view.OptionsPickerView businessDayPicker;

    //营业时间选择器
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    //今日、次日选择器
    private com.bigkoo.pickerview.view.OptionsPickerView todayPicker;

    /**
     * Positions match isToday: 0 selects 今日 and 1 selects 次日. setDayType indexes this list, so any
     * position other than 0 or 1 would throw.
     */
    private List<String> dayOptions = Arrays.asList("今日", "次日");
    private TextView saveText;
    /**
     * 0 means the hours end on the same day, and only then is the end time checked against the
     * start time; 1 means the end falls on the next day and no ordering check runs.
     */
    private int isToday ;
    private String businessDay;
    private String startTime;
    private String endTime;

    /** 备选数据. */
    private List<String> serviceOptions = new ArrayList<>(Arrays.asList("Wifi", "停车位", "包间"));
    /** 客户弹框勾选的服务数据*/
    private ArrayList<String> selectedServices;
    /**
     * 后台存储的其它服务数据
     * @see #serviceOptions
     */
    private ArrayList<String> services;
    /** 保存编辑的数据后需要带到之前界面回显的参数. */
    private int resultCode = 3;
    private String dayType;

    @Override
    protected int getLayoutId() {
        return io.dcloud.H53DA2BA2.R.layout.activity_other_information;
    }

    @Override
    protected void readBundle(Bundle bundle) {
        // These keys are the same ones saveAndExit writes, so a caller can feed a previous result
        // straight back in; getInt gives 0, the same-day mode, when isToday is absent.
        services = (ArrayList<String>) bundle.getSerializable("otherservice");
        isToday = bundle.getInt("isToday");
        businessDay = bundle.getString("businessDay");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
    }

    @Override
    protected void initData() {
        setToolbarTitle("其他信息");
        saveText = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        saveText.setText("保存");

        business_day_et.setText(businessDay);
        business_hours_start_time.setText(startTime);
        business_hours_end_time.setText(endTime);
        // Only recolours the two children of time_ll and sets dayType, so it does not depend on
        // the pickers built below.
        setDayType(isToday);
        //营业日期选择
        businessDayPicker = DatePickerBuilder.getInstance().createBusinessDayPicker(this, new DatePickerBuilder.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(String businessDay) {
                OtherInformationActivity.this.businessDay = businessDay;
                business_day_et.setText(businessDay);
            }
        });

        //营业开始时间的选择器
        startTimePicker = DatePickerBuilder.getInstance().createTimePicker(this,
                // 年-月-日 时-分-秒，仅显示时、分
                new boolean[]{false, false, false, true, true, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        startTime = time;
                        business_hours_start_time.setText(time);
                        // The check is skipped while no end time is chosen yet. Otherwise, if
                        // DateUtils.isAfter(endTime, startTime) is false, the end time is wiped
                        // from the field and the view and the user is told to pick again.
                        if(isToday == 0 && !TextUtils.isEmpty(endTime)){
                            if (!DateUtils.isAfter(endTime,startTime)) {
                                endTime = "";
                                business_hours_end_time.setText(endTime);
                                showToast("结束时间必须大于开始时间");
                            }
                        }
                    }
                });

        //营业结束时间的选择器
        endTimePicker = DatePickerBuilder.getInstance().createTimePicker(this,
                // 年-月-日 时-分-秒，仅显示时、分
                new boolean[]{false, false, false, true, true, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        endTime = time;
                        business_hours_end_time.setText(time);
                        // The check runs only in same-day mode; in next-day mode any end time is
                        // kept as picked.
                        if(isToday == 0){
                            if (!DateUtils.isAfter(endTime,startTime)) {
                                endTime = "";
                                business_hours_end_time.setText(endTime);
                                showToast("结束时间必须大于开始时间");
                            }
                        }

                    }
                });

        todayPicker = DatePickerBuilder.getInstance().createDayTypePicker(this, new DatePickerBuilder.OnDayTypeSelectListener() {
            @Override
            public void onDayTypeSelected(int position) {
                // Changing the mode clears the end time, so the end is always picked again and
                // checked under the mode now in force.
                isToday = position;
                setDayType(isToday);
                endTime = "";
                business_hours_end_time.setText(endTime);
            }
        });

        initServiceTags();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.setOnClick(business_day_et, this);
        ViewClickHelper.setOnClick(time_ll, this);
        ViewClickHelper.setOnClick(business_hours_start_time, this);
        ViewClickHelper.setOnClick(business_hours_end_time, this);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndExit();
            }
        });
    }

    /**
     * 服务. (Wifi、停车位、包间)
     */
    private void initServiceTags() {
        // Tags are created in serviceOptions order, so a tag's position equals its index in that
        // list; both the preselection below and getSelectedServices depend on this.
        id_flowlayout.setAdapter(new TagAdapter<String>(serviceOptions) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.flowlayout_tv, parent, false);
                TextView tv = (TextView) tagView;
                tv.setText(s);
                return tagView;
            }
        });

        // 勾选后台已存储的服务
        Set<Integer> selectedPositionSet = new HashSet<>();
        // Stored names not among the options are skipped, and a name stored twice collapses into
        // one position in the set.
        for (int i = 0; i < services.size(); i++) {
            int index = serviceOptions.indexOf(services.get(i));
            if (index != -1) {
                selectedPositionSet.add(index);
            }
        }
        id_flowlayout.getAdapter().setSelectedList(selectedPositionSet);
    }

    //获取已经选择的服务
    private ArrayList<String> getSelectedServices() {
        // Builds a fresh list on each call. It follows the iteration order of the selected set,
        // not necessarily the option order, and returns null when the layout reports no selection
        // set.
        Set<Integer> selectedList = id_flowlayout.getSelectedList();
        if(selectedList == null){
            return null;
        }
        selectedServices = new ArrayList<>();
        for (int index : selectedList) {
            selectedServices.add(serviceOptions.get(index));
        }
        return selectedServices;
    }

    //高亮所选的今日或次日
    public void setDayType(int position){
        // Assumes the first two children of time_ll are TextViews for 今日 and 次日; the active one is
        // drawn red and the other in the hint colour.
        if (position == 0) {
            ((TextView) time_ll.getChildAt(0)).setTextColor(Color.RED);
            ((TextView) time_ll.getChildAt(1)).setTextColor(getResources().getColor(R.color.edittext_hint));
        } else  {
            ((TextView) time_ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.edittext_hint));
            ((TextView) time_ll.getChildAt(1)).setTextColor(Color.RED);
        }
        dayType = dayOptions.get(position);
    }

    @Override
    public void onBtnClicks(View view) {
        // One listener serves four views; a click from any other id is ignored.
        switch (view.getId()) {
            case R.id.business_hours_start_time:
                //开始时间
                startTimePicker.show();
                break;
            case R.id.business_hours_end_time:
                //结束时间
                endTimePicker.show();
                break;
            case R.id.business_day_et:
                //营业日期选择
                businessDayPicker.show();
                break;
            case R.id.time_ll:
                //次日、今日选择
                todayPicker.show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed here, whether or not the user saves. Cancel only closes the
        // dialog and keeps the screen open, and OK still stays on the screen if saveAndExit finds
        // a missing value.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            new MessageDialog.AlertBuilder(context)
                    .setCancelable(false).setCanceledOnTouchOutside(false)
                    .setTitle("提示").setMessage("是否要保存，并退出")
                    .setCallback(new ConfirmDialog.DialogCallback() {
                        @Override
                        public void ok(Object dialog) {
                            saveAndExit();
                        }

                        @Override
                        public void cancel(Object dialog) {
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in the order day, start, end, and only the first missing value is reported;
     * nothing is returned until all three are set.
     */
    private void saveAndExit() {
        //保存数据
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

        Intent data = new Intent();
        data.putExtra("isToday",isToday);
        data.putExtra("businessDay",businessDay);
        data.putExtra("startTime",startTime);
        data.putExtra("endTime",endTime);
        data.putExtra("otherservice",getSelectedServices());
        // resultCode is 3; the caller must match this code to read the extras.
        setResult(resultCode, data);

        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every picker created in initData is dismissed when the screen is destroyed.
        businessDayPicker.dismiss();
        endTimePicker.dismiss();
        startTimePicker.dismiss();
        todayPicker.dismiss();
    }
}
