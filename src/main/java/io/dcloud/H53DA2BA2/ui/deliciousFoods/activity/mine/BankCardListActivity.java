/*
 * Lists the user's bank cards and lets one be unbound. The list comes from the "list" extra; when
 * that is missing or empty, it is fetched through the presenter. Each row shows the bank, the card
 * type and a masked number. The unbind link stores the card id and opens the password screen. The
 * security code that screen returns is sent with that id to unbind the card. On success, or on any
 * back navigation, the screen returns to the wallet, clearing the screens above it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.BankCardListContract;
import io.dcloud.H53DA2BA2.mvp.presenter.BankCardListPresenter;
import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.TextHelper;

import java.util.ArrayList;

/**
 * 银行卡列表
 */
public class BankCardListActivity extends BaseMvpActivity<BankCardListContract.BankCardListView, BankCardListPresenter> implements BankCardListContract.BankCardListView {

    /**
     * Backs the adapter directly, so loaded cards are added to this same list and it must not be
     * replaced.
     */
    private ArrayList<BankCardRs> bankCards;
    /**
     * Holds the card picked for unbinding between the tap and the password screen's result.
     */
    private Long selectedCardId;
    private String securityCode;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;

    private CommonAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bank_card_titile));
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        super.getBundleExtras(savedInstanceState);
        Bundle bundle = savedInstanceState;
        // The cast assumes the "list" extra holds an ArrayList of BankCardRs; a missing key leaves
        // null, which initView replaces.
        bankCards = (ArrayList<BankCardRs>) bundle.getSerializable("list");
    }

    @Override
    protected void initView() {
        setToolbarTitle("银行卡");
        setToolbarColor(R.color.transparent);
        if (bankCards == null) {
            bankCards = new ArrayList<>();
        }
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter(R.layout.item_bank_card, bankCards) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindCard(helper, (BankCardRs) item);
            }

            protected void bindCard(BaseViewHolder helper, final BankCardRs card) {
                helper.setText(R.id.bank_name, card.getBankName());
                helper.setText(R.id.debit_card, card.getCardType());
                String cardNo = "";
                if (!TextUtils.isEmpty(card.getCardNo())) {
                    cardNo = card.getCardNo();
                }
                // 只显示卡号后四位
                helper.setText(R.id.card_num, TextHelper.join(new String[]{"**** ", "**** ", "**** ", cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4, cardNo.length()) : cardNo}));
                helper.getView(R.id.unbind_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedCardId = card.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "jb"); //解绑
                        // Request code 66; the result is handled in onActivityResult, which does
                        // not check the code.
                        openActivityForResult(bundle, 66, ChangePasswordActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
        // Fetches only when nothing was passed in, so a list given by the caller is shown without
        // asking the server.
        if (bankCards.size() <= 0) {
            presenter.getBankCardList(presenter.getListParams("2"), 3);
        }
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(iv_toolbar_back, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                returnToWallet();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) return;
        if (resultCode == 1) {
            securityCode = data.getStringExtra("securitycode");
            // resultCode 1 with a "securitycode" extra means the password step passed; the stored
            // card id goes with it to the unbind request.
            presenter.unbindBankCard(presenter.getUnbindParams(String.valueOf(selectedCardId), "2", securityCode), 3);
        }
    }

    @Override
    public void onRequestError(int errorCode) {

    }

    @Override
    public void onResult(BaseResult baseRes, int requestCode) {

        if (baseRes.isSuccess()) {
            showToast("解绑成功");
            Intent intent = new Intent(context, NewMyWalletActivity.class);
            // CLEAR_TOP brings an existing wallet screen to the front and closes the screens above
            // it rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showToast("解绑失败");
        }
    }

    @Override
    public void onBankCardList(BankCardRs baseRes, int requestCode) {
        if (baseRes.isSuccess()) {
            ArrayList<BankCardRs> list = (ArrayList<BankCardRs>) baseRes.getData();
            // Appends to the list the adapter already holds, then refreshes all rows.
            bankCards.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            showToast(baseRes.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        returnToWallet();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is consumed here. Held-key repeats go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToWallet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnToWallet() {
        Intent intent = new Intent(context, NewMyWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
