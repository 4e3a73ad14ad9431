/*
 * Plain holder pairing an integer index with a support-library Fragment; the fields stay 0 and
 * null until their setters are called.
 */
package com.talbevan.client.fragment;

import android.support.v4.app.Fragment;

public class FragmentHolder {
    private int index;

    private Fragment fragment;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
