/*
 * Works like the image-URL adapter, but its items are Attachments, and each item shows the
 * attachment's picture URL. An add-image tile sits after the items unless the list holds exactly
 * maxCount of them. getItemCount and getItemViewType place it at the last position as type 0.
 * Binding an image loads its URL, opens the Album gallery at the tapped position, and sends the
 * delete icon's position to the delete listener. Bound image holders are collected in holders, and
 * setEditable clears them before a full refresh. The caller owns and edits the list and must
 * notify the adapter after changing it.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.Attachments;
import io.dcloud.H53DA2BA2.libbasic.widget.MGProgressbar;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, read directly. Each entry supplies one picture URL.
     */
    private final List<Attachments> attachments;
    private LayoutInflater inflater;
    private int maxCount = 5;

    private BannerItemClickListener itemClickListener;
    /**
     * Image holders recorded during binding, with no duplicates. Emptied by setEditable.
     */
    private List<ImgHolder> holders = new ArrayList<>();
    private boolean editable = false;
    private BannerDeleteListener deleteListener;

    public BannerAdapter(List<Attachments> imgs) {
        super();
        this.attachments = imgs;
    }

    public BannerAdapter(List<Attachments> imgs, int maxCount) {
        super();
        this.attachments = imgs;
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for later holders.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            default:
                return null;
            case 0: {//添加图片按钮
                View view = inflater.inflate(R.layout.item_selet_img_typ1, parent, false);
                return new BannerSelectHolder(view);
            }
            case 1: {//图片内容
                View view = inflater.inflate(R.layout.item_img_type, parent, false);
                return new ImgHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerSelectHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile's position equals attachments.size(). With 2 attachments it is
                    // position 2. Type 0 marks a click on the tile.
                    itemClickListener.onItemClick(position, v, 0);
                }
            });
        } else if (holder instanceof ImgHolder) {
            ImgHolder imgHolder = (ImgHolder) holder;
            // Recycled holders are bound again, so each is added only once.
            if (!holders.contains(imgHolder)) {
                holders.add(imgHolder);
            }

            // Positions below attachments.size() are always images. The single extra position is
            // the tile, which is handled above.
            final String picUrl = attachments.get(position).getPicUrl();
            //加载图片
            ImageLoaderManager.getInstance().load(picUrl, imgHolder.imageView);


            imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery takes a list of URL strings, so a new list is built from the
                    // attachments on each tap, in the same order so that position still points to
                    // the tapped picture.
                    ArrayList<String> path = new ArrayList<>();
                    for (Attachments attachment : attachments) {
                        path.add(attachment.getPicUrl());
                    }
                    Album.gallery(v.getContext())
                            .checkedList(path)
                            .currentPosition(position)
                            .start();
                }
            });

            imgHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        // The listener receives the position captured when the holder was bound,
                        // and it edits the list itself.
                        deleteListener.onDelete(position);
                    }
                }
            });
        }
    }

    /**
     * 设置编辑状态并刷新列表
     */
    public void setEditable(boolean isEditable) {
        editable = isEditable;
        // Clearing first lets the rebinds caused by notifyDataSetChanged rebuild the holder record
        // from scratch.
        getHolders().clear();
        notifyDataSetChanged();
    }

    public List<ImgHolder> getHolders() {
        return holders;
    }

    @Override
    public int getItemCount() {
        // With maxCount 5: 4 attachments give 5 items (the tile is added), and 5 attachments give
        // 5 items with no tile.
        return attachments.size() == maxCount ? attachments.size() : attachments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A list holding exactly maxCount entries shows only images. Otherwise the final position
        // is the tile.
        if (attachments.size() == maxCount) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setItemClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setDeleteListener(BannerDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    static class BannerSelectHolder extends RecyclerView.ViewHolder {

        private final ImageView selectImage;

        public BannerSelectHolder(View view) {
            super(view);
            selectImage = view.findViewById(R.id.select_img_iv);
        }
    }


    /**
     * Holds the picture, its delete icon and a progress bar whose text is hidden.
     */
    public class ImgHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final MGProgressbar progressBar;
        public final ImageView deleteView;

        public ImgHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_iv);
            deleteView = view.findViewById(R.id.delete_iv);
            progressBar = view.findViewById(R.id.tt_image_progress);
            progressBar.setShowText(false);
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    public interface BannerDeleteListener {
        void onDelete(int position);
    }


    public int getMaxCount() {
        return maxCount;
    }
}
