/*
 * Shows the after-sale requests for one shop in a pull-to-refresh, load-more list filtered by a
 * status code, and lets the seller agree, reject, confirm receipt or refuse receipt. Setting the
 * swipe layout to refreshing reaches the refresh listener, whose loadAfterSales call asks the
 * presenter for a page; results come back through the View callbacks. Each action opens a dialog
 * whose confirm button sends a state or receipt request. A successful request posts
 * UpdateAfterSalesList on RxBus, and the subscription made in initListener turns that back into a
 * refresh. For a refused receipt, selectedImages and the voucherDialog field are shared between
 * the picker, the upload result and the final request.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.AfterSalesContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.AfterSalesPresenter2;
import io.dcloud.H53DA2BA2.adapter.AfterSalesServiceAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AfterSaleInfo;
import io.dcloud.H53DA2BA2.bean.AfterSaleParam;
import io.dcloud.H53DA2BA2.bean.AfterSaleRs;
import io.dcloud.H53DA2BA2.bean.AfterSalesNum;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.MarketShopInfo;
import io.dcloud.H53DA2BA2.bean.UpdateAfterSaleState;
import io.dcloud.H53DA2BA2.bean.UpdateAfterSalesList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AgreeApplyDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.VoucherDialog;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.AfterSaleServiceDetailsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List screen and presenter view in one; it also takes the adapter's per-item button callbacks.
 */
public class AfterSalesServiceFragment extends BaseMvpFragment<AfterSalesContract2.View,AfterSalesPresenter2> implements AfterSalesContract2.View, AfterSalesServiceAdapter.AfterSaleListener {
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;

    private AfterSalesServiceAdapter adapter;
    private View emptyView;
    private String shopId;
    /**
     * Reassigned in onAfterSaleList to what the adapter returns, so onDetail can look rows up by
     * the adapter position.
     */
    protected List<AfterSaleInfo> afterSaleList = new ArrayList<>();
    /**
     * Status filter sent with each list request; "0" until initArguments replaces it with the
     * "states" argument, and "4" selects the multi-code query in loadAfterSales.
     */
    private String states = "0";
    private AppProxy appProxy;
    private CompositeDisposable compositeDisposable;
    private String username;
    private VoucherDialog voucherDialog;
    /**
     * Image paths or URLs for the refuse-receipt voucher; holds at most three entries because the
     * picker is only offered the free slots.
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Handed to the album picker on every open, so the picker works on the same list each time.
     */
    private ArrayList<AlbumFile> albumList = new ArrayList<>();
    public static AfterSalesServiceFragment newInstance() {
        return new AfterSalesServiceFragment();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        states = bundle.getString("states");
    }


    @Override
    protected void initView() {
        // Shop and user come from the logged-in user manager; shopId is sent with every list
        // request.
        shopId = MarketUserInfoManger.getInstance().getShopId();
        username = MarketUserInfoManger.getInstance().getUsername();
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        initRecyclerView();
        // Inflated once and reused by the adapter whenever a request returns no rows.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        appProxy=new AppProxy(getContext());


    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both flags are cleared first so the following setRefreshing(true) starts a new refresh,
        // which loads the first list through the refresh listener.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return only when rows were already shown; an empty list is left to loadData's
        // first refresh.
        if (afterSaleList.size()!=0){
            swipeLayout.setRefreshing(true);
        }

    }

    private void loadAfterSales() {
        // Requests before the presenter exists are dropped rather than queued.
        if (mPresenter ==null){
            return;
        }
        // Status "4" asks with a list of codes "1", "3" and "4" through setWaitingRefund instead
        // of a single status. For example, states "2" sends status "2", but states "4" sends the
        // three codes.
        if("4".equals(states)){
            List<String> codeList = new ArrayList<>();
            codeList.add("1");
            codeList.add("3");
            codeList.add("4");
            AfterSaleParam afterSaleParam = new AfterSaleParam();
            afterSaleParam.setPage(String.valueOf(page));
            afterSaleParam.setShopId(shopId);
            afterSaleParam.setWaitingRefund(codeList);
            String s = JsonUtils.toJson(afterSaleParam);
            // Type 2 marks list requests; onRequestError only resets the swipe layout for this
            // type.
            mPresenter.getAfterSaleList(mPresenter.buildListBody(s),2);
        }else {
            AfterSaleParam afterSaleParam = new AfterSaleParam();
            afterSaleParam.setPage(String.valueOf(page));
            afterSaleParam.setShopId(shopId);
            afterSaleParam.setStatus(String.valueOf(states));
            String s = JsonUtils.toJson(afterSaleParam);
            mPresenter.getAfterSaleList(mPresenter.buildListBody(s),2);
        }
    }

    private void initRecyclerView() {
        // Both animation durations are 300 ms, so the refresh header settles briefly before
        // snapping back.
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AfterSalesServiceAdapter(afterSaleList);
        // Row taps do nothing; the detail screen opens only through the adapter's onDetail
        // callback.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                AfterSalesServiceFragment.this.beginRefresh();
                loadAfterSales();
                // Each pull-to-refresh also posts AfterSalesNum on RxBus alongside the list
                // request.
                RxBus.getDefault().post(new AfterSalesNum());

            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                AfterSalesServiceFragment.this.beginLoadMore();
                // Load-more shares loadAfterSales with refresh and passes no page of its own; the
                // page to fetch is read from the page field.
                loadAfterSales();
            }
        });
        compositeDisposable = new CompositeDisposable();
        RxBus.getDefault().toObservable(UpdateAfterSalesList.class).subscribe(new Observer() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Collected so onDestroy can dispose of the subscription together with the
                // fragment.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                        onUpdate((UpdateAfterSalesList) o);
            }

            public void onUpdate(UpdateAfterSalesList o) {
                // A state change reported anywhere on the bus reloads this list by starting a
                // refresh, which loads the list again.
                swipeLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onAfterSaleList(AfterSaleRs list, int type) {
        // Both indicators are stopped before the result is checked, so a failed response also ends
        // the spinner.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (list.isSuccess()){
            AfterSaleRs afterSaleRs = list.getData();
            if (afterSaleRs!=null&&afterSaleRs.getList() != null && afterSaleRs.getList().size() > 0) {
                // The adapter either replaces or appends rows depending on isRefresh, and its
                // returned list becomes afterSaleList so positions keep matching.
                afterSaleList = adapter.getData(afterSaleRs.getList(), isRefresh);
            } else {
                // An empty or missing page shows the empty view; isRefresh is passed along so the
                // adapter can tell a first empty page from an exhausted load-more.
                adapter.setAdapterEmptyView(emptyView, isRefresh);
            }
        }else {
            showToast(list.getMessage());
        }
    }

    @Override
    public void onReceiptResult(Base list, int type) {
        if (list.isSuccess()){
            showToast("操作成功！");
            // Success triggers a refresh of this fragment and of every other instance subscribed
            // through initListener.
            RxBus.getDefault().post(new UpdateAfterSalesList());
        }else {
            showToast(list.getMessage());
        }
    }

    @Override
    public void onStateUpdated(Base list, int type) {
        if (list.isSuccess()){
            showToast("操作成功！");
            // Same flow as receipts: a state change succeeds, then every subscribed list
            // refreshes.
            RxBus.getDefault().post(new UpdateAfterSalesList());
        }else {
            showToast(list.getMessage());
        }
    }

    @Override
    public void onImagesUploaded(UploadImgList list, List<String> localImageList, List<Attachments> id, int type, int typeR) {
        if (list.isSuccess()){
            List<UploadImgList> uploadFiles = list.getData();
            if (uploadFiles!=null) {
                //选中的网络图集
                selectedImages.clear();
                // selectedImages is rebuilt as localImageList followed by each returned picture
                // URL, in order. For example, two entries in localImageList and one uploaded file
                // give three images.
                selectedImages.addAll(localImageList);
                for (int i = 0; i < uploadFiles.size(); i++) {
                    selectedImages.add(uploadFiles.get(i).getPicUrl());
                }
                // Needs the voucherDialog created in onRejectReceipt, because only that dialog
                // opens the upload path.
                voucherDialog.getImageAdapter().setImages(selectedImages);
                voucherDialog.getImageAdapter().setEditable(true);
            }
        }else {
            // On failure the list keeps only localImageList, so the newly picked images leave the
            // dialog and must be picked again.
            selectedImages.clear();
            selectedImages.addAll(localImageList);
            voucherDialog.getImageAdapter().setImages(selectedImages);
            voucherDialog.getImageAdapter().setEditable(true);
            showToast("上传图片失败请从新上传");
        }
    }

    @Override
    public void onRequestError(int type) {
        // Only list requests (type 2) reset the swipe layout; action requests use type 3 and leave
        // it unchanged.
        if (2 == type) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            // After a failed load-more (isRefresh false) page is decremented, so the next request
            // goes back one page number; a failed refresh leaves page unchanged.
            if (!isRefresh)
                page--;
        }
    }


    @Override
    public void onAgree(AfterSaleInfo info) {
        // The dialog shows the shop's address, phone and contact, in that order, from the cached
        // shop info.
        final MarketShopInfo shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
        String shopAddr = shopInfo.getShopAddr();
        String shopTel = shopInfo.getShopTel();
        String contactMen = shopInfo.getContactMen();
        List<String> strings = new ArrayList<>();
        strings.add(shopAddr);
        strings.add(shopTel);
        strings.add(contactMen);
        AgreeApplyDialog.Builder builder = new AgreeApplyDialog.Builder(getContext());
        builder.setInfoList(strings).setListener(new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object o) {
                String explain = (String) o;
                UpdateAfterSaleState updateAfterSaleState = new UpdateAfterSaleState();
                updateAfterSaleState.setExplain(explain);
                // Agreeing sends option 1 with the typed explanation; onReject sends option 0 for
                // the same request id.
                updateAfterSaleState.setOption(1);
                updateAfterSaleState.setOrderAfterSaleId(info.getId());
                String s = JsonUtils.toJson(updateAfterSaleState);
                mPresenter.updateAfterSaleState(mPresenter.buildStateBody(s),3);
            }

            @Override
            public void cancel(Object o) {

            }
        })
        .build();
    }

    @Override
    public void onReject(AfterSaleInfo info) {
        // Reason choices for refusing the request; the chosen or typed text comes back as the
        // callback's String.
        String[] arr = new String[]{"用户要求", "不属于商品质量问题", "其他原因"};
        new VoucherDialog.Builder(getContext())
                .setTitle("拒绝申请")
                .setReasons(Arrays.asList(arr))
                .setImageVisible(false)
                .setImages(selectedImages)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        String explain = (String) o;
                        UpdateAfterSaleState updateAfterSaleState = new UpdateAfterSaleState();
                        updateAfterSaleState.setExplain(explain);
                        updateAfterSaleState.setOption(0);
                        updateAfterSaleState.setOrderAfterSaleId(info.getId());
                        String s = JsonUtils.toJson(updateAfterSaleState );
                        mPresenter.updateAfterSaleState(mPresenter.buildStateBody(s),3);
                    }

                    @Override
                    public void cancel(Object o) {

                    }
                })
                .build();
    }

    @Override
    public void onDetail(int position) {
        Bundle bundle = new Bundle();
        // The position comes from the adapter and indexes afterSaleList, which onAfterSaleList
        // keeps in step with the adapter's data.
        bundle.putString("refundcode",afterSaleList.get(position).getRefundCode());
        openActivity(bundle,AfterSaleServiceDetailsActivity.class);
    }

    @Override
    public void onRejectReceipt(AfterSaleInfo info) {
        String[] arr = new String[]{"已影响商品二次消费", "用户人为损坏", "用户未到店退货","其他原因"};
        // Clearing first starts each refusal with no images left from an earlier dialog.
        selectedImages.clear();
        // Kept in the field because the upload result and image removal both update this dialog's
        // image adapter.
        voucherDialog = new VoucherDialog.Builder(getContext())
                .setTitle("拒绝收货")
                .setReasons(Arrays.asList(arr))
                .setListener(voucherListener)
                .setCancelable(false)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        String explain = (String) o;
                        // Refusal sends "false" with the reason and the current images joined by
                        // commas, e.g. "a.jpg,b.jpg".
                        mPresenter.confirmReceipt(mPresenter.buildReceiptRequest(explain, "false", info.getId(), StringUtils.join(selectedImages, ",")),3);
                    }

                    @Override
                    public void cancel(Object o) {

                    }
                })
                .build();
    }




    @Override
    public void onConfirmReceipt(AfterSaleInfo info) {
        appProxy.setHintDialog("请您在确实收到退货后再进行确认收货,否则您可能钱货两空！","确认收货", false, new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object o) {
                // Confirmation sends "true" with an empty reason and image list, and only after
                // the warning dialog's OK.
                mPresenter.confirmReceipt(mPresenter.buildReceiptRequest("", "true", info.getId(), ""),3);
            }

            @Override
            public void cancel(Object o) {

            }
        });
    }
    VoucherDialog.ImageListener voucherListener = new VoucherDialog.ImageListener() {
        @Override
        public void onImageClick(int position, View view, int index) {
            // index is the tapped tile's type: only the + tile (0) opens the album picker.
            if (index == 0) {
                int maxSize=3;
                maxSize=maxSize-selectedImages.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(getActivity(), maxSize, albumList,new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onStartCompressor() {
                    }

                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> tempAlbumFile, List<String> file) {
                        // Every entry is sent again on each pick: entries containing "http" go as
                        // URLs, the rest become multipart parts under key "file".
                        selectedImages.addAll(file);
                        //图片集合
                        List<UploadFile> uploadFiles = new ArrayList<>();
                        List<String> uriList = new ArrayList<>();
                        //选中的网络图集

                        for (int i = 0; i < selectedImages.size(); i++) {
                            if (selectedImages.get(i).contains("http")) {
                                uriList.add(selectedImages.get(i));
                            } else {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFile(new File(selectedImages.get(i)));
                                uploadFile.setKey("file");
                                uploadFiles.add(uploadFile);
                            }
                        }
                        // The upload uses type 3, so a failed upload does not reset the swipe
                        // layout in onRequestError.
                        mPresenter.uploadImages(mPresenter.buildUploadParts(uploadFiles),uriList, null, 0, 3);
                    }
                });

            }
        }

        @Override
        public void onImageRemoved(int position) {
            // The position is the tile's index in selectedImages; the dialog is then redrawn from
            // the shortened list.
            selectedImages.remove(position);
            voucherDialog.getImageAdapter().setImages(selectedImages);
            voucherDialog.getImageAdapter().setEditable(true);
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the UpdateAfterSalesList subscription so bus posts stop reaching the destroyed
        // fragment's views.
        RxBus.unsubscribe(compositeDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_sales;
    }
}
