/*
 * Shows the user's bound bank cards in a RecyclerView and lets each card be unbound. bankCards is
 * the same list object given to the adapter, so loading adds into it and then notifies the
 * adapter. Cards are fetched only when that list is still empty after any state restore. The back
 * key, system back and the toolbar arrow all leave through returnToWallet, and a successful unbind
 * navigates to the wallet the same way.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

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
import io.dcloud.H53DA2BA2.mvp.contract.MarketBankCardListContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketBankCardListPresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BankCardRs;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;

/**
 * @名称：已绑定的银行卡列表
 * @描述： 此界面显示已绑定的银行卡
 */
public class MarketBankCardListActivity extends BaseMvpActivity<MarketBankCardListContract.View, MarketBankCardListPresenter> implements MarketBankCardListContract.View {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;

    private String userId;
    /**
     * Shared with cardAdapter, so it has to be changed in place rather than reassigned, or the
     * adapter keeps showing the old list.
     */
    private ArrayList<BankCardRs> bankCards;
    /**
     * Id of the card whose unbind was last tapped; it is set just before the request is sent.
     */
    private Long selectedCardId;
    private CommonAdapter cardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bank_card_titile));
    }

    @Override
    protected void restoreState(Bundle outState) {
        super.restoreState(outState);
        // Restores the list saved under "list", which lets initData skip the network load when
        // cards are already present.
        bankCards = (ArrayList<BankCardRs>) outState.getSerializable("list");
    }

    @Override
    protected void initData() {
        setToolbarTitle("银行卡");
        setToolbarBackground(R.color.transparent);
        userId = MarketUserInfoManger.getInstance().getId();
        // Without a restored list an empty one is created; both the adapter and the load check
        // below rely on it being non-null.
        if (bankCards == null) {
            bankCards = new ArrayList<BankCardRs>();
        }
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CommonAdapter<BankCardRs>(R.layout.item_bank_card, bankCards) {
            @Override
            protected void convert(BaseViewHolder viewHolder, BankCardRs card) {
                viewHolder.setText(R.id.bank_name, card.getBankName());
                viewHolder.setText(R.id.debit_card, card.getCardType());
                String card_number = "";
                if (!TextUtils.isEmpty(card.getCardNo())) {
                    card_number = card.getCardNo();
                }
                // Shows three "**** " groups and then the last four characters of the number at
                // most. For example, "6222021234567890" keeps "7890", "12" is kept whole because
                // Math.max clamps the start at 0, and an empty or null number adds nothing.
                viewHolder.setText(R.id.card_num, StringUtils.concat(new String[]{"**** ", "**** ", "**** ", card_number.substring(Math.max(0, card_number.length() - 4), card_number.length())}));
                viewHolder.getView(R.id.unbind_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unbinding starts straight from the tap with no confirmation, and the
                        // result comes to onUnbindResult.
                        selectedCardId = card.getId();
                        presenter.unbindCard(presenter.buildUnbindParams(String.valueOf(selectedCardId)), 3);
                    }
                });
            }
        };
        swipe_target.setAdapter(cardAdapter);
        // The load runs only when the list is empty, so a restored list is not fetched again; the
        // cards arrive in onBankCardsLoaded.
        if (bankCards.size() <= 0) {
            presenter.loadCardList(presenter.buildCardListParams("3", userId), 3);
        }
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setClickCallback(iv_toolbar_back, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                returnToWallet();
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnToWallet();
    }

    /**
     * Only the first back-key press, not auto-repeat, goes to the wallet; that press is then
     * consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            returnToWallet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * CLEAR_TOP returns to an existing wallet screen by removing the activities above it, and
     * finish also closes this screen.
     */
    private void returnToWallet() {
        Intent intent = new Intent(context, MarketMyWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(int messageId) {

    }

    @Override
    public void onUnbindResult(Base result, int resultCode) {
        if (result.isSuccess()) {
            showToast("解绑成功");
            // Leaves the same way as returnToWallet, so after removal the wallet is shown instead
            // of this list being refreshed.
            Intent intent = new Intent(context, MarketMyWalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showToast("解绑失败");
        }
    }

    @Override
    public void onBankCardsLoaded(BankCardRs result, int resultCode) {
        if (result.isSuccess()) {
            // The data is cast to an ArrayList and appended to the shared list before the adapter
            // is notified. A failure shows the server message and leaves the list unchanged.
            ArrayList<BankCardRs> rsLists = (ArrayList<BankCardRs>) result.getData();
            bankCards.addAll(rsLists);
            cardAdapter.notifyDataSetChanged();
        } else {
            showToast(result.getMessage());
        }
    }
}
