/*
 * Backs a photo-picking grid in which each cell shows a thumbnail of a PhotoItem, a toggle and a
 * choose button whose visibility follows whether that item is in the selected list. Thumbnails
 * come from a ThumbnailLoader that is created on first need and sized from the screen metrics read
 * in the constructor. A toggle tap is routed through ToggleClickListener to the ToggleListener set
 * with setToggleListener, with the row position read from the toggle's tag. The adapter only reads
 * the selected list and never changes it.
 */
package com.talbevan.client.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talbevan.client.R;
import com.talbevan.client.fragment.ThumbnailLoader;
import com.talbevan.client.tool.BitmapCache;
import com.talbevan.client.tool.PhotoItem;

import java.util.ArrayList;

public class ImageSelectAdapter extends BaseAdapter {

    private ThumbnailLoader thumbnailLoader;
    BitmapCache bitmapCache;
    private ArrayList<PhotoItem> items;
    /**
     * Items currently chosen; getView only tests membership with contains.
     */
    private ArrayList<PhotoItem> selectedItems;
    private Context context;
    private ToggleListener toggleListener;
    private DisplayMetrics displayMetrics;
    final String logTag = getClass().getSimpleName();

    private class ViewHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
        public Button chooseButton;
        public TextView textView;
    }

    public ImageSelectAdapter(Context context, ArrayList<PhotoItem> photos, ArrayList<PhotoItem> selected) {
        this.context = context;
        bitmapCache = new BitmapCache();
        this.items = photos;
        this.selectedItems = selected;

        // Precondition: the context must be an Activity, because the cast below is used to read
        // the display size; any other Context fails with ClassCastException.
        displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
    }

    /**
     * Returns the context's resolver while the contentResolver field is null and a context exists;
     * otherwise it returns the field as is, which is null when both are missing.
     */
    protected ContentResolver resolveContentResolver() {
        if (context != null && contentResolver == null) {
            return context.getContentResolver();
        }
        return contentResolver;
    }

    private ContentResolver contentResolver;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView
                    .findViewById(R.id.toggle_button);
            holder.chooseButton = (Button) convertView
                    .findViewById(R.id.choosedbt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions beyond the item list fall back to the default marker, which shows the
        // no-picture image instead of loading anything.
        String path = "camera_default";
        if (items != null && items.size() > position) {
            path = items.get(position).path;
        }

        if (path.contains("camera_default")) {
            holder.imageView
                    .setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            // 缩略图
            PhotoItem photoItem = items.get(position);
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory()
                    .cacheOnDisc()
                    .showImageOnFail(R.drawable.plugin_camera_no_pictures)
                    .showImageOnLoading(R.drawable.plugin_camera_no_pictures).build();
            // The media id is set as the ImageView tag before loading, and the same id is the load
            // key.
            holder.imageView.setTag(photoItem.mediaId);
            // Created lazily on the first real photo, at a quarter of the screen: a 1080 by 1920
            // display gives 270 by 480 pixel thumbnails.
            if (thumbnailLoader == null) {
                thumbnailLoader = new ThumbnailLoader(
                        displayMetrics.widthPixels / 4, displayMetrics.heightPixels / 4,
                        resolveContentResolver());
            }

            Log.e("wowowowowowowowo", "thumbnailPATH:" + photoItem.mediaId);
            Log.e("wowowowowowowowo", "thumbIMAGEPATH:" + photoItem.path);
            thumbnailLoader.displayThumbnail(1,
                    photoItem.mediaId, holder.imageView,
                    R.drawable.plugin_camera_no_pictures);
        }
        // The toggle carries its position in the tag because ToggleClickListener reads the
        // position back from there on click.
        holder.toggleButton.setTag(position);

        holder.chooseButton.setTag(position);
        holder.toggleButton.setOnClickListener(new ToggleClickListener(holder.chooseButton));
        // Set from the selected list on every bind so a recycled row never shows the previous
        // row's checked state or choose button.
        boolean selected = selectedItems != null && items != null && position < items.size()
                && selectedItems.contains(items.get(position));
        holder.toggleButton.setChecked(selected);
        holder.chooseButton.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Bound to one row's choose button, which it passes to the callback together with the position
     * and the new checked state.
     */
    private class ToggleClickListener implements View.OnClickListener {
        Button button;

        public ToggleClickListener(Button button) {
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof ToggleButton) {
                ToggleButton toggleButton = (ToggleButton) v;
                int position = (Integer) toggleButton.getTag();
                // Clicks are dropped when no listener is set or when the stored position is past
                // the end of the list, e.g. after the list shrank.
                if (items != null && toggleListener != null
                        && position < items.size()) {
                    toggleListener.onToggle(toggleButton, position,
                            toggleButton.isChecked(), button);
                }
            }
        }
    }

    /**
     * Converts dp to pixels with rounding: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
     */
    public int dpToPx(int dp) {
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Callback for toggle taps; choosedbt is the choose button of the tapped cell.
     */
    public static interface ToggleListener {

        public void onToggle(ToggleButton toggleButton, int position,
                             boolean isChecked, Button choosedbt);

    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

}
