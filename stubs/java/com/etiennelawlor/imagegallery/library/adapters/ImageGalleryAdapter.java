// Stand-in for ImageGallery's ImageGalleryAdapter (a library no registry serves): square thumbnails of image URLs, each loaded by the app's ImageThumbnailLoader, in a grid whose taps open them full screen.
package com.etiennelawlor.imagegallery.library.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub backs a GridView with a BaseAdapter, while the library's ImageGalleryAdapter is a
 * RecyclerView adapter, so its thumbnails are sized and recycled the AbsListView way here.
 */
public class ImageGalleryAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    public interface ImageThumbnailLoader {
        void loadImageThumbnail(ImageView iv, String imageUrl, int dimension);
    }

    private final List<String> images;
    private final ImageThumbnailLoader loader;
    private final int dimension;

    private ImageGalleryAdapter(List<String> images, ImageThumbnailLoader loader, int dimension) {
        this.images = images;
        this.loader = loader;
        this.dimension = dimension;
    }

    /** A grid of the images; a tap opens FullScreenImageGalleryActivity at that image. */
    public static GridView newGridView(final Context context, List<String> images, ImageThumbnailLoader loader) {
        final ArrayList<String> list = images == null ? new ArrayList<String>() : new ArrayList<>(images);
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ImageGalleryAdapter(list, loader, context.getResources().getDisplayMetrics().widthPixels / COLUMNS));
        grid.setOnItemClickListener((parent, view, position, id) -> context.startActivity(
                new Intent(context, FullScreenImageGalleryActivity.class)
                        .putStringArrayListExtra("KEY_IMAGES", list)
                        .putExtra("KEY_POSITION", position)));
        return grid;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        iv.setLayoutParams(new AbsListView.LayoutParams(dimension, dimension));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (loader != null) loader.loadImageThumbnail(iv, images.get(position), dimension);
        return iv;
    }
}
