/*
 * Edits the current user's identity and bank details. On start it loads the stored bank info for
 * the user id, fills the text fields and loads the two ID card images. Tapping either image
 * records which one is being edited and opens a bottom popup offering camera or album. The chosen
 * photo is shown at once and uploaded under the key main_image1 or main_image2, and
 * onImageUploaded stores the returned URL in the matching field. Submit checks the fields, builds
 * a bank info object from them plus the stored URLs and ids, and sends it; on success it posts a
 * bus event and closes.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.EditUserInfoContract;
import io.dcloud.H53DA2BA2.mvp.presenter.EditUserInfoPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.CosmeticsUserInfoRs;
import io.dcloud.H53DA2BA2.bean.CsBankInfoRs;
import io.dcloud.H53DA2BA2.bean.UpdateMineState;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;

import app.binding.RxBus;

import java.io.File;
import java.util.ArrayList;

public class EditUserInfoActivity extends BaseMvpActivity<EditUserInfoContract.View, EditUserInfoPresenter> implements EditUserInfoContract.View, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.ed_id_card)
    EditText ed_id_card;
    @BindView(R.id.ed_opening_bank)
    EditText ed_opening_bank;
    @BindView(R.id.ed_card_num)
    EditText ed_card_num;
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.add_user_info)
    CardView add_user_info;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.ed_main_image1)
    ImageView ed_main_image1;
    @BindView(R.id.ed_main_image2)
    ImageView ed_main_image2;

    private LinearLayout albumLayout;
    /**
     * URLs of the front and back ID images. They start from the loaded bank info, each successful
     * upload replaces the matching one, and submit sends them as they stand.
     */
    private String idCardMainPic;
    private String idCardBackPic;
    /**
     * Set by whichever image was tapped; the popup's camera and album handlers read it to choose
     * request code, target view and upload key.
     */
    private boolean editingMainImage1;
    /**
     * The last album result for each image; it is passed back into the album call the next time
     * that image is edited.
     */
    private ArrayList<AlbumFile> image1Selection;
    private ArrayList<AlbumFile> image2Selection;
    private PopupDialog imageSourceDialog;
    private CosmeticsUserInfoRs userInfo;
    /**
     * Id of the loaded bank record; it stays null when no data came back, and submit turns an
     * empty value into null.
     */
    private String bankInfoId;
    private LinearLayout takePhotoLayout;
    private String username;

    @Override
    protected void initData() {
        setTitleText("编辑信息");
        userInfo = CosmeticsUserInfoManger.getInstance().getUserInfo();
        username = CosmeticsUserInfoManger.getInstance().getUsername();
        // The user info held by the manager must be present, because its id keys the bank info
        // lookup.
        mPresenter.getBankInfo(mPresenter.buildUserIdParams(userInfo.getId()), 3);
        // Despite the name, this only builds the popup and wires its rows; it is shown later from
        // onBtnClicks.
        showImageSourceDialog();
    }

    private void showImageSourceDialog() {
        imageSourceDialog = new PopupDialog(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageSourceDialog.setContentView(this, R.layout.pop_select_image);
        imageSourceDialog.setAnimationStyle(R.style.BasicBottomDialog);

        View view = imageSourceDialog.getContentView();
        takePhotoLayout = view.findViewById(R.id.ll_paizhao);
        albumLayout = view.findViewById(R.id.ll_xiangce);
        // Both popup rows go to this activity's onBtnClicks, the same handler as the page buttons,
        // and are told apart there by view id.
        ViewClickHelper.setOnClick(takePhotoLayout, this);
        ViewClickHelper.setOnClick(albumLayout, this);

    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.setOnClick(ed_main_image1, this);
        ViewClickHelper.setOnClick(ed_main_image2, this);
        ViewClickHelper.setOnClick(submit_btn, this);
    }

    @Override
    public void onBankInfoLoaded(CsBankInfoRs result, int requestCode) {
        // Null data on a success leaves the form empty and bankInfoId null, so a later submit
        // sends no record id.
        if (result.isSuccess()) {
            CsBankInfoRs infoRs = result.getData();
            if (infoRs != null) {
                String accountNo = infoRs.getAccountNo();
                String cardName = infoRs.getCardName();
                String mobile = infoRs.getMobile();
                String name = infoRs.getName();
                infoRs.getSex();
                String idCard = infoRs.getIdCard();
                bankInfoId = infoRs.getId();
                String idCardBackPic = infoRs.getIdCardBackPic();
                String idCardMainPic = infoRs.getIdCardMainPic();

                ed_user_name.setText(name);
                ed_phone.setText(mobile);
                ed_id_card.setText(idCard);
                ed_opening_bank.setText(cardName);
                ed_card_num.setText(accountNo);
                // The loaded URLs are kept, so a submit without new uploads resends the existing
                // images.
                this.idCardMainPic = idCardMainPic;
                this.idCardBackPic = idCardBackPic;
                ImageLoader.getInstance().loadUrl(this.idCardMainPic, ed_main_image1);
                ImageLoader.getInstance().loadUrl(this.idCardBackPic, ed_main_image2);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.ed_main_image1:
                // The target image is stored before the shared popup opens, because the popup rows
                // cannot tell which image opened it.
                editingMainImage1 = true;
                imageSourceDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.ed_main_image2:
                editingMainImage1 = false;
                imageSourceDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.ll_paizhao:
                imageSourceDialog.dismiss();
                if (editingMainImage1) {
                    // Request code 1 or 2 comes back in onActivityResult, where it picks the image
                    // view and the upload key.
                    CameraHelper.with(this).start(1);

                } else {
                    CameraHelper.with(this).start(2);
                }
                break;
            case R.id.ll_xiangce:
                imageSourceDialog.dismiss();
                if (editingMainImage1) {

                    // The callback replaces the stored selection even when it is empty, but only a
                    // non-empty pick shows and uploads the compressed file.
                    AppXQManage.getInstance().imageSelectionAlbumCompress(this, image1Selection, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                        @Override
                        public void onImageCompressSelection(ArrayList<AlbumFile> mAlbumFiles, File file) {
                            image1Selection = mAlbumFiles;
                            if (mAlbumFiles.size() > 0) {
                                ImageLoader.getInstance().loadFile(file, ed_main_image1);
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFile(file);
                                uploadFile.setKey("file");
                                // The key string travels with the upload and comes back in
                                // onImageUploaded to choose which URL field to set.
                                mPresenter.uploadImage(mPresenter.buildUploadParams(username, uploadFile), "main_image1", 3);
                            }
                        }
                    });


                } else {
                    AppXQManage.getInstance().imageSelectionAlbumCompress(this, image2Selection, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                        @Override
                        public void onImageCompressSelection(ArrayList<AlbumFile> mAlbumFiles, File file) {
                            image2Selection = mAlbumFiles;
                            if (mAlbumFiles.size() > 0) {
                                ImageLoader.getInstance().loadFile(file, ed_main_image2);
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.setFile(file);
                                uploadFile.setKey("file");
                                mPresenter.uploadImage(mPresenter.buildUploadParams(username, uploadFile), "main_image2", 3);
                            }
                        }
                    });
                    break;
                }
                break;
            case R.id.submit_btn:
                CsBankInfoRs csBankInfoRs = new CsBankInfoRs();
                String name = ed_user_name.getText().toString().trim();
                String phone = ed_phone.getText().toString().trim();
                String idCard = ed_id_card.getText().toString().trim();
                String cardName = ed_opening_bank.getText().toString().trim();
                String accountNo = ed_card_num.getText().toString().trim();
                // Checks run in this order and stop at the first failure with a toast; the image
                // URLs are not checked and are sent as they are, null included.
                if (TextUtils.isEmpty(name)) {
                    showToast("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空");
                    return;
                }

                // The phone format is checked only after the empty check, so an empty number gets
                // the more specific message.
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确手机号");
                    return;
                }

                if (TextUtils.isEmpty(idCard)) {
                    showToast("身份证号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(cardName)) {
                    showToast("开户行不能为空");
                    return;
                }

                if (TextUtils.isEmpty(accountNo)) {
                    showToast("银行卡号不能为空");
                    return;
                }

                csBankInfoRs.setAccountNo(accountNo);
                csBankInfoRs.setCardName(cardName);
                csBankInfoRs.setName(name);
                csBankInfoRs.setIdCardBackPic(idCardBackPic);
                csBankInfoRs.setIdCardMainPic(idCardMainPic);
                csBankInfoRs.setMobile(phone);
                csBankInfoRs.setIdCard(idCard);
                csBankInfoRs.setUserId(userInfo.getId());
                // An empty id becomes null, so a record that was never loaded is submitted without
                // an id.
                csBankInfoRs.setId(TextUtils.isEmpty(bankInfoId) ? null : bankInfoId);
                csBankInfoRs.setTryId(userInfo.getShopId());

                mPresenter.saveBankInfo(mPresenter.buildBankInfoParams(csBankInfoRs), 3);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 17 is handled; the photo path is read from the returned intent through
        // CameraHelper, and an empty path is ignored.
        if (resultCode == 17) {
            String stringExtra = CameraHelper.getPhotoPath(data);
            if (!TextUtils.isEmpty(stringExtra)) {
                File file = new File(stringExtra);
                if (requestCode == 1) {
                    // The full file is decoded straight into the view as a preview, while the
                    // album path loads its file through ImageLoader.
                    ed_main_image1.setImageBitmap(BitmapFactory.decodeFile(stringExtra));
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(file);
                    uploadFile.setKey("file");
                    mPresenter.uploadImage(mPresenter.buildUploadParams(username, uploadFile), "main_image1", 3);
                } else if (requestCode == 2) {
                    ed_main_image2.setImageBitmap(BitmapFactory.decodeFile(stringExtra));
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.setFile(file);
                    uploadFile.setKey("file");
                    mPresenter.uploadImage(mPresenter.buildUploadParams(username, uploadFile), "main_image2", 3);
                }
            }
        }
    }

    @Override
    public void onUpdateResult(Base base, int requestCode) {
        // Success posts UpdateMineState on the bus so that subscribers can refresh, then closes
        // the screen; failure shows the server message and keeps the form open.
        if (base.isSuccess()) {
            showToast("更新用户信息成功！");
            RxBus.getInstance().post(new UpdateMineState());
            finish();
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onImageUploaded(XQUploadImg uploadImg, int requestCode, String key) {
        // A failed upload only shows a toast, so the earlier URL for that image stays in place.
        if (uploadImg.isSuccess()) {
            if (uploadImg.getData() != null) {
                XQUploadImg data = uploadImg.getData();

                // The key decides which URL field the returned picture URL goes into; the small
                // URL is not stored.
                if ("main_image1".equals(key)) {
                    idCardMainPic = data.getPicUrl();
                    data.getSmallPicUrl();
                }

                if ("main_image2".equals(key)) {
                    idCardBackPic = data.getPicUrl();
                    data.getSmallPicUrl();
                }

            }
        } else {
            showToast(uploadImg.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }
}
