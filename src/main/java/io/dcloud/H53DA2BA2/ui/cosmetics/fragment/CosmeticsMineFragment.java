/*
 * Shows the current user's identity and bank-card details and lets the user fill in or edit them,
 * with an MVP presenter handling the requests. initView reads the cached user info and username,
 * builds the ID-card popup, then calls refreshView. refreshView uses userType to choose between
 * the empty form card and the info card, and for a user who already has info it asks the presenter
 * for bank info. showBankInfo fills both the read-only labels and the edit form. Picking an image
 * uploads it through the presenter, and showUploadResult stores the returned URL so that submit
 * can send it with the form. An RxBus UpdateMineState event re-runs refreshView; that subscription
 * is collected in disposables and released in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CosmeticsMineContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CosmeticsMinePresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.CsBankInfoRs;
import io.dcloud.H53DA2BA2.bean.UpdateMineState;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.ui.cosmetics.activity.EditUserInfoActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import app.binding.RxBus;

/**
 * Receives the presenter's results through the MineView callbacks. Every request started here
 * passes tokenCode 3.
 */
public class CosmeticsMineFragment extends BaseMvpFragment<CosmeticsMineContract.MineView, CosmeticsMinePresenter>
        implements CosmeticsMineContract.MineView, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;
    @BindView(R.id.tv_toolbar_sub_title)
    TextView tv_toolbar_sub_title;
    @BindView(R.id.check_initdentity)
    RelativeLayout check_initdentity;
    @BindView(R.id.edit_user_view)
    CardView show_info_view;
    @BindView(R.id.add_user_info)
    CardView add_user_info;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.user_id_number)
    TextView user_id_number;
    @BindView(R.id.user_opening_bank)
    TextView user_opening_bank;
    @BindView(R.id.user_card_number)
    TextView user_card_number;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    /**
     * Built once in initPopupWindow; its content holds the ID-card front and back images that
     * showBankInfo loads.
     */
    private PopupDialog popupWindow;
    /**
     * Taken from the singleton manager in initView and never re-fetched, so a later refresh reads
     * the same object; showAddUserInfoResult changes its userType in place. refreshView
     * dereferences it without a null check.
     */
    private CosmeticsUserInfoRs userInfo;
    /**
     * Only the exact value "0" shows the add-info form; any other value, null included, shows the
     * info card.
     */
    private String userType;
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_id_card)
    EditText ed_id_card;
    @BindView(R.id.ed_opening_bank)
    EditText ed_opening_bank;
    @BindView(R.id.ed_card_num)
    EditText ed_card_num;
    @BindView(R.id.ed_main_image1)
    ImageView ed_main_image1;
    @BindView(R.id.ed_main_image2)
    ImageView ed_main_image2;
    /**
     * Looked up inside the popup's content rather than bound to the fragment layout, so they exist
     * only after initPopupWindow has run.
     */
    private ImageView idCardFrontView;
    private ImageView idCardBackView;
    /**
     * Handed back to the album picker on each open and replaced by whatever list the picker
     * returns.
     */
    private ArrayList<AlbumFile> mainImage1Selection;
    private ArrayList<AlbumFile> mainImage2Selection;
    private String username;
    /**
     * Front and back ID-card image URLs, set either by a loaded bank record or by a successful
     * upload; submit sends them as they are, so they are null if neither has happened.
     */
    private String mainImage1Url;
    private String mainImage2Url;
    /**
     * Id of the existing bank record, set by showBankInfo; while it is empty, submit sends a null
     * id.
     */
    private String bankInfoId;
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetics_mine;
    }

    @Override
    protected void initView() {
        iv_toolbar_back.setVisibility(View.GONE);
        this.userInfo = CosmeticsUserInfoManger.getInstance().getUserInfo();
        this.username = CosmeticsUserInfoManger.getInstance().getUsername();
        // Must run before refreshView, because the bank-info query started there ends in
        // showBankInfo, which loads images into the popup's views.
        initPopupWindow();
        refreshView();
    }

    private void refreshView() {
        userType = userInfo.getUserType();
        if ("0".equals(userType)) {//未加入个人信息
            show_info_view.setVisibility(View.GONE);
            add_user_info.setVisibility(View.VISIBLE);
            tv_toolbar_sub_title.setText("");
            tv_toolbar_title.setText("完善信息");
        } else {
            tv_toolbar_title.setText("我的信息");
            show_info_view.setVisibility(View.VISIBLE);
            add_user_info.setVisibility(View.GONE);
            tv_toolbar_sub_title.setText("编辑信息");
            // Runs on every refresh, including after an RxBus event and after a successful add, so
            // the labels and form are reloaded each time.
            presenter.queryBankInfo(presenter.bankInfoParams(userInfo.getId()), 3);
        }
    }

    private void initPopupWindow() {
        // Popup spans the full width and wraps its height.
        popupWindow = new PopupDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.init(getActivity(), R.layout.layout_pop_initidentity_info);
        popupWindow.setAnimationStyle(R.style.Basic_default_dialog_animate);
        View view = popupWindow.getContentView();
        ImageView closeIv = view.findViewById(R.id.colorse_iv);
        idCardFrontView = view.findViewById(R.id.id_card1);
        idCardBackView = view.findViewById(R.id.id_card2);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        // All five views route to onBtnClicks, which dispatches on the view id.
        ViewClickHelper.setOnBtnClick(check_initdentity, this);
        ViewClickHelper.setOnBtnClick(tv_toolbar_sub_title, this);
        ViewClickHelper.setOnBtnClick(ed_main_image1, this);
        ViewClickHelper.setOnBtnClick(ed_main_image2, this);
        ViewClickHelper.setOnBtnClick(submit_btn, this);
        // Created before subscribing, because onSubscribe adds the disposable to it straight away.
        disposables = new CompositeDisposable();
        // onError and onComplete do nothing; each UpdateMineState event only triggers a refresh.
        RxBus.getInstance().toObservable(UpdateMineState.class).subscribe(new Observer<UpdateMineState>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpdateMineState updateMineState) {
                refreshView();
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
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            // Shows the ID-card popup anchored to the tapped row.
            case R.id.check_initdentity:
                popupWindow.show(v);
                break;
            case R.id.tv_toolbar_sub_title:
                openActivity(EditUserInfoActivity.class);
                break;
            case R.id.ed_main_image1:
                // The local compressed file is previewed at once, but mainImage1Url changes only
                // when the upload succeeds; the "main_image1" key comes back in showUploadResult
                // to pick the field. An empty selection neither previews nor uploads.
                AppXQManage.getInstance().imageSelectionAlbumCompress(getActivity(), mainImage1Selection, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> mAlbumFiles, File compressedFile) {
                        mainImage1Selection = mAlbumFiles;
                        if (mAlbumFiles.size() > 0) {
                            ImageLoader.getInstance().loadFile(compressedFile, ed_main_image1);
                            //设置数据传递预览上传路径
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(compressedFile);
                            uploadFile.setKey("file");
                            presenter.uploadImage(presenter.uploadParams(username, uploadFile), "main_image1", 3);
                        }
                    }
                });
                break;
            case R.id.ed_main_image2:
                // Same flow as the first image, but uses the "main_image2" key and therefore fills
                // mainImage2Url.
                AppXQManage.getInstance().imageSelectionAlbumCompress(getActivity(), mainImage2Selection, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> mAlbumFiles, File compressedFile) {
                        mainImage2Selection = mAlbumFiles;
                        if (mAlbumFiles.size() > 0) {
                            ImageLoader.getInstance().loadFile(compressedFile, ed_main_image2);
                            //设置数据传递预览上传路径
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(compressedFile);
                            uploadFile.setKey("file");
                            presenter.uploadImage(presenter.uploadParams(username, uploadFile), "main_image2", 3);
                        }
                    }
                });
                break;
            case R.id.submit_btn:
                //提交完成信息
                CsBankInfoRs csBankInfoRs = new CsBankInfoRs();
                String name = ed_user_name.getText().toString().trim();
                String phone = ed_phone.getText().toString().trim();
                String identityCardNum = ed_id_card.getText().toString().trim();
                String bank = ed_opening_bank.getText().toString().trim();
                String bankCardNum = ed_card_num.getText().toString().trim();
                // Checks run in order (name, phone present, phone format, ID number, bank, card
                // number), and the first failure shows a toast and stops. The image URLs are not
                // checked.
                if (TextUtils.isEmpty(name)) {
                    showToast("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!StringUtils.isMobile(phone)) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(identityCardNum)) {
                    showToast("身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bank)) {
                    showToast("开户行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bankCardNum)) {
                    showToast("银行卡号不能为空");
                    return;
                }

                csBankInfoRs.setAccountNo(bankCardNum);
                csBankInfoRs.setCardName(bank);
                csBankInfoRs.setName(name);
                // The second image is sent as the back of the ID card and the first as the main
                // (front) side.
                csBankInfoRs.setIdCardBackPic(mainImage2Url);
                csBankInfoRs.setIdCardMainPic(mainImage1Url);
                csBankInfoRs.setMobile(phone);
                csBankInfoRs.setIdCard(identityCardNum);
                csBankInfoRs.setUserId(userInfo.getId());
                // Both null and an empty string become a null id.
                csBankInfoRs.setId(TextUtils.isEmpty(bankInfoId)?null:bankInfoId);//用户没有信息为空就新增，有就是编辑
                csBankInfoRs.setTryId(userInfo.getShopId());
                presenter.saveBankInfo(presenter.bankInfoBody(csBankInfoRs), 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int tokenCode) {

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * On success with non-null data, fills the labels, the edit form and both image sets, and
     * records bankInfoId so the next submit edits the record. The stored URLs replace any uploaded
     * URLs not yet submitted. On success with null data nothing changes; on failure the server
     * message is shown.
     */
    @Override
    public void showBankInfo(CsBankInfoRs result, int tokenCode) {
        if (result.isSuccess()) {
            CsBankInfoRs data = result.getData();
            if (data != null) {
                String accountNo = data.getAccountNo();
                String cardName = data.getCardName();
                String mobile = data.getMobile();
                String name = data.getName();
                String sex = data.getSex();
                String idCard = data.getIdCard();
                bankInfoId = data.getId();
                String idCardBackPic = data.getIdCardBackPic();
                String idCardMainPic = data.getIdCardMainPic();
                user_name_tv.setText(name);
                user_phone.setText(mobile);
                user_id_number.setText(idCard);
                user_opening_bank.setText(cardName);
                user_card_number.setText(accountNo);
                ImageLoader.getInstance().loadUrl(idCardMainPic, idCardFrontView);
                ImageLoader.getInstance().loadUrl(idCardBackPic, idCardBackView);

                ed_user_name.setText(name);
                ed_phone.setText(mobile);
                ed_id_card.setText(idCard);
                ed_opening_bank.setText(cardName);
                ed_card_num.setText(accountNo);
                this.mainImage1Url = idCardMainPic;
                this.mainImage2Url = idCardBackPic;
                ImageLoader.getInstance().loadUrl(mainImage1Url, ed_main_image1);
                ImageLoader.getInstance().loadUrl(mainImage2Url, ed_main_image2);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void showAddUserInfoResult(Base result, int tokenCode) {
        // Marks the user locally as having info, so refreshView switches to the info card and
        // queries the bank info.
        if (result.isSuccess()) {
            showToast("添加用户信息成功！");
            userInfo.setUserType("1");//用户更新为已加入信息
            refreshView();
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * imageKey decides which URL field receives picUrl. A successful result with null data changes
     * nothing, and only picUrl is stored.
     */
    @Override
    public void showUploadResult(XQUploadImg result, int tokenCode, String imageKey) {
        if (result.isSuccess()) {
            if (result.getData() != null) {
                XQUploadImg data = result.getData();
                if ("main_image1".equals(imageKey)) {
                    String picUrl = data.getPicUrl();
                    String smallPicUrl = data.getSmallPicUrl();
                    mainImage1Url = picUrl;
                }
                if ("main_image2".equals(imageKey)) {
                    String picUrl = data.getPicUrl();
                    String smallPicUrl = data.getSmallPicUrl();
                    mainImage2Url = picUrl;
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription collected in initListener.
        RxBus.unregister(disposables);
    }
}
