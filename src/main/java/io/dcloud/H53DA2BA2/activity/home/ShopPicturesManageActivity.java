/*
 * Shows the shop's pictures in a two-column grid and lets the owner add, delete and preview them
 * through a presenter. The shop id and user name come from the logged-in user's info. The grid is
 * filled by a query on start and refilled by the same query after each successful add or delete.
 * Adding takes two requests: a picked, compressed image is uploaded, and the id returned by the
 * upload is then attached to the shop. An edit toggle in the toolbar shows or hides the delete
 * icon on every cell, and tapping a cell passes all picture URLs and that cell's position to the
 * album library.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewBindings;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.a.e;
import com.yanzhenjie.album.b_2;
import com.yanzhenjie.album.d;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopPictures;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.UploadFile;
import io.dcloud.H53DA2BA2.libbasic.bean.XQUploadImg;
import io.dcloud.H53DA2BA2.mvp.contract.ShopPicturesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ShopPicturePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺图片维护
 */
public class ShopPicturesManageActivity extends BaseMvpActivity<ShopPicturesContract.ShopPictureView, ShopPicturePresenter> implements ShopPicturesContract.ShopPictureView {
    @BindView(R.id.upload_picture_rl)
    RelativeLayout upload_picture_rl;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter pictureAdapter;
    /**
     * Backing list shared with the adapter. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current contents.
     */
    List<ShopPictures.ItemShopPictures> pictures = new ArrayList<>();
    private String userName;
    /**
     * Id of the last uploaded image, carried from the upload callback into the add request.
     */
    private String pictureId;
    private TextView editTv;
    /**
     * deleteVisible and editLabelOn start opposite and are flipped together, so the delete icons
     * show exactly while the toolbar reads the cancel label.
     */
    private boolean deleteVisible = false;
    private boolean editLabelOn = true;
    private String shopId;

    @Override
    protected void initViews() {
        setTitleText("店铺图片");
        editTv = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        editTv.setText("编辑");
        userName = UserInfoManger.getInstance().getUserInfo().getUserName();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        pictureAdapter = new CommonAdapter<ShopPictures.ItemShopPictures>(R.layout.item_upload_picture, pictures) {
            @Override
            protected void convert(BaseViewHolder helper, ShopPictures.ItemShopPictures item) {
                bindPicture(helper, item);
            }

            protected void bindPicture(final BaseViewHolder holder, final ShopPictures.ItemShopPictures item) {
                if (item == null)
                    return;
                // Position is captured when the cell is bound. It indexes the URL list built on
                // tap, which follows the same order as pictures.
                final int layoutPosition = holder.getLayoutPosition();
                ImageLoaderManager.getInstance().load(item.getValue1(), (ImageView) holder.getView(R.id.img_iv));
                // Visibility is re-evaluated on each bind, which is why toggling edit mode calls
                // notifyDataSetChanged.
                holder.getView(R.id.colose_iv).setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
                holder.getView(R.id.colose_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes by the item's getValue2 id. The grid changes only after
                        // onDeletePictureResult re-queries.
                        presenter.removeShopPicture(presenter.buildIdParams(item.getValue2()), 3);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built fresh on each tap, so it reflects the list as currently held.
                        ArrayList<String> imageUrls = getImageUrls();
                        ((e) b_2.a(v.getContext()).a(imageUrls).a(layoutPosition)).a();
                    }
                });
            }
        };
        recyclerView.setAdapter(pictureAdapter);
        AppXQManage.getInstance().onScrollStopListLoadImg(recyclerView);
        //查询店铺图片
        presenter.queryShopPictures(presenter.buildShopIdParams(shopId), 3);
    }

    @Override
    protected void initData() {
        ViewBindings.debounceClicksForView(upload_picture_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View v) {
                AppXQManage.getInstance().imageSelectionAlbumCompress(ShopPicturesManageActivity.this, null, new AppXQManage.OnImageCompressSelectionAlbumListener() {
                    @Override
                    public void onImageCompressSelection(ArrayList<d> result, File file) {
                        // An empty selection uploads nothing. Otherwise only the single compressed
                        // file passed in is sent, under the form key "file".
                        if (result.size() > 0) {
                            //上传图片
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.setFile(file);
                            uploadFile.setKey("file");
                            presenter.uploadShopPicture(presenter.buildUploadPicturesParams(userName, uploadFile), "logo", 3);
                        }
                    }
                });
            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editLabelOn = !editLabelOn;
                editTv.setText(editLabelOn ? "编辑" : "取消");
                deleteVisible = !deleteVisible;
                // Rebinds every cell so the delete icons follow the new flag.
                pictureAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onShopPicturesResult(ShopPictures data, int requestFrom) {
        // On failure the grid is left unchanged and the server message is shown.
        if (data.isSuccess()) {
            List<ShopPictures.ItemShopPictures> pictureList = data.getData();
            // Every successful result replaces the current contents. A null or empty result clears
            // the grid.
            pictures.clear();
            if (pictureList != null) {
                pictures.addAll(pictureList);
            }
            pictureAdapter.notifyDataSetChanged();
        } else {
            showToast(data.getMessage());
        }
    }

    /**
     * 从原始图片列表中获取图片URL列表数据
     */
    private ArrayList<String> getImageUrls() {

        // Collects getValue1 of each picture in list order, so index i here matches row i of the
        // grid. An empty list gives an empty result.
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            urls.add(pictures.get(i).getValue1());
        }

        return urls;
    }

    @Override
    public void onUploadImageResult(XQUploadImg data, int requestFrom, String type) {
        if (data.isSuccess()) {
            XQUploadImg shopPictures = data.getData();
            if (shopPictures != null) {
                // A successful upload that carries no data stops here: nothing is attached and no
                // message is shown.
                pictureId = shopPictures.getId();
                //添加图片到集合里面
                presenter.addShopPicture(presenter.buildAddPictureParams(shopId, pictureId), 3);
            }
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onAddPictureResult(BaseResult data, int requestFrom) {
        if (data.isSuccess()) {
            showToast("上传图片成功");
            // Re-queries rather than inserting locally, so the grid shows the server's list.
            presenter.queryShopPictures(presenter.buildShopIdParams(shopId), 3);
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onDeletePictureResult(BaseResult data, int requestFrom) {
        if (data.isSuccess()) {
            showToast("删除成功");
            // Same refresh as after an add. A failed delete leaves the grid as it is.
            presenter.queryShopPictures(presenter.buildShopIdParams(shopId), 3);
        } else {
            showToast(data.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestFrom) {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pictures_manage;
    }
}
