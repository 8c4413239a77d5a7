/*
 * Screen for creating a product category from a first-level name typed into classify_name and any
 * number of second-level names entered in rows inside swipe_target. The create button adds an
 * empty slot to secondNames and redraws every row from that list. The confirm button reads the
 * names back from the row views rather than from the list and hands them to the presenter. The
 * presenter answers through onAddResult, which on success posts MarketUpdateList on RxBus and
 * closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AddClassifyContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AddClassifyPresenter;
import io.dcloud.H53DA2BA2.adapter.SecondClassifyAdapter;
import io.dcloud.H53DA2BA2.bean.CSAddClassifyBean;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;

public class AddClassifyActivity extends BaseMvpActivity<AddClassifyContract.AddClassifyView, AddClassifyPresenter>
        implements AddClassifyContract.AddClassifyView, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.swipe_target)
    LinearLayout swipe_target;
    @BindView(R.id.creating_categories_tv)
    TextView creating_categories_tv;//创建新的二级分类
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;//取消
    @BindView(R.id.define_tv)
    TextView define_tv;//确定
    @BindView(R.id.classify_name)
    EditText classify_name;//分类名称

    /**
     * Backing list for the second-level rows; each new row starts as an empty string, and
     * refreshSecondNameViews draws one row per entry.
     */
    private List<String> secondNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_classify;
    }

    @Override
    protected void initTitle() {     setTitleText("添加分类");

    }

    @Override
    protected void initListeners() {
        // All three buttons go to onBtnClicks, which picks the action by the clicked view's id.
        ViewClickHelper.bindClick(cancel_tv,this);//取消
        ViewClickHelper.bindClick(creating_categories_tv ,this);//创建新的二级分类
        ViewClickHelper.bindClick(define_tv,this);//确定
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.creating_categories_tv:
                // Refuses a new row while the last entry is empty, so only one blank slot can sit
                // at the end; with an empty list the size check short-circuits before get, and the
                // first row is added.
                if (secondNames.size() > 0 && TextUtils.isEmpty(secondNames.get(secondNames.size() - 1))) {
                    showToast("请检查二级分类是否为空项");
                } else {
                    secondNames.add("");
                    refreshSecondNameViews();
                }
                break;
            case R.id.define_tv:
                //添加
                String firstName = classify_name.getText().toString().trim();
                // This local list is separate from the field: names are taken from the EditTexts
                // now in swipe_target with blanks dropped, so rows left empty are not sent.
                List<String> secondNames = collectSecondNames();
                if (TextUtils.isEmpty(firstName)) {
                    showToast("请填写一级分类");
                    return;
                }
                CSAddClassifyBean addClassifyBean = new CSAddClassifyBean();
                addClassifyBean.setGcPname(firstName);//一级分类名称
                addClassifyBean.setGcName(secondNames);//二级分类
                // Only the first-level name is required; an empty second-level list is still sent,
                // and the reply arrives in onAddResult.
                presenter.addClassify(presenter.buildAddParams(addClassifyBean), 3);
                break;
        }
    }

    private void refreshSecondNameViews() {
        // Drops and re-inflates every row from secondNames with a null convertView, so each row is
        // a fresh view; focus goes to the last, newly added row, and each input is fixed at 30dp
        // tall.
        swipe_target.removeAllViews();
        SecondClassifyAdapter adapter = new SecondClassifyAdapter(secondNames, context);
        View view;
        for (int i = 0; i < secondNames.size(); i++) {
            view = adapter.getView(i, null, null);
            EditText input = (EditText) view.findViewById(R.id.theSeconds_et);
            if (i == secondNames.size() - 1) {
                //默认聚焦
                input.requestFocus();
            }
            //设置指定布局参数
            input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dp2px(this,  30f)));
            swipe_target.addView(view);
        }
    }

    /**
     * Walks swipe_target's children in order and reads each row's theSeconds_et; trimmed empty
     * text is skipped, so rows holding "a", "" and " b " yield [a, b].
     */
    private List<String> collectSecondNames() {
        List<String> names = new ArrayList<>();
        View view;
        EditText theSeconds_et;
        for (int i = 0; i < swipe_target.getChildCount(); i++) {
            view = swipe_target.getChildAt(i);
            theSeconds_et=(EditText) view.findViewById(R.id.theSeconds_et);
            String name = theSeconds_et.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                names.add(name);
            }
        }
        return names;
    }

    @Override
    public void onRequestError(int requestCode) {

    }

    @Override
    public void onAddResult(Base base, int requestCode) {
        // On success, listeners get MarketUpdateList before the screen closes; on failure the
        // server message is shown and the form stays open for another try.
        if (base.isSuccess()){
            showToast("添加分类成功！");
            RxBus.getInstance().post(new MarketUpdateList());
            finish();
        }else {
            showToast(base.getMessage());
        }
    }
}
