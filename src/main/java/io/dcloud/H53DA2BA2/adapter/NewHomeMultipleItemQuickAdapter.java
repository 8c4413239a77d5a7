/*
 * Feeds the home screen list with activity rows (type 1) and a fixed notice row (type 2). For each
 * activity row, bindItem compares the current time with the start and end times to pick one of
 * three enrollment states. It then styles the enroll button, starts a CountdownView toward the end
 * time, and wires clicks that report the state to an ActivityListener. Countdowns stop when a row
 * leaves the window and restart from the current clock when it returns, so a visible timer tracks
 * real time rather than the moment of binding. updateData and showEmptyView edit the list in
 * place.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewHomeMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<XQFreshItem, BaseViewHolder>{
    /**
     * The constructor's list. onViewAttachedToWindow looks items up in it by adapter position
     * minus one, and bindItem compares layout positions with its size.
     */
    private final List<XQFreshItem> items;

    private ActivityListener listener;
    public NewHomeMultipleItemQuickAdapter( List<XQFreshItem> data ) {
        super(data);
        items = data;
        addItemType(1, R.layout.item_home_act_list);
        addItemType(2, R.layout.item_home_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, XQFreshItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final XQFreshItem item) {
        switch (helper.getItemViewType()){
            case 1:

                int layoutPosition = helper.getLayoutPosition();
                // Only the row at layout position 1 shows act_more_ll.
                if(layoutPosition == 1){
                    helper.getView(R.id.act_more_ll).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.act_more_ll).setVisibility(View.GONE);
                }
                // With 4 entries in items, the row at layout position 4 gets the bottom background
                // and no divider, and every other row shows the divider.
                if(layoutPosition == items.size()){
                    helper.getView(R.id.act_item_rl).setBackgroundResource(R.drawable.act_bottom_view_bg);
                    helper.getView(R.id.act_line_view).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.act_line_view).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.act_title_tv, item.getActName());
                CountdownView countdownView = helper.getView(R.id.act_time);
                TextView baoming_zhuangtai = (TextView) helper.getView(R.id.bm_zhuangtai_tv);
                LinearLayout time_ll = helper.getView(R.id.time_ll);
                TextView baoming_tv = (TextView) helper.getView(R.id.baoming_tv);

                // Both times go through formatDate with a fixed pattern and are parsed back to
                // epoch milliseconds, so they can be compared with the current time.
                String startTime = DateUtils.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                String endTime = DateUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                String isAdd = item.getIsAdd();

                Long startTimeLong = DateUtils.toMillis(startTime);
                Long endTimeLong = DateUtils.toMillis(endTime);
                Long currentTimeLong = DateUtils.currentMillis();
                Log.i("refreshTime", "currentTimeLong=" + currentTimeLong);
                // 1: not started yet, 2: running, 3: ended
                int enrollState = -1;
                // The three tests cover every ordering of now against start and end, so once both
                // times parse, enrollState ends as 1, 2 or 3.
                if (currentTimeLong < startTimeLong) {
                    enrollState = 1;
                    baoming_tv.setBackground(mContext.getResources().getDrawable(R.drawable.baoming_fc383c_bg));
                    baoming_tv.setTextColor(mContext.getResources().getColor(R.color.baoming_color_red));
                    // Before the start, the countdown still runs to the end time. One hour before
                    // a three-hour activity, end minus now is four hours.
                    long refreshTime = (endTimeLong - currentTimeLong);
                    updateCountdown(refreshTime, countdownView);
                    baoming_tv.setText("报名");
                    time_ll.setVisibility(View.VISIBLE);
                    baoming_zhuangtai.setVisibility(View.GONE);
                } else if (currentTimeLong >= startTimeLong
                        && currentTimeLong <= endTimeLong) {
                    // While the activity runs, button text and colour come from bindEnrollState
                    // using isAdd.
                    enrollState = 2;
                    long refreshTime = (endTimeLong - currentTimeLong);
                    updateCountdown(refreshTime, countdownView);
                    Log.i("refreshTime", "refreshTime=" + refreshTime/1000);
                    time_ll.setVisibility(View.VISIBLE);
                    baoming_zhuangtai.setVisibility(View.GONE);
                    bindEnrollState(helper.getView(R.id.baoming_tv), isAdd);
                } else if (currentTimeLong > endTimeLong) {

                    // After the end, the button is grey and the status text replaces the timer
                    // row. The button reads 报名 only when isAdd is "0".
                    enrollState = 3;
                    helper.getView(R.id.baoming_tv).setBackground(mContext.getResources().getDrawable(R.drawable.baoming_969696_bg));
                    ((TextView) helper.getView(R.id.baoming_tv)).setTextColor(mContext.getResources().getColor(R.color.baoming_color_gray));
                    baoming_zhuangtai.setVisibility(View.VISIBLE);
                    time_ll.setVisibility(View.GONE);
                    baoming_zhuangtai.setText("报名已结束");
                    if ("0".equals(isAdd)) {
                        baoming_tv.setText("报名");
                    } else {
                        baoming_tv.setText("已结束");
                    }
                }
                // Copied to a final local so the click handlers can capture it. The value is fixed
                // at bind time, so a row bound before its start keeps reporting state 1 until it
                // is bound again.
                final int finalEnrollState = enrollState;
                helper.getView(R.id.enrolled_activities).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onEnrollClick(finalEnrollState);
                        }
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onActivityClick(item, finalEnrollState);
                        }
                    }
                });
                break;
            case 2:

                // Fixed notice text; Html.fromHtml turns the font tag into a red span on one word.
                helper.setText(R.id.notice_tv, Html.fromHtml("每单按上架商品<font color=\"#FF2023\">底价</font>减去0.5元（佣金）作为最终提现金额。例如:奶茶上架底价9元/杯，减去0.5元佣金，最终提现金额为8.5元。"));

                break;
        }



    }

    /**
     * isAdd "0" gives the red 未报名 style; null or any other value gives the green 已报名 style.
     */
    private void bindEnrollState(TextView view, String isAdd) {
        if ("0".equals(isAdd)) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.baoming_fc383c_bg));
            view.setTextColor(mContext.getResources().getColor(R.color.baoming_color_red));
            view.setText("未报名");
        } else {
            view.setText("已报名");
            view.setBackground(mContext.getResources().getDrawable(R.drawable.baoming_00a904_bg));
            view.setTextColor(mContext.getResources().getColor(R.color.baoming_color));
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Detaching a row stops its countdown through stopCountdown.
        stopCountdown(holder);
    }

    public void stopCountdown(BaseViewHolder holder) {
        // This runs the superclass detach handler too, so calling stopCountdown directly also
        // triggers it. Only type 1 rows have a countdown to stop.
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == 1) {
            CountdownView countdownView = holder.getView(R.id.act_time);
            if (null != countdownView) {
                countdownView.stop();
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == 1) {
            // With an empty list or adapter there is no entry to look up.
            if(items.size() <=0){
                return;
            }
            if(getItemCount() <= 0){
                return;
            }
            // Adapter position 1 maps to items.get(0). The remaining time is recomputed from the
            // end time and the current clock, so a row that was off screen resumes with the right
            // remainder.
            int position = holder.getAdapterPosition() - 1;
            XQFreshItem item = items.get(position);

            String endTime = DateUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");

            Long endTimeLong = DateUtils.toMillis(endTime);
            Long currentTimeLong = DateUtils.currentMillis();
            CountdownView countdownView = (CountdownView) holder.getView(R.id.act_time);
            long refreshTime = (endTimeLong - currentTimeLong);
            updateCountdown(refreshTime, countdownView);

        }
    }

    /**
     * A positive remainder starts the countdown with that many milliseconds, for example 90000 for
     * ninety seconds left. Zero or negative stops it and shows all zeros.
     */
    private void updateCountdown(long refreshTime, CountdownView countdownView) {
        if (null == countdownView) {
            return;
        }
        if (refreshTime > 0) {
            countdownView.start(refreshTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }

    }

    public void setItemListener(ActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Null counts as empty. Refresh replaces the rows and otherwise new rows are appended, editing
     * mData in place before a full redraw and returning it.
     */
    public List<XQFreshItem> updateData(List<XQFreshItem> data, boolean isRefresh) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (isRefresh) {
            mData.clear();
            mData.addAll(data);
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        return mData;
    }

    /**
     * Acts only when true: it clears the rows, redraws and installs emptyView.
     */
    public void showEmptyView(View emptyView, boolean showEmptyView) {
        if (!showEmptyView) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
        setEmptyView(emptyView);
    }


    /**
     * Both callbacks receive the state fixed at bind time: 1 before start, 2 while running, 3
     * after end.
     */
    public interface ActivityListener {
        void onEnrollClick(int status);

        void onActivityClick(XQFreshItem runningReq, int status);
    }
}
