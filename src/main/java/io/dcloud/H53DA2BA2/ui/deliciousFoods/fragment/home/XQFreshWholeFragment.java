/*
 * Lists every fresh-food activity for the logged-in user's shop, fetched with list type "0". Each
 * row shows whether the shop has joined, and opens the detail screen when tapped. Refresh comes
 * from pulling or from a ParticipationActivities bus event, and that event only puts the layout
 * into its refreshing state. The presenter's answer in onListLoaded goes to the adapter, which
 * uses the base class loadType to decide how to apply it. The bus subscription is collected in a
 * CompositeDisposable and disposed in onDestroy.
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
 * 全部活动列表
 */
public class XQFreshWholeFragment extends BaseMvpFragment<FreshListView.Callback, FreshListPresenter> implements FreshListView.Callback{
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Read from the logged-in user's info in initView, and sent with every list request.
     */
    private String shopId;
    private String userId;
    /**
     * Backing list of the adapter; onListLoaded replaces it with the list returned by setData.
     */
    protected List<XQFreshItem> items = new ArrayList<>();
    protected CommonAdapter itemAdapter;
    /**
     * Holds the bus subscription made in initListener, so onDestroy can dispose it.
     */
    private CompositeDisposable disposables;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xq_fresh_whole;
    }

    @Override
    protected void initView() {
        // Requires a logged-in user at the time the view is built.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter= new CommonAdapter(R.layout.item_fresh,items) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (XQFreshItem) item);
            }
            protected void bindItem(BaseViewHolder holder, final XQFreshItem item) {
                ImageLoaderManager.getInstance().load(item.getMainPic(),(ImageView) holder.getView(R.id.good_img));
                holder.setText(R.id.goods_title,item.getActName());
                holder.setText(R.id.good_subtitle,item.getActDesc());
                // Only the exact string "0" shows the have_in_hand_btn badge. Every other value,
                // null included, shows the participation badge.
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
                        // The detail screen gets the whole item as a Serializable under the key
                        // "item".
                        bundle.putSerializable("item",item );
                        openActivity(bundle, FreshActivityDetailsActivity.class);
                    }
                });
            }

        };

        swipe_target.setAdapter(itemAdapter);
        // The first load uses type "0", the same value the refresh listener sends.
        presenter.loadFreshList(presenter.buildFreshListRequest(shopId, "0"),3);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setLoadMoreEnabled(false);//不能上拉加载
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取数据
                resetPage();
                  presenter.loadFreshList(presenter.buildFreshListRequest(shopId,"0"), 3);
            }
        });

        disposables = new CompositeDisposable();
        // Any ParticipationActivities event triggers a refresh of this list. The event's fields
        // are not read.
        RxBus.getInstance().toObservable(ParticipationActivities.class)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        refreshList((ParticipationActivities) o);
                    }
                    public void refreshList(ParticipationActivities item){
                        // Only sets the layout to refreshing; the registered OnRefreshListener
                        // performs the fetch.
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
        // Both spinners stop before the result is checked, so they stop on a failed response too.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(result.isSuccess()){
            XQFreshListResult data = result.getData();
            if(data != null && data.getList()!=null ){
                List<XQFreshItem> list = data.getList();
                // setData uses loadType to replace or extend the shown rows, and its return value
                // becomes items.
                items = itemAdapter.setData(list,loadType);
            }else{
                // With no data object or no list, the adapter shows the empty view.
                itemAdapter.setEmptyState(getEmptyView(),loadType);
            }
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so later events do not touch this fragment's views.
        RxBus.dispose(disposables);
    }
}
