/*
 * Lists bank names from AccountNameHelper in a RecyclerView, passing the caller's current choice
 * to the adapter as well. A pick returns the name to the caller under "bankname" with result code
 * 1 and closes the screen. A deselect only clears the held name.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.SelectBankNameAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;

import java.util.List;

public class SelectBankNameActivity extends BaseActivity implements SelectBankNameAdapter.BankNameSelectListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private String bankName;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // A null or empty extra becomes "", so the adapter never gets null.
        bankName = bundle.getString("bankname");
        if (TextUtils.isEmpty(bankName)) {
            bankName = "";
        }
    }

    @Override
    protected void initData() {
        setTitleText("选择开户行");
        AccountNameHelper mAccountNameHelper = new AccountNameHelper();
        List<String> bankNames = mAccountNameHelper.getBankNames();
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        SelectBankNameAdapter mSelectBankNameAdapter = new SelectBankNameAdapter(bankNames, bankName);
        mSelectBankNameAdapter.setListener(this);
        recycler_view.setAdapter(mSelectBankNameAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bankname;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSelected(String bankName, boolean haveDeCheck) {
        this.bankName = bankName;
        if (haveDeCheck)
            return;
        Intent intent = new Intent();
        intent.putExtra("bankname", this.bankName);
        // The result code is 1 rather than RESULT_OK (-1), so the caller must test for 1.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onDeselected() {
        // Clearing is not returned on its own; only a later selection sends a result.
        this.bankName = "";
    }
}
