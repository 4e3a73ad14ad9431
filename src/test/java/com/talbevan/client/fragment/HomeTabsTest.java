/*
 * Starts the main activity under Robolectric, finds its home fragment and clicks two of its
 * entries, reading each started Intent from the activity's shadow. An open entry goes straight to
 * the content activity with its own action code. With no one signed in, a login-only entry asks
 * for action 2 and carries the wanted page in the intent_bundle extra. A function code sent
 * through openFunction is checked the same way.
 */
package com.talbevan.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.activity.JkxMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The default home tab (5) opens its services; a page that needs login goes to login first. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	@Test
	public void homeTabOpensServices() {
		ActivityController<JkxMainActivity> controller = Robolectric.buildActivity(JkxMainActivity.class).setup();
		JkxMainActivity main = controller.get();
		// Runs what setup posted to the main looper, so the home fragment is attached before the
		// fragment list is read.
		ShadowLooper.idleMainLooper();
		Fragment home = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof JkxMedicalCareFragment) {
				home = f;
			}
		}
		assertNotNull(home);
		View page = home.getView();
		page.findViewById(R.id.rh_finddoctor).performClick();
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(JkxContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(184, next.getIntExtra("FragmentActionKey", 0));
		page.findViewById(R.id.rh_myrating).performClick();
		next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals("logged out: login first", 2, next.getIntExtra("FragmentActionKey", 0));
		assertEquals(246, next.getBundleExtra("intent_bundle").getInt("Page"));
		// A template function code opens the same page on every home tab.
		((JkxHomeTabFragment) home).openFunction(32);
		assertEquals(302, Shadows.shadowOf(main).getNextStartedActivity().getBundleExtra("intent_bundle").getInt("Page"));
	}
}
