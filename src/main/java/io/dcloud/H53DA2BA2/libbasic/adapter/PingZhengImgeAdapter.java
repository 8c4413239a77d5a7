/*
 * Binds a list of voucher image paths to a RecyclerView and appends one extra "add" cell after the
 * images until the list reaches maxCount entries. getItemCount and getItemViewType together decide
 * the layout: the last position uses view type 0 (the add cell) and every other position uses type
 * 1 (an image). Taps are passed out rather than handled here. The add cell goes to the
 * OnItemClickListener, an image opens the Album gallery, and the delete icon reports its position
 * to the OnDeleteListener. The adapter holds the caller's list by reference, so after changing
 * that list the caller calls setImages to refresh.
 */
package io.dcloud.H53DA2BA2.libbasic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.widget.MGProgressbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证图片
 */
public class PingZhengImgeAdapter extends RecyclerView.Adapter {

    /**
     * 最多选择图片数量
     */
    private int maxCount = 5;
    /**
     * Called by the add cell with type 0; it must be set before that cell is tapped, because it is
     * invoked without a null check.
     */
    private OnItemClickListener itemClickListener;

    public PingZhengImgeAdapter(List<String> paths) {
        this.paths = paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    private List<String> paths;//传过来的图片地址

    /**
     * Replaces the list and redraws every item, since the presence of the add cell can change with
     * the list size.
     */
    public void setImages(List<String> images) {
        setPaths(images);
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        setSelectMode(editable);
    }

    /**
     * Type 0 inflates the add cell and type 1 an image cell; getItemViewType only yields these
     * two, so the null fall-through is not reached.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_select_voucher_img, parent, false);
                return new SelectHolder(view);
            case 1:
                view = inflater.inflate(R.layout.item_voucher_img, parent, false);
                return new ImgHolder(view);
        }
        return null;
    }

    private OnDeleteListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PingZhengImgeAdapter.SelectHolder) {
            ((PingZhengImgeAdapter.SelectHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, v, 0);
                }
            });
        } else if (holder instanceof ImgHolder) {
            final ImgHolder imgHolder = (ImgHolder) holder;
            // Every bind appends the holder, so the list can hold the same holder more than once
            // until setSelectMode clears it.
            imgHolders.add(imgHolder);
            final String path = paths.get(position);
            ImageLoader.getInstance().loadImage(path, imgHolder.imageView);
            imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery call takes an ArrayList, so paths must be one, or this cast
                    // throws ClassCastException.
                    ArrayList tmp = (ArrayList) paths;
                    Album.gallery(v.getContext()).checkedList(tmp).currentPosition(position).start();
                }
            });
            imgHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        // Only reports the position; the caller removes the path and refreshes
                        // through setImages.
                        deleteListener.onDelete(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 3 paths this gives 4 items, where positions 0 to 2 are images and 3 is the add
        // cell; with exactly 5 paths it gives 5 items and no add cell.
        return paths.size() == maxCount ? paths.size() : paths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // At the limit every position is an image; otherwise only the last position, one past the
        // paths, is the add cell.
        if (paths.size() == maxCount) return 1;
        if (position == getItemCount() - 1) return 0;
        return 1;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private LayoutInflater inflater;

    private SelectListener selectListener;
    private List<ImgHolder> imgHolders = new ArrayList<>();
    // 选择模式
    private boolean selectMode = false;


    public class ImgHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView deleteView;
        public final MGProgressbar progressBar;

        public ImgHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_iv);
            deleteView = (ImageView) view.findViewById(R.id.delete_iv);
            progressBar = (MGProgressbar) view.findViewById(R.id.tt_image_progress);
            progressBar.setShowText(false);
        }
    }

    static class SelectHolder extends RecyclerView.ViewHolder {
        private final ImageView selectImageView;

        public SelectHolder(View view) {
            super(view);
            selectImageView = (ImageView) view.findViewById(R.id.select_img_iv);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }


    public interface OnItemClickListener {
        void onItemClick(final int position, View v, int type);
    }

    public interface SelectListener {
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Clears the collected holders before rebinding, so the list fills again only with holders
     * bound after the change.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        getImgHolders().clear();
        notifyDataSetChanged();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public List<ImgHolder> getImgHolders() {
        return imgHolders;
    }
}
