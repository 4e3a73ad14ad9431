package cn.com.lanrator.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/** ListView inside ViewHolder */
class ListItemViewHolder {
    /**
     * Package-private fields, so only classes in this package can fill them.
     */
    TextView nameText;
    RadioButton radioButton;
};
