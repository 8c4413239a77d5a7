/*
 * Displays the caller's list of image URLs, followed by an add-image tile that is shown until the
 * list holds exactly maxCount entries. getItemCount and getItemViewType decide where the tile
 * goes: type 0 is the tile and type 1 is an image. onCreateViewHolder uses the type to inflate the
 * matching layout. Binding an image loads its URL, opens the Album gallery over the whole list
 * when the image is tapped, and passes the tapped delete icon's position to the delete listener.
 * Each bound image holder is recorded in holders, and setEditable clears that record before a full
 * refresh. The adapter reads the list directly, so the caller edits it and then notifies the
 * adapter.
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
import io.dcloud.H53DA2BA2.libbasic.widget.MGProgressbar;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsImgsAdapter extends RecyclerView.Adapter {

    /**
     * Owned and changed by the caller. The adapter only reads it.
     */
    private final List<String> imgs;
    private LayoutInflater inflater;
    private int maxCount = 5;

    private AddGoodsItemClickListener itemClickListener;
    /**
     * Image holders seen while binding, each kept once. Cleared by setEditable.
     */
    private List<ImgHolder> holders = new ArrayList<>();
    private boolean editable = false;
    private AddGoodsDeleteListener deleteListener;
    private AddGoodsSelectListener selectListener;

    public AddGoodsImgsAdapter(List<String> imgs) {
        super();
        this.imgs = imgs;
    }

    public AddGoodsImgsAdapter(List<String> imgs, int maxCount) {
        super();
        this.imgs = imgs;
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later holder.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            default:
                return null;
            case 0: {//添加图片按钮
                View view = inflater.inflate(R.layout.item_selet_img_typ, parent, false);
                return new AddGoodsSelectHolder(view);
            }
            case 1: {//图片内容
                View view = inflater.inflate(R.layout.item_img_type, parent, false);
                return new ImgHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddGoodsSelectHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile is always last, so the position passed here equals imgs.size().
                    // With 3 images the tile is at position 3. Type 0 marks a click on the add
                    // tile.
                    itemClickListener.onItemClick(position, v, 0);
                }
            });
        } else if (holder instanceof ImgHolder) {
            ImgHolder imgHolder = (ImgHolder) holder;
            // RecyclerView rebinds recycled holders, so this check stops the same holder from
            // being added twice.
            if (!holders.contains(imgHolder)) {
                holders.add(imgHolder);
            }

            // This is safe to index because the only position past the images is the add tile,
            // which is type 0 and never reaches this branch.
            final String picUrl = imgs.get(position);
            //加载图片
            ImageLoaderManager.getInstance().load(picUrl, imgHolder.imageView);


            imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery is given the adapter's own list, so the caller must supply an
                    // ArrayList or this cast throws ClassCastException.
                    ArrayList<String> path = (ArrayList<String>) imgs;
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
                        // The position captured at bind time is reported, and the listener does
                        // the removal.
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
        // The old holder record is dropped so that the rebinds triggered by notifyDataSetChanged
        // fill it again.
        getHolders().clear();
        notifyDataSetChanged();
    }

    public List<ImgHolder> getHolders() {
        return holders;
    }

    @Override
    public int getItemCount() {
        // With maxCount 5: 3 images give 4 items (3 images plus the tile), and 5 images give 5
        // items with no tile.
        return imgs.size() == maxCount ? imgs.size() : imgs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A full list has no tile, so every position is an image. Otherwise only the last position
        // is the tile.
        if (imgs.size() == maxCount) {
            return 1;
        } else if (position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setItemClickListener(AddGoodsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setDeleteListener(AddGoodsDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSelectListener(AddGoodsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    static class AddGoodsSelectHolder extends RecyclerView.ViewHolder {

        private final ImageView selectImage;

        public AddGoodsSelectHolder(View view) {
            super(view);
            selectImage = view.findViewById(R.id.select_img_iv);
        }
    }


    /**
     * Holds the image, its delete icon and a progress bar whose text is switched off at creation.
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

    public interface AddGoodsItemClickListener {
        /**
         * type is 0 for the add tile.
         */
        void onItemClick(int position, View view, int type);
    }

    public interface AddGoodsDeleteListener {
        void onDelete(int position);
    }

    public interface AddGoodsSelectListener {
        void onSelect(int position);
    }


    public int getMaxCount() {
        return maxCount;
    }
}
