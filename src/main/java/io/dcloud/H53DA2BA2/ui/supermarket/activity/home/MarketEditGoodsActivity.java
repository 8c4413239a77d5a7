/*
 * Edits an existing supermarket product and saves it back through the presenter. When a spuId
 * arrives, the product details are requested and fill the name, description, barcode and category
 * fields, the banner and detail image grids, and a RecyclerView of spec rows. Picked images are
 * compressed and uploaded, and onUploadImgResult swaps their local paths for server URLs. Until a
 * save, delete or add step copies them back with collectSpecs, spec edits live only in the row
 * views. On save the form is validated and the specs are serialized to JSON; on success a
 * MarketUpdateList event is posted on RxBus and the screen closes.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.AlbumFile;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerAdapter;
import io.dcloud.H53DA2BA2.adapter.CategoryExpandAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.GGGoodsInfoRs;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.bean.QueryGoodsDetailsRs;
import io.dcloud.H53DA2BA2.mvp.contract.GoodsEditContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.mvp.presenter.GoodsEditPresenter;
import app.binding.RxBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view, which receives the detail, category, image-upload and save
 * callbacks. It also listens for clicks, deletes and selects on the detail-image grid, and handles
 * the three buttons bound in initListener.
 */
public class MarketEditGoodsActivity extends BaseMvpActivity<GoodsEditContract.GoodsEditView, GoodsEditPresenter> implements GoodsEditContract.GoodsEditView,
        AddGoodsImgsAdapter.AddGoodsItemClickListener, AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener,
        ViewClickHelper.OnBtnClickListener {


    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.add_classified_tv)
    TextView add_classified_tv;
    /**
     * Created in initView and used by the spec rows to show the hint dialog, the delete
     * confirmation and the rejection-reason view.
     */
    private AppProxy appProxy;

    private String username;
    private String shopId;
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.bar_code_et)
    EditText bar_code_et;
    @BindView(R.id.add_gui_ge_rl)
    RelativeLayout add_gui_ge_rl;
    @BindView(R.id.gui_ge_target)
    RecyclerView gui_ge_target;
    /**
     * Comes from the loaded details and is sent back as the id on save; it stays null if no
     * details were loaded.
     */
    private String goodsId;
    private String gsCode;
    private String goodsName;
    /**
     * The goodsName, goodsDesc, categoryName and barCode fields are refreshed from the inputs by
     * validateForm just before a save reads them.
     */
    private String goodsDesc;
    private String categoryName;
    private String barCode;
    /**
     * Read from the launch bundle in initData; a non-empty value makes initView request the
     * product details.
     */
    private String spuId;

    /**
     * Set either from the loaded details or by confirming a choice in the category popup;
     * validateForm refuses to save while it is empty.
     */
    private String goodsClassId;
    private String goodsClassName;
    private CommonAdapter specAdapter;
    private PopupDialog popupDialog;
    private ExpandableListView expandListView;
    private CategoryExpandAdapter categoryAdapter;
    private AddGoodsImgsAdapter imgsAdapter;
    /**
     * Passed to the album picker as its selection list for the detail images.
     */
    private ArrayList<AlbumFile> imgAlbumFiles = new ArrayList<>();
    /**
     * Backs imgsAdapter directly, so any change here is shown once setEditable(true) is called. It
     * mixes remote URLs (containing "http") with local paths that are still waiting to be
     * uploaded. At most 10 entries are allowed.
     */
    private List<String> imgUrls = new ArrayList<>();

    /**
     * Backs bannerAdapter (at most 5 entries). The first entry becomes the main picture on save,
     * and all of them are joined by buildBannerUrls.
     */
    private List<Attachments> bannerAttachments = new ArrayList<>();
    private ArrayList<AlbumFile> bannerAlbumFiles = new ArrayList<>();
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;
    private BannerAdapter bannerAdapter;

    /**
     * Offered by the weight-unit picker in each spec row; collectSpecs multiplies the weight by
     * 1000 when "kg" is picked.
     */
    private ArrayList<String> unitList = new ArrayList<>(Arrays.asList("g", "kg"));


    /**
     * Only stores the spuId extra; whether the details are loaded is decided in initView.
     */
    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        spuId = data.getString("spuId");
    }

    @Override
    protected void initView() {

        setTitle("编辑商品");

        // The same view acts as the save button: onBtnClicks treats its id as the save action.
        add_classified_tv.setText("保存商品");

        username = MarketUserInfoManger.getInstance().getUsername();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        appProxy = new AppProxy(this);

        // Five-column grid; the adapter allows 10 detail images.
        GridLayoutManager imgLayoutManager = new GridLayoutManager(this, 5);
        goods_img_recyc.setLayoutManager(imgLayoutManager);
        imgsAdapter = new AddGoodsImgsAdapter(imgUrls, 10);
        goods_img_recyc.setAdapter(imgsAdapter);
        imgsAdapter.setItemClickListener(this);
        imgsAdapter.setSelectListener(this);
        imgsAdapter.setDeleteListener(this);

        GridLayoutManager bannerLayoutManager = new GridLayoutManager(this, 5);
        goods_banner_recycler.setLayoutManager(bannerLayoutManager);
        bannerAdapter = new BannerAdapter(bannerAttachments, 5);
        goods_banner_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setItemClickListener(bannerItemClickListener);
        // The adapter shares bannerAttachments, so removing the entry here and calling
        // setEditable(true) is what redraws the grid.
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int position) {
                bannerAttachments.remove(position);
                bannerAdapter.setEditable(true);
            }
        });

        // Both adapters must exist before the requests below, because their result callbacks call
        // notifyDataSetChanged on specAdapter and categoryAdapter.
        initSpecList();
        initPopup();

        if (!TextUtils.isEmpty(spuId)) {
            // The trailing 3 is passed through unchanged to the presenter, as in every other
            // presenter call in this class.
            presenter.execute(presenter.createDetailsRequest(spuId, ""), 3);
        }

        // Categories are always requested, even when no product details are loaded.
        presenter.requestCategory(presenter.createCategoryRequest(), 3);
    }

    /**
     * Builds the bottom popup used to pick a category from an expandable list. The layout's
     * goods-count row is hidden here.
     */
    private void initPopup() {
        popupDialog = new PopupDialog(PopupDialog.dipToPx(10), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupDialog.init(this, R.layout.layout_pop_move_classify);
        popupDialog.setStyle(R.style.BasicBottomDialog);
        View contentView = popupDialog.getContentView();
        LinearLayout selectGoodsnumLl = (LinearLayout) contentView.findViewById(R.id.select_goodsnum_ll);
        selectGoodsnumLl.setVisibility(View.GONE);
        expandListView = (ExpandableListView) contentView.findViewById(R.id.expend_list);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        TextView define_tv = (TextView) contentView.findViewById(R.id.define_tv);

        expandListView.setGroupIndicator(null);
        // The adapter wraps categoryList by reference, and onCategoryResult fills that list later.
        categoryAdapter = new CategoryExpandAdapter(categoryList);
        expandListView.setAdapter(categoryAdapter);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
            }
        });

        // Confirm copies whatever the adapter reports as selected into goodsClassId,
        // goodsClassName and the label. It does no check of its own, so an empty selection leaves
        // goodsClassId empty and validateForm will reject the save.
        define_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsClassId = categoryAdapter.getSelectedId();
                String selectedName = categoryAdapter.getSelectedName();
                goodsClassName = selectedName;
                category_name_tv.setText(selectedName);
                popupDialog.dismiss();
            }
        });

        // Returning true consumes group clicks, so the groups that onCategoryResult expands cannot
        // be collapsed.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Model list for the spec rows. The values the user types are not written back here
     * automatically; collectSpecs rebuilds them from the visible row views.
     */
    private List<GGGoodsInfoRs> specList = new ArrayList<>();

    private void initSpecList() {
        gui_ge_target.setLayoutManager(new LinearLayoutManager(this));

        // Nested scrolling is turned off so the spec list scrolls with the surrounding page rather
        // than on its own.
        gui_ge_target.setNestedScrollingEnabled(false);
        specAdapter = new CommonAdapter(R.layout.item_supermarket_specs, specList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                bindItem(baseViewHolder, (GGGoodsInfoRs) o);

            }

            // Binds one spec row from its model and wires its controls. It runs again on every
            // notifyDataSetChanged, so anything typed but not yet collected is overwritten by the
            // model values.
            protected void bindItem(BaseViewHolder holder, GGGoodsInfoRs rs) {

                // The model is stored as the row view's tag so collectSpecs can recover the
                // server-side spec id, status and rejection data.
                holder.itemView.setTag(rs);

                // Captured at bind time; the delete handler below removes exactly this index from
                // specList.
                final int layoutPosition = holder.getLayoutPosition();
                RelativeLayout deleteRl = (RelativeLayout) holder.getView(R.id.delete_rl);
                EditText priceEt = (EditText) holder.getView(R.id.commodity_price_et);
                EditText specialPriceEt = (EditText) holder.getView(R.id.special_price_et);
                ImageView statusHintIv = (ImageView) holder.getView(R.id.status_hint_iv);
                final EditText fenEt = (EditText) holder.getView(R.id.fen_et);
                ImageView itemHintRestocking = (ImageView) holder.getView(R.id.item_hint_restocking);
                SwitchButton restockingSwitch = (SwitchButton) holder.getView(R.id.restocking_switch);
                SwitchButton priceSwitch = (SwitchButton) holder.getView(R.id.price_switch);
                final RelativeLayout priceSwitchRl = (RelativeLayout) holder.getView(R.id.price_switch_rl);
                RelativeLayout stockRl = (RelativeLayout) holder.getView(R.id.stock_rl);
                RelativeLayout specialPriceRl = (RelativeLayout) holder.getView(R.id.special_price_rl);

                // Shows or hides the special-price row as the price switch changes.
                priceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        specialPriceRl.setVisibility(b ? View.VISIBLE : View.GONE);
                    }
                });

                // The icon only becomes visible for rejected specs (see bindStatus); it shows the
                // rejection images and remark.
                holder.setOnClickListener(R.id.status_hint_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appProxy.showReasonsRejection(view, StringUtils.toImageList(rs.getRejectedImg()), rs.getRemark());
                    }
                });

                // Hides the keyboard, then opens a picker over unitList. The picked unit is
                // written into fen_type, which collectSpecs reads for the kg conversion.
                holder.getView(R.id.fen_num_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideKeyboard(priceEt.getWindowToken(), MarketEditGoodsActivity.this);
                        DatePickerBuilder.getInstance().setOptions(MarketEditGoodsActivity.this, unitList,
                                new DatePickerBuilder.OnOptionSelectedListener() {
                                    @Override
                                    public void onOptionSelected(String value) {
                                        holder.setText(R.id.fen_type, value);
                                    }
                                }).show();
                    }
                });


                // With one spec the delete button is hidden. With several, the spec-name row is
                // shown, because setGone's flag means visible. This matches validateSpecs, which
                // only requires a spec name when there is more than one spec.
                if (specList.size() <= 1) {
                    deleteRl.setVisibility(View.GONE);
                } else {
                    deleteRl.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.goods_name_rl, true);
                }

                deleteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//是否删除
                        appProxy.setHintDialog("是否删除当前规格商品！", false, new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object o) {
                                // The current edits are snapshotted before removing, so the rebind
                                // does not bring back stale model values. Example: rows A, B and
                                // C, delete at position 1; collectSpecs gives [A', B', C'], and
                                // after the removal [A', C'] is rebound.
                                List<GGGoodsInfoRs> current = collectSpecs();
                                specList.clear();
                                specList.addAll(current);
                                specList.remove(layoutPosition);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void cancel(Object o) {

                            }
                        });

                    }
                });

                ViewClickHelper.bind(itemHintRestocking, new ViewClickHelper.OnBtnClickListener() {
                    @Override
                    public void onBtnClicks(View view) {
                        appProxy.setHintDialog("当商品库存小于10时，触发自动补充库存，每次补充库存至110", true);
                    }
                });

                // The decimal watcher is installed through replace on every bind. The weight field
                // gets 6 and 2, and both price fields get 5 and 2; the change callbacks do
                // nothing.
                DecimalInputWatcher.replace(fenEt, new DecimalInputWatcher(fenEt, 6, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence charSequence) {

                    }
                }));

                DecimalInputWatcher.replace(priceEt, new DecimalInputWatcher(priceEt, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence charSequence) {

                    }
                }));

                DecimalInputWatcher.replace(specialPriceEt, new DecimalInputWatcher(specialPriceEt, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence charSequence) {

                    }
                }));

                holder.setText(R.id.gg_goods_name, rs.getSpecName());
                holder.setText(R.id.et_barcode, rs.getGsCode());
                holder.setText(R.id.commodity_price_et, StringUtils.formatPrice(rs.getGoodsPrice()));
                // The stock is parsed to an int for display; an empty inventory is blanked again
                // further down.
                holder.setText(R.id.stock_num_et, String.valueOf(StringUtils.toInt(rs.getGoodsInventory())));

                String isPreferentialPrice = rs.getIsPreferentialPrice();
                // Whatever isPreferentialPrice holds, the price switch is forced on and its own
                // row hidden. As a result collectSpecs always sends "1", and validateSpecs always
                // requires a special price.
                priceSwitch.setChecked(true);
                priceSwitchRl.setVisibility(View.GONE);

                String preferentialPrice = StringUtils.formatPrice(rs.getPreferentialPrice());
                // A formatted special price of "0.00" is shown as an empty field.
                holder.setText(R.id.special_price_et, "0.00".equals(preferentialPrice) ? "" : preferentialPrice);
                String automaticReplenishment = rs.getAutomaticReplenishment();
                // Auto-restocking is on unless the stored value is exactly "0"; an empty value is
                // turned off further down.
                restockingSwitch.setChecked(!"0".equals(automaticReplenishment));

                bindStatus(holder, rs);

                // Weights are stored in grams. For "kg" the value is shown divided by 1000, so a
                // stored 1500 appears as 1.5. For any other unit, "0" is shown as empty.
                if ("kg".equals(rs.getGsUnit())) {
                    double v = StringUtils.toNumber(rs.getGoodsWeight()).doubleValue() / 1000.0;
                    holder.setText(R.id.fen_et, String.valueOf(v));
                } else {
                    holder.setText(R.id.fen_et, "0".equals(rs.getGoodsWeight()) ? "" : StringUtils.formatPrice(rs.getGoodsWeight()));
                }

                holder.setText(R.id.fen_type, rs.getGsUnit());

                // These checks run after the formatted values are set, so missing model fields
                // show blank inputs instead of formatted defaults. A missing unit defaults to "g".
                if (TextUtils.isEmpty(rs.getGoodsWeight())) {
                    holder.setText(R.id.fen_et, "");
                }
                if (TextUtils.isEmpty(rs.getGsUnit())) {
                    holder.setText(R.id.fen_type, "g");
                }
                if (TextUtils.isEmpty(rs.getGoodsInventory())) {
                    holder.setText(R.id.stock_num_et, "");
                }
                if (TextUtils.isEmpty(rs.getPreferentialPrice())) {
                    holder.setText(R.id.special_price_et, "");
                }
                if (TextUtils.isEmpty(rs.getGoodsPrice())) {
                    holder.setText(R.id.commodity_price_et, "");
                }
                if (TextUtils.isEmpty(isPreferentialPrice)) {
                    priceSwitch.setChecked(true);
                    priceSwitchRl.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(automaticReplenishment)) {
                    restockingSwitch.setChecked(false);
                }
                if (TextUtils.isEmpty(rs.getGsCode())) {
                    holder.setText(R.id.et_barcode, "");
                }
            }
        };
        gui_ge_target.setAdapter(specAdapter);
    }

    /**
     * 绑定规格状态
     */
    private void bindStatus(BaseViewHolder holder, GGGoodsInfoRs rs) {

        holder.setGone(R.id.status_hint_iv, false);
        holder.setGone(R.id.goods_status_ll, true);

        if ("SJ".equals(rs.getGoodsStatus())) {
            holder.setText(R.id.goods_status_tv, "出售中");
            holder.setTextColor(R.id.goods_status_tv, Color.parseColor("#1CD046"));
        } else if ("XJ".equals(rs.getGoodsStatus())) {
            holder.setText(R.id.goods_status_tv, "已下架");
            holder.setTextColor(R.id.goods_status_tv, Color.parseColor("#FC5E2D"));
        } else if ("DSH".equals(rs.getGoodsStatus())) {
            holder.setText(R.id.goods_status_tv, "审核中");
            holder.setTextColor(R.id.goods_status_tv, Color.parseColor("#FC5E2D"));
        } else if ("YBH".equals(rs.getGoodsStatus())) {
            holder.setGone(R.id.status_hint_iv, true);
            holder.setText(R.id.goods_status_tv, "已驳回");
            holder.setTextColor(R.id.goods_status_tv, Color.parseColor("#FC5E2D"));
        } else {
            holder.setGone(R.id.goods_status_ll, false);
        }
    }

    /**
     * Shared with categoryAdapter; onCategoryResult appends to it.
     */
    private List<CSGoodsCategoryRs> categoryList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermarket_add_goods;
    }

    /**
     * All three views route to onBtnClicks, which branches on the view id.
     */
    @Override
    protected void initListener() {
        ViewClickHelper.bind(add_gui_ge_rl, this);
        ViewClickHelper.bind(add_classified_tv, this);
        ViewClickHelper.bind(category_name_tv, this);
    }

    /**
     * Handles the banner grid. Only type 0 opens the album picker, and the number allowed is the
     * adapter maximum minus the images already present: with a maximum of 5 and 2 present, 3 more
     * can be picked.
     */
    BannerAdapter.BannerItemClickListener bannerItemClickListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int pos, View view, int type) {
            if (type == 0) {
                int maxSize = bannerAdapter.getMaxCount() - bannerAttachments.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(MarketEditGoodsActivity.this, maxSize, bannerAlbumFiles, new AppXQManage.OnCompressorImageListener() {
                    @Override
                    public void onCompressorSucss(ArrayList<AlbumFile> albumFiles, List<String> pathList) {

                        // The new local paths are appended first. The whole list is then split:
                        // entries containing "http" are kept as already uploaded, and every other
                        // entry is queued as a multipart file under key "file".
                        for (String path : pathList) {
                            Attachments attachments = new Attachments();
                            attachments.setPicUrl(path);
                            bannerAttachments.add(attachments);
                        }

                        List<UploadFile> files = new ArrayList<>();

                        List<Attachments> attachmentsList = new ArrayList<>();
                        for (int index = 0; index < bannerAttachments.size(); index++) {
                            if (bannerAttachments.get(index).getPicUrl().contains("http")) {
                                attachmentsList.add(bannerAttachments.get(index));
                            } else {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFile(new File(bannerAttachments.get(index).getPicUrl()));
                                uploadFile.setKey("file");
                                files.add(uploadFile);
                            }
                        }
                        // Flag 1 routes the result to the banner branch of onUploadImgResult,
                        // where the kept attachments plus the returned server images replace
                        // bannerAttachments.
                        presenter.submitImages(presenter.uploadFiles(files), null, attachmentsList, 1, 3);
                    }

                    @Override
                    public void onStartCompressor() {

                    }
                });
            }
        }
    };

    /**
     * Detail-image counterpart of the banner listener. The limit is the adapter maximum minus the
     * current imgUrls size, and the upload uses flag 0 so the result rebuilds imgUrls.
     */
    @Override
    public void onItemClick(int pos, View view, int type) {
        if (type == 0) {
            AppXQManage.getInstance().imageSelectionAlbumCompress(this, imgsAdapter.getMaxCount() - imgUrls.size(), imgAlbumFiles, new AppXQManage.OnCompressorImageListener() {
                @Override
                public void onCompressorSucss(ArrayList<AlbumFile> albumFiles, List<String> pathList) {
                    imgUrls.addAll(pathList);
                    List<UploadFile> files = new ArrayList<>();

                    List<String> attachmentsList = new ArrayList<>();
                    for (int index = 0; index < imgUrls.size(); index++) {
                        if (imgUrls.get(index).contains("http")) {
                            attachmentsList.add(imgUrls.get(index));
                        } else {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(new File(imgUrls.get(index)));
                            uploadFile.setKey("file");
                            files.add(uploadFile);
                        }
                    }
                    presenter.submitImages(presenter.uploadFiles(files), attachmentsList, null, 0, 3);
                }

                @Override
                public void onStartCompressor() {

                }
            });

        }
    }

    /**
     * imgUrls is the adapter's own list, so removing the entry and calling setEditable(true)
     * redraws the grid.
     */
    @Override
    public void onDelete(int pos) {
        imgUrls.remove(pos);
        imgsAdapter.setEditable(true);
    }

    @Override
    public void onSelect(int pos) {

    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {

            case R.id.add_classified_tv:
                // validateForm must run first: besides checking, it loads goodsName, goodsDesc and
                // barCode from the inputs, and those fields are read below.
                if (!validateForm()) return;
                QueryGoodsDetailsRs detailsRs = new QueryGoodsDetailsRs();
                detailsRs.setDetails(goodsDesc);
                detailsRs.setDetailsImg(StringUtils.join(imgUrls, ","));
                detailsRs.setDetails(goodsDesc);
                detailsRs.setDetailsImg(StringUtils.join(imgUrls, ","));
                detailsRs.setGoodsClassId(goodsClassId);
                // The first banner image becomes the main picture, and all banner images are also
                // sent comma-joined; with no banners the main picture is empty.
                detailsRs.setGoodsMainPic(bannerAttachments.size() > 0 ? bannerAttachments.get(0).getPicUrl() : "");
                detailsRs.setGoodsSmallPics(buildBannerUrls());
                detailsRs.setGoodsName(goodsName);
                detailsRs.setId(goodsId);
                detailsRs.setGoodsClassName(goodsClassName);
                detailsRs.setGsCode(barCode);
                // The specs are rebuilt from the visible row views, so values typed in the rows
                // are sent even though specList was never updated.
                detailsRs.setGoodsSpecs(JsonUtils.toJson(collectSpecs()));

                // The JSON body passes through fomatEmoji before it goes to the save request.
                String saveBody = JsonRequestBean.fomatEmoji(JsonUtils.toJson(detailsRs));

                presenter.execute(presenter.createSaveRequest(saveBody), 3);

                break;

            case R.id.add_gui_ge_rl:

                // A silent check (show=false) blocks adding a row while a visible row is
                // incomplete. The price-versus-discount comparison is skipped in this mode.
                if (!validateSpecs(false)) {
                    showToast("请先完善最后一条商品规格信息");
                    return;
                }
                // Typed values are copied into the model before the blank row is added, so the
                // rebind keeps them. Example: one row with price 5 typed; the list becomes [row
                // with 5, new empty row].
                if (specList.size() > 0) {
                    specList.clear();
                    List<GGGoodsInfoRs> specList = collectSpecs();
                    this.specList.addAll(specList);
                }
                specList.add(new GGGoodsInfoRs());
                specAdapter.notifyDataSetChanged();
                break;

            case R.id.category_name_tv:
                // The keyboard is hidden before the category popup slides up from the bottom.
                KeyboardUtils.hideKeyboard(good_decs_et.getWindowToken(), MarketEditGoodsActivity.this);
                popupDialog.showAtLocation(category_name_tv, Gravity.BOTTOM, 0, 0);
                break;

        }

    }

    /**
     * Any success closes the editor after notifying RxBus subscribers with MarketUpdateList; a
     * failure only shows a toast and keeps the form.
     */
    @Override
    public void onUpdateResult(BaseResult baseResult, int flag) {

        if (baseResult.isSuccess()) {
            showToast("商品更新信息成功！");
            RxBus.getDefault().post(new MarketUpdateList());
            finish();
        } else {
            showToast("商品上传失败，请重新上传");
        }
    }

    /**
     * Flag 0 rebuilds imgUrls and any other flag rebuilds bannerAttachments. In each case the list
     * becomes the kept remote entries followed by the server results in returned order. Example:
     * [remote U1, local P2] is sent with kept [U1] and returns S2, giving [U1, S2].
     */
    @Override
    public void onUploadImgResult(UploadImgList uploadImgList, List<String> imgsUrls, List<Attachments> attachmentsList, int flag, int goodFlag) {
        if (uploadImgList.isSuccess()) {
            List<UploadImgList> server_imgs = uploadImgList.getData();
            // If the upload succeeds but returns no data, the list is left unchanged and still
            // holds the local paths.
            if (server_imgs != null) {
                if (flag == 0) {
                    imgUrls.clear();
                    imgUrls.addAll(imgsUrls);
                    for (int i = 0; i < server_imgs.size(); i++) {
                        imgUrls.add(server_imgs.get(i).getPicUrl());
                    }
                    imgsAdapter.setEditable(true);
                } else {
                    bannerAttachments.clear();
                    bannerAttachments.addAll(attachmentsList);
                    for (int i = 0; i < server_imgs.size(); i++) {
                        Attachments attachments = new Attachments();
                        attachments.setPicUrl(server_imgs.get(i).getPicUrl());
                        attachments.setId(server_imgs.get(i).getId());
                        bannerAttachments.add(attachments);
                    }
                    bannerAdapter.setEditable(true);
                }
            }
        } else {

            // On failure the list is reset to the kept remote entries only, so the images just
            // picked are dropped and must be picked again.
            if (flag == 0) {
                imgUrls.clear();
                imgUrls.addAll(imgsUrls);
                imgsAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            } else {
                bannerAttachments.clear();
                bannerAttachments.addAll(attachmentsList);
                bannerAdapter.setEditable(true);
                showToast("上传图片失败请从新上传");
            }
        }
    }

    /**
     * Fills the form from the loaded product. The comma-separated banner and detail strings are
     * split into their lists, and the goodsSpecs JSON is parsed with a Gson TypeToken into spec
     * models. All three are appended to the existing lists, not replacing them.
     */
    @Override
    public void onGoodsDetailsResult(QueryGoodsDetailsRs data, int flag) {

        if (data.isSuccess()) {
            QueryGoodsDetailsRs detailsRs = data.getData();
            if (detailsRs != null) {
                String goodsSmallPics = detailsRs.getGoodsSmallPics();
                goodsId = detailsRs.getId();
                gsCode = detailsRs.getGsCode();
                goodsClassName = detailsRs.getGoodsClassName();
                String detailsImg = detailsRs.getDetailsImg();
                goodsClassId = detailsRs.getGoodsClassId();
                String goodsClassNameStr = detailsRs.getGoodsClassName();
                category_name_tv.setText(goodsClassNameStr);
                good_name_tv.setText(detailsRs.getGoodsName());
                good_decs_et.setText(detailsRs.getDetails());
                // The product-level gsCode is shown in the barcode field; on save, validateForm
                // reads it back into barCode.
                bar_code_et.setText(gsCode);

                String goodsSpecs = detailsRs.getGoodsSpecs();

                if (!TextUtils.isEmpty(goodsSmallPics)) {
                    String[] split = goodsSmallPics.split(",");
                    for (int i = 0; i < split.length; i++) {
                        Attachments attachments = new Attachments();
                        attachments.setPicUrl(split[i]);
                        bannerAttachments.add(attachments);
                    }
                    bannerAdapter.setEditable(true);
                }

                if (!TextUtils.isEmpty(detailsImg)) {
                    String[] split = detailsImg.split(",");
                    for (int i = 0; i < split.length; i++) {
                        imgUrls.add(split[i]);
                    }
                    imgsAdapter.setEditable(true);
                }

                Type type = new TypeToken<List<GGGoodsInfoRs>>() {
                }.getType();
                List<GGGoodsInfoRs> ggGoodsInfoRs = JsonUtils.fromJson(goodsSpecs, type);
                // When the specs JSON is empty or parses to nothing, specList is left unchanged
                // and no rows are added.
                if (ggGoodsInfoRs != null && ggGoodsInfoRs.size() > 0) {
                    specList.addAll(ggGoodsInfoRs);
                    specAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showToast(data.getMessage());
        }

    }

    /**
     * Appends the categories to the list the popup's adapter shares, then expands every group;
     * since group clicks are consumed, they stay expanded.
     */
    @Override
    public void onCategoryResult(CSGoodsCategoryRs data, int flag) {

        if (data.isSuccess()) {
            List<CSGoodsCategoryRs> categoryRs = data.getData();
            if (categoryRs != null) {
                categoryList.addAll(categoryRs);
                categoryAdapter.notifyDataSetChanged();
                for (int i = 0; i < categoryList.size(); i++) {
                    expandListView.expandGroup(i);
                }
            }
        } else {
            showToast(data.getMessage());
        }

    }

    /**
     * Checks run in a fixed order and the first failure toasts and returns false: a banner image,
     * the title, a chosen category id, a description, then the spec rows with messages shown. The
     * category is checked through goodsClassId, not through the label text.
     */
    private boolean validateForm() {
        barCode = bar_code_et.getText().toString().trim();
        goodsName = good_name_tv.getText().toString().trim();
        goodsDesc = good_decs_et.getText().toString().trim();
        categoryName = category_name_tv.getText().toString().trim();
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
        if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        }
        if (!validateSpecs(true)) {
            return false;
        }
        return true;
    }

    /**
     * Walks the row views currently attached to gui_ge_target, not specList itself, and stops at
     * the first incomplete row. With show=false it only reports the result without toasts. An
     * empty specList passes.
     */
    private boolean validateSpecs(boolean show) {

        if (specList.size() > 0) {
            for (int childPosition = 0; childPosition < gui_ge_target.getChildCount(); childPosition++) {
                View childAt = gui_ge_target.getChildAt(childPosition);
                EditText ggGoodsName = (EditText) childAt.findViewById(R.id.gg_goods_name);//规格名字
                EditText barcodeEt = (EditText) childAt.findViewById(R.id.et_barcode);//规格条形码
                EditText commodityPriceEt = (EditText) childAt.findViewById(R.id.commodity_price_et);//规格商品价格
                SwitchButton priceSwitch = (SwitchButton) childAt.findViewById(R.id.price_switch);//优惠开关
                EditText special_price_et = (EditText) childAt.findViewById(R.id.special_price_et);//优惠金额
                EditText stockNumEt = (EditText) childAt.findViewById(R.id.stock_num_et);//商品库存
                SwitchButton restockingSwitch = (SwitchButton) childAt.findViewById(R.id.restocking_switch);//补货开关
                EditText restocking_et = (EditText) childAt.findViewById(R.id.restocking_et);//补货数量
                EditText fenEt = (EditText) childAt.findViewById(R.id.fen_et);//商品重量
                // Although the variable name says spec name, this holds the barcode text; the spec
                // name is read into specName.
                String ggGoodsNameStr = barcodeEt.getText().toString().trim();
                String fenNum = fenEt.getText().toString().trim();
                String specName = ggGoodsName.getText().toString().trim();
                String commodityPrice = commodityPriceEt.getText().toString().trim();
                boolean priceSwitchChecked = priceSwitch.isChecked();
                String specialPrice = special_price_et.getText().toString().trim();
                String stockNum = stockNumEt.getText().toString().trim();
                boolean restockingSwitchChecked = restockingSwitch.isChecked();


                Number specialPricNum = StringUtils.toNumber(specialPrice);
                Number priceNum = StringUtils.toNumber(commodityPrice);

                // The spec name is only required when there is more than one spec, matching the
                // name row being shown only in that case.
                if (specList.size() != 1) {
                    if (TextUtils.isEmpty(specName)) {
                        showMessage("请填写商品规格名字", show);
                        return false;
                    }
                }

                if (TextUtils.isEmpty(ggGoodsNameStr)) {
                    showMessage("请填写商品条形码", show);
                    return false;
                }
                if (TextUtils.isEmpty(commodityPrice)) {
                    showMessage("请填写商品价格", show);
                    return false;
                }
                if (priceSwitchChecked) {
                    if (TextUtils.isEmpty(specialPrice)) {
                        showMessage("请填写优惠价格", show);
                        return false;
                    }
                }

                // Only applied when show is true. With a price of 10, a special price of 12 fails
                // on save but passes the add-row check.
                if (specialPricNum.doubleValue() >= priceNum.doubleValue() & show) {
                    showMessage("请填写优惠金额不能大于或者等于商品价格", show);
                    return false;
                }

                if (priceSwitchChecked) {
                    if (TextUtils.isEmpty(specialPrice)) {
                        showMessage("请填写优惠价格", show);
                        return false;
                    }
                }
                if (TextUtils.isEmpty(stockNum)) {
                    showMessage("请填写商品价格", show);
                    return false;
                }
                if (TextUtils.isEmpty(fenNum)) {
                    showMessage("请填写商品重量", show);
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Lets validateSpecs run silently when show is false.
     */
    private void showMessage(String str, boolean show) {
        if (show) {
            showToast(str);
        }
    }

    /**
     * Joins the banner URLs with commas and no trailing comma, so [a, b, c] gives "a,b,c" and an
     * empty list gives "". A single attachment whose URL is null would concatenate to "null",
     * which is mapped to "".
     */
    private String buildBannerUrls() {
        String attUrl = "";
        for (int i = 0; i < bannerAttachments.size(); i++) {
            attUrl += bannerAttachments.get(i).getPicUrl()
                    + (i == bannerAttachments.size() - 1 ? "" : ",");
        }
        if (attUrl.equals("null")) {
            return "";
        }
        return attUrl;
    }

    /**
     * Rebuilds one spec model per attached row view from the current input and switch states. It
     * is used before deleting or adding a row to keep typed values, and on save to produce the
     * specs JSON.
     */
    public List<GGGoodsInfoRs> collectSpecs() {

        List<GGGoodsInfoRs> ggGoodsInfoRsList = new ArrayList<>();
        for (int childPosition = 0; childPosition < gui_ge_target.getChildCount(); childPosition++) {
            View childAt = gui_ge_target.getChildAt(childPosition);
            // The tag set in bindItem; it is null for any view that was not bound by the spec
            // adapter.
            GGGoodsInfoRs tag = (GGGoodsInfoRs) childAt.getTag();

            EditText ggGoodsName = (EditText) childAt.findViewById(R.id.gg_goods_name);//规格名字
            EditText barcodeEt = (EditText) childAt.findViewById(R.id.et_barcode);//规格条形码
            EditText commodityPriceEt = (EditText) childAt.findViewById(R.id.commodity_price_et);//规格商品价格
            SwitchButton priceSwitch = (SwitchButton) childAt.findViewById(R.id.price_switch);//优惠开关
            EditText special_price_et = (EditText) childAt.findViewById(R.id.special_price_et);//优惠金额
            EditText stockNumEt = (EditText) childAt.findViewById(R.id.stock_num_et);//商品库存
            SwitchButton restockingSwitch = (SwitchButton) childAt.findViewById(R.id.restocking_switch);//补货开关
            EditText restocking_et = (EditText) childAt.findViewById(R.id.restocking_et);//补货数量
            EditText fenEt = (EditText) childAt.findViewById(R.id.fen_et);//商品重量
            TextView fen_type = (TextView) childAt.findViewById(R.id.fen_type);//商品重量单位

            String ggGoodsNameStr = ggGoodsName.getText().toString().trim();
            String barcodeStr = barcodeEt.getText().toString().trim();
            String commodityPriceStr = commodityPriceEt.getText().toString().trim();
            boolean priceSwitchChecked = priceSwitch.isChecked();
            String special_price_str = special_price_et.getText().toString().trim();
            String stockNum = stockNumEt.getText().toString().trim();
            boolean restockingSwitchChecked = restockingSwitch.isChecked();
            String numStr = restocking_et.getText().toString().trim();
            String fenNum = fenEt.getText().toString().trim();
            String fen_type_text = fen_type.getText().toString();


            // The weight is normalized to whole grams. "1.5" with "kg" becomes 1500, and "250.4"
            // with "g" rounds to 250.
            double weightValue = StringUtils.toNumber(fenNum).doubleValue();

            if ("kg".equals(fen_type_text)) {
                weightValue = weightValue * 1000;
            }
            long weight = Math.round(weightValue);


            GGGoodsInfoRs spec = new GGGoodsInfoRs();
            spec.setSpecName(ggGoodsNameStr);
            spec.setGsCode(TextUtils.isEmpty(barcodeStr) ? "" : barcodeStr);
            spec.setAutomaticReplenishment(restockingSwitchChecked ? "1" : "0");
            spec.setGoodsInventory(stockNum);
            // A weight of 0, including an empty field, is sent as an empty string; otherwise the
            // gram count is sent as text.
            spec.setGoodsWeight(String.valueOf(weight == 0 ? "" : weight));
            spec.setGoodsPrice(commodityPriceStr);
            spec.setPreferentialPrice(special_price_str);
            spec.setIsPreferentialPrice(priceSwitchChecked ? "1" : "0");
            spec.setGsUnit(fen_type_text);

            // A spec without a known status and status name is sent with spec id "0". Otherwise
            // the server-side id, status, remark and rejection images are carried over from the
            // bound model.
            if (tag == null || TextUtils.isEmpty(tag.getStarusName()) || TextUtils.isEmpty(tag.getGoodsStatus())) {
                spec.setSpecId("0");
            } else {
                spec.setStarusName(tag.getStarusName());
                spec.setRejectedImg(tag.getRejectedImg());
                spec.setSpecId(tag.getSpecId());
                spec.setRemark(tag.getRemark());
                spec.setGoodsStatus(tag.getGoodsStatus());
            }
            ggGoodsInfoRsList.add(spec);
        }
        return ggGoodsInfoRsList;
    }
}
