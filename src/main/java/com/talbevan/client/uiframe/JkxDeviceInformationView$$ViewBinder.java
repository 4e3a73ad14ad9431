/*
 * Connects the eight fields of JkxDeviceInformationView to views in its layout by resource id, and
 * releases them on unbind. Each field goes through ButterKnife's findRequiredView, which fails
 * with the quoted field description when the id is missing. castView then converts the view to the
 * field's declared type, so tvDeviceSim receives an EditText and rlDeviceQrcode a RelativeLayout.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxDeviceInformationView$$ViewBinder<T extends JkxDeviceInformationView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvDeviceType = finder.castView((View) finder.findRequiredView(source, R.id.tv_device_type, "field " +
                "'tvDeviceType'"), R.id.tv_device_type, "field 'tvDeviceType'");
        target.ivQRCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_QR_code, "field " +
                "'ivQRCode'"), R.id.iv_QR_code, "field 'ivQRCode'");
        target.rlDeviceQrcode = finder.castView((View) finder.findRequiredView(source, R.id.rl_device_qrcode, "field" +
                " 'rlDeviceQrcode'"), R.id.rl_device_qrcode, "field 'rlDeviceQrcode'");
        target.tvDeviceSim = finder.castView((View) finder.findRequiredView(source, R.id.tv_device_sim, "field " +
                "'tvDeviceSim'"), R.id.tv_device_sim, "field 'tvDeviceSim'");
        target.tvImeiNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_imei_number, "field" +
                " 'tvImeiNumber'"), R.id.tv_imei_number, "field 'tvImeiNumber'");
        // The last three bindings follow the same pattern as those above; a layout that drops any
        // of these ids makes bind fail here rather than on later use.
        target.tvEquipmentModel = finder.castView((View) finder.findRequiredView(source, R.id.tv_equipment_model, "field 'tvEquipmentModel'"), R.id.tv_equipment_model, "field 'tvEquipmentModel'");
        target.tvDeviceVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_device_version, "field 'tvDeviceVersion'"), R.id.tv_device_version, "field 'tvDeviceVersion'");
        target.tvWearer = finder.castView((View) finder.findRequiredView(source, R.id.tv_wearer, "field 'tvWearer'"), R.id.tv_wearer, "field 'tvWearer'");
    }

    @Override
    public void unbind(T target) {
        // With every field cleared, any later view access on the target throws instead of touching
        // detached views.
        target.tvDeviceType = null;
        target.ivQRCode = null;
        target.rlDeviceQrcode = null;
        target.tvDeviceSim = null;
        target.tvImeiNumber = null;
        target.tvEquipmentModel = null;
        target.tvDeviceVersion = null;
        target.tvWearer = null;
    }
}
