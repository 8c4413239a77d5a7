/*
 * Lists the fresh-food activities the shop already takes part in, fetched with list type "1" for
 * the shop of the logged-in user. initView builds the adapter and loads the first list.
 * initListener wires pull-to-refresh, with load-more turned off, and subscribes to
 * ParticipationActivities bus events. Each event only puts the layout into its refreshing state,
 * and the listener then refetches. onListLoaded hands the result to the adapter, and onDestroy
 * disposes the bus subscription.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoaderManager;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.FreshActivityDetailsActivity;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ParticipationActivities;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.mvp.contract.FreshListView;
import io.dcloud.H53DA2BA2.mvp.presenter.FreshListPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 已参与的活动列表
 */
public class XQFreshParticipationFragment extends BaseMvpFragment<FreshListView.Callback, FreshListPresenter>  implements FreshListView.Callback{
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Read once from the logged-in user's info in initView, and used as the shop of every list
     * request.
     */
    private String shopId;
    private String userId;
    /**
     * Created in initListener and filled by the bus subscription; it is disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Replaced in onListLoaded by whatever setData returns.
     */
    protected List<XQFreshItem> items = new ArrayList<>();
    protected CommonAdapter itemAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xq_fresh_participation;
    }

    @Override
    protected void initView() {
        // Assumes a logged-in user is present when the view is built.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = new CommonAdapter(R.layout.item_fresh, items) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (XQFreshItem) item);
            }

            protected void bindItem(BaseViewHolder holder, final XQFreshItem item) {
                ImageLoaderManager.getInstance().load(item.getMainPic(), (ImageView) holder.getView(R.id.good_img));
                holder.setText(R.id.goods_title, item.getActName());
                holder.setText(R.id.good_subtitle, item.getActDesc());
                // An isAdd of exactly "0" shows the have_in_hand_btn badge. Any other value, null
                // included, shows the participation badge instead.
                if ("0".equals(item.getIsAdd())) {
                    holder.getView(R.id.have_in_hand_btn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.participation).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.have_in_hand_btn).setVisibility(View.GONE);
                    holder.getView(R.id.participation).setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole item goes to the detail screen as a Serializable under the key
                        // "item".
                        bundle.putSerializable("item",item );
                        openActivity(bundle, FreshActivityDetailsActivity.class);
                    }
                });
            }

        };

        swipe_target.setAdapter(itemAdapter);
        // Loads the list right away with type "1", which this fragment always uses.
        presenter.loadFreshList(presenter.buildFreshListRequest(shopId, "1"), 3);
    }

    @Override
    protected void initListener() {
        // The list is fetched in one request, so only pull-to-refresh is offered.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取数据
                resetPage();
                presenter.loadFreshList(presenter.buildFreshListRequest(shopId, "1"), 3);
            }
        });
        disposables = new CompositeDisposable();
        // Subscribes to ParticipationActivities events on the app bus. The event content is
        // ignored; any such event only starts a refresh.
        RxBus.getInstance().toObservable(ParticipationActivities.class)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the subscription so onDestroy can end it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        refreshList((ParticipationActivities) o);
                    }
                    public void refreshList(ParticipationActivities item){
                        // Only puts the layout into its refreshing state; the OnRefreshListener
                        // set above then refetches.
                        swipeToLoadLayout.setRefreshing(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResult(int requestCode) {

    }

    @Override
    public void onListLoaded(XQFreshListResult result, int requestCode) {
        // Both spinners stop first, so they stop on failure responses too.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(result.isSuccess()){
            XQFreshListResult data = result.getData();
            if(data != null && data.getList()!=null ){
                List<XQFreshItem> list = data.getList();
                // The adapter decides from loadType whether to replace or append, and the list it
                // returns becomes the new items.
                items = itemAdapter.setData(list,loadType);
            }else{
                // A missing data object or list shows the empty view, again according to loadType.
                itemAdapter.setEmptyState(getEmptyView(),loadType);
            }
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so events stop reaching this destroyed fragment.
        RxBus.dispose(disposables);
    }
}
