/*
 * Hosts one fragment in a screen without a bottom bar, driving the content through
 * FragmentNavigator. onCreate binds the navigator to group 5 with this activity's fragment
 * manager, clears that group and shows fragment 10 in the container, and onResume binds it again.
 */
package com.talbevan.client.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.talbevan.client.R;
import com.talbevan.client.fragment.FragmentNavigator;

public class XieYiActivity extends JkxParentActivity {
    public static final String INTENT_BUNDLE = "intent_bundle";
    public static final String FRAGMENT_ACTION_KEY = "FragmentActionKey";
    private FragmentNavigator contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_public_no_bottom);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contentFragment = FragmentNavigator.getInstance(this);
        contentFragment.init(5, getSupportFragmentManager());
        contentFragment.clearGroup(5);
        contentFragment.showFragment(R.id.jkx_fragment_contain, 10);
    }

    public int getFragmentId() {
        // Reads the requested fragment from the launching intent and returns 0 when it carries no
        // FragmentActionKey extra.
        return getIntent().getIntExtra(FRAGMENT_ACTION_KEY, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-binds the navigator to this activity's fragment manager each time the screen returns
        // to the front, not only at creation.
        contentFragment.init(5, getSupportFragmentManager());
    }
}
