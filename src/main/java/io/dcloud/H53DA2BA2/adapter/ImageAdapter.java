/*
 * Loads each image path into its cell with ImageLoader and, when the cell is tapped, opens the
 * Album gallery over all paths, starting at the tapped cell's position.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.album.Album;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends CommonAdapter<String> {

    /**
     * Same list object as the data argument; each tap copies its current contents into a new
     * ArrayList for the gallery.
     */
    private List<String> mImagePaths;

    public ImageAdapter(int layoutId, List<String> data) {
        super(layoutId, data);

        mImagePaths = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindImage(holder, item);
    }

    protected void bindImage(BaseViewHolder holder, String item){

        ImageView imageView = holder.getView(R.id.img_iv);
        ImageLoader.getInstance().load(item, imageView);
        // The layout position read here at bind time becomes the gallery's starting index.
        int position = holder.getLayoutPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> obj = new ArrayList<>();
                obj.addAll(mImagePaths);
                Album.gallery(mContext).checkedList(obj).currentPosition(position).start();
            }
        });

    }
}
