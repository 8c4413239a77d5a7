/*
 * Lists one page at a time of the cosmetics shop's after-sale refund requests, filtered by a
 * status taken from the fragment arguments, and lets the user act on each entry. Swipe refresh and
 * load-more build an AfterSaleParam JSON body that goes to the presenter with request type 2;
 * replies come back through showAfterSales or onLoadFailed. Agree, reject, reject-receipt and
 * confirm-receipt each send an update with request type 3. On success the fragment posts
 * UpdateAfterSalesList on RxBus, which its own subscription turns into a fresh refresh. The
 * reject-receipt dialog, the image listener and onImagesUploaded all work on the shared
 * selectedImages list and the voucherDialog field.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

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
import io.dcloud.H53DA2BA2.mvp.contract.AfterSalesContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.AfterSalesPresenter2;
import io.dcloud.H53DA2BA2.adapter.AfterSalesServiceAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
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
import app.binding.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 美装后审
 */
public class CosmeticRefundManageFragment extends BaseMvpFragment<AfterSalesContract2.View, AfterSalesPresenter2> implements AfterSalesContract2.View, AfterSalesServiceAdapter.AfterSaleListener {
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private AfterSalesServiceAdapter adapter;
    private View emptyView;
    private String shopId;
    private AppProxy appProxy;
    /**
     * Starts as the list handed to the adapter; showAfterSales replaces it with what
     * adapter.getData returns, and onDetail indexes into it by adapter position.
     */
    protected List<AfterSaleInfo> afterSaleList = new ArrayList<>();
    /**
     * Created in initListeners before the RxBus subscription, because onSubscribe adds to it;
     * onDestroy hands it to RxBus.unregister.
     */
    private CompositeDisposable disposables;
    private String username;
    /**
     * Assigned only in onRejectReceipt; onImagesUploaded and onImageRemoved update the image
     * adapter of the dialog it holds.
     */
    private VoucherDialog voucherDialog;
    /**
     * Filter sent with each list request; "4" is handled specially in loadAfterSales, and any
     * other value is sent as the status field.
     */
    private String status = "0";
    /**
     * Mixes remote URLs (strings containing "http") and local file paths; the picker is sized so
     * the list holds at most three entries.
     */
    private List<String> selectedImages = new ArrayList<String>();// 当前选择的图片地址
    /**
     * Handed to the album picker on each open.
     */
    private ArrayList<AlbumFile> selectedAlbumImages = new ArrayList<>();

    public static CosmeticRefundManageFragment newInstance() {
        return new CosmeticRefundManageFragment();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // Replaces the default "0" with the "states" argument.
        status = arguments.getString("states");
    }

    @Override
    protected void initViews() {
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        username = CosmeticsUserInfoManger.getInstance().getUsername();
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        initRecyclerView();
        // Inflated once and reused whenever a reply has no rows.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        appProxy = new AppProxy(getContext());
    }

    @Override
    protected void resetRefreshState() {
        super.resetRefreshState();
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        // Ends any running refresh or load-more first, then sets refreshing again;
        // SwipeToLoadLayout runs the onRefresh listener below when refreshing is switched on, so
        // this restarts loading from the first page.
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return to the screen only when rows are already shown.
        if (!afterSaleList.isEmpty()) {
            swipeLayout.setRefreshing(true);
        }
    }

    private void loadAfterSales() {
        if (presenter != null) {
            // Status "4" asks for requests whose waitingRefund value is 1, 3 or 4, sent as a list
            // instead of a single status.
            if("4".equals(status)){
                List<String> strings=new ArrayList<>();
                strings.add("1");
                strings.add("3");
                strings.add("4");
                AfterSaleParam param = new AfterSaleParam();
                param.setPage(String.valueOf(page));
                param.setShopId(shopId);
                param.setWaitingRefund(strings);
                String json = JsonUtils.toJson(param);
                // Request type 2 is the one onLoadFailed checks before resetting the swipe layout
                // and the page counter.
                presenter.loadAfterSaleList(presenter.buildListBody(json), 2);
            }else{
                AfterSaleParam param = new AfterSaleParam();
                param.setPage(String.valueOf(page));
                param.setShopId(shopId);
                // For example, status "2" with page 1 sends page "1", the shop id and status "2".
                param.setStatus(String.valueOf(status));
                String json = JsonUtils.toJson(param);
                presenter.loadAfterSaleList(presenter.buildListBody(json), 2);
            }

        }
    }

    private void initRecyclerView() {
        // Both durations are in milliseconds: 300 ms before the refresh header closes and 300 ms
        // for it to scroll back.
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new AfterSalesServiceAdapter(afterSaleList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Routes the item buttons (agree, reject, detail, receipt actions) to the overrides below.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                CosmeticRefundManageFragment.this.resetPage();
                CosmeticRefundManageFragment.this.loadAfterSales();
                // Each refresh also posts AfterSalesNum on RxBus.
                RxBus.getInstance().post(new AfterSalesNum());
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves the page counter forward before the request, so loadAfterSales asks for
                // the next page.
                CosmeticRefundManageFragment.this.nextPage();
                CosmeticRefundManageFragment.this.loadAfterSales();
            }
        });
        disposables = new CompositeDisposable();
        //2、接收事件(刷新页面)
        RxBus.getInstance().toObservable(UpdateAfterSalesList.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object obj) {
                onUpdate((UpdateAfterSalesList) obj);
            }

            public void onUpdate(UpdateAfterSalesList update) {
                // Switching refreshing on runs the onRefresh listener, which reloads the list from
                // the first page after any update posted by this or another screen.
                swipeLayout.setRefreshing(true);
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
    public void showAfterSales(AfterSaleRs rs, int requestType) {
        // Stops both indicators before looking at the result, so they close even on an empty or
        // failed reply.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            AfterSaleRs data = rs.getData();
            // A null data object, null list or zero rows all count as empty; the adapter gets the
            // shared empty view plus the refresh flag.
            if (data == null || data.getList() == null || data.getList().size() <= 0) {
                this.adapter.setAdapterEmptyView(emptyView, this.isRefreshing);
            } else {
                // The refresh flag tells the adapter whether these rows replace the current ones
                // or add to them; the returned list becomes afterSaleList.
                this.afterSaleList = this.adapter.getData(data.getList(), this.isRefreshing);
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    public void showOperateResult(Base base, int requestType) {
        if (base.isSuccess()) {
            showToast("操作成功！");
            // Posting here triggers this fragment's own subscriber, which reloads the list.
            RxBus.getInstance().post(new UpdateAfterSalesList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void showUpdateResult(Base base, int requestType) {
        if (base.isSuccess()) {
            showToast("操作成功！");
            // Covers the receipt confirm or reject calls; success likewise reloads through the
            // RxBus event.
            RxBus.getInstance().post(new UpdateAfterSalesList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onImagesUploaded(UploadImgList uploadimg, List<String> newSelectedImages, List<Attachments> oldSelectedImages, int sign, int position) {
        if (uploadimg.isSuccess()) {
            List<UploadImgList> data = uploadimg.getData();
            if (data != null) {
                // Rebuilds the list as the already-remote URLs followed by the uploaded ones; with
                // one kept URL and two new pictures it becomes [url, pic1, pic2].
                selectedImages.clear();
                selectedImages.addAll(newSelectedImages);
                for (int i = 0; i < data.size(); i++) {
                    selectedImages.add(data.get(i).getPicUrl());
                }
                voucherDialog.getImageAdapter().setImages(selectedImages);
                voucherDialog.getImageAdapter().setEditable(true);
            }
        } else {
            // On failure only the already-remote URLs stay; local paths picked for this upload are
            // dropped and must be chosen again.
            selectedImages.clear();
            selectedImages.addAll(newSelectedImages);
            voucherDialog.getImageAdapter().setImages(selectedImages);
            voucherDialog.getImageAdapter().setEditable(true);
            showToast("上传图片失败请从新上传");
        }
    }

    @Override
    public void onLoadFailed(int type) {
        // Only list requests (type 2) touch the swipe layout and page counter; other request types
        // are ignored here.
        if (2 == type) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            // A failed load-more steps page back by one, so the next load-more asks for the same
            // page again; a failed refresh leaves page as it is.
            if (!isRefreshing) {
                page--;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_sales;
    }

    @Override
    public void onAgree(AfterSaleInfo afterSaleInfo) {
        MarketShopInfo shopInfo = MarketShopInfoManger.getInstance().getShopInfo();
        // A distributor's login loads no market shop, so its return details start empty.
        if (shopInfo == null) shopInfo = new MarketShopInfo();
        // The dialog gets these three values in the order address, phone, contact person.
        final String shopAddr = shopInfo.getShopAddr();
        String shopTel = shopInfo.getShopTel();
        String contactMen = shopInfo.getContactMen();
        List<String> strings = new ArrayList<>();
        strings.add(shopAddr);
        strings.add(shopTel);
        strings.add(contactMen);
        // 同意申请
        new AgreeApplyDialog.Builder(getContext())
                .setShopInfo(strings)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object obj) {
                        String s = (String) obj;
                        UpdateAfterSaleState update = new UpdateAfterSaleState();
                        update.setExplain(s);
                        // Option 1 marks agreement; onReject sends option 0 with the same body
                        // shape and request type 3.
                        update.setOption(1);
                        update.setOrderAfterSaleId(afterSaleInfo.getId());
                        String json = JsonUtils.toJson(update);
                        presenter.updateAfterSaleState(presenter.buildStateBody(json), 3);
                    }

                    @Override
                    public void cancel(Object obj) {

                    }
                }).show();
    }

    @Override
    public void onReject(final AfterSaleInfo afterSaleInfo) {
        // 拒绝申请
        String[] motives = new String[]{"用户要求", "不属于商品质量问题", "其他原因"};
        // The voucher part is hidden, but the dialog is still given the shared selectedImages
        // list.
        new VoucherDialog.Builder(getContext())
                .setTitle("拒绝申请")
                .setReasons(Arrays.asList(motives))
                .setShowVoucher(false)
                .setImages(selectedImages)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object obj) {
                        String s = (String) obj;
                        UpdateAfterSaleState update = new UpdateAfterSaleState();
                        update.setExplain(s);
                        update.setOption(0);
                        update.setOrderAfterSaleId(afterSaleInfo.getId());
                        String json = JsonUtils.toJson(update);
                        presenter.updateAfterSaleState(presenter.buildStateBody(json), 3);
                    }

                    @Override
                    public void cancel(Object obj) {
                    }
                }).show();
    }

    @Override
    public void onDetail(int postion) {
        // 查看详情
        Bundle bundle = new Bundle();
        String code = afterSaleList.get(postion).getRefundCode();
        bundle.putString("refundcode", code);
        openPage(bundle, AfterSaleServiceDetailsActivity.class);
    }

    @Override
    public void onRejectReceipt(final AfterSaleInfo afterSaleInfo) {
        // 拒绝收货
        String[] motives = new String[]{"已影响商品二次消费", "用户人为损坏", "用户未到店退货", "其他原因"};
        // Cleared so the dialog opens without pictures from an earlier receipt rejection.
        selectedImages.clear();
        // Kept in the field so later upload and remove callbacks can update this dialog's images.
        voucherDialog = new VoucherDialog.Builder(getContext())
                .setTitle("拒绝收货")
                .setReasons(Arrays.asList(motives))
                .setImageListener(voucherListener)
                .setCancelable(false)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object obj) {
                        String s = (String) obj;
                        // Sends the reason, "false" for a refused receipt, the request id and all
                        // current image URLs joined with commas.
                        presenter.confirmReceipt(presenter.buildReceiptParams(s, "false", afterSaleInfo.getId(), StringUtils.join(selectedImages, ",")), 3);
                    }

                    @Override
                    public void cancel(Object obj) {
                    }
                }).show();
    }

    @Override
    public void onConfirmReceipt(final AfterSaleInfo afterSaleInfo) {
        // 确认收货
        appProxy.setHintDialog("请您在确实收到退货后再进行确认收货,否则您可能钱货两空！", "确认收货", false, new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object obj) {
                // Confirming sends "true" with an empty reason and no images.
                presenter.confirmReceipt(presenter.buildReceiptParams("", "true", afterSaleInfo.getId(), ""), 3);
            }

            @Override
            public void cancel(Object obj) {
            }
        });
    }

    VoucherDialog.ImageListener voucherListener = new VoucherDialog.ImageListener() {
        @Override
        public void onImageClick(int type, View view, int position) {
            // The last argument is the tapped tile's type: only the + tile (0) opens the album picker.
            if (position == 0) {
                // Remaining slots up to three: with one picture already chosen the picker allows
                // two more.
                int a = 3 - selectedImages.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(getActivity(), a, selectedAlbumImages, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> selectAlbumImages, List<String> selectImages) {
                        // Newly compressed local paths are appended, then the whole list is split:
                        // entries containing "http" are kept as already uploaded, the rest become
                        // "file" parts to upload.
                        selectedImages.addAll(selectImages);
                        List<UploadFile> uploadFiles = new ArrayList<>();
                        List<String> oldselectedImages = new ArrayList<>();
                        for (int i = 0; i < selectedImages.size(); i++) {
                            if (selectedImages.get(i).contains("http")) {
                                oldselectedImages.add(selectedImages.get(i));
                            } else {
                                UploadFile file = new UploadFile();
                                file.setFile(new File(selectedImages.get(i)));
                                file.setKey("file");
                                uploadFiles.add(file);
                            }
                        }
                        // The kept URLs, null, 0 and 3 line up with onImagesUploaded's
                        // newSelectedImages, oldSelectedImages, sign and position parameters.
                        presenter.uploadImages(presenter.buildUploadParts(uploadFiles), oldselectedImages, null, 0, 3);
                    }

                    @Override
                    public void onStartCompressor() {
                    }
                });
            }
        }

        @Override
        public void onImageRemoved(int postion) {
            // Removes by index, so the position must match the order of selectedImages shown in
            // the dialog.
            selectedImages.remove(postion);
            voucherDialog.getImageAdapter().setImages(selectedImages);
            voucherDialog.getImageAdapter().setEditable(true);
        }
    };

    @Override
    public void onDestroy() {
        // Must follow the subscription made in initListeners; without it the RxBus observer would
        // keep calling into this fragment's swipe layout.
        super.onDestroy();
        //3、取消订阅
        RxBus.unregister(disposables);
    }
}
