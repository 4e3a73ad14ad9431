/*
 * Connects tvDeviceType, ivQRCode and btSavePhone of JkxDeviceQRcodeView to their layout views by
 * id, and nulls them on unbind. findRequiredView fails with the quoted field description when an
 * id is missing, and castView converts each view to its field type.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxDeviceQRcodeView$$ViewBinder<T extends JkxDeviceQRcodeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvDeviceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_device_type, "field " +
                "'tvDeviceType'"), R.id.tv_device_type, "field 'tvDeviceType'");
        target.ivQRCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_QR_code, "field " +
                "'ivQRCode'"), R.id.iv_QR_code, "field 'ivQRCode'");
        target.btSavePhone = finder.castView((View) finder.findRequiredView(source, R.id.bt_save_phone, "field " +
                "'btSavePhone'"), R.id.bt_save_phone, "field 'btSavePhone'");
    }

    @Override
    public void unbind(T target) {
        // After this the target holds no view references, so its views cannot be used until bound
        // again.
        target.tvDeviceType = null;
        target.ivQRCode = null;
        target.btSavePhone = null;
    }
}
