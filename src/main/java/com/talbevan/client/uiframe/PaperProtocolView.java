/*
 * Displays a protocol's text and downloads its images one by one into a grid. bindProtocol sets
 * the text and starts an ImageLoader2 thread. That thread fetches each image URL with
 * downloadBitmap and posts the result to the view's Handler, which appends it through addImage and
 * refreshes the adapter. Grid item and title clicks are reported to the host as numeric event
 * codes.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rsp.obj.JkxLookProtocalResponse;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.PhotoItem;
import com.talbevan.client.tool.ResourceUtil;

import java.io.InputStream;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Shows a protocol's text and images. Images live in the shared static list BitmapUtil.selectedPhotos,
 * which the grid adapter reads directly.
 */
public class PaperProtocolView extends JkxBaseView implements View.OnClickListener {
    private GridView gridView;
    private ImageGridAdapter adapter;
    private TextView remarkView;
    private TextView emptyView;

    /**
     * Kept so the loader thread can read the image list after bindProtocol returns.
     */
    private JkxLookProtocalResponse protocol;

    /**
     * Created without a Looper argument, so handleMessage runs on the thread that built this view
     * rather than on the download thread; message 1 carries one downloaded bitmap, possibly null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                addImage(bitmap);
            }
        }
    };

    public PaperProtocolView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_paper_protocal_view, null);
    }

    @Override
    protected void initJkxData() {
        initViews();
    }

    private void initViews() {
        // initGrid runs first so the adapter exists before any addImage call.
        initGrid();
        ResourceUtil.init(mContext);
        remarkView = (TextView) mJkxView.findViewById(R.id.beizhu);
        emptyView = (TextView) mJkxView.findViewById(R.id.empty);
    }

    /**
     * Wraps the bitmap in a PhotoItem even when it is null, appends it to the shared list and
     * refreshes the grid. It touches views, so it must run on the thread that owns them.
     */
    public void addImage(Bitmap bitmap) {
        PhotoItem item = new PhotoItem();
        item.setThumbnail(bitmap);
        BitmapUtil.selectedPhotos.add(item);
        adapter.notifyDataSetChanged();
    }

    private void initGrid() {
        gridView = (GridView) mJkxView.findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ImageGridAdapter(mContext);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle params = new Bundle();
                // The position goes under the key pasition, spelled as is; readers must use that
                // exact key.
                params.putInt("pasition", position);
                mEventCallBack.onCallback(4, params);
            }
        });
    }

    /**
     * protocol must be non-null. The empty notice stays visible only when there is neither
     * non-empty content nor a non-empty image list.
     */
    public void bindProtocol(JkxLookProtocalResponse protocol) {
        this.protocol = protocol;
        boolean data = false;
        if (protocol.getPROTOCOL() != null) {
            if (!TextUtils.isEmpty(protocol.getPROTOCOL().getCONTENT())) {
                remarkView.setText(protocol.getPROTOCOL().getCONTENT());
                data = true;
            }
            if (protocol.getPROTOCOL().getIMGS() != null && !protocol.getPROTOCOL().getIMGS().isEmpty()) {
                // Static fields of ActivityStack are set to the image count and false before
                // loading starts.
                ActivityStack.maxCount = protocol.getPROTOCOL().getIMGS().size();
                ActivityStack.enabled = false;
                // Reverses, in place, the list getIMGS returns, before the loader walks it from
                // index 0.
                Collections.reverse(protocol.getPROTOCOL().getIMGS());
                ImageLoader2 thread = new ImageLoader2(0);
                thread.start();
                data = true;
            }
        }

        if (data) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null for any non-200 status or any exception. The finally block shuts the connection
     * manager down on every path, after decodeStream has read the body when the download succeeds.
     * The call blocks, so it runs on the loader thread.
     */
    public Bitmap downloadBitmap(String url) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        try {
            HttpResponse response = httpClient.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK != statusCode) {
                return null;
            }
            HttpEntity entity = response.getEntity();
            InputStream in = entity.getContent();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (Exception e) {
            // any download or decode failure yields no image
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Advances selectedCount until it equals items.size(), posting one refresh per step and one
     * final refresh even when nothing was pending.
     */
    public void loadImagesInBackground() {
        // Message 1 from the worker refreshes the adapter; other codes are ignored.
        final HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,
                new HandlerFactory.MessageCallback() {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == 1) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        new Thread(new Runnable() {
            public void run() {
                while (BitmapUtil.selectedCount != BitmapUtil.selectedPhotos.size()) {
                    BitmapUtil.selectedCount++;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right:
                // The right title button reports event 7 only when the shared list holds at least
                // one photo.
                if (BitmapUtil.selectedPhotos.size() <= 0) {
                    return;
                }
                mEventCallBack.onCallback(7, null);
                break;
        }
    }

    /**
     * Downloads each image URL in list order and posts one message per image, so the handler
     * receives as many messages as there are URLs, failed downloads included.
     */
    class ImageLoader2 extends Thread {
        private int index;

        public ImageLoader2(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            for (int i = 0; i < protocol.getPROTOCOL().getIMGS().size(); i++) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = downloadBitmap(protocol.getPROTOCOL().getIMGS().get(i).getIMAGE());
                handler.sendMessage(msg);
            }
        }
    }

    public class ImageGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * Starts at -1 until setSelectedPosition stores a value; getView does not consult it.
         */
        private int selectedPosition = -1;

        public ImageGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * The count comes from the static list, so the grid grows as addImage appends.
         */
        public int getCount() {
            return BitmapUtil.selectedPhotos.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            View view = convertView;
            // New rows are inflated against parent without being attached, then keep their
            // ImageView in a holder tag for reuse.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_paper_protocal_grid,
                        parent, false);
                holder = new ItemViewHolder();
                holder.image = (ImageView) view
                        .findViewById(R.id.item_grida_image);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            // Positions index BitmapUtil.selectedPhotos, which must stay in step with getCount.
            holder.image
                    .setImageBitmap(BitmapUtil.selectedPhotos.get(position).getThumbnail());
            return view;
        }

        public class ItemViewHolder {
            public ImageView image;
        }
    }

    /**
     * Holds an ImageView together with the LocalImage it shows.
     */
    private class GridItemHolder {
        private ImageView imageView;
        private LocalImage item;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public LocalImage getItem() {
            return item;
        }

        public void setItem(LocalImage item) {
            this.item = item;
        }
    }

    /**
     * Pairs a bitmap with its path.
     */
    private class LocalImage {
        private Bitmap bitmap;

        private String path;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
