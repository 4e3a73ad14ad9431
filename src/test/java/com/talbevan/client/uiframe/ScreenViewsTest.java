/*
 * Builds each screen's view through the app's frame factory inside a bare Robolectric activity and
 * records every callback as a pair of event number and payload. The assertions read the newest
 * pair with last, which also checks its number, to see what a screen sent its fragment. On the
 * list screens, event 2 carries a request to send and event 3 a Bundle for the next screen. Views
 * that hold lists or pages are measured and laid out by hand, so their children exist before a
 * click.
 */
package com.talbevan.client.uiframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxCancelSignRequest;
import com.talbevan.client.rqt.obj.JkxQueryBloodSugarRequest;
import com.talbevan.client.rqt.obj.JkxZJKCheckTestListRequest;
import com.talbevan.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignRecordResponse;
import com.talbevan.client.rsp.obj.JkxZJKCheckTestListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The views written for screens whose view was missing: what each asks its fragment for and what
 * a tap hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenViewsTest {

	private Activity activity;
	/**
	 * Events and payloads are appended together, so the same index in both lists belongs to one
	 * callback.
	 */
	private final List<Integer> events = new ArrayList<Integer>();
	private final List<Object> data = new ArrayList<Object>();
	private final EventCallback callback = new EventCallback() {
		@Override
		public void onCallback(int event, Object object) {
			events.add(event);
			data.add(object);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The app theme is set before any frame inflates its layout.
		activity.setTheme(R.style.AppTheme);
	}

	private JkxBaseView frame(int id) {
		// Frames are looked up by number, and the view becomes the activity's content, so it is
		// attached before any click.
		JkxBaseView view = JkxApp.getInstance().getJkxUiFrameManager().createFrame(id, activity, callback);
		activity.setContentView(view.getJkxView());
		return view;
	}

	private Object last(int event) {
		// Fails the test unless the newest event has the expected number, then returns that
		// event's payload.
		assertEquals(event, (int) events.get(events.size() - 1));
		return data.get(data.size() - 1);
	}

	/**
	 * A fixed 480 by 800 pass makes lists and pagers create their visible children, which
	 * getChildAt and performItemClick need.
	 */
	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

	/** Check/test reports (302): the patient's list by type, page by page; a report opens 297. */
	@Test
	public void checkTestReportsOfTheChosenPatient() {
		CheckTestListView view = (CheckTestListView) frame(302);
		JkxSignFriendsResponse member = new JkxSignFriendsResponse();
		member.setID("m1");
		member.setSFCODE("130102199001011234");
		member.setMEMBER_NAME("张三");
		// Choosing a patient sends the first request at once: the resident's id, report type 1 and
		// page 1.
		view.onSignFriendsLoaded(member, "");
		JkxZJKCheckTestListRequest request = (JkxZJKCheckTestListRequest) last(2);
		assertEquals("m1", request.getResId());
		assertEquals("1", request.getEmrType());
		assertEquals("1", request.getPAGE_NO());

		List<JkxZJKCheckTestListResponse> page = new ArrayList<JkxZJKCheckTestListResponse>();
		// Twenty reports make a full page, so the view is expected to allow another one.
		for (int i = 0; i < 20; i++) {
			JkxZJKCheckTestListResponse report = new JkxZJKCheckTestListResponse();
			report.setId("r" + i);
			page.add(report);
		}
		view.showList(page);
		// Loading is marked finished before onLoadMore, which then asks for page 2.
		view.finishLoading();
		view.onLoadMore();
		assertEquals("2", ((JkxZJKCheckTestListRequest) last(2)).getPAGE_NO());

		ListView list = (ListView) view.getJkxView().findViewById(R.id.check_test_list);
		layout(view.getJkxView());
		// Position 2 opens r1, so the list's first position is a header and the reports start at
		// position 1.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Bundle report = (Bundle) last(3);
		assertEquals("r1", report.getString("recordId"));
		assertEquals("1", report.getString("type"));
		assertEquals("check_test_list", report.getString("source"));

		// Switching to the test tab asks again, with report type 2.
		view.getJkxView().findViewById(R.id.rb_test).performClick();
		assertEquals("2", ((JkxZJKCheckTestListRequest) last(2)).getEmrType());
	}

	/** Blood sugar (127): a member's readings; a dead member's record takes no new reading. */
	@Test
	public void bloodSugarReadingsOfAMember() {
		BloodSugarRecordPage view = (BloodSugarRecordPage) frame(127);
		// With status "0" the add button opens the entry screen with MEMBER_ID; with "1" it sends
		// no event at all.
		view.setMemberInfo("m7", "0");
		view.requestFirstPage("", false);
		assertEquals("m7", ((JkxQueryBloodSugarRequest) last(2)).getMEMBER_ID());
		List<JkxQueryBloodSugarResponse> page = new ArrayList<JkxQueryBloodSugarResponse>();
		JkxQueryBloodSugarResponse reading = new JkxQueryBloodSugarResponse();
		reading.setVALUE("6.1");
		page.add(reading);
		view.setRecords(page);
		view.getJkxView().findViewById(R.id.add_blood_record).performClick();
		assertEquals("m7", ((Bundle) last(3)).getString("MEMBER_ID"));

		view.setMemberInfo("m7", "1");
		// Counting the events proves the tap sent nothing, not even some other event.
		int before = events.size();
		view.getJkxView().findViewById(R.id.add_blood_record).performClick();
		assertEquals(before, events.size());
	}

	/** Ending a contract (200): the record's signing id, the chosen reason and the remark. */
	@Test
	public void cancelSigningSendsTheRecordAndRemark() {
		CancelSignPage view = (CancelSignPage) frame(200);
		// Closing sends event 5 first, so the counts that follow start at one.
		view.requestClose();
		assertEquals(5, (int) events.get(0));
		JkxSignRecordResponse record = new JkxSignRecordResponse();
		record.setSIGNED_ID("s9");
		view.setRecord(record);
		Button commit = (Button) view.getJkxView().findViewById(R.id.bt_commit);
		commit.performClick();
		assertEquals("an empty remark without reasons sends nothing", 1, events.size());
		((EditText) view.getJkxView().findViewById(R.id.et_cancel_reason)).setText("搬家");
		// Once a remark is typed, the commit goes out as event 6, even with no reason chosen.
		commit.performClick();
		JkxCancelSignRequest request = (JkxCancelSignRequest) last(6);
		assertEquals("s9", request.getSIGNED_ID());
		assertEquals("搬家", request.getREMARKS());
	}

	/** The guide's last page goes on to the main page after an update, else back. */
	@Test
	public void guideEndsOnMainOrBack() {
		GuideView view = (GuideView) frame(43);
		layout(view.getJkxView());
		ViewGroup pager = (ViewGroup) view.getJkxView();
		((android.support.v4.view.ViewPager) pager).setCurrentItem(2, false);
		// Laying out again after jumping straight to the third page makes the pager create that
		// page's view.
		layout(pager);
		ViewGroup lastPage = null;
		// The page is found by its trailing Button rather than by its child index.
		for (int i = 0; i < pager.getChildCount(); i++) {
			ViewGroup page = (ViewGroup) pager.getChildAt(i);
			if (page.getChildAt(page.getChildCount() - 1) instanceof Button) {
				lastPage = page;
			}
		}
		assertTrue(lastPage != null);
		View start = lastPage.getChildAt(lastPage.getChildCount() - 1);
		// With the flag set, the tap sends event 1; with it cleared, event 2. last fails on any
		// other number.
		view.setFlag(true);
		start.performClick();
		last(1);
		view.setFlag(false);
		start.performClick();
		last(2);
	}
}
