/*
 * Collects a new supermarket goods listing and submits it: detail images, banner images, title,
 * description, shop category and one or more specification rows. Images are picked and compressed
 * through AppXQManage, uploaded through the presenter, and come back in onUploadImgResult, which
 * rebuilds goodsImgPaths or bannerAttachments with server URLs. Specification rows are edited in
 * gui_ge_target; their typed values live in the row views and are copied back into specifications
 * by collectSpecifications before every full rebind. Submitting runs validateGoods, builds a
 * SupermarketAddGoodsBean, serialises it to JSON and calls presenter.addGoods; success posts
 * MarketUpdateList on RxBus and closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.AlbumFile;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.SupermarketAddGoodsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SupermarketAddGoodsPresenter;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerAdapter;
import io.dcloud.H53DA2BA2.adapter.CategoryExpandAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.MarketSpecifications;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.bean.SupermarketAddGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.listener.ClickUtil;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtil;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 添加商品
 */
public class SupermarketAddGoodsActivity extends BaseMvpActivity<SupermarketAddGoodsContract.View, SupermarketAddGoodsPresenter>
        implements SupermarketAddGoodsContract.View, AddGoodsImgsAdapter.AddGoodsItemClickListener
        , AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener, ClickUtil.OnBtnClickListener {

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId; initView and
     * initListener use them, so binding must already have happened when those run.
     */
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;
    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;
    @BindView(R.id.gui_ge_target)
    RecyclerView gui_ge_target;
    @BindView(R.id.add_gui_ge_rl)
    RelativeLayout add_gui_ge_rl;
    @BindView(R.id.add_classified_tv)
    TextView add_classified_tv;
    @BindView(R.id.bar_code_et)
    EditText bar_code_et;

    /**
     * Previous selection handed to the album picker for detail images, so the picker can show what
     * was already chosen.
     */
    private ArrayList<AlbumFile> selectedGoodsImgs = new ArrayList<>();
    /**
     * Detail image list shared with goodsImgsAdapter; it can hold local file paths and server URLs
     * at once, and a path containing "http" is treated as already uploaded.
     */
    private List<String> goodsImgPaths = new ArrayList<>();
    private AddGoodsImgsAdapter goodsImgsAdapter;
    private BannerAdapter bannerAdapter;
    /**
     * Banner list shared with bannerAdapter; at least one entry is required to submit, and the
     * first entry's URL becomes the main picture.
     */
    private List<Attachments> bannerAttachments = new ArrayList<>();

    private ArrayList<AlbumFile> selectedBannerImgs = new ArrayList<>();
    /**
     * Choices offered by the weight unit picker in each specification row; "kg" is the unit that
     * triggers the ×1000 conversion to grams in collectSpecifications and ÷1000 when binding.
     */
    private ArrayList<String> unitOptions = new ArrayList<String>(Arrays.asList("g", "kg"));
    /**
     * Backing list of specsAdapter; it is always refilled in place with clear/addAll so the
     * adapter keeps the same list reference.
     */
    private List<MarketSpecifications> specifications = new ArrayList<>();
    private CommonAdapter specsAdapter;

    private ExpandableListView categoryList;
    private PopupDialog popupWindow;
    /**
     * Category tree shared with categoryAdapter; onCategoryResult appends to it, so it starts
     * empty.
     */
    private List<CSGoodsCategoryRs> categories = new ArrayList<CSGoodsCategoryRs>();
    private CategoryExpandAdapter categoryAdapter;
    private AppProxy proxy;
    /**
     * goodsName, goodsDetails, barCode and categoryName are refreshed from the inputs on each
     * validateGoods call; goodsClassId is set only by the popup's confirm button.
     */
    private String shopId, barCode, username, goodsName, goodsDetails, categoryName, goodsClassId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermarket_add_goods;
    }

    @Override
    protected void initView() {
        // Reads the logged-in shop identity, then wires the two image grids, the specification
        // list and the category popup, requests categories, and seeds a single specification row.
        setTitleText("添加商品");
        username = MarketUserInfoManger.getInstance().getUsername();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        proxy = new AppProxy(this);

        //添加商品图片
        GridLayoutManager goodImgmanager = new GridLayoutManager(this, 5);
        goods_img_recyc.setLayoutManager(goodImgmanager);
        // The adapter renders goodsImgPaths directly, so edits to that list show after setEditable
        // or a notify call.
        goodsImgsAdapter = new AddGoodsImgsAdapter(goodsImgPaths, 10);
        goods_img_recyc.setAdapter(goodsImgsAdapter);
        goodsImgsAdapter.setItemClickListener(this);
        goodsImgsAdapter.setSelectListener(this);
        goodsImgsAdapter.setDeleteListener(this);

        //banner图
        GridLayoutManager banmanager = new GridLayoutManager(this, 5);
        goods_banner_recycler.setLayoutManager(banmanager);
        bannerAdapter = new BannerAdapter(bannerAttachments, 5);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerClickListener);
        // Deleting a banner removes it from the shared list and lets the adapter redraw; nothing
        // is sent to the server here.
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int position) {
                bannerAttachments.remove(position);
                bannerAdapter.setEditable(true);
            }
        });
        // initSpecsList must run before the seed row is added because it creates specsAdapter, and
        // initPopupWindow creates categoryAdapter and categoryList before the category request
        // whose result uses them.
        initSpecsList();
        initPopupWindow();
        //加载商品分类
        presenter.loadCategories(presenter.buildCategoryParams(), 3);
        // The list starts with exactly one row, so the delete button stays hidden and the spec
        // name is optional until a second row is added.
        specifications.add(new MarketSpecifications("1"));
        specsAdapter.notifyDataSetChanged();
    }

    /**
     * 加载商品分类的窗口
     */
    private void initPopupWindow() {
        // Builds the bottom popup used to pick a shop category from an always-expanded
        // ExpandableListView.
        popupWindow = new PopupDialog(PopupDialog.calcWidth(10), -2);
        popupWindow.init(this, R.layout.layout_pop_move_classify);
        popupWindow.setAnimStyle(R.style.BasicBottomDialog);
        View popView = popupWindow.getContentView();
        LinearLayout select_goodsnum_ll = popView.findViewById(R.id.select_goodsnum_ll);
        // The goods-count section of the shared popup layout is not used for category picking, so
        // it is hidden.
        select_goodsnum_ll.setVisibility(View.GONE);
        categoryList = (ExpandableListView) popView.findViewById(R.id.expend_list);
        TextView cancelTv = (TextView) popView.findViewById(R.id.cancel_tv);
        TextView defineTv = (TextView) popView.findViewById(R.id.define_tv);
        categoryList.setGroupIndicator(null);
        categoryAdapter = new CategoryExpandAdapter(categories);
        categoryList.setAdapter(categoryAdapter);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        defineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm takes whatever the adapter has marked as selected; goodsClassId is what
                // validateGoods checks, while the text shown in category_name_tv is only for
                // display.
                goodsClassId = categoryAdapter.getSelectedId();

                String category = categoryAdapter.getSelectedName();
                category_name_tv.setText(category);
                popupWindow.dismiss();
            }
        });
        // Returning true consumes the group click, so groups cannot be collapsed; together with
        // expandGroup in onCategoryResult every group stays open.
        categoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//拦截分组item的点击事件。即所有分组item的点击事件都不生效。
            }
        });
    }

    /**
     * 初始化规格列表
     */
    private void initSpecsList() {
        gui_ge_target.setLayoutManager(new LinearLayoutManager(this));
        //取消RecyclerView的滑动
        gui_ge_target.setNestedScrollingEnabled(false);
        // One row per MarketSpecifications; the row's EditTexts hold the live values, and the list
        // entries are only refreshed from them by collectSpecifications.
        specsAdapter = new CommonAdapter(R.layout.item_supermarket_specs, specifications) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindSpecification(holder, (MarketSpecifications) item);
            }

            protected void bindSpecification(final BaseViewHolder helper, MarketSpecifications gg) {
                // The row position is captured at bind time and used later by the delete callback,
                // so it refers to the row's place when the adapter last bound it.
                final int layoutPosition = helper.getLayoutPosition();
                RelativeLayout delete_rl = helper.getView(R.id.delete_rl);
                final EditText commodity_price_et = helper.getView(R.id.commodity_price_et);
                final EditText special_price_et = helper.getView(R.id.special_price_et);
                ImageView item_hint_restocking = helper.getView(R.id.item_hint_restocking);
                SwitchButton restocking_switch = helper.getView(R.id.restocking_switch);
                SwitchButton price_switch = helper.getView(R.id.price_switch);
                RelativeLayout price_switch_rl = helper.getView(R.id.price_switch_rl);
                RelativeLayout stock_rl = helper.getView(R.id.stock_rl);
                EditText fen_et = helper.getView(R.id.fen_et);
                final RelativeLayout special_price_rl = helper.getView(R.id.special_price_rl);

                // Shows or hides the special-price field when the price switch changes; the
                // listener is set before the switch is changed below so its state drives that
                // field.
                price_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        special_price_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                });
                // Hides the keyboard before opening the unit picker; the chosen unit is written
                // only to the row's fen_type text, which collectSpecifications reads later.
                helper.getView(R.id.fen_num_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtil.hideSoftInput(commodity_price_et.getWindowToken(), SupermarketAddGoodsActivity.this);
                        DatePickerBuilder.getInstance().build(SupermarketAddGoodsActivity.this, unitOptions, new DatePickerBuilder.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(String str) {
                                helper.setText(R.id.fen_type, str);
                            }
                        }).show();
                    }
                });
                delete_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        proxy.setHintDialog("是否删除当前规格商品！", false, new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object data) {
                                // Before removing, the list is rebuilt from the row views so edits
                                // in the other rows survive notifyDataSetChanged, which rebinds
                                // every row from the list.
                                specifications.clear();
                                specifications.addAll(collectSpecifications());
                                specifications.remove(layoutPosition);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void cancel(Object data) {

                            }
                        });
                    }
                });
                // With two or more rows each row gets a delete button and the spec-name row is
                // toggled through setGone; with a single row there is nothing to delete.
                if (specifications.size() > 1) {
                    delete_rl.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.goods_name_rl, true);
                } else {
                    delete_rl.setVisibility(View.GONE);
                }
                ClickUtil.setOnClick(item_hint_restocking, new ClickUtil.OnBtnClickListener() {
                    @Override
                    public void onBtnClicks(View v) {
                        proxy.setHintDialog("当商品库存小于10时，触发自动补充库存，每次补充库存至110", true);
                    }
                });
                // Price, special price and weight inputs each get a DecimalInputWatcher through
                // DecimalInputWatcher.replace on every bind, with the numeric limits given here;
                // the change callbacks do nothing.
                DecimalInputWatcher.replace(commodity_price_et, new DecimalInputWatcher(commodity_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence content) {
                    }
                }));
                DecimalInputWatcher.replace(special_price_et, new DecimalInputWatcher(special_price_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence content) {
                    }
                }));
                DecimalInputWatcher.replace(fen_et, new DecimalInputWatcher(fen_et, 6, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence content) {
                    }
                }));
                // A null item or one with a non-empty goods state is bound as a blank row with
                // unit "g" and restocking off; otherwise the stored values are written back into
                // the views.
                if (gg == null || !TextUtils.isEmpty(gg.getGoodsState())) {
                    helper.setText(R.id.gg_goods_name, "");
                    helper.setText(R.id.et_barcode, "");
                    helper.setText(R.id.commodity_price_et, "");
                    helper.setText(R.id.stock_num_et, "");
                    price_switch.setChecked(true);
                    price_switch_rl.setVisibility(View.GONE);
                    helper.setText(R.id.special_price_et, "");
                    restocking_switch.setChecked(false);
                    helper.setText(R.id.fen_et, "");
                    helper.setText(R.id.fen_type, "g");
                } else {
                    helper.setText(R.id.gg_goods_name, gg.getSpecName());
                    helper.setText(R.id.et_barcode, gg.getGsCode());
                    helper.setText(R.id.commodity_price_et, gg.getGoodsPrice());
                    helper.setText(R.id.stock_num_et, gg.getGoodsInventory());
                    String isPreferentialPrice = gg.getIsPreferentialPrice();
                    price_switch.setChecked(true);
                    price_switch_rl.setVisibility(View.GONE);
                    helper.setText(R.id.special_price_et, gg.getPreferentialPrice());
                    // The stored flag "0" means off; any other value turns restocking on, matching
                    // the "1"/"0" written by collectSpecifications.
                    restocking_switch.setChecked("0".equals(gg.getAutomaticReplenishment()) ? false : true);
                    // Weight is stored in grams; for "kg" it is shown divided by 1000, e.g. "1250"
                    // shows as 1.25. A gram weight of "0" shows as an empty field.
                    if ("kg".equals(gg.getGsUnit())) {
                        helper.setText(R.id.fen_et, String.valueOf(FormatUtil.toNumber(gg.getGoodsWeight()).doubleValue() / 1000));
                    } else {
                        helper.setText(R.id.fen_et, "0".equals(gg.getGoodsWeight()) ? "" : gg.getGoodsWeight());
                    }
                    helper.setText(R.id.fen_type, gg.getGsUnit());
                }
            }
        };
        gui_ge_target.setAdapter(specsAdapter);
    }


    @Override
    protected void initListener() {
        ClickUtil.setOnClick(category_name_tv, this);
        ClickUtil.setOnClick(add_gui_ge_rl, this);
        ClickUtil.setOnClick(add_classified_tv, this);
    }

    /**
     * Type 0 is the add-image tile of the banner grid; no other type is handled here.
     */
    BannerAdapter.BannerItemClickListener bannerClickListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int position, View v, int type) {
            switch (type) {
                case 0:
                    // Asks the picker for only the remaining slots, e.g. a maximum of 5 with 2
                    // banners held allows 3 more.
                    int maxNum = bannerAdapter.getMaxCount() - bannerAttachments.size();
                    AppXQManage.getInstance().imageSelectionAlbumCompress(SupermarketAddGoodsActivity.this, maxNum, selectedBannerImgs, new AppXQManage.OnCompressorImageListener() {
                        @Override
                        public void onStartCompressor() {
                        }

                        @Override
                        public void onCompressorSucss(ArrayList<AlbumFile> selectedPaths, List<String> mImgList) {
                            // New compressed paths are appended first, then the whole list is
                            // split: entries containing "http" are kept as already-uploaded
                            // attachments and the rest become multipart files under the key
                            // "file".
                            for (String imgPath : mImgList) {
                                Attachments at = new Attachments();
                                at.setPicUrl(imgPath);
                                bannerAttachments.add(at);
                            }
                            List<UploadFile> files = new ArrayList<>();
                            List<Attachments> uploadPaths = new ArrayList<>();
                            for (int i = 0; i < bannerAttachments.size(); i++) {
                                if (bannerAttachments.get(i).getPicUrl().contains("http")) {
                                    uploadPaths.add(bannerAttachments.get(i));
                                } else {
                                    UploadFile uploadFile = new UploadFile();
                                    uploadFile.setFile(new File(bannerAttachments.get(i).getPicUrl()));
                                    uploadFile.setKey("file");
                                    files.add(uploadFile);
                                }
                            }
                            // The 1 routes the reply to the banner branch of onUploadImgResult and
                            // passes the kept attachments there, so the list can be rebuilt as
                            // kept entries followed by newly returned URLs.
                            presenter.uploadImages(presenter.buildUploadParts(files), null, uploadPaths, 1, 3);
                        }

                    });
                    break;
            }

        }

    };

    @Override
    public void onItemClick(int position, View v, int type) {
        switch (type) {
            case 0:
                // Type 0 is the add-image tile; the picker is limited to the adapter's maximum
                // minus paths already held.
                AppXQManage.getInstance().imageSelectionAlbumCompress(this, goodsImgsAdapter.getMaxCount() - goodsImgPaths.size(), selectedGoodsImgs, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onStartCompressor() {
                    }

                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> selectedPaths, List<String> mImgList) {
                        // Same split as the banners: paths containing "http" are kept, and every
                        // other path is uploaded again as a "file" part.
                        goodsImgPaths.addAll(mImgList);
                        List<UploadFile> files = new ArrayList<>();
                        List<String> uploadPaths = new ArrayList<>();
                        for (int i = 0; i < goodsImgPaths.size(); i++) {
                            if (goodsImgPaths.get(i).contains("http")) {
                                uploadPaths.add(goodsImgPaths.get(i));
                            } else {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFile(new File(goodsImgPaths.get(i)));
                                uploadFile.setKey("file");
                                files.add(uploadFile);
                            }
                        }
                        // The 0 selects the detail-image branch of onUploadImgResult, which
                        // receives the kept URLs as uploadPaths.
                        presenter.uploadImages(presenter.buildUploadParts(files), uploadPaths, null, 0, 3);
                    }

                });
                break;
        }
    }

    /**
     * Removes the detail image at the clicked position from the shared list, then lets the adapter
     * redraw.
     */
    @Override
    public void onDelete(int position) {
        goodsImgPaths.remove(position);
        goodsImgsAdapter.setEditable(true);
    }

    @Override
    public void onBtnClicks(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.category_name_tv:
                KeyboardUtil.hideSoftInput(good_decs_et.getWindowToken(), this);
                popupWindow.showAtLocation(category_name_tv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.add_gui_ge_rl://新增规格
                // Copies the typed values out of the current rows before appending, because
                // notifyDataSetChanged rebinds every row from specifications and would otherwise
                // show stale values.
                if (specifications.size() > 0) {
                    specifications.clear();
                    specifications.addAll(collectSpecifications());
                }
                specifications.add(new MarketSpecifications("1"));
                specsAdapter.notifyDataSetChanged();
                break;
            // Submits only after validateGoods passes; validateGoods also fills goodsName and
            // goodsDetails used below.
            case R.id.add_classified_tv://添加商品

                if (!validateGoods()) {
                    return;
                }
                SupermarketAddGoodsBean goodBean = new SupermarketAddGoodsBean();
                goodBean.setDetails(goodsDetails);
                // Detail images are sent as one comma-separated string, e.g. ["a", "b"] becomes
                // "a,b".
                goodBean.setDetailsImg(FormatUtil.join(goodsImgPaths, ","));
                goodBean.setGoodsClassId(goodsClassId);
                // The first banner is the main picture and all banners, including it, go in the
                // small-picture list.
                goodBean.setGoodsMainPic(bannerAttachments.size() > 0 ? bannerAttachments.get(0).getPicUrl() : "");
                goodBean.setGoodsSmallPics(joinBannerPics());
                goodBean.setGoodsName(goodsName);

                goodBean.setShopId(shopId);
                List<MarketSpecifications> mss = new ArrayList<>();
                if (specifications.size() > 0) {
                    // Specifications are read from the row views rather than from the list, so the
                    // latest typed values are sent.
                    mss.addAll(collectSpecifications());
                }
                goodBean.setSpecifications(mss);
                String goodData = JsonUtil.toJson(goodBean);
                // The JSON is passed through JsonRequestBean.fomatEmoji before it becomes the
                // request body.
                goodData = JsonRequestBean.fomatEmoji(goodData);
                presenter.addGoods(presenter.buildJsonBody(goodData), 3);
                break;
        }
    }

    /**
     * On success the listing screen is told to refresh through MarketUpdateList and this screen
     * closes; on failure the form stays as it is so the user can retry.
     */
    @Override
    public void onAddGoodsResult(BaseResult result, int requestType) {
        if (result.isSuccess()) {
            showToast("商品上传成功！");
            RxBus.getDefault().post(new MarketUpdateList());
            finish();
        } else {
            showToast("商品上传失败，请重新上传");
        }
    }

    /**
     * needServerPath picks the list: 0 for detail images, anything else for banners. On success
     * the list becomes the kept remote entries followed by the returned URLs; on failure it keeps
     * only the remote entries, so local files picked this round are dropped.
     */
    @Override
    public void onUploadImgResult(UploadImgList paths, List<String> uploadPaths, List<Attachments> reuploadPaths, int needServerPath, int requestCode) {
        if (paths.isSuccess()) {
            List<UploadImgList> urls = paths.getData();
            if (urls != null) {
                // If the reply succeeds but carries no data, neither list is changed and any local
                // paths stay in place.
                if (needServerPath == 0) {
                    goodsImgPaths.clear();
                    goodsImgPaths.addAll(uploadPaths);
                    for (int i = 0; i < urls.size(); i++) {
                        goodsImgPaths.add(urls.get(i).getPicUrl());
                    }
                    goodsImgsAdapter.setEditable(true);
                } else {

                    bannerAttachments.clear();
                    bannerAttachments.addAll(reuploadPaths);
                    for (int i = 0; i < urls.size(); i++) {
                        Attachments at = new Attachments();
                        at.setPicUrl(urls.get(i).getPicUrl());
                        // Banner entries also keep the server id from the reply, which detail
                        // images do not.
                        at.setId(urls.get(i).getId());
                        bannerAttachments.add(at);
                    }
                    bannerAdapter.setEditable(true);
                }
            }
        } else {
            // Failure path: only already-uploaded entries are restored, and a toast asks the user
            // to upload again.
            if (needServerPath == 0) {
                goodsImgPaths.clear();
                goodsImgPaths.addAll(uploadPaths);
                goodsImgsAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                bannerAttachments.clear();
                bannerAttachments.addAll(reuploadPaths);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    @Override
    public void onCategoryResult(CSGoodsCategoryRs cSGoodsCategoryRs, int requestCode) {
        if (cSGoodsCategoryRs.isSuccess()) {
            List<CSGoodsCategoryRs> cCategoryList = cSGoodsCategoryRs.getData();
            if (cCategoryList != null) {
                // Results are appended, not replacing, so categories grows with each successful
                // reply; every group is then expanded so its children are visible at once.
                categories.addAll(cCategoryList);
                categoryAdapter.notifyDataSetChanged();
                for (int i = 0; i < categories.size(); i++) {
                    categoryList.expandGroup(i);
                }
            }
        } else {
            showToast(cSGoodsCategoryRs.getMessage());
        }
    }


    /***
     * 校验商品数据
     *
     * @return 校验是否通过
     */

    private boolean validateGoods() {
        // Checks run in a fixed order and stop at the first failure with a toast: banner present,
        // title, category, description, then each specification row.
        barCode = bar_code_et.getText().toString().trim();
        goodsName = good_name_tv.getText().toString().trim();
        goodsDetails = good_decs_et.getText().toString().trim();
        categoryName = category_name_tv.getText().toString().trim();
        // The banner list is what counts as the goods picture here; detail images are not
        // required.
        if (bannerAttachments.size() <= 0) {
            showToast("请填至少选择一张商品图片");
            return false;
        }
        if (TextUtils.isEmpty(goodsName)) {
            showToast("请填商品标题");
            return false;
        }
        if (TextUtils.isEmpty(goodsClassId)) {
            showToast("请选择店内分类");
            return false;
        }
        if (TextUtils.isEmpty(goodsDetails)) {
            showToast("请填写商品描述");
            return false;
        }
        if (specifications.size() > 0) {
            // Iterates the row views currently attached to gui_ge_target, reading values straight
            // from each row's inputs.
            for (int i = 0; i < gui_ge_target.getChildCount(); i++) {
                View childView = gui_ge_target.getChildAt(i);
                EditText gg_goods_name = childView.findViewById(R.id.gg_goods_name);
                EditText commodity_price_et = childView.findViewById(R.id.commodity_price_et);
                SwitchButton price_switch = childView.findViewById(R.id.price_switch);
                EditText special_price_et = childView.findViewById(R.id.special_price_et);
                EditText stock_num_et = childView.findViewById(R.id.stock_num_et);
                SwitchButton restocking_switch = childView.findViewById(R.id.restocking_switch);
                EditText restocking_et = childView.findViewById(R.id.restocking_et);
                EditText fen_et = childView.findViewById(R.id.fen_et);
                EditText et_barcode = childView.findViewById(R.id.et_barcode);
                String goffWeight = fen_et.getText().toString().trim();
                String goffName = gg_goods_name.getText().toString().trim();
                String offPrice = commodity_price_et.getText().toString().trim();
                boolean isPreferentialPrice = price_switch.isChecked();
                String preferentialPrice = special_price_et.getText().toString().trim();
                String goffInventory = stock_num_et.getText().toString().trim();
                boolean AutoRestock = restocking_switch.isChecked();
                String barCode = et_barcode.getText().toString().trim();

                Number js1 = FormatUtil.toNumber(preferentialPrice);
                Number js2 = FormatUtil.toNumber(offPrice);
                // A spec name is required only when there is more than one row, matching the
                // single-row layout where the name can be left out.
                if (specifications.size() != 1 && TextUtils.isEmpty(goffName)) {
                    showToast("请填写商品规格名字");
                    return false;
                }
                if (TextUtils.isEmpty(barCode)) {
                    showToast("请填写商品条形码");
                    return false;
                }
                if (TextUtils.isEmpty(offPrice)) {
                    showToast("请填写商品价格");
                    return false;
                }
                if (isPreferentialPrice && TextUtils.isEmpty(preferentialPrice)) {
                    showToast("请填写优惠价格");
                    return false;
                }
                // Both strings are turned into numbers with FormatUtil.toNumber and compared, e.g.
                // special 8 against price 10 passes, while 10 against 10 is rejected.
                if (js1.doubleValue() >= js2.doubleValue()) {
                    showToast("请填写优惠金额不能大于或者等于商品价格");
                    return false;
                }
                if (isPreferentialPrice && TextUtils.isEmpty(preferentialPrice)) {
                    showToast("请填写优惠价格");
                    return false;
                }
                if (TextUtils.isEmpty(goffInventory)) {
                    showToast("请填写商品价格");
                    return false;
                }
                if (TextUtils.isEmpty(goffWeight)) {
                    showToast("请填写商品重量");
                    return false;
                }
            }
        }

        return true;
    }

    //拼接轮播图
    private String joinBannerPics() {
        // Joins banner URLs with commas and no trailing comma, e.g. two entries "a" and "b" give
        // "a,b".
        String goodsSmallPics = "";
        for (int i = 0; i < bannerAttachments.size(); i++) {
            goodsSmallPics += bannerAttachments.get(i).getPicUrl() + (i == bannerAttachments.size() - 1 ? "" : ",");
        }
        // A single banner with a null URL concatenates to the text "null", which is turned into an
        // empty string here.
        if (goodsSmallPics.equals("null")) {
            goodsSmallPics = "";
        }
        return goodsSmallPics;
    }

    /**
     * Builds a fresh MarketSpecifications for each attached row view, in child order, from the
     * values currently in its inputs; callers use it both to keep edits across rebinds and to
     * build the submission.
     */
    public List<MarketSpecifications> collectSpecifications() {
        List<MarketSpecifications> mss = new ArrayList<>();
        for (int i = 0; i < gui_ge_target.getChildCount(); i++) {
            View childView = gui_ge_target.getChildAt(i);
            EditText gg_goods_name = (EditText) childView.findViewById(R.id.gg_goods_name);
            EditText et_barcode = (EditText) childView.findViewById(R.id.et_barcode);
            EditText commodity_price_et = (EditText) childView.findViewById(R.id.commodity_price_et);
            SwitchButton price_switch = (SwitchButton) childView.findViewById(R.id.price_switch);
            EditText special_price_et = (EditText) childView.findViewById(R.id.special_price_et);
            EditText stock_num_et = (EditText) childView.findViewById(R.id.stock_num_et);
            SwitchButton restocking_switch = (SwitchButton) childView.findViewById(R.id.restocking_switch);
            EditText restocking_et = (EditText) childView.findViewById(R.id.restocking_et);
            EditText fen_et = (EditText) childView.findViewById(R.id.fen_et);
            TextView fen_type = (TextView) childView.findViewById(R.id.fen_type);
            String goffName = gg_goods_name.getText().toString().trim();
            String barCode = et_barcode.getText().toString().trim();
            String offPrice = commodity_price_et.getText().toString().trim();
            boolean isPreferentialPrice = price_switch.isChecked();
            String preferentialPrice = special_price_et.getText().toString().trim();
            String goffInventory = stock_num_et.getText().toString().trim();
            boolean AutoRestock = restocking_switch.isChecked();
            String AutomaticReplenishment = restocking_et.getText().toString().trim();
            String goffWeightt = fen_et.getText().toString().trim();
            String goffWeighttype = fen_type.getText().toString();
            // Weight is converted to whole grams: "1.25" kg becomes 1250, and "2.5" g rounds to 3
            // through Math.round.
            double goffWeightNum = FormatUtil.toNumber(goffWeightt).doubleValue();
            if ("kg".equals(goffWeighttype)) {
                goffWeightNum = goffWeightNum * 1000;
            }
            int goffWeightInt = (int) Math.round(goffWeightNum);
            MarketSpecifications gs = new MarketSpecifications();
            gs.setSpecName(goffName);
            gs.setGsCode(TextUtils.isEmpty(barCode) ? "" : barCode);
            // Every row is sent with spec id "0" and the switch states turned into "1"/"0" flags.
            gs.setSpecId("0");
            gs.setAutomaticReplenishment(AutoRestock == true ? "1" : "0");
            gs.setGoodsInventory(goffInventory);
            gs.setGoodsWeight(String.valueOf(goffWeightInt));
            gs.setGoodsPrice(offPrice);
            gs.setPreferentialPrice(preferentialPrice);
            gs.setIsPreferentialPrice(isPreferentialPrice == true ? "1" : "0");
            // The unit is kept next to the gram value so binding can show the weight back in
            // kilograms.
            gs.setGsUnit(goffWeighttype);
            mss.add(gs);
        }
        return mss;
    }

    /**
     * Selection events from the detail image adapter are received but nothing is done with them.
     */
    @Override
    public void onSelect(int position) {
    }
}
