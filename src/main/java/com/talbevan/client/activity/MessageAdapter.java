/*
 * Shows a list of system message articles in two row styles: the first message as a type-1 row
 * with ARTICLE_IMAGE, and each later one as a type-2 row with ARTICLE_IMAGE2. The constructor
 * stamps the type onto each message and getItemViewType reads it back. getView then inflates or
 * reuses the matching layout and view holder, fills in the title and loads the image with Glide.
 */
package com.talbevan.client.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxSystemMessageChildResponse;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    /**
     * BaseAdapter needs each view type to lie between 0 and this count minus one, so 3 leaves room
     * for types 1 and 2; the constructor assigns only those two.
     */
    final int typeCount = 3;

    final int typeOne = 1;
    final int typeTwo = 2;

    private Context context;
    private ArrayList<JkxSystemMessageChildResponse> messages;
    private LayoutInflater inflater;

    class ViewHolderOne {
        ImageView icon;
        TextView title;
    }

    class ViewHolderTwo {
        ImageView icon;
        TextView title;
    }

    public MessageAdapter(Context mContext, ArrayList<JkxSystemMessageChildResponse> messageChild) {
        this.context = mContext;
        this.messages = messageChild;
        inflater = LayoutInflater.from(context);
        // Writes TYPE into the caller's message objects: in a list of three, index 0 gets 1 and
        // indices 1 and 2 get 2. An empty list is left untouched.
        if (messageChild.size() > 0) {
            for (int i = 0; i < messageChild.size(); i++) {
                if (i == 0) {
                    messageChild.get(i).setTYPE(typeOne);
                } else {
                    messageChild.get(i).setTYPE(typeTwo);
                }
            }

        }
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The switch leaves the value unchanged, so any stored TYPE is returned as it is.
        int type = messages.get(position).getTYPE();

        switch (type) {
            case typeOne:
                type = typeOne;
                break;

            case typeTwo:
                type = typeTwo;
                break;

        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolderTwo holderTwo = null;
        ViewHolderOne holderOne = null;
        if (convertView == null) {
            switch (type) {
                case typeOne:
                    convertView = inflater.inflate(R.layout.jkx_message_child_new_item1, parent, false);
                    holderOne = new ViewHolderOne();
                    holderOne.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holderOne.title = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holderOne);
                    break;
                case typeTwo:
                    convertView = inflater.inflate(R.layout.jkx_message_child_new_item2, parent, false);
                    holderTwo = new ViewHolderTwo();
                    holderTwo.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holderTwo.title = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holderTwo);
                    break;

            }
        } else {
            // The list view hands back only views of the same type for reuse, so the tag can be
            // cast to the holder that matches this position's type.
            switch (type) {
                case typeOne:
                    holderOne = (ViewHolderOne) convertView.getTag();
                    break;

                case typeTwo:
                    holderTwo = (ViewHolderTwo) convertView.getTag();
                    break;
            }
        }

        JkxSystemMessageChildResponse messageChildResponse = (JkxSystemMessageChildResponse) getItem(position);
        // Rebinding the title and image on each call overwrites whatever a recycled row still
        // showed.
        switch (type) {
            case typeOne:
                holderOne.title.setText(messageChildResponse.getARTICLE_TITLE());
                loadImage(messageChildResponse.getARTICLE_IMAGE(), R.drawable.plugin_camera_no_pictures, R.drawable.plugin_camera_no_pictures, holderOne.icon);
                break;
            case typeTwo:
                holderTwo.title.setText(messageChildResponse.getARTICLE_TITLE());
                loadImage(messageChildResponse.getARTICLE_IMAGE2(), R.drawable.plugin_camera_no_pictures, R.drawable.plugin_camera_no_pictures, holderTwo.icon);
                break;

            default:
                break;
        }


        return convertView;
    }

    /**
     * Glide shows placeHolder while the image loads and errorHolder if loading fails; loading into
     * the view also cancels any earlier request for that same view.
     */
    private void loadImage(String imageURL, int placeHolder, int errorHolder, ImageView imageView) {
        Glide.with(context)
                .load(imageURL)
                .placeholder(placeHolder)
                .error(errorHolder)
                .into(imageView);
    }
}
