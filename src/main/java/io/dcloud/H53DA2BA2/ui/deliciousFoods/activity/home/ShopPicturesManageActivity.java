/*
 * Manages a shop's pictures: listing, uploading, deleting and previewing them in a two-column
 * grid. Uploading is a two-step chain. A picked, compressed image is uploaded with the user name,
 * then the image id from the reply is bound to the shop, and success reloads the list. Deleting
 * from an item's close icon also reloads the list on success. The toolbar label toggles edit mode,
 * which shows or hides every close icon, and tapping an item opens a gallery of all picture URLs
 * starting at that item.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.PictureContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PicturePresenter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopPicturesManageActivity extends BaseMvpActivity<PictureContract.PictureView, PicturePresenter> implements PictureContract.PictureView {
    @BindView(R.id.upload_picture_rl)
    RelativeLayout upload_picture_rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so replacing the reference would detach it from the grid.
     */
    List<ShopPictures.ItemShopPictures> pictureList = new ArrayList<>();
    private String userName, shopId,uploadedImageId;
    private TextView subTitleView;
    private CommonAdapter adapter;
    /**
     * editing and editLabelShown are always flipped together, so the label reads 编辑 when not
     * editing and 取消 while editing.
     */
    private boolean editing = false,editLabelShown = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pictures_manage;
    }

    @Override
    protected void initView() {
        setToolbarTitle("店铺图片");
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("编辑");
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new CommonAdapter(R.layout.item_upload_picture, pictureList) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (ShopPictures.ItemShopPictures) item);

            }

            protected void bindItem(final BaseViewHolder holder, final ShopPictures.ItemShopPictures item) {
                if (item == null) {
                    return;
                }
                // The position captured at bind time is the gallery's start index. It lines up
                // with getPictureUrls because both follow pictureList order.
                final int position = holder.getLayoutPosition();
                ImageLoader.getInstance().load(item.getValue1(), (ImageView) holder.getView(R.id.img_iv));
                // The close icon appears only in edit mode; toggling re-binds all items to update
                // it.
                holder.getView(R.id.colose_iv).setVisibility(editing ? View.VISIBLE : View.GONE);
                holder.getView(R.id.colose_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击图片上删除的×号
                        // getValue2 identifies the picture to delete, while getValue1 is the image
                        // URL used for display and preview.
                        presenter.deletePicture(presenter.buildDeleteParams(item.getValue2()), 3);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {//点击图片放大预览
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imagesUrl = getPictureUrls();
                        Album.gallery(v.getContext()) // 传入上下文。
                                .checkedList(imagesUrl) // 直接传入图片路径数组。
                                .currentPosition(position) // 设置从第几张开始看。
                                .start();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        AppXQManage.getInstance().onScrollStopListLoadImg(recyclerView);
        // Initial load; the results arrive in onShopPictures.
        presenter.getShopPictures(presenter.buildShopParams(shopId), 3);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bindClick(upload_picture_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(ShopPicturesManageActivity.this, null, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<AlbumFile> result, File file) {
                        // An empty selection uploads nothing. Otherwise the compressed file is
                        // sent under form key "file", not the selected album entries.
                        if (result.size() > 0) {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(file);
                            uploadFile.setKey("file");
                            //用户名和图片上传
                            presenter.uploadImage(presenter.buildUploadParams(userName, uploadFile), "logo", 3);
                        }
                    }
                });
            }
        });
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLabelShown = !editLabelShown;//切换编辑和取消文字
                subTitleView.setText(editLabelShown ? "编辑" : "取消");
                editing = !editing;
                // Redraws every item so each close icon follows the new edit state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onShopPictures(ShopPictures shopPictures, int code) {
        if (shopPictures.isSuccess()) {
            List<ShopPictures.ItemShopPictures> pictures = shopPictures.getData();
            // Clears the list before adding so a refresh replaces the grid; a null or empty list
            // leaves it empty.
            pictureList.clear();
            if (pictures != null && pictures.size() > 0) {
                pictureList.addAll(pictures);
            }
            adapter.notifyDataSetChanged();
        } else {
            showToast(shopPictures.getMessage());
        }
    }

    @Override
    public void onAddShopPicture(BaseResult baseResult, int code) {
        if (baseResult.isSuccess()) {
            // Upload and binding have both succeeded; the list is reloaded to show the new
            // picture.
            showToast("上传图片成功");
            //刷新图片列表
            presenter.getShopPictures(presenter.buildShopParams(shopId), 3);
        } else {
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onDeletePicture(BaseResult baseResult, int code) {
        if (baseResult.isSuccess()) {
            showToast("删除成功");
            //刷新图片列表
            presenter.getShopPictures(presenter.buildShopParams(shopId), 3);
        } else {
            showToast(baseResult.getMessage());
        }
    }


    /**
     * 放大查看图片所有url集合
     */
    private ArrayList<String> getPictureUrls() {
        // Builds URLs in list order so gallery indices match grid positions.
        ArrayList<String> results = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            String url = pictureList.get(i).getValue1();
            results.add(url);
        }
        return results;
    }

    @Override
    public void onUploadImage(XQUploadImg xqUploadImg, int code, String tag) {
        if (xqUploadImg.isSuccess()) {
            XQUploadImg data = xqUploadImg.getData();
            if (data != null) {
                // Second step of the upload: the returned image id is bound to the shop. A success
                // reply with null data ends the chain without a message.
                uploadedImageId = data.getId();
                presenter.addShopPicture(presenter.buildBindParams(shopId, uploadedImageId), 3);
            }
        } else {
            showToast(xqUploadImg.getMessage());
        }
    }


    /**
     * Nothing to do when a request finishes.
     */
    @Override
    public void onRequestFinish(int tag) {
    }
}
