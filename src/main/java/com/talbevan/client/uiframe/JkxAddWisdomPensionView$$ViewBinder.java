/*
 * Connects the four fields of JkxAddWisdomPensionView to views in the inflated layout by resource
 * id, and clears them on unbind. Each lookup uses ButterKnife's findRequiredView, which fails with
 * the quoted field description when the id is absent. castView then converts the found view to the
 * field's declared type.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxAddWisdomPensionView$$ViewBinder<T extends JkxAddWisdomPensionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R
                .id.et_name, "field 'etName'");
        target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R
                .id.et_phone, "field 'etPhone'");
        target.ivSwitchs = finder.castView((View) finder.findRequiredView(source, R.id.iv_switchs, "field " +
                "'ivSwitchs'"), R.id.iv_switchs, "field 'ivSwitchs'");
        target.ivContacts = finder.castView((View) finder.findRequiredView(source, R.id.iv_contacts, "field " +
                "'ivContacts'"), R.id.iv_contacts, "field 'ivContacts'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the target's references to the layout's views, so any
        // use of them after this point dereferences null.
        target.etName = null;
        target.etPhone = null;
        target.ivSwitchs = null;
        target.ivContacts = null;
    }
}
