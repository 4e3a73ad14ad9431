/*
 * Hosts the health records frame built under id 95 and routes its actions to other pages of
 * JkxContentActivity. HealthRecordsActionListener maps each action code to replaceFragment or
 * goToPrePage. It passes the view's Bundle through, except for pages 153, 154 and 34, which open
 * with null. onActivityCreated gives the view the family member from the arguments along with the
 * area info, and bindFriendsData lets a caller push friend data into the view afterwards. Nothing
 * in this class calls sendRequest, so its network callbacks are empty.
 */
package com.talbevan.client.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxFamilyMemberResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.JkxHealthRecordsView;

public class JkxSignHealthRecordsFragment extends FragmentParent {

	/**
	 * Action codes the view sends to onCallback; apart from ACTION_GO_BACK, each constant names
	 * the page id its branch opens.
	 */
	public static final int ACTION_GO_BACK = 1;
	public static final int ACTION_OPEN_PAGE_96 = 2;
	public static final int ACTION_OPEN_PAGE_127 = 3;
	public static final int ACTION_OPEN_PAGE_109 = 4;
	public static final int ACTION_OPEN_PAGE_125 = 5;
	public static final int ACTION_OPEN_PAGE_153 = 6;
	public static final int ACTION_OPEN_PAGE_154 = 7;
	public static final int ACTION_OPEN_PAGE_169 = 8;
	public static final int ACTION_OPEN_PAGE_172 = 9;
	public static final int ACTION_OPEN_PAGE_175 = 10;
	public static final int ACTION_OPEN_PAGE_177 = 11;
	public static final int ACTION_OPEN_PAGE_34 = 12;

	/**
	 * Branches that pass info cast it to Bundle, so the view must send a Bundle or null for them;
	 * ACTION_GO_BACK and the actions for pages 153, 154 and 34 ignore info.
	 */
	class HealthRecordsActionListener implements EventCallback {


		@Override
		public void onCallback(int actionType, Object info) {

			switch (actionType) {
				case ACTION_GO_BACK:
					((JkxContentActivity) getActivity()).goToPrePage();
					break;
				case ACTION_OPEN_PAGE_96:
					((JkxContentActivity) getActivity())
							.replaceFragment(96, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_127:
					((JkxContentActivity) getActivity())
							.replaceFragment(127, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_109:
					((JkxContentActivity) getActivity())
							.replaceFragment(109, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_125:
					((JkxContentActivity)getActivity()).replaceFragment(125,(Bundle)info);
					break;
				case ACTION_OPEN_PAGE_153:{
					// Pages 153 and 154 open only on API level 19 (KITKAT) or later; on older
					// devices a toast is shown and the user stays on this page.
					if(JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT){
						((JkxContentActivity)getActivity()).replaceFragment(153,null);
					}else{
						Toast.makeText(getActivity(),
								getActivity().getResources().getString(R.string.version_too_low_to_launch),
								Toast.LENGTH_SHORT).show();
					}
				}
					break;
				case ACTION_OPEN_PAGE_154: {
					if (JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT) {
						((JkxContentActivity) getActivity()).replaceFragment(154, null);
					} else {
						Toast.makeText(getActivity(),
								getActivity().getResources().getString(R.string.version_too_low_to_launch),
								Toast.LENGTH_SHORT).show();
					}
				}
					break;
				case ACTION_OPEN_PAGE_169:
					((JkxContentActivity) getActivity())
							.replaceFragment(169, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_172:
					((JkxContentActivity) getActivity())
							.replaceFragment(172, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_175:
					((JkxContentActivity) getActivity())
							.replaceFragment(175, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_177:
					((JkxContentActivity) getActivity())
							.replaceFragment(177, (Bundle) info);
					break;
				case ACTION_OPEN_PAGE_34:
					((JkxContentActivity)getActivity()).replaceFragment(34,null);
					break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		frameView = JkxApp.getInstance().getJkxUiFrameManager()
				.createFrame(95, getActivity(), new HealthRecordsActionListener());
		return frameView.getJkxView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = this.getArguments();
		// Without arguments the view gets no family member update at all; if arguments exist but
		// lack family_info, getSerializable returns null and that null is passed on.
		if (bundle != null) {
			JkxFamilyMemberResponse familyMemberResponse = (JkxFamilyMemberResponse) bundle
					.getSerializable("family_info");
			((JkxHealthRecordsView) frameView)
					.updateFamilyMember(familyMemberResponse);
		}
		((JkxHealthRecordsView) frameView).setAreaInfo(this.loadAreaInfo(), JkxApp.getInstance());
	}
	/**
	 * Casts object to JkxSignFriendsResponse, so any other type throws ClassCastException;
	 * frameView must already have been set by onCreateView.
	 */
	public void bindFriendsData(Object object, String phone) {
		((JkxHealthRecordsView) frameView).updateMember((JkxSignFriendsResponse) object,
				phone);
	}

	@Override
	protected void onLoadObject(int requestCode, Object obj) {

	}

	@Override
	protected void onLoadData(int requestCode, JkxResponseBase response) {

	}

	@Override
	protected void onNetError(int requestCode, String msg) {

	}

	@Override
	protected void onCancel2(int requestCode) {

	}

}
