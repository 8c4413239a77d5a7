/*
 * Shows attachment images in a RecyclerView, followed by an add tile while fewer than four are
 * present, and loads each picUrl through ImageLoaderManager. getItemCount and getItemViewType both
 * compare attachments.size() with 4, and onCreateViewHolder maps the returned type 0 to the add
 * tile and 1 to ImgHolder. Tapping an image opens an Album gallery preview at that position.
 * Add-tile and delete taps only report a position to listeners the caller sets, because the
 * adapter never changes the list itself. Bound image holders are collected in holders, which
 * setEditable clears before rebinding.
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

/**
 * Works like BannerAdapter, except the limit is fixed at 4. There is no constructor or getter for
 * it.
 */
public class BannerShopCarAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept as given, so binding and click handlers see whatever it holds at
     * that moment.
     */
    private final List<Attachments> attachments;
    /**
     * Created on the first onCreateViewHolder call from that parent's context, then reused.
     */
    private LayoutInflater inflater;
    private BannerShopCarItemClickListener itemClickListener;
    /**
     * Filled during binding without duplicates and returned as the same list by getHolders.
     */
    private List<ImgHolder> holders = new ArrayList<>();
    private boolean editable = false;
    /**
     * Optional; a null value makes delete taps do nothing.
     */
    private BannerShopCarDeleteListener deleteListener;

    /**
     * The limit of four is fixed in getItemCount and getItemViewType, so only the list is taken.
     */
    public BannerShopCarAdapter(List<Attachments> imgs) {
        super();
        this.attachments = imgs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        // Only types 0 and 1 are returned by getItemViewType, so the null default is not reached
        // through it.
        switch (viewType) {
            default:
                return null;
            case 0: {//添加图片按钮
                View view = inflater.inflate(R.layout.item_selet_img_typ1, parent, false);
                return new BannerShopCarSelectHolder(view);
            }
            case 1: {//图片内容
                View view = inflater.inflate(R.layout.item_img_type, parent, false);
                return new ImgHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the branch, and it matches the type chosen
        // for that position.
        if (holder instanceof BannerShopCarSelectHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check here, so setItemClickListener must be called before
                    // the add tile can be tapped.
                    itemClickListener.onItemClick(position, v, 0);
                }
            });
        } else if (holder instanceof ImgHolder) {
            ImgHolder imgHolder = (ImgHolder) holder;
            // Every bound image holder is recorded. setEditable empties the record before
            // rebinding.
            if (!holders.contains(imgHolder)) {
                holders.add(imgHolder);
            }

            // For an image holder the position is below attachments.size(), because the add tile
            // can only be the last item.
            final String picUrl = attachments.get(position).getPicUrl();
            //加载图片
            ImageLoaderManager.getInstance().load(picUrl, imgHolder.imageView);


            imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL list is rebuilt from the attachments on each tap, so position
                    // matches its order.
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

            // The position is captured at bind time and passed on unchanged.
            imgHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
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
        // The record is cleared before notifyDataSetChanged so that the following rebind fills it
        // again with current holders only.
        editable = isEditable;
        getHolders().clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers that clear or change it affect what setEditable
     * and binding see.
     */
    public List<ImgHolder> getHolders() {
        return holders;
    }

    @Override
    public int getItemCount() {
        // Two attachments give 3 items, including the add tile. Four give 4 items and no tile.
        // This 4 must match the one in getItemViewType.
        return attachments.size() == 4 ? attachments.size() : attachments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // When four attachments are present, every position is an image. Otherwise only the last
        // position is the add tile.
        if (attachments.size() == 4) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Must be set before the add tile is tapped.
     */
    public void setItemClickListener(BannerShopCarItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setDeleteListener(BannerShopCarDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    /**
     * Holder for the add tile; taps on its whole item view are handled in onBindViewHolder.
     */
    static class BannerShopCarSelectHolder extends RecyclerView.ViewHolder {

        private final ImageView selectImage;

        public BannerShopCarSelectHolder(View view) {
            super(view);
            selectImage = view.findViewById(R.id.select_img_iv);
        }
    }


    /**
     * ImgHolder is an inner class, so each instance keeps a reference to its adapter.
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
            // The progress bar's text is turned off once, when the holder is created.
            progressBar.setShowText(false);
        }
    }

    /**
     * The add tile always passes 0 as type, with its position, which equals attachments.size().
     */
    public interface BannerShopCarItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    /**
     * Receives the image position; removing the entry and notifying the adapter is left to the
     * implementer.
     */
    public interface BannerShopCarDeleteListener {
        void onDelete(int position);
    }
}
