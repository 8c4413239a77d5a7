/*
 * Lets a merchant edit an existing goods or set-meal record. The record id arrives in the launch
 * bundle, and initView requests its details. onGoodsDetails then fills the form, the image lists,
 * the rule lines and the set-meal rows, along with the server ids that saving must send back.
 * Picked images are compressed and uploaded through the presenter, and the upload callbacks
 * rebuild the shared image lists. Saving runs validateForm first, because that method also copies
 * the field text into the members the request reads. The request is then built as a
 * WanDaVipAddSetMeal bean, turned into JSON and sent. A successful update posts a list-refresh
 * event on RxBus and closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.RxBus;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.VipGoodsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.VipGoodsPresenter;
import io.dcloud.H53DA2BA2.adapter.AddGoodsImgsAdapter;
import io.dcloud.H53DA2BA2.adapter.BannerAdapter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActGoodsSkuOuts;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GoodsCategory;
import io.dcloud.H53DA2BA2.bean.GoodsPromotionRules;
import io.dcloud.H53DA2BA2.bean.GoodsSkuDetails;
import io.dcloud.H53DA2BA2.bean.GoodsSkuRejectLog;
import io.dcloud.H53DA2BA2.bean.GoodsSpuOutInfo;
import io.dcloud.H53DA2BA2.bean.WDUpdateVipGoodsList;
import io.dcloud.H53DA2BA2.bean.WanDaVipAddSetMeal;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadImgList;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.widget.MyLinearLayout;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 添加商品/套餐
 */
public class WDVipEditSetMealActivity extends BaseMvpActivity<VipGoodsContract.View2, VipGoodsPresenter>
        implements VipGoodsContract.View2, AddGoodsImgsAdapter.AddGoodsItemClickListener,
        AddGoodsImgsAdapter.AddGoodsDeleteListener, AddGoodsImgsAdapter.AddGoodsSelectListener, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.select_picture_rl)
    RelativeLayout select_picture_rl;
    @BindView(R.id.show_img)
    ImageView show_img;
    @BindView(R.id.good_name_tv)
    EditText good_name_tv;
    @BindView(R.id.category_name_tv)
    TextView category_name_tv;
    @BindView(R.id.good_decs_et)
    EditText good_decs_et;
    @BindView(R.id.goods_img_recyc)
    RecyclerView goods_img_recyc;
    @BindView(R.id.sellPrice_et)
    EditText sellPrice_et;
    @BindView(R.id.member_price_tv)
    EditText member_price_tv;
    @BindView(R.id.stock_num_et)
    EditText stock_num_et;
    /**
     * This block stays hidden unless applyAuditState finds an audit state of 1 or 3 and makes it
     * visible.
     */
    @BindView(R.id.auditing_state_rl)
    RelativeLayout auditing_state_rl;
    @BindView(R.id.auditing_state_iv)
    ImageView auditing_state_iv;
    @BindView(R.id.auditing_state_tv)
    TextView auditing_state_tv;
    @BindView(R.id.opinion_tv)
    TextView opinion_tv;
    @BindView(R.id.add_set_meal)
    TextView add_set_meal;
    @BindView(R.id.submit_audit_hint)
    TextView submit_audit_hint;
    @BindView(R.id.goods_banner_recycler)
    RecyclerView goods_banner_recycler;
    @BindView(R.id.set_meal_recyc)
    RecyclerView set_meal_recyc;
    @BindView(R.id.auditing_img_recyc)
    RecyclerView auditing_img_recyc;
    /**
     * applyAuditState switches this container's open state together with the save button, so the
     * form and the save action are enabled or disabled as a pair.
     */
    @BindView(R.id.view_layout)
    MyLinearLayout view_layout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.ll_gui_ze)
    LinearLayout ll_gui_ze;
    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
    @BindView(R.id.termValidity_rl)
    RelativeLayout termValidity_rl;
    @BindView(R.id.term_validity_tv)
    TextView termValidity_tv;
    /**
     * When on, set_meal_recyc is shown, validateSetMealItems checks every row, and the saved
     * request gets useSkuDetail "1". When off, the rows are hidden, the row check is skipped and
     * "0" is sent.
     */
    @BindView(R.id.time_interval_sb)
    SwitchButton time_interval_sb;
    @BindView(R.id.sellPrice_rl)
    RelativeLayout sellPrice_rl;
    @BindView(R.id.stock_num_rl)
    RelativeLayout stock_num_rl;
    /**
     * 修改的ID
     */
    private String editId;
    /**
     * 商品封面
     */
    private ArrayList<com.yanzhenjie.album.AlbumFile> selectedMedia;
    /**
     * Holds the main picture URL. It comes from the details response and is replaced only after a
     * successful "goods_img" upload. validateForm refuses to save while it is empty.
     */
    private String skuPic;
    private String userName;
    private String skuName;
    /**
     * Holds the first spec value id from the details, written back into GoodsSkuSpecValue on save.
     */
    private String skuSpecValueId;
    private String categoryId;
    /**
     * Holds the SPU id from the details, sent back as the GoodsSpuInVo id.
     */
    private String spuId;
    private String categoryName;
    private String shopId;
    /**
     * Starts empty rather than null, so the category screen receives an empty parentId until the
     * details or a category pick replace it.
     */
    private String parentId = "";
    private String goodsDesc;
    /**
     * Holds the ids of the description record and of the first goods spec. Both come from the
     * details response and are returned unchanged in the save request.
     */
    private String spuDescId;
    private String spuSpecId;
    /**
     * validateForm fills these from the form fields just before the save request is built.
     */
    private String sellPrice;
    private String stockNum;
    private String smallSkuPic;
    /**
     * 商品/店铺主图
     */
    private ArrayList<com.yanzhenjie.album.AlbumFile> pickedImages = new ArrayList<>();
    /**
     * Holds remote URLs (those containing "http") and local file paths waiting for upload in one
     * list. On save, appProxy.addGoodsImg turns it into the image part of the description content.
     */
    private List<String> goodsImgs = new ArrayList<>();
    private AddGoodsImgsAdapter goodsImgAdapter;
    private String promoRulesId;//促销规则ID
    /**
     * Holds the id of the activity sku whose actId is "49", taken from the details and sent back
     * as the ActGoodsSkuInVos id.
     */
    private String promoSkuId;
    private AppProxy appProxy;
    private String memberPrice;
    /**
     * Banner attachments. Entries whose picUrl contains "http" are kept as they are, and the
     * others are local files that the banner picker callback uploads. getBannerIds joins their ids
     * for the request.
     */
    private List<Attachments> bannerList = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    /**
     * Passed to the banner picker as its earlier selection.
     */
    private ArrayList<com.yanzhenjie.album.AlbumFile> bannerSelectedMedia = new ArrayList<>();
    /**
     * Rule lines shown in ll_gui_ze. They are rendered by refreshRuleViews or loadRuleDetails, and
     * on save they are read back from those views through appProxy.getKJGuiZe.
     */
    private ArrayList<DetailsOfTheDishes> ruleDetails = new ArrayList<>();
    /**
     * Holds the date string from the picker or from the details. On save " 23:59:59" is appended,
     * so the expiry falls at the end of that day.
     */
    private String expiryDate;
    /**
     * -1 means no category with a parent is known yet, and installPriceGuard blocks touches on
     * both price fields in that state. It becomes 0 once the details carry a category or a pick
     * returns a non-empty parentId.
     */
    int categoryState = -1;
    private CommonAdapter setMealAdapter;
    /**
     * Backing list of set_meal_recyc. The watchers bound to each row write the row's edits into
     * these beans.
     */
    private ArrayList<GoodsSkuDetails> setMealItems = new ArrayList<>();
    /**
     * Rows removed with the delete button, each marked isDeleted "1". collectSetMealDetails
     * appends them so the save request carries the deletions.
     */
    private ArrayList<GoodsSkuDetails> deletedItems = new ArrayList<>();
    /**
     * Options for the unit picker. The first one, "份", is also the unit a row shows when its bean
     * has none.
     */
    private ArrayList<String> units = new ArrayList<>(Arrays.asList("份", "个", "盘", "瓶"));
    /**
     * Reject pictures from the audit log, shown in auditing_img_recyc.
     */
    private List<String> auditingImgs = new ArrayList<>();
    private CommonAdapter auditingImgAdapter;
    private boolean editable;

    /**
     * Keeps the record id that initView passes to the details request.
     */
    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        editId = bundle.getString("id");
    }

    /**
     * Reads the user name and shop id, wires the three horizontal image lists and the set-meal
     * list, and then requests the details. Until onGoodsDetails answers, the form holds only
     * defaults.
     */
    @Override
    protected void initView() {
        setTitleText("添加单品/套餐");
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(this);
        // The submit hint is hidden, and the bottom button is relabelled as a plain save.
        submit_audit_hint.setVisibility(View.GONE);
        add_set_meal.setText("保存");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_img_recyc.setLayoutManager(linearLayoutManager);
        // goodsImgs is handed to the adapter. Code in this class changes that list and then calls
        // setEditable(true) or notifyDataSetChanged so the strip redraws.
        goodsImgAdapter = new AddGoodsImgsAdapter(goodsImgs);
        goods_img_recyc.setAdapter(goodsImgAdapter);
        goodsImgAdapter.setItemClickListener(this);
        goodsImgAdapter.setSelectListener(this);
        goodsImgAdapter.setDeleteListener(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods_banner_recycler.setLayoutManager(linearLayoutManager1);
        bannerAdapter = new BannerAdapter(bannerList);
        goods_banner_recycler.setAdapter(bannerAdapter);

        // bannerItemClickListener is a field initializer, so it already exists when initView runs.
        bannerAdapter.setItemClickListener(bannerItemClickListener);

        // A delete removes the entry from bannerList, then setEditable(true) redraws the strip
        // from the shorter list.
        bannerAdapter.setDeleteListener(new BannerAdapter.BannerDeleteListener() {
            @Override
            public void onDelete(int pos) {
                bannerList.remove(pos);
                bannerAdapter.setEditable(true);
            }
        });
        // The adapters are set up before the details request, so onGoodsDetails can add items to
        // their lists and notify them. The option value 3 is passed to every presenter call in
        // this class.
        initSetMealRecycler();
        initAuditingImgRecycler();
        presenter.getGoodsDetails(presenter.buildDetailsParams(editId), 3);//获取修改的商品详情
    }

    /**
     * Shows the reject pictures as a horizontal strip. Tapping one opens the Album gallery over
     * the whole list, starting at the tapped position.
     */
    private void initAuditingImgRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        auditing_img_recyc.setLayoutManager(linearLayoutManager);
        auditingImgAdapter = new CommonAdapter<String>(R.layout.item_auditing_img, auditingImgs) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                ImageLoader.getInstance().load(s, (ImageView) holder.getView(R.id.img_iv));
            }
        };
        auditing_img_recyc.setAdapter(auditingImgAdapter);
        //点击图片预览
        auditingImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This cast holds because auditingImgs is created as an ArrayList in its field
                // initializer, even though the field is declared as List.
                ArrayList<String> imgList = (ArrayList<String>) auditingImgs;
                Album.gallery(view.getContext()).checkedList(imgList).currentPosition(position).start();
            }
        });
    }

    /**
     * Lays out the set-meal rows inside the page's ScrollView. Vertical scrolling is turned off on
     * the layout manager, so the list does not scroll by itself and the outer ScrollView moves the
     * page.
     */
    private void initSetMealRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        set_meal_recyc.setLayoutManager(linearLayoutManager);
        setMealAdapter = new CommonAdapter<GoodsSkuDetails>(R.layout.item_set_meals, setMealItems) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsSkuDetails skuDetail) {
                // The position is captured when the row is bound and used later by that row's
                // delete handler.
                final int position = holder.getLayoutPosition();
                // The title above the rows appears only on the first row.
                holder.getView(R.id.title_tv).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                final EditText original_price_et = holder.getView(R.id.original_price_et);
                // The bean is tagged onto the price field so collectSetMealDetails and
                // validateSetMealItems can map a row view back to its bean, and so the watchers
                // that earlier binds left on a row view write to the bean it shows now.
                original_price_et.setTag(skuDetail);
                // A missing price gives an empty field, so a reused row view does not keep the
                // previous row's text. A present price is shown through StringUtils.formatPrice.
                String price = "";
                if (!TextUtils.isEmpty(skuDetail.getPrice())) {
                    price = skuDetail.getPrice();
                }
                if (!TextUtils.isEmpty(price)) {
                    original_price_et.setText(StringUtils.formatPrice(price));
                } else {
                    original_price_et.setText("");
                }
                String num = "";
                if (!TextUtils.isEmpty(skuDetail.getNum())) {
                    num = skuDetail.getNum();
                }
                // Each bind adds one more watcher to the row. Watchers left by earlier binds fire
                // on this setText and write the same value into the bean now tagged, so the bean
                // stays in step with the field.
                holder.setText(R.id.fen_et, num);
                ((EditText) holder.getView(R.id.fen_et)).addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        ((GoodsSkuDetails) original_price_et.getTag()).setNum(s.toString());
                    }
                });
                // A bean without a remark shows "份", which matches the first entry in units.
                String remark = "份";
                if (!TextUtils.isEmpty(skuDetail.getRemark())) {
                    remark = skuDetail.getRemark();
                }
                holder.setText(R.id.fen_type, remark);
                String name = "";
                if (!TextUtils.isEmpty(skuDetail.getName())) {
                    name = skuDetail.getName();
                }
                holder.setText(R.id.good_name_et, name);
                final EditText good_name_et = holder.getView(R.id.good_name_et);
                good_name_et.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String name = s.toString();
                        ((GoodsSkuDetails) original_price_et.getTag()).setName(name);
                    }
                });
                // Deletion works only while more than one row exists, so the list never becomes
                // empty. The removed bean is marked "1" and kept in deletedItems so the save can
                // report it.
                holder.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (setMealItems.size() > 1) {
                            skuDetail.setIsDeleted("1");
                            deletedItems.add(skuDetail);
                            setMealItems.remove(position);
                            setMealAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Uses the same 5 and 2 limits as the page's price fields. The callback stores the
                // accepted text on the bean tagged to this field.
                original_price_et.addTextChangedListener(new DecimalInputWatcher(original_price_et,
                        5, 2, new DecimalInputWatcher.OnTextChangeListener() {

                    @Override
                    public void onTextChange(CharSequence s) {
                        ((GoodsSkuDetails) original_price_et.getTag()).setPrice(s.toString());
                    }
                }));
                // Opens a picker over units. The chosen unit is written to both the bean and the
                // label.
                holder.getView(R.id.fen_num_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerBuilder.getInstance().createOptionsPicker(WDVipEditSetMealActivity.this, units, new DatePickerBuilder.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(String selectItem) {
                                // The bean keeps the unit, so a redraw shows it again.
                                // collectSetMealDetails reads it back from fen_type.
                                skuDetail.setRemark(selectItem);
                                holder.setText(R.id.fen_type, selectItem);
                            }
                        }).show();
                    }
                });
                // Adding a row is allowed only when the last row has a name, a quantity and a
                // price. For example, with two rows it reads child 1. The unit is not checked
                // because it always has a default.
                holder.getView(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View childView = set_meal_recyc.getChildAt(setMealItems.size() - 1);
                        EditText good_name_et = childView.findViewById(R.id.good_name_et);
                        EditText fen_et = childView.findViewById(R.id.fen_et);
                        EditText original_price_et = childView.findViewById(R.id.original_price_et);
                        String good_name = good_name_et.getText().toString().trim();
                        String fen = fen_et.getText().toString().trim();
                        String original_price = original_price_et.getText().toString().trim();
                        if (TextUtils.isEmpty(good_name) || TextUtils.isEmpty(fen)
                                || TextUtils.isEmpty(original_price)) {
                            showToast("请先将上个商品信息完善");
                            return;
                        }
                        // The new bean has no id and no isDeleted value. notifyDataSetChanged
                        // rebinds every row, and this moves the title back to row 0.
                        setMealItems.add(new GoodsSkuDetails());
                        setMealAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        set_meal_recyc.setAdapter(setMealAdapter);
        // Toggling the switch only shows or hides the rows. The rows keep their beans and stay
        // attached.
        time_interval_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                set_meal_recyc.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Starts with set-meal details on. This also makes validateForm check the rows by default.
        time_interval_sb.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wandavip_add_setmeal;
    }

    /**
     * Created once in initListener and shown when the validity row is clicked.
     */
    private com.bigkoo.pickerview.view.TimePickerView expiryDatePicker;

    @Override
    protected void initListener() {
        // Both price fields get the touch guard, which enforces choosing a category first and
        // filling sellPrice before the member price.
        installPriceGuard(sellPrice_et);
        installPriceGuard(member_price_tv);
        // The six flags turn on only the first three fields. The picked string is kept raw in
        // expiryDate and shown reformatted with the suffix "过期".
        expiryDatePicker = DatePickerBuilder.getInstance().createTimePicker(this, new boolean[]{
                true, true, true, false, false, false
        }, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                expiryDate = date;
                String dateYear = DateUtils.formatDate(date, "yyyy年MM月dd日");
                termValidity_tv.setText(StringUtils.concat(dateYear, "过期"));
            }
        });
        // These watchers have empty callbacks. They are added only to limit what can be typed into
        // the price fields.
        member_price_tv.addTextChangedListener(new DecimalInputWatcher(member_price_tv, 5, 2,
                new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence s) {

                    }
                }));
        sellPrice_et.addTextChangedListener(new DecimalInputWatcher(sellPrice_et, 5, 2,
                new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence s) {

                    }
                }));
        // Stock takes whole numbers only, so the watcher allows no decimals.
        stock_num_et.addTextChangedListener(new DecimalInputWatcher(stock_num_et, 5, 0,
                new DecimalInputWatcher.OnTextChangeListener() {
                    @Override
                    public void onTextChange(CharSequence s) {

                    }
                }));
        // The placeholder and the image both open the same main-image picker, so the picture can
        // be replaced after it is shown.
        ViewClickHelper.bindClick(select_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickMainImage();
            }
        });
        ViewClickHelper.bindClick(show_img, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                pickMainImage();
            }
        });
        // These four views all go to onBtnClicks, which tells them apart by view id.
        ViewClickHelper.bindClick(add_set_meal, this);
        ViewClickHelper.bindClick(category_name_tv, this);
        ViewClickHelper.bindClick(add_gui_ze, this);
        ViewClickHelper.bindClick(termValidity_rl, this);
    }

    /**
     * 拍照/选择商品图片
     */
    private void pickMainImage() {
        // Passes selectedMedia so the picker shows the previous choice. Nothing happens when the
        // result list is empty.
        AppXQManage.getInstance().imageSelectionAlbumCompress(this, selectedMedia, new AppXQManage.OnImageCompressSelectionAlbumListener() {
            @Override
            public void onImageCompressSelection(ArrayList<com.yanzhenjie.album.AlbumFile> paths, File compressedFile) {
                selectedMedia = paths;
                if (selectedMedia.size() > 0) {
                    ImageLoader.getInstance().load(compressedFile, show_img);//加载商品主图
                    select_picture_rl.setVisibility(View.GONE);
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(compressedFile);
                    uploadFile.setKey("file");
                    // The "goods_img" key is what lets onUploadImage recognise this upload and
                    // update skuPic and smallSkuPic.
                    presenter.uploadImage(presenter.buildUploadParams(userName, uploadFile), "goods_img", 3);
                }
            }
        });
    }

    /**
     * 拍照/选择商品图片
     */
    @Override
    public void onItemClick(int position, View v, int type) {
        // Only type 0 opens the picker, and at most 5 images can be picked. All other types are
        // ignored.
        if (type == 0) {
            AppXQManage.getInstance().imageSelectionAlbumCompress(this, 5,
                    pickedImages,
                    new AppXQManage.OnCompressorImageListener() {
                        @Override
                        public void onCompressorSucss(ArrayList<com.yanzhenjie.album.AlbumFile> pickedImages, List<String> paths) {
                            // New local paths are added to the list, then the whole list is split.
                            // "http" entries are kept and the rest become upload files. For
                            // example, two remote URLs plus one new path produce one upload. On
                            // success the list is rebuilt as the two kept URLs followed by the new
                            // URL.
                            goodsImgs.addAll(paths);
                            List<UploadFile> uploadFiles = new ArrayList<>();
                            List<String> netSourcePaths = new ArrayList<>();
                            for (int i = 0; i < goodsImgs.size(); i++) {
                                if (goodsImgs.get(i).contains("http")) {
                                    netSourcePaths.add(goodsImgs.get(i));
                                } else {
                                    UploadFile uploadFile = new UploadFile();
                                    uploadFile.setFile(new File(goodsImgs.get(i)));
                                    uploadFile.setKey("file");
                                    uploadFiles.add(uploadFile);
                                }
                            }
                            // Type 0 tells onUploadImages to rebuild goodsImgs. The kept URLs are
                            // passed in as takeResult.
                            presenter.uploadImages(presenter.buildUploadFiles(uploadFiles), netSourcePaths, null, 0, 3);
                        }

                        @Override
                        public void onStartCompressor() {
                        }
                    });
        }
    }

    /**
     * Removes the description image and redraws the strip through setEditable(true).
     */
    @Override
    public void onDelete(int position) {
        goodsImgs.remove(position);
        goodsImgAdapter.setEditable(true);
    }

    /**
     * Rebuilds every rule row view from ruleDetails. The adapter's change listener calls back into
     * this method, so edits the adapter reports redraw the whole block.
     */
    private void refreshRuleViews() {
        ll_gui_ze.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(ruleDetails, this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                refreshRuleViews();
            }
        });
        for (int i = 0; i < ruleDetails.size(); i++) {
            View mActivityViews = adapter.getView(i, null, null);
            EditText gui_ze_et = mActivityViews.findViewById(R.id.gui_ze_et);
            if (i == ruleDetails.size() - 1) {
                // The last row's input gets focus, so a line that was just added is ready for
                // typing.
                gui_ze_et.requestFocus();
            }
            // Each row is full width (-1) and 35dp high.
            mActivityViews.setLayoutParams(new LinearLayout.LayoutParams(-1, StringUtils.dp2px(this, 35.0F)));
            ll_gui_ze.addView(mActivityViews);
        }
        ll_gui_ze.setVisibility(View.VISIBLE);
        // The block is hidden when no rules are left.
        if (ruleDetails.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.add_gui_ze://添加规则
                // A new empty line is added only when there are no rules yet or the last rule
                // already has a detail. This keeps at most one blank line at the end.
                if (ruleDetails.size() > 0) {
                    if (TextUtils.isEmpty(ruleDetails.get(ruleDetails.size() - 1).getDetail())) {
                        showToast("请先填写好详情一栏");
                        return;
                    }
                    ruleDetails.add(new DetailsOfTheDishes(null));
                    refreshRuleViews();
                } else {
                    ruleDetails.add(new DetailsOfTheDishes(null));
                    refreshRuleViews();
                }
                break;
            case R.id.category_name_tv://类目
                // The category screen receives the current name and parent, and its answer arrives
                // in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("twostage", categoryName);
                bundle.putString("parentId", parentId);
                startForResult(bundle, 66, SelectCategoryActivity.class);
                break;
            case R.id.add_set_meal://添加套餐
                // validateForm must run first, because it copies the current field text into
                // skuName, sellPrice, goodsDesc, stockNum and memberPrice, which the request below
                // reads.
                if (!validateForm())
                    return;
                WanDaVipAddSetMeal wanDaVipAddSetMeal = new WanDaVipAddSetMeal();
                // commodityId and the other ids come from onGoodsDetails. Saving before the
                // details have loaded leaves them null in the request.
                wanDaVipAddSetMeal.setId(commodityId);//商品ID
                wanDaVipAddSetMeal.setSkuName(skuName);
                wanDaVipAddSetMeal.setSkuPic(skuPic);
                wanDaVipAddSetMeal.setSmallSkuPic(smallSkuPic);
                wanDaVipAddSetMeal.setSellPrice(sellPrice);
                wanDaVipAddSetMeal.setStockNum(stockNum);
                wanDaVipAddSetMeal.setGoodsSkuPics(getBannerIds());
                // Records whether the set-meal rows apply, following the switch.
                wanDaVipAddSetMeal.setUseSkuDetail(time_interval_sb.isChecked() ? "1" : "0");
                wanDaVipAddSetMeal.setShopId(shopId);
                wanDaVipAddSetMeal.setWaringStock("5");
                wanDaVipAddSetMeal.setGoodsSkuPics(getBannerIds());
                WanDaVipAddSetMeal.GoodsSkuSpecValue goodsSkuSpecValue = new WanDaVipAddSetMeal.GoodsSkuSpecValue();
                goodsSkuSpecValue.setId(skuSpecValueId);
                wanDaVipAddSetMeal.setGoodsSkuSpecValue(goodsSkuSpecValue);

                WanDaVipAddSetMeal.GoodsSpuInVo goodsSpuInVo = new WanDaVipAddSetMeal.GoodsSpuInVo();
                goodsSpuInVo.setId(spuId);
                goodsSpuInVo.setCategoryId(categoryId);
                goodsSpuInVo.setSpuName(skuName);

                WanDaVipAddSetMeal.GoodsSpuDesc goodsSpuDesc = new WanDaVipAddSetMeal.GoodsSpuDesc();
                goodsSpuDesc.setTitle(StringUtils.concat(skuName, "描述"));
                // The description content joins the HTML that appProxy builds from the description
                // text with the HTML it builds from goodsImgs.
                goodsSpuDesc.setContent(StringUtils.concat(appProxy.addGoodsDescribe(goodsDesc), appProxy.addGoodsImg(goodsImgs)));
                goodsSpuDesc.setId(spuDescId);

                goodsSpuInVo.setGoodsSpuDesc(goodsSpuDesc);
                WanDaVipAddSetMeal.GoodsSpuSpec goodsSpuSpec = new WanDaVipAddSetMeal.GoodsSpuSpec();
                goodsSpuSpec.setId(spuSpecId);
                goodsSpuInVo.setGoodsSpuSpec(goodsSpuSpec);
                wanDaVipAddSetMeal.setGoodsSpuInVo(goodsSpuInVo);
                List<WanDaVipAddSetMeal.ActGoodsSkuInVos> actGoodsSkuInVosList = new ArrayList<>();

                // Exactly one activity entry is sent. It uses the fixed actId "49", the same id
                // onGoodsDetails looks for when loading.
                WanDaVipAddSetMeal.ActGoodsSkuInVos actGoodsSkuInVos = new WanDaVipAddSetMeal.ActGoodsSkuInVos();
                actGoodsSkuInVos.setId(promoSkuId);//促销商品ID
                actGoodsSkuInVos.setActId("49");
                actGoodsSkuInVos.setCategoryId(categoryId);
                actGoodsSkuInVos.setShopId(shopId);
                actGoodsSkuInVos.setStockNum(stockNum);
                actGoodsSkuInVos.setAutoAddStock("0");
                actGoodsSkuInVos.setWaringStock("5");
                actGoodsSkuInVos.setIsDeleted("0");
                actGoodsSkuInVos.setExpiryDate(StringUtils.concat(expiryDate, " 23:59:59"));
                // The rule text is read from the views in ll_gui_ze, not from ruleDetails.
                actGoodsSkuInVos.setRuleDesc(appProxy.getKJGuiZe(ll_gui_ze));

                WanDaVipAddSetMeal.GoodsPromotionRules goodsPromotionRules = new WanDaVipAddSetMeal.GoodsPromotionRules();
                goodsPromotionRules.setId(promoRulesId);
                goodsPromotionRules.setShopId(shopId);
                goodsPromotionRules.setRuleDesc("添加套餐");
                goodsPromotionRules.setRuleType("10");
                // The member price goes into the promotion rule as actAmount.
                goodsPromotionRules.setActAmount(memberPrice);

                actGoodsSkuInVos.setGoodsPromotionRules(goodsPromotionRules);

                actGoodsSkuInVosList.add(actGoodsSkuInVos);

                // collectSetMealDetails runs whether or not the switch is on. Only useSkuDetail
                // tells the server which case applies.
                wanDaVipAddSetMeal.setGoodsSkuDetails(collectSetMealDetails());
                wanDaVipAddSetMeal.setActGoodsSkuInVos(actGoodsSkuInVosList);

                // The bean is turned into JSON, passed through fomatEmoji, and sent. The answer
                // arrives in onUpdateResult.
                String params = JsonUtils.toJson(wanDaVipAddSetMeal);
                String newParams = JsonRequestBean.fomatEmoji(params);
                presenter.updateSetMeal(presenter.buildJsonBody(newParams), 3);
                break;
            case R.id.termValidity_rl://有效期
                expiryDatePicker.show();
                break;
        }
    }

    /**
     * Builds fresh beans from the text in each attached row, not from setMealItems. sortNum is the
     * row's on-screen index, starting at 0.
     */
    public List<GoodsSkuDetails> collectSetMealDetails() {
        // Walks the row views that are currently attached, in on-screen order.
        List<GoodsSkuDetails> setMealList = new ArrayList<>();
        for (int i = 0; i < set_meal_recyc.getChildCount(); i++) {
            View childView = set_meal_recyc.getChildAt(i);
            EditText good_name_et = childView.findViewById(R.id.good_name_et);
            EditText fen_et = childView.findViewById(R.id.fen_et);
            EditText original_price_et = childView.findViewById(R.id.original_price_et);
            TextView fen_type = childView.findViewById(R.id.fen_type);
            // A row without a bean tag is skipped.
            GoodsSkuDetails details = (GoodsSkuDetails) original_price_et.getTag();
            if (details != null) {
                String name = good_name_et.getText().toString().trim();
                String num = fen_et.getText().toString().trim();
                String price = original_price_et.getText().toString().trim();
                String unit = fen_type.getText().toString().trim();
                GoodsSkuDetails bean = new GoodsSkuDetails();
                String id = details.getId();
                String isDelete = details.getIsDeleted();
                bean.setName(name);
                bean.setNum(num);
                // The price is sent in StringUtils.formatPrice form. id and isDeleted are copied
                // from the tagged bean, so existing rows keep their server id.
                bean.setPrice(StringUtils.formatPrice(price));
                bean.setSortNum(String.valueOf(i));
                bean.setRemark(unit);
                bean.setIsDeleted(isDelete);
                bean.setId(id);
                setMealList.add(bean);
            }
        }
        // Deleted beans come after the live rows. For example, deleting the middle of three rows
        // sends two live rows with sortNum 0 and 1, followed by the removed bean with its own
        // fields and isDeleted "1".
        if (deletedItems != null && deletedItems.size() > 0) {
            for (int i = 0; i < deletedItems.size(); i++) {
                GoodsSkuDetails details = deletedItems.get(i);
                String isDeleted = details.getIsDeleted();
                if (TextUtils.isEmpty(isDeleted) || "1".equals(isDeleted)) {
                    setMealList.add(details);
                }
            }
        }
        return setMealList;
    }

    @Override
    public void onUploadImage(XQUploadImg xqUploadImg, int position, String key) {
        // Only the "goods_img" key is handled. A failed upload shows a hint and leaves skuPic
        // unchanged, even though show_img already shows the new picture.
        if (xqUploadImg.isSuccess()) {
            XQUploadImg uploadImg = xqUploadImg.getData();
            if (uploadImg != null) {
                if ("goods_img".equals(key)) {//上传商品图片成功
                    skuPic = uploadImg.getPicUrl();
                    smallSkuPic = uploadImg.getSmallPicUrl();
                }
            }
        } else {
            showToast("上传图片失败请从新上传");
        }
    }

    /**
     * type 0 rebuilds the description images and any other type rebuilds the banners. takeResult
     * and takeResultList are the remote entries that were kept before the upload.
     */
    @Override
    public void onUploadImages(UploadImgList uploadImgList, List<String> takeResult, List<Attachments> takeResultList, int type, int option) {
        if (uploadImgList.isSuccess()) {
            List<UploadImgList> uploadImgLists = uploadImgList.getData();
            if (uploadImgLists != null) {
                // On success the list becomes the kept URLs followed by the uploaded URLs, in
                // response order.
                if (type == 0) {
                    goodsImgs.clear();
                    goodsImgs.addAll(takeResult);
                    for (int i = 0; i < uploadImgLists.size(); i++)
                        goodsImgs.add(uploadImgLists.get(i).getPicUrl());
                    goodsImgAdapter.setEditable(true);
                } else {
                    bannerList.clear();
                    bannerList.addAll(takeResultList);
                    for (int i = 0; i < uploadImgLists.size(); i++) {
                        Attachments attachments = new Attachments();
                        attachments.setPicUrl(uploadImgLists.get(i).getPicUrl());
                        // Each uploaded banner gets the id from the response, and getBannerIds
                        // later joins these ids.
                        attachments.setId(uploadImgLists.get(i).getId());
                        bannerList.add(attachments);
                    }
                    bannerAdapter.setEditable(true);
                }
            }
        } else if (type == 0) {
            goodsImgs.clear();
            goodsImgs.addAll(takeResult);
            goodsImgAdapter.setEditable(true);
            showToast("上传图片失败请从新上传");
        } else {
            bannerList.clear();
            bannerList.addAll(takeResultList);
            bannerAdapter.setEditable(true);
            showToast("上传图片失败请从新上传");
        }
    }

    /**
     * On success this posts WDUpdateVipGoodsList on RxBus so listeners can refresh, then finishes.
     * On failure it shows the server message and stays on the form.
     */
    @Override
    public void onUpdateResult(BaseResult result, int option) {

        if (result.isSuccess()) {
            showToast("更新成功");
            RxBus.getInstance().post(new WDUpdateVipGoodsList());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    private String commodityId;//商品ID

    /**
     * Fills the form and all the ids that the save request sends back. applyAuditState runs first,
     * so the title, hints and enabled state match the audit status before the fields are filled.
     */
    @Override
    public void onGoodsDetails(CommodityDetailsResult detailsResult, int option) {
        if (detailsResult.isSuccess()) {
            CommodityDetailsResult mDetailsResult = detailsResult.getData();
            if (mDetailsResult != null) {
                applyAuditState(mDetailsResult);
                commodityId = mDetailsResult.getId();
                String canUpdate = mDetailsResult.getCanUpdate();
                skuPic = mDetailsResult.getSkuPic();
                ImageLoader.getInstance().load(skuPic, show_img);//加载图片
                select_picture_rl.setVisibility(View.GONE);
                good_name_tv.setText(mDetailsResult.getSkuName());//商品名称
                smallSkuPic = mDetailsResult.getSmallSkuPic();
                // A canUpdate value of "1" clears editable and shows a hint dialog.
                if ("1".equals(canUpdate)) {
                    editable = false;
                    appProxy.setHintDialog("该商品参加了商品活动，不能修改其他信息", true);
                }
                List<CommodityDetailsResult.GoodsSkuSpecValues> goodsSkuSpecValues = mDetailsResult.getGoodsSkuSpecValues();

                if (goodsSkuSpecValues != null) {
                    // Only the first spec value is used.
                    skuSpecValueId = goodsSkuSpecValues.get(0).getId();
                }
                if (mDetailsResult.getGoodsSpuOut() != null) {
                    spuId = mDetailsResult.getGoodsSpuOut().getId();
                }


                List<Attachments> attachments = mDetailsResult.getAttachments();
                if (attachments != null) {
                    // Server banners are added after whatever is already in bannerList.
                    bannerList.addAll(attachments);//加载店铺banner
                    bannerAdapter.notifyDataSetChanged();
                }

                GoodsCategory goodsCategory = mDetailsResult.getGoodsCategory();//设置商品类目
                if (goodsCategory != null) {
                    categoryName = goodsCategory.getCategoryName();
                    parentId = goodsCategory.getParentId();
                    category_name_tv.setText(StringUtils.concat(categoryName));
                    // A category loaded from the details unlocks the price fields guarded by
                    // installPriceGuard.
                    categoryState = 0;
                }
                categoryId = mDetailsResult.getCategoryId();
                String sellPrice = mDetailsResult.getSellPrice();
                sellPrice_et.setText(sellPrice);
                GoodsSpuOutInfo spuOutInfo = mDetailsResult.getGoodsSpuOut();
                if (spuOutInfo != null) {
                    GoodsSpuOutInfo.GoodsSpuDesc goodsSpuDesc = spuOutInfo.getGoodsSpuDesc();
                    // Only the first goods spec id is kept.
                    spuSpecId = spuOutInfo.getGoodsSpecs().get(0).getId();
                    if (goodsSpuDesc != null) {
                        spuDescId = goodsSpuDesc.getId();
                        String desc = goodsSpuDesc.getContent();
                        // Tags are stripped for the text field, and the image URLs are pulled out
                        // of the same HTML into goodsImgs. For example, a paragraph holding
                        // "Tasty" followed by an image tag shows "Tasty" in the field and adds one
                        // URL to the strip.
                        String noHtmlString = desc.replaceAll("</?[^>]+>", "");
                        good_decs_et.setText(noHtmlString);
                        List<String> imgs = StringUtils.getImgUrls(desc);
                        if (imgs != null) {
                            goodsImgs.addAll(imgs);
                            goodsImgAdapter.notifyDataSetChanged();
                        }
                    }
                }
                List<ActGoodsSkuOuts> GoodSkuOuts = mDetailsResult.getActGoodsSkuOuts();
                if (GoodSkuOuts != null && GoodSkuOuts.size() > 0) {
                    for (int i = 0; i < GoodSkuOuts.size(); i++) {
                        ActGoodsSkuOuts bean = GoodSkuOuts.get(i);
                        String actId = bean.getActId();
                        // Only entries with actId "49" fill the promotion fields. If several
                        // match, the last one wins.
                        if ("49".equals(actId)) {
                            promoSkuId = bean.getId();
                            GoodsPromotionRules rules = bean.getGoodsPromotionRules();
                            promoRulesId = rules.getId();

                            String amount = rules.getActAmount();//会员价
                            String num = bean.getStockNum();//促销商品份数
                            String expiryDateTime = bean.getExpiryDate();
                            String ruleDesc = bean.getRuleDesc();
                            expiryDate = expiryDateTime;
                            String lastTime = DateUtils.formatDate(expiryDate, "yyyy年MM月dd日");
                            termValidity_tv.setText(StringUtils.concat(lastTime, "过期"));
                            stock_num_et.setText(num);
                            member_price_tv.setText(amount);
                            if (!TextUtils.isEmpty(ruleDesc)) {
                                String[] rules1 = ruleDesc.split("\u0152");
                                loadRuleDetails(rules1);
                            }
                        }
                    }
                }
                List<GoodsSkuDetails> details = mDetailsResult.getGoodsSkuDetails();
                if (details != null) {

                    // The returned list is reversed before it is shown. On save, sortNum follows
                    // the on-screen order.
                    Collections.reverse(details);

                    setMealItems.addAll(details);
                    setMealAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showToast("获取商品详情失败，请重试");
        }
    }

    /**
     * 根据审核状态设置标题、提示和可编辑状态
     */
    private void applyAuditState(CommodityDetailsResult detailsResult) {
        int auditState = appProxy.goodsAuitingState(detailsResult.getAuditStatus());
        GoodsSkuRejectLog rejectLog = detailsResult.getGoodsSkuRejectLog();
        if (auditState == 1 || auditState == 3) {
            view_layout.setOpenEnabled(false);
            add_set_meal.setEnabled(false);
            auditing_state_rl.setVisibility(View.VISIBLE);
            auditing_state_tv.setText(appProxy.getGoodsAuitingState(detailsResult.getAuditStatus()));
            if (rejectLog != null) {
                setTitleText("驳回详情");
                String rejectResult = rejectLog.getRejectResult();
                String rejectPic = rejectLog.getRejectPic();
                if (StringUtils.isNull(rejectPic))
                    rejectPic = "";
                // The emptiness check avoids adding one blank picture, because splitting an empty
                // string on "," gives a single empty element.
                String picStr[] = rejectPic.split(",");
                if (!TextUtils.isEmpty(rejectPic) && picStr.length > 0) {
                    List<String> imgList = Arrays.asList(picStr);
                    auditingImgs.addAll(imgList);
                    auditingImgAdapter.notifyDataSetChanged();
                }
                appProxy.handlTextAuitingHint(detailsResult.getAuditStatus(), auditing_state_iv, opinion_tv, rejectResult);
                view_layout.setOpenEnabled(true);
                add_set_meal.setEnabled(true);
            } else {
                setTitleText("审核详情");
                appProxy.handlTextAuitingHint(detailsResult.getAuditStatus(), auditing_state_iv, opinion_tv, "后台审核中，请耐心等待...");
                view_layout.setOpenEnabled(false);
                add_set_meal.setEnabled(false);
            }
        } else {
            setTitleText("编辑商品");
            appProxy.setHintDialog("如您修改的商品信息中包括商品主图、描述图片、所有价格调整以及商品类目，都需重新提交审核，通过后方可上线。", "温馨提示", true);
            view_layout.setOpenEnabled(true);
            add_set_meal.setEnabled(true);
        }
    }

    /**
     * 加载规则
     */
    public void loadRuleDetails(String[] rules) {
        // Adds the pieces to ruleDetails without clearing it first, then rebuilds the rows the
        // same way refreshRuleViews does, but without moving focus and always left visible.
        List<String> list = Arrays.asList(rules);
        for (int i = 0; i < list.size(); i++) {
            ruleDetails.add(new DetailsOfTheDishes(list.get(i)));
        }
        ll_gui_ze.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(ruleDetails, this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                refreshRuleViews();
            }
        });
        for (int i = 0; i < ruleDetails.size(); i++) {
            View mActivityViews = adapter.getView(i, null, null);
            EditText gui_ze_et = mActivityViews.findViewById(R.id.gui_ze_et);
            mActivityViews.setLayoutParams(new LinearLayout.LayoutParams(-1, StringUtils.dp2px(this, 35.0F)));
            ll_gui_ze.addView(mActivityViews);
        }
        ll_gui_ze.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns without changes when no intent comes back.
        if (data == null)
            return;
        // Only resultCode 0 is read. Its extras replace the category name, id and parent id, and
        // the label shows the new name.
        if (resultCode == 0) {
            categoryName = data.getStringExtra("twostage");
            categoryId = data.getStringExtra("cateId");
            parentId = data.getStringExtra("parentId");
            category_name_tv.setText(StringUtils.concat(categoryName));
            // An empty parentId locks the price fields again, and a non-empty one unlocks them.
            if (TextUtils.isEmpty(parentId)) {
                categoryState = -1;
            } else {
                categoryState = 0;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * 判断表单
     */
    private boolean validateForm() {
        // Copies the field text into members that the save request reads. Checks then run in
        // order, and the first failure shows its toast and returns false.
        skuName = good_name_tv.getText().toString().trim();
        sellPrice = sellPrice_et.getText().toString().trim();
        goodsDesc = good_decs_et.getText().toString().trim();
        stockNum = stock_num_et.getText().toString().trim();
        memberPrice = member_price_tv.getText().toString().trim();
        Number sellPriceNumber = StringUtils.parseNumber(sellPrice);
        Number memberPriceNumber = StringUtils.parseNumber(memberPrice);
        if (TextUtils.isEmpty(skuPic)) {
            showToast("请选择商品图片");
            return false;
        } else if (TextUtils.isEmpty(skuName)) {
            showToast("请填商品标题");
            return false;
        } else if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择商品类目");
            return false;
        } else if (TextUtils.isEmpty(goodsDesc)) {
            showToast("请填写商品描述");
            return false;
        } else if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择商品类目");
            return false;
        } else if (TextUtils.isEmpty(sellPrice)) {
            showToast("请填写商品原价");
            return false;
        } else if (TextUtils.isEmpty(memberPrice)) {
            showToast("请填写会员价");
            return false;
        } else if (TextUtils.isEmpty(stockNum)) {
            showToast("请填写商品库存");
            return false;
        } else if (StringUtils.parseNumber(stockNum).doubleValue() > 10000) {
            showToast("商品库存不能超过10000份");
            return false;
        } else if (TextUtils.isEmpty(expiryDate)) {
            showToast("请选择有效时间");
            return false;
        } else if (memberPriceNumber.doubleValue() > sellPriceNumber.doubleValue()) {
            showToast("会员价不能大于原价");
            return false;
        } else if (!validateSetMealItems()) {
            showToast("请检查套餐详情是否填写完毕");
            return false;
        }
        return true;
    }

    /**
     * 判断套餐详情是否完整
     */
    private boolean validateSetMealItems() {
        // When the switch is off, the rows are not checked.
        if (!time_interval_sb.isChecked()) {
            return true;
        }
        // Every attached row needs a name, a quantity, a price and a unit. A single blank row
        // fails the whole form.
        for (int i = 0; i < set_meal_recyc.getChildCount(); i++) {
            View childView = set_meal_recyc.getChildAt(i);
            EditText original_price_et = childView.findViewById(R.id.original_price_et);
            EditText good_name_et = childView.findViewById(R.id.good_name_et);
            EditText fen_et = childView.findViewById(R.id.fen_et);
            TextView fen_type = childView.findViewById(R.id.fen_type);
            GoodsSkuDetails details = (GoodsSkuDetails) original_price_et.getTag();
            String good_name = good_name_et.getText().toString().trim();
            String fen = fen_et.getText().toString().trim();
            String original_price = original_price_et.getText().toString().trim();
            String unit = fen_type.getText().toString().trim();
            if (TextUtils.isEmpty(good_name) || TextUtils.isEmpty(fen)
                    || TextUtils.isEmpty(original_price) || TextUtils.isEmpty(unit)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取banner图片id集合
     */
    private String getBannerIds() {
        // Joins the banner ids with commas and no trailing comma. For example, ids 7, 8 and 9 give
        // "7,8,9". A lone banner whose id is null would give "null", which becomes "".
        String id = "";
        for (int i = 0; i < bannerList.size(); i++) {
            id += bannerList.get(i).getId() + (i == bannerList.size() - 1 ? "" : ",");
        }
        if (id.equals("null")) {
            id = "";
        }
        return id;
    }

    /**
     * 输入金额前先选择类目
     */
    private void installPriceGuard(View view) {
        // Acts only on ACTION_DOWN. Returning true consumes the touch, so the field does not take
        // focus.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // While no category is known, a toast appears and the page scrolls to the top,
                    // where the category row is.
                    if (categoryState == -1) {
                        showToast("请先确定类目");
                        scroll_view.scrollTo(0, 0);//滑到顶部
                        return true;
                    } else if (view == sellPrice_et) {
                        return false;
                    } else if (TextUtils.isEmpty(sellPrice_et.getText().toString())) {
                        showToast("请先填写门市价");
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onSelect(int position) {
    }

    /**
     * Handles the banner add tile, with a limit of 5 banners in total.
     */
    BannerAdapter.BannerItemClickListener bannerItemClickListener = new BannerAdapter.BannerItemClickListener() {
        @Override
        public void onItemClick(int position, View v, int type) {
            if (type == 0) {
                // The pick limit is what remains of the 5. For example, 3 existing banners allow 2
                // more.
                int maxPickSize = 5 - bannerList.size();
                AppXQManage.getInstance().imageSelectionAlbumCompress(WDVipEditSetMealActivity.this, maxPickSize, bannerSelectedMedia,
                        new AppXQManage.OnCompressorImageListener() {
                            @Override
                            public void onCompressorSucss(ArrayList<com.yanzhenjie.album.AlbumFile> pickedImages, List<String> paths) {
                                // New local paths are added as attachments without ids. The whole
                                // list is then split, so entries with "http" are kept and the
                                // others are uploaded.
                                for (String path : paths) {
                                    Attachments mAttachments = new Attachments();
                                    mAttachments.setPicUrl(path);
                                    bannerList.add(mAttachments);
                                }
                                List<UploadFile> uploadFiles = new ArrayList<>();
                                List<Attachments> attachments = new ArrayList<>();
                                for (int i = 0; i < bannerList.size(); i++) {
                                    if (bannerList.get(i).getPicUrl().contains("http")) {
                                        attachments.add(bannerList.get(i));
                                    } else {
                                        UploadFile uploadFile = new UploadFile();
                                        uploadFile.setFile(new File(bannerList.get(i).getPicUrl()));
                                        uploadFile.setKey("file");
                                        uploadFiles.add(uploadFile);
                                    }
                                }
                                // Type 1 makes onUploadImages rebuild bannerList from the kept
                                // attachments plus the uploaded ones, each carrying its new id.
                                presenter.uploadImages(presenter.buildUploadFiles(uploadFiles), null, attachments, 1, 3);
                            }

                            @Override
                            public void onStartCompressor() {

                            }
                        });
            }
        }
    };
}
