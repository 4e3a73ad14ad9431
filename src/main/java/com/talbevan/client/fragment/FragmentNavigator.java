/*
 * Tracks and drives fragment navigation on one support FragmentManager, keeping a stack of added
 * fragments for each group of pages. Each group is a FragmentBuffer keyed by an int and holds
 * FragmentHolder entries, each pairing a page id with its fragment, and the last entry is treated
 * as the top of the stack. init must run first: it stores the manager in a static field and fixes
 * currentGroup, the key that showFragment, switchFragment, findFragment, addEntry, clearGroup and
 * getTopFragment act on. Page ids become new fragments in createFragment, while obtainFragment and
 * findFragment first look the id up in the current group's stack. Back handling and the keep and
 * pop helpers trim a stack and issue matching remove and show transactions.
 */
package com.talbevan.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.talbevan.client.AppState;
import com.talbevan.client.FragmentBuffer;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.easechat.ChatFragment;
import com.talbevan.client.easechat.ConversationListFragment;
import com.talbevan.client.uiframe.JkxCommunityListFragment;

/**
 * The FragmentManager holds the real fragments, while groups records their order; the public
 * methods that push or pop pages change both, so the last holder of a group's array is meant to be
 * the fragment on screen. Methods that call getFragments() treat a null array as an empty stack,
 * and handleBack, popGroup and removeLastEntry can leave a buffer in that state without dropping
 * it from groups.
 */
public class FragmentNavigator {
	/**
	 * Group keys, compared against FragmentBuffer.getIndex(); handleBack uses TAB_1, TAB_2 and
	 * TAB_3 by these names when it calls popGroup and popTo.
	 */
	public static final int TAB_0 = 0;
	public static final int TAB_1 = 1;
	public static final int TAB_2 = 2;
	public static final int TAB_3 = 3;
	public static final int TAB_4 = 4;
	public static final int TAB_5 = 5;
	/**
	 * One buffer per group key, in the order in which addEntry first met each key. It is null
	 * until the first push and again after clearGroups. The order matters to handleBack, which
	 * falls back to the group stored just before the current one.
	 */
	private FragmentBuffer[] groups;

	/**
	 * Static, so every FragmentNavigator instance shares one manager, and each init call replaces
	 * it for all of them. showFragment, switchFragment, handleBack and the trimming methods check
	 * it and throw IllegalStateException while it is still null.
	 */
	private static android.support.v4.app.FragmentManager supportFragmentManager;
	/**
	 * Id of the page last added, switched to or revealed by a back step; getCurrentFragmentId and
	 * getLastFragmentId both return it.
	 */
	private int currentFragmentId;
	/**
	 * Key of the group that showFragment, switchFragment, findFragment, addEntry, clearGroup and
	 * getTopFragment work on. Only init assigns it; the trimming methods and handleBack take their
	 * group key as an argument instead.
	 */
	private int currentGroup;

	/**
	 * Callers get whatever navigator JkxApp returns, together with its stacks and its
	 * currentGroup.
	 */
	public static FragmentNavigator getInstance(Context contexst) {
		return JkxApp.getInstance().getFragmentManager();
	}

	/**
	 * 首次初始化FragmentNavigator
	 * 
	 * @param initFragmentId
	 */
	public void init(int initFragmentId, android.support.v4.app.FragmentManager fm) {
		// Stored statically before anything else runs, and showFragment and switchFragment read it
		// on every call. A later init with another activity's manager therefore redirects every
		// instance to that manager.
		FragmentNavigator.supportFragmentManager = fm;
		// The argument becomes the group key, not a page id: pages pushed afterwards land in the
		// group whose key equals this value. For example, init(TAB_0, fm) makes showFragment push
		// onto group 0.
		this.currentGroup = initFragmentId;
	}

	/**
	 * Exposes the static manager without a null check, so it returns null until init has run.
	 */
	public static android.support.v4.app.FragmentManager getFragmentManager2() {
		return FragmentNavigator.supportFragmentManager;
	}

	/**
	 * Drops every stack in one step but starts no transaction, so fragments already added stay in
	 * the manager. Afterwards obtainFragment finds nothing and creates fresh instances, and
	 * findFragment and getTopFragment return null.
	 */
	public void clearGroups() {
		groups = null;
	}

	/**
	 * Adds a page on top of the current group unless its fragment is already added; in that case
	 * nothing is shown, pushed or recorded. Unlike switchFragment, it neither hides the old top
	 * nor sets animations. It always passes null args, so a reused fragment keeps its earlier
	 * arguments and a new one is built with null args.
	 */
	public void showFragment(int contianer, int fragmentId) {
		// Checked before any lookup, so a missing init fails here with a clear message instead of
		// at the beginTransaction call further down.
		if (supportFragmentManager == null)
			throw new IllegalStateException("Please init FragmentManager");
		Log.i("action---", "==" + fragmentId);

		// With null args, obtainFragment returns the stacked instance for this id if the current
		// group has one, otherwise a new one from createFragment. Because of createFragment's
		// default case, an unknown id still yields a fragment.
		Fragment fg = obtainFragment(fragmentId, null);
		if (fg == null)
			return;
		// isAdded() separates a reused, already attached instance from a fresh one; only a
		// fragment that is not yet added goes through the push and add below.
		boolean isExist = fg.isAdded();
		if (!isExist) {
			// The holder pairs the id with the instance, so later lookups by id in findFragment,
			// switchFragment and handleBack can find, reorder and pop it.
			FragmentHolder holder = new FragmentHolder();
			holder.setIndex(fragmentId);
			holder.setFragment(fg);
			addEntry(holder);
			// Recorded as soon as the page is pushed, so getCurrentFragmentId already reports the
			// new page while the add transaction is still pending.
			currentFragmentId = fragmentId;
			FragmentTransaction ft = supportFragmentManager.beginTransaction();
			ft.add(contianer, fg);
			// commitAllowingStateLoss lets the add go through even after the activity has saved
			// its state, at the cost of losing the add if that saved state is later restored.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Maps a page id to a new fragment. Each call builds a fresh instance and never looks at the
	 * stacks. Depending on the case, args reach the fragment through setArguments, through a
	 * page-specific method such as readArguments or loadArguments, or not at all, in which case
	 * anything the caller passed is dropped.
	 */
	private Fragment createFragment(int fragmentId, Bundle args) {
		Fragment fg = null;
		switch (fragmentId) {
		// Id 42 builds the same class as the default case.
		case 42:
			fg = new JkxWelcomeFragment();
			break;

		case 43:
			JkxGuideFragment jg = new JkxGuideFragment();
			// Here args go to restoreFlag rather than to setArguments, so what the page keeps of
			// them depends on that method.
			jg.restoreFlag(args);
			fg = jg;
			break;

		case 82:
			ChatFragment chatFg = new ChatFragment();
			chatFg.setArguments(args);
			fg = chatFg;
			break;
		case 143:
			fg = new ConversationListFragment();
			break;

		// Id 2 is also tested in handleBack: when it is the top of the group being backed out of,
		// group TAB_1 is emptied first.
		case 2:
			JkxLoginFragment loginFg = new JkxLoginFragment();
			loginFg.setArguments(args);
			fg = loginFg;
			break;
		case 300:
			JkxFaceLoginSetFragment JkxFaceLoginSetFragment = new JkxFaceLoginSetFragment();
			JkxFaceLoginSetFragment.setArguments(args);
			fg = JkxFaceLoginSetFragment;
			break;
		case 301:
			JkxFaceLoginHaveSetFragment JkxFaceLoginHaveSetFragment = new JkxFaceLoginHaveSetFragment();
			fg = JkxFaceLoginHaveSetFragment;
			break;
		case 3:
			fg = new JkxRegistFragment();
			break;
		case 4:
			fg = new JkxFindPasswordFragmnet();
			break;

		// Id 5 is the page that handleBack treats as a stop: with it on top, groups TAB_2 and
		// TAB_3 are emptied and false is returned to the caller.
		case 5:
			JkxMedicalCareFragment fragment = new JkxMedicalCareFragment();
			fg = fragment;
			break;
		case 7:
			fg = new JkxHealthFragment();
			break;
		case 9:
			JkxNewFragment newFg = new JkxNewFragment();
			newFg.setArguments(args);
			fg = newFg;
			break;
		case 6:
			JkxMySpaceFragment myFg = new JkxMySpaceFragment();
			myFg.setArguments(args);
			fg = myFg;
			break;
		// Ids 11, 12 and 80 build the same class, and the id itself is not passed on, so the three
		// can differ only through what applyBundle reads from args.
		case 11:
		case 12:
		case 80:
			JkxAllOrderFragment mor = new JkxAllOrderFragment();
			mor.applyBundle(args);
			fg = mor;
			break;
		case 13:
			JkxFriendsInfoFragment mo = new JkxFriendsInfoFragment();
			// Ids 13, 10 and 41 hand args to readArguments instead of setArguments.
			mo.readArguments(args);
			fg = mo;
			break;

		case 14:
			JkxSelectHospitalFragment se = new JkxSelectHospitalFragment();
			se.setArguments(args);
			fg = se;
			break;
		case 29:
			fg = new JkxNoticeFragment();
			break;
		case 30:
			fg = new JkxSelectDoctorFragment();
			break;

		// Ids such as 31, 29, 30 and 33 receive no args, so a Bundle given to switchFragment for
		// them is dropped.
		case 31:
			JkxDoctorDetailsFragment jdd = new JkxDoctorDetailsFragment();
			fg = jdd;
			break;
		case 32:
			JkxDoctorScreenFragment screenFg = new JkxDoctorScreenFragment();
			// setPositionArgs receives the Bundle directly; setArguments is not called for this
			// page.
			screenFg.setPositionArgs(args);
			fg = screenFg;
			break;
		case 33:
			fg = new JkxModifyPasswordFragment();
			break;

		case 34:
			// Besides being returned, the instance is stored in the static
			// AppState.modifyFragment, and each creation for id 34 replaces the reference held
			// there.
			AppState.modifyFragment = new JkxModifyPersonInfoFragment();
			fg = AppState.modifyFragment;
			break;

		case 10:
			JkxRegistTermsFragment registTermsFragment = new JkxRegistTermsFragment();
			registTermsFragment.readArguments(args);
			fg = registTermsFragment;
			break;

		case 36:
			fg = new JkxVersionFragment();
			break;

		case 38:
			fg = new JkxHealthIndexFragment();
			break;

		case 41:
			JkxHealthIndexHistoryFragment jihf = new JkxHealthIndexHistoryFragment();
			jihf.readArguments(args);
			fg = jihf;
			break;

		case 44:
			JkxSystemMessageFragment jkxSystemMessageFragment = new JkxSystemMessageFragment();
			jkxSystemMessageFragment.setArguments(args);
			fg = jkxSystemMessageFragment;
			break;

		case 120:
			JkxMessagePjFragmnet messagePjFragmnet = new JkxMessagePjFragmnet();
			messagePjFragmnet.loadArguments(args);
			fg = messagePjFragmnet;
			break;

		case 17:
			JkxOrderDetailsFragment orderDetailsFragment = new JkxOrderDetailsFragment();
			// loadOrderDetail receives args directly; setArguments is not called for this page.
			orderDetailsFragment.loadOrderDetail(args);
			fg = orderDetailsFragment;
			break;

		case 19:
			JkxAddFriendFragment jjf = new JkxAddFriendFragment();
			jjf.setArguments(args);
			fg = jjf;
			break;

		case 45:
			fg = new JkxRebindPhoneFragment();
			break;

		case 77:
			fg = new JkxNearbyPharmacyFragment();
			break;
		case 78:
			fg = new JkxThirdServiceFragment();
			break;
		case 136:
			fg = new JkxNearbyBussinesserFragment();
			break;
		case 137:
			fg = new JkxNotificationListFragment();
			fg.setArguments(args);
			break;
		case 138:
			fg = new JkxNetPointFragment();
			break;
		case 139:
			JkxNearbybussinessDetailFragment jkxNearbybussinessDetailFragment = new JkxNearbybussinessDetailFragment();
			jkxNearbybussinessDetailFragment.setArguments(args);
			fg = jkxNearbybussinessDetailFragment;
			break;
		case 141:
			fg = new JkxDesignatedMedicalInstitutionsFragment();
			break;
		case 142:
			JkxDoctorTeamListFragment jkxDoctorTeamListFragment = new JkxDoctorTeamListFragment();
			jkxDoctorTeamListFragment.setArguments(args);
			fg = jkxDoctorTeamListFragment;
			break;

		case 23:
			JkxWebViewFragment jwb = new JkxWebViewFragment();
			jwb.setArguments(args);
			fg = jwb;
			break;

		case 266:
			JkxX5WebViewFragment JkxX5WebViewFragment = new JkxX5WebViewFragment();
			JkxX5WebViewFragment.setArguments(args);
			fg = JkxX5WebViewFragment;
			break;
		case 144:
			JkxVaccinationFragment JkxVaccinationFragment = new JkxVaccinationFragment();
			fg = JkxVaccinationFragment;
			break;
		case 145:
			JkxBabyInfoBindFragment babyInfoBindFragment = new JkxBabyInfoBindFragment();
			babyInfoBindFragment.setArguments(args);
			fg = babyInfoBindFragment;
			break;
		case 146:
			JkxVaccinationListFragment vaccinationListFragment = new JkxVaccinationListFragment();
			vaccinationListFragment.setArguments(args);
			fg = vaccinationListFragment;
			break;

		case 147:
			JkxSearchBraceletDeviceFragment jkxSearchBraceletDeviceFragment = new JkxSearchBraceletDeviceFragment();
			fg = jkxSearchBraceletDeviceFragment;
			break;

		case 148:
			JkxSearchingBraceletFragment jkxSearchingBraceletFragment = new JkxSearchingBraceletFragment();
			fg = jkxSearchingBraceletFragment;
			break;

		case 149:
			JkxSearchBraceletDeviceSuccessFragment jkxSearchBraceletDeviceSuccessFragment = new JkxSearchBraceletDeviceSuccessFragment();
			jkxSearchBraceletDeviceSuccessFragment.setArguments(args);
			fg = jkxSearchBraceletDeviceSuccessFragment;
			break;

		case 150:
			JkxSearchBraceletDeviceFailFragment jkxSearchBraceletDeviceFailFragment = new JkxSearchBraceletDeviceFailFragment();
			jkxSearchBraceletDeviceFailFragment.setArguments(args);
			fg = jkxSearchBraceletDeviceFailFragment;
			break;
		case 151:
			JkxConnectBraceletDeviceSuccessFragment jkxConnectBraceletDeviceSuccessFragment = new JkxConnectBraceletDeviceSuccessFragment();
			jkxConnectBraceletDeviceSuccessFragment.setArguments(args);
			fg = jkxConnectBraceletDeviceSuccessFragment;
			break;
		case 152:
			JkxConnectBraceletDeviceFailFragment jkxConnectBraceletDeviceFailFragment = new JkxConnectBraceletDeviceFailFragment();
			jkxConnectBraceletDeviceFailFragment.setArguments(args);
			fg = jkxConnectBraceletDeviceFailFragment;
			break;
		case 153:
			JkxBraceletDeviceSportDataFragment jkxBraceletDeviceSportDataFragment = new JkxBraceletDeviceSportDataFragment();
			fg = jkxBraceletDeviceSportDataFragment;
			break;
		case 154:
			JkxBraceletDeviceSleepDataFragment jkxBraceletDeviceSleepDataFragment = new JkxBraceletDeviceSleepDataFragment();
			fg = jkxBraceletDeviceSleepDataFragment;
			break;
		case 155:
			JkxMyBraceletDeviceFragment jkxMyBraceletDeviceFragment = new JkxMyBraceletDeviceFragment();
			fg = jkxMyBraceletDeviceFragment;
			break;
		case 156:
			JkxBraceletPersoalInfoFragment jkxBraceletPersoalInfo = new JkxBraceletPersoalInfoFragment();
			fg = jkxBraceletPersoalInfo;
			break;
		case 157:
			JkxMessageDetailFragment jkxMessageDetailFragment = new JkxMessageDetailFragment();
			jkxMessageDetailFragment.setArguments(args);
			fg = jkxMessageDetailFragment;
			break;

		case 123:
			JkxHealthDetailsFragment jkxHealthDetailsFragment = new JkxHealthDetailsFragment();
			fg = jkxHealthDetailsFragment;
			break;
		// Id 124 is the page that handleBack leaves by popping group TAB_3 back to id 125.
		case 124:
			JkxSignHealthKindDistinguishResultFragment jkxSignHealthKindDistinguishResultFragment = new JkxSignHealthKindDistinguishResultFragment();
			jkxSignHealthKindDistinguishResultFragment.setArguments(args);
			fg = jkxSignHealthKindDistinguishResultFragment;
			break;

		case 79:
			JkxNotReceiveSecurityCodeFragment mJkxNotReceiveSecurityCodeFragment = new JkxNotReceiveSecurityCodeFragment();
			fg = mJkxNotReceiveSecurityCodeFragment;
			break;

		// Id 125 is the popTo target that handleBack uses when backing out of id 124.
		case 125:
			JkxSignHealthKindDistinguishFragment jkxSignHealthKindDistinguishFragment = new JkxSignHealthKindDistinguishFragment();
			jkxSignHealthKindDistinguishFragment.setArguments(args);
			fg = jkxSignHealthKindDistinguishFragment;
			break;

		case 126:
			JkxSignHealthKindQuestionFragment jkxSignHealthKindQuestionFragment = new JkxSignHealthKindQuestionFragment();
			jkxSignHealthKindQuestionFragment.setArguments(args);
			fg = jkxSignHealthKindQuestionFragment;
			break;

		case 100:
			JkxSignEvaluateFragment jkxSignEvaluateFragment = new JkxSignEvaluateFragment();
			jkxSignEvaluateFragment.setArguments(args);
			fg = jkxSignEvaluateFragment;
			break;

		case 101:
			JkxChooseSignDoctorFragment jkxChooseSignDoctorFragment = new JkxChooseSignDoctorFragment();
			jkxChooseSignDoctorFragment.setArguments(args);
			fg = jkxChooseSignDoctorFragment;
			break;

		case 83:// 签约医生列表
			JkxSignDoctorListFragment jkxSignDoctorListFragment = new JkxSignDoctorListFragment();
			jkxSignDoctorListFragment.setArguments(args);
			fg = jkxSignDoctorListFragment;
			break;
		case 84:// 签约医生详情
			JkxSignDoctorDetailsFragment jkxSignDoctorDetailsFragment = new JkxSignDoctorDetailsFragment();
			jkxSignDoctorDetailsFragment.setArguments(args);
			fg = jkxSignDoctorDetailsFragment;
			break;
		case 93:// 我的签约医生列表
			JkxMySignDoctorListFragment jkxMySignDoctorListFragment = new JkxMySignDoctorListFragment();
			jkxMySignDoctorListFragment.setArguments(args);
			fg = jkxMySignDoctorListFragment;
			break;
		case 86:// 评价医生
			JkxEvaluateFragment jkxEvaluateFragment = new JkxEvaluateFragment();
			jkxEvaluateFragment.setArguments(args);
			fg = jkxEvaluateFragment;
			break;
		case 87:// 签约医院列表
			JkxSignHospitalListFragment jkxSignHospitalListFragment = new JkxSignHospitalListFragment();
			fg = jkxSignHospitalListFragment;
			break;
		case 88:// 签约
			JkxSignFragment jkxSignFragment = new JkxSignFragment();
			jkxSignFragment.setArguments(args);
			fg = jkxSignFragment;
			break;
		case 89:// 退出或者解约
			JkxCancelSignDoctorFragment jkxCancelSignDoctorFragment = new JkxCancelSignDoctorFragment();
			jkxCancelSignDoctorFragment.setArguments(args);
			fg = jkxCancelSignDoctorFragment;
			break;
		case 90:// 添加朋友
			JkxSignAddFriendsFragment jkxSignAddFriendsFragment = new JkxSignAddFriendsFragment();
			jkxSignAddFriendsFragment.setArguments(args);
			fg = jkxSignAddFriendsFragment;
			break;
		case 91:// 修改朋友信息
			JkxSignModifyFriendsFragment jkxSignModifyFriendsFragment = new JkxSignModifyFriendsFragment();
			jkxSignModifyFriendsFragment.setArguments(args);
			fg = jkxSignModifyFriendsFragment;
			break;
		case 92:// 删除医生
			fg = new JkxSignDeleteDoctorFragment();
			break;
		case 94:// 更多评论
			JkxSignMoreEvaluationFragment jkxSignMoreEvaluationFragment = new JkxSignMoreEvaluationFragment();
			jkxSignMoreEvaluationFragment.setArguments(args);
			fg = jkxSignMoreEvaluationFragment;
			break;
		case 95:// 健康记录列表
			JkxSignHealthRecordsFragment jkxSignHealthRecordsFragment = new JkxSignHealthRecordsFragment();
			jkxSignHealthRecordsFragment.setArguments(args);
			fg = jkxSignHealthRecordsFragment;
			break;
		case 96:// 血压数据
			JkxSignBloodPressureRecordsFragment jkxSignBloodPressureRecordsFragment = new JkxSignBloodPressureRecordsFragment();
			jkxSignBloodPressureRecordsFragment.setArguments(args);
			fg = jkxSignBloodPressureRecordsFragment;
			break;
		case 97:// 添加记录
			JkxSignAddBloodPressureRecordFragment jkxSignAddBloodPressureRecordFragment = new JkxSignAddBloodPressureRecordFragment();
			jkxSignAddBloodPressureRecordFragment.setArguments(args);
			fg = jkxSignAddBloodPressureRecordFragment;
			break;
		case 98:// 血压数据结果
			JkxSignBloodPressureResultFragment jkxSignBloodPressureResultFragment = new JkxSignBloodPressureResultFragment();
			jkxSignBloodPressureResultFragment.setArguments(args);
			fg = jkxSignBloodPressureResultFragment;
			break;

		case 103:// 乡医服务信息
			JkxC020007QueryFragment jkxC020007QueryFragment = new JkxC020007QueryFragment();
			jkxC020007QueryFragment.setArguments(args);
			fg = jkxC020007QueryFragment;
			break;
		case 105:// 选择城市
			JkxSelectCityFragment jkxselectCityFragment = new JkxSelectCityFragment();
			jkxselectCityFragment.setArguments(args);
			fg = jkxselectCityFragment;
			break;
		case 205:
			fg = new JkxChangeChildrenListFragment();
			break;
		case 106:// 新选择城市
			JkxSelectCityNewFragment jkxselectCityFragmentnew = new JkxSelectCityNewFragment();
			jkxselectCityFragmentnew.setArguments(args);
			fg = jkxselectCityFragmentnew;
			break;
		case 177:// 个人档案
			JkxPersonDocumentFragment jkxPersonDocumentFragment = new JkxPersonDocumentFragment();
			jkxPersonDocumentFragment.setArguments(args);
			fg = jkxPersonDocumentFragment;
			break;

		case 107:// 乡医签约查询
			JkxRURALQueryFragment jkxRURALQueryFragment = new JkxRURALQueryFragment();
			jkxRURALQueryFragment.setArguments(args);
			fg = jkxRURALQueryFragment;
			// This case also stores the new instance in the static AppState.pendingObject after
			// setting its arguments, and replaces whatever that field held before.
			AppState.pendingObject = jkxRURALQueryFragment;
			break;
		case 102:// 乡医选择

			fg = new JkxRuralCMSFragment();

			break;

		case 108:// 血糖记录
			JkxSignAddBloodSugarPressureRecordFragment jkxSignAddBloodSugarPressureRecordFragment = new JkxSignAddBloodSugarPressureRecordFragment();
			jkxSignAddBloodSugarPressureRecordFragment.setArguments(args);
			fg = jkxSignAddBloodSugarPressureRecordFragment;
			break;
		case 109:// 切换用户
			JkxSignChangeUserFragment jkxSignChangeUserFragment = new JkxSignChangeUserFragment();
			jkxSignChangeUserFragment.setArguments(args);
			fg = jkxSignChangeUserFragment;
			break;
		case 112:// 门诊计划根据 Code查询门诊
			JkxB020011Fragment jkxB020011Fragment = new JkxB020011Fragment();
			jkxB020011Fragment.setArguments(args);
			fg = jkxB020011Fragment;
			break;
		case 110:// 居民就诊记录查询(居民已成交的订单 信息)
			JkxC020015QueryFragment jkxC020015QueryFragment = new JkxC020015QueryFragment();
			jkxC020015QueryFragment.setArguments(args);
			fg = jkxC020015QueryFragment;
			break;
		case 111:// 居民就诊信息查询
			JkxC020003QueryFragment jkxC020003QueryFragment = new JkxC020003QueryFragment();
			jkxC020003QueryFragment.setArguments(args);
			fg = jkxC020003QueryFragment;
			break;
		case 115:// 糖尿病记录详情
			JkxSignDetailBloodSugarFragment jkxSignDetailBloodSugarFragment = new JkxSignDetailBloodSugarFragment();
			jkxSignDetailBloodSugarFragment.setArguments(args);
			fg = jkxSignDetailBloodSugarFragment;
			break;

		case 116:// 预约转诊
			JkxBookReferalFragment jkxBookReferalFragment = new JkxBookReferalFragment();
			jkxBookReferalFragment.setArguments(args);
			fg = jkxBookReferalFragment;
			break;

		case 117:
			fg = new JkxBookSignDoctorListFragment();
			break;

		case 118:// 科室详情
			JkxDepartmentFragment jkxDepartmentFragment = new JkxDepartmentFragment();
			jkxDepartmentFragment.setArguments(args);
			fg = jkxDepartmentFragment;
			break;

		case 127:// 血糖压列表

			JkxSignBloodSugarPressureRecordsFragment jkxSignBloodSugarPressureRecordsFragment = new JkxSignBloodSugarPressureRecordsFragment();
			jkxSignBloodSugarPressureRecordsFragment.setArguments(args);
			fg = jkxSignBloodSugarPressureRecordsFragment;
			break;

		case 133:
			JkxBloodSugarStatisticFragment jkxBloodSugarStatisticFragment = new JkxBloodSugarStatisticFragment();
			jkxBloodSugarStatisticFragment.setArguments(args);
			fg = jkxBloodSugarStatisticFragment;
			break;
		case 134:
			JkxBloodPressureStatisticFragment jkxBloodPressureStatisticFragment = new JkxBloodPressureStatisticFragment();
			jkxBloodPressureStatisticFragment.setArguments(args);
			fg = jkxBloodPressureStatisticFragment;
			break;

		case 46:
			JkxPjFragment jp = new JkxPjFragment();
			// setOrderFromBundle takes args in place of setArguments.
			jp.setOrderFromBundle(args);
			fg = jp;
			break;

		case 189:
			JkxPjFragments jps = new JkxPjFragments();
			jps.loadArguments(args);
			fg = jps;
			break;
		case 163:
			JkxSelectHospitalFragments shs = new JkxSelectHospitalFragments();
			shs.setArguments(args);
			fg = shs;
			break;
		case 164:
			JkxDepartMentListFragment jkxDepartMentListFragment = new JkxDepartMentListFragment();
			jkxDepartMentListFragment.setArguments(args);
			fg = jkxDepartMentListFragment;
			break;
		case 165:
			JkxHYListFragment jkxHYListFragment = new JkxHYListFragment();
			jkxHYListFragment.setArguments(args);
			fg = jkxHYListFragment;
			break;
		case 166:
			JkxPatientVisitFragment jkxPatientVisitFragment = new JkxPatientVisitFragment();
			jkxPatientVisitFragment.setArguments(args);
			fg = jkxPatientVisitFragment;
			break;
		case 167:
			JkxSelfHelpExaminationDetailFragment jkxSelfHelpExaminationDetailFragment = new JkxSelfHelpExaminationDetailFragment();
			jkxSelfHelpExaminationDetailFragment.setArguments(args);
			fg = jkxSelfHelpExaminationDetailFragment;
			break;
		case 168:
			JkxHeartCustodyHomePageFragment jkxHeartCustodyHomePageFragment = new JkxHeartCustodyHomePageFragment();
			jkxHeartCustodyHomePageFragment.setArguments(args);
			fg = jkxHeartCustodyHomePageFragment;
			break;
		case 169:
			JkxSelfHelpExaminationListFragment jkxSelfHelpExaminationListFragment = new JkxSelfHelpExaminationListFragment();
			jkxSelfHelpExaminationListFragment.setArguments(args);
			fg = jkxSelfHelpExaminationListFragment;
			break;
		case 170:
			JkxHeartCustodyRecordFragment jkxHeartCustodyRecordFragment = new JkxHeartCustodyRecordFragment();
			jkxHeartCustodyRecordFragment.setArguments(args);
			fg = jkxHeartCustodyRecordFragment;
			break;
		case 171:
			JkxSelfHelpSendToDoctorFragment jkxSelfHelpSendToDoctorFragment = new JkxSelfHelpSendToDoctorFragment();
			jkxSelfHelpSendToDoctorFragment.setArguments(args);
			fg = jkxSelfHelpSendToDoctorFragment;
			break;
		case 172:
			JkxHeartCustodyHistoryListFragment jkxHeartCustodyHistoryListFragment = new JkxHeartCustodyHistoryListFragment();
			jkxHeartCustodyHistoryListFragment.setArguments(args);
			fg = jkxHeartCustodyHistoryListFragment;
			break;
		case 173:
			JkxHeartCustodyPlayFragment jkxHeartCustodyPlayFragment = new JkxHeartCustodyPlayFragment();
			jkxHeartCustodyPlayFragment.setArguments(args);
			fg = jkxHeartCustodyPlayFragment;
			break;
		case 174:
			JkxHeartCustodySendToDoctorFragment jkxHeartCustodySendToDoctorFragment = new JkxHeartCustodySendToDoctorFragment();
			jkxHeartCustodySendToDoctorFragment.setArguments(args);
			fg = jkxHeartCustodySendToDoctorFragment;
			break;
		case 175:
			JkxQuanMinExaminationFragment jkxQuanMinExaminationFragment = new JkxQuanMinExaminationFragment();
			jkxQuanMinExaminationFragment.setArguments(args);
			fg = jkxQuanMinExaminationFragment;
			break;
		case 176:
			JkxQuanMinExaminationDetailFragment jkxQuanMinExaminationDetailFragment = new JkxQuanMinExaminationDetailFragment();
			jkxQuanMinExaminationDetailFragment.setArguments(args);
			fg = jkxQuanMinExaminationDetailFragment;
			break;
		case 129:
			JkxFamilyMemberListFragment fmlf = new JkxFamilyMemberListFragment();
			fmlf.setArguments(args);
			fg = fmlf;
			break;
		case 132:
			JkxDepartmentChildFragment sc = new JkxDepartmentChildFragment();
			sc.setArguments(args);
			fg = sc;
			break;
		case 67:
			fg = new JkxCollectHospitalFragment();
			break;
		case 179:
			JkxFamilyMemberListFragments fms = new JkxFamilyMemberListFragments();
			fg = fms;
			break;
		case 27:
			// interfaceType is a static field written before construction. It is shared by every
			// JkxConfirmOrderFragment, so it holds 0 after id 27 is created and 1 after id 66, for
			// whichever instance reads it next.
			JkxConfirmOrderFragment.interfaceType = 0;
			fg = new JkxConfirmOrderFragment();
			break;
		case 66:
			// Same class as id 27; only the static interfaceType differs, and it is set to 1 here.
			JkxConfirmOrderFragment.interfaceType = 1;
			fg = new JkxConfirmOrderFragment();
			break;
		// 二级协议
		case 28:
			JkxConfirmOrderCreateFragment mJkxConfirmOrderCreateFragment = new JkxConfirmOrderCreateFragment();
			// setParams receives args for this page instead of setArguments.
			mJkxConfirmOrderCreateFragment.setParams(args);
			fg = mJkxConfirmOrderCreateFragment;
			break;

		case 63:
			fg = new JkxQRCShareFragment();
			break;

		case 224:
			JkxLookProtocalFragment protocalFragment = new JkxLookProtocalFragment();
			protocalFragment.setArguments(args);
			fg = protocalFragment;
			break;

		case 181:
			fg = new JkxMedicalCardFragment();
			fg.setArguments(args);
			break;

		case 68:
			JkxHealthBrowserFragment jkxHealthBrowserFragment = new JkxHealthBrowserFragment();
			jkxHealthBrowserFragment.setArguments(args);
			fg = jkxHealthBrowserFragment;
			break;
		case 69:
			JkxHealthFileInputFragment jkxHealthFileInputFragment = new JkxHealthFileInputFragment();
			jkxHealthFileInputFragment.setArguments(args);
			fg = jkxHealthFileInputFragment;
			break;
		case 70:
			fg = new JkxHealthFileInputAlbumFragment();
			break;
		case 71:
			JkxHealthFileInputGalleryFragment jkxHealthFileInputGalleryFragment = new JkxHealthFileInputGalleryFragment();
			// setPendingArguments takes args here and for id 73; setArguments is not called for
			// either page.
			jkxHealthFileInputGalleryFragment.setPendingArguments(args);
			fg = jkxHealthFileInputGalleryFragment;
			break;
		case 72:
			fg = new JkxHealthFileInputImageFileFragment();
			break;
		case 73:
			JkxHealthFileInputSelectFileImageFragment jkxHealthFileInputSelectFileImageFragment = new JkxHealthFileInputSelectFileImageFragment();
			jkxHealthFileInputSelectFileImageFragment.setPendingArguments(args);
			fg = jkxHealthFileInputSelectFileImageFragment;
			break;
		case 74:
			fg = new JkxHospitalFillterFragment();
			break;

		case 60:
			fg = new JkxDoctorEvaluationFragment();
			break;

		case 61:
			fg = new JkxQueryEvaluationFragment();
			break;

		case 62:
			fg = new JkxQueryMyEvaluationFragments();
			break;

		case 183:
			JkxHospitalGhXqFragments mJkxHospitalGhXqFragments = new JkxHospitalGhXqFragments();
			mJkxHospitalGhXqFragments.setArguments(args);
			fg = mJkxHospitalGhXqFragments;
			break;

		case 182:
			JkxRecommandListFragment jkxRecommandListFragment = new JkxRecommandListFragment();
			fg = jkxRecommandListFragment;
			break;

		case 185:// 查询 T 方 医 生 详情
			JkxFindDoctorDetailFragment jkxFindDoctorDetailFragment = new JkxFindDoctorDetailFragment();
			jkxFindDoctorDetailFragment.setArguments(args);
			fg = jkxFindDoctorDetailFragment;
			break;
		case 22:// 查 询T 方 显 示 科室排班列表详情
			JkxHospitalGhXqFragment jkxHospitalGhXqFragment = new JkxHospitalGhXqFragment();
			fg = jkxHospitalGhXqFragment;
			break;
		// Ids 24 and 25 share one class, and loadArguments(args) is the only input that differs.
		case 24:
		case 25:
			JkxDepartmentGhFragment jkxDepartmentGhFragment = new JkxDepartmentGhFragment();
			jkxDepartmentGhFragment.loadArguments(args);
			fg = jkxDepartmentGhFragment;
			break;
		case 26:
			fg = new JkxHySelectFragment();
			break;
		case 186:// 医生全部 评 价结果
			JkxDoctorEvaluateListFragment jkxDoctorEvaluateListFragment = new JkxDoctorEvaluateListFragment();
			jkxDoctorEvaluateListFragment.setArguments(args);
			fg = jkxDoctorEvaluateListFragment;
			break;
		case 184:// 义诊 已 做 预约的医生列表
			JkxFindDoctorListFragment jkxFindDoctorListFragment = new JkxFindDoctorListFragment();
			jkxFindDoctorListFragment.setArguments(args);
			fg = jkxFindDoctorListFragment;
			break;
		case 187:// 查询 推 荐 医 生 的 信 息
			fg = new JkxFindDoctorRecommandListFragment();
			break;
		case 188:
			fg = new JkxMyMakeOrderListFragment();
			break;
		case 180:
			JkxMakeOrderDetailFragment jkxMakeOrderDetailFragment = new JkxMakeOrderDetailFragment();
			jkxMakeOrderDetailFragment.setArguments(args);
			fg = jkxMakeOrderDetailFragment;
			break;
		case 178:
			JkxHYDetailFragment jkxHYDetailFragment = new JkxHYDetailFragment();
			jkxHYDetailFragment.setArguments(args);
			fg = jkxHYDetailFragment;
			break;

		case 191:// 发现列表界面
			fg = new JkxCommunityListFragment();
			break;
		case 190:
			fg = new JkxMainFindFragment();
			break;

		case 310:// 健康面板界面
			fg = new JkxHealthArchiveFragment();
			break;
		case 192:
			fg = new JkxWiseBindListFragment();
			break;
		case 193://绑定设备界面
			JkxBindDeviceFragment jkxBindDeviceFragment = new JkxBindDeviceFragment();
			jkxBindDeviceFragment.setArguments(args);
			fg = jkxBindDeviceFragment;
			break;
		case 194://绑定设备结束页面
			JkxBindDeviceFinishFragment jkxBindDeviceFinishFragment = new JkxBindDeviceFinishFragment();
			jkxBindDeviceFinishFragment.setArguments(args);
			fg = jkxBindDeviceFinishFragment;
			break;

		case 195://取消绑定设备界面
			JkxCancelBindDeviceFragment jkxCancelBindDeviceFragment = new JkxCancelBindDeviceFragment();
			jkxCancelBindDeviceFragment.setArguments(args);
			fg = jkxCancelBindDeviceFragment;
			break;
		case 196://绑定设备界面
			fg = new JkxWiseBindEmptyFragment();
			break;

		case 197://我的家属列表
			fg = new JkxMyFamilyMemberListFragment();


			break;

		case 198://帮助说明界面
			fg = new JkxMySpaceSetHelpFragment();


			break;


		case 199://签约记录列表
			JkxSignRecordListFragment jkxSignRecordListFragment0 = new JkxSignRecordListFragment();
			jkxSignRecordListFragment0.setArguments(args);
			fg = jkxSignRecordListFragment0;
			break;

		case 200://解约
			JkxSignCancelFragment jkxSignCancelFragment0 = new JkxSignCancelFragment();
			jkxSignCancelFragment0.setArguments(args);
			fg = jkxSignCancelFragment0;
			break;

		case 201://签约记录详情
			JkxSignRecordDetailFragment jkxSignRecordDetailFragment0 = new JkxSignRecordDetailFragment();
			jkxSignRecordDetailFragment0.setArguments(args);
			fg = jkxSignRecordDetailFragment0;
			break;
		case 202://家庭医生授权
			fg = new JkxHomeDoctorAuthorizeFragment();
			break;

		case 203:

			JkxNotificationDetailFragment jkxNotificationDetailFragment = new JkxNotificationDetailFragment();
			jkxNotificationDetailFragment.setArguments(args);
			fg = jkxNotificationDetailFragment;
			break;
		case 204:
			JkxHelpManualListFragment jkxHelpManualListFragment = new JkxHelpManualListFragment();
			jkxHelpManualListFragment.setArguments(args);
			fg = jkxHelpManualListFragment;

			break;

		case 206:
			fg = new JkxApplyPurchaseFragment();
			break;
		case 207:
			JkxApplyPurchaseDetailFragment jkxApplyPurchaseDetailFragment = new JkxApplyPurchaseDetailFragment();
			jkxApplyPurchaseDetailFragment.setArguments(args);
			fg = jkxApplyPurchaseDetailFragment;
			break;
		case 208:
			fg = new JkxApplyPurchaseListFragment();
			break;

		case 209:
			JkxPurchasePharmacyFragment jkxPurchasePharmacyFragment = new JkxPurchasePharmacyFragment();
			fg = jkxPurchasePharmacyFragment;
			break;

		case 210:
			JkxPurchaseRecipeDetailFragment jkxPurchaseRecipeDetailFragment = new JkxPurchaseRecipeDetailFragment();
			jkxPurchaseRecipeDetailFragment.setArguments(args);
			fg = jkxPurchaseRecipeDetailFragment;
			break;


		case 211:
			JkxHealthCertificateListFragment jkxHealthCertificateListFragment = new JkxHealthCertificateListFragment();
			fg = jkxHealthCertificateListFragment;
			break;
		case 212:
			JkxHealthCertificateDetailFragment jkxHealthCertificateDetailFragment = new JkxHealthCertificateDetailFragment();
			jkxHealthCertificateDetailFragment.setArguments(args);
			fg = jkxHealthCertificateDetailFragment;
			break;
		case 213:
			JkxWebChromeFragment jkxWebChromeFragment = new JkxWebChromeFragment();
			jkxWebChromeFragment.setArguments(args);
			fg = jkxWebChromeFragment;
			break;

		case 214:
			fg = new JkxMedicalCareConsultationFragment();
			break;
		case 215:
			fg = new JkxMedicalCareCustomizationFragment();
			break;
		case 216:
			fg = new JkxFamilyDoctorHomeFragment();
			break;
		case 217:
			JkxHealthCertificatePjFragment jkxHealthCertificatePjFragment = new JkxHealthCertificatePjFragment();
			jkxHealthCertificatePjFragment.setArguments(args);
			fg = jkxHealthCertificatePjFragment;
			break;
		case 218:
			fg = new JkxInsuranceFragment();
			break;
		case 219:
			JkxRenewalSignFragment jkxRenewalSignFragment = new JkxRenewalSignFragment();
			jkxRenewalSignFragment.setArguments(args);
			fg = jkxRenewalSignFragment;
			break;
		case 220:
			JkxRenewalMessageDetailFragment jkxRenewalMessageDetailFragment = new JkxRenewalMessageDetailFragment();
			jkxRenewalMessageDetailFragment.setArguments(args);
			fg = jkxRenewalMessageDetailFragment;
			break;
		case 221:
			fg = new JkxUploadHeadImageFragment();
			break;
		case 223:
			JkxElectronicProtocalFragment jkxElectronicProtocalFragment = new JkxElectronicProtocalFragment();
			jkxElectronicProtocalFragment.setArguments(args);
			fg = jkxElectronicProtocalFragment;
			break;

			
		case 225:
			JkxHealthyCardFragment jkxHealthyCardFragment = new JkxHealthyCardFragment();
			jkxHealthyCardFragment.setArguments(args);
			fg = jkxHealthyCardFragment;
			break;	
		case 226:
			JkxHealthyImmediatelyOpenedFragment jkxHealthyImmediatelyOpenedFragment = new JkxHealthyImmediatelyOpenedFragment();
			jkxHealthyImmediatelyOpenedFragment.setArguments(args);
			fg = jkxHealthyImmediatelyOpenedFragment;
			break;	
		case 265:
			JkxHealthyImmediatelyOpenedChildFragment jkxHealthyImmediatelyOpenedChildFragment = new JkxHealthyImmediatelyOpenedChildFragment();
			jkxHealthyImmediatelyOpenedChildFragment.setArguments(args);
			fg = jkxHealthyImmediatelyOpenedChildFragment;
			break;	
			
		case 227:
			JkxWisdomPensionFragment jkxWisdomPensionFragment = new JkxWisdomPensionFragment();
			jkxWisdomPensionFragment.setArguments(args);
			fg = jkxWisdomPensionFragment;
			break;	
		case 228:
			JkxAddWisdomPensionFragment jkxAddWisdomPensionFragment = new JkxAddWisdomPensionFragment();
			jkxAddWisdomPensionFragment.setArguments(args);
			fg = jkxAddWisdomPensionFragment;
			break;	
		case 229:
			fg = new JkxWisdomPensionHomeFragment();
			break;
			
		case 231:
			JkxWisdomAddReminderFragment jkxWisdomAddReminderFragment = new JkxWisdomAddReminderFragment();
			jkxWisdomAddReminderFragment.setArguments(args);
			fg = jkxWisdomAddReminderFragment;
			break;	
		case 230:
			JkxWisdomVoiceReminderFragment jkxWisdomVoiceReminderFragment = new JkxWisdomVoiceReminderFragment();
			jkxWisdomVoiceReminderFragment.setArguments(args);
			fg = jkxWisdomVoiceReminderFragment;
			break;	
			case 232:
			JkxDeviceManagementFragment jkxDeviceManagementFragment = new JkxDeviceManagementFragment();
			jkxDeviceManagementFragment.setArguments(args);
			fg = jkxDeviceManagementFragment;
			break;
		case 233:
			JkxDeviceInformationFragment jkxDeviceInformationFragment = new JkxDeviceInformationFragment();
			jkxDeviceInformationFragment.setArguments(args);
			fg = jkxDeviceInformationFragment;
			break;
		case 234:
			JkxDeviceQRcodeFragment jkxQRCodeFragment = new JkxDeviceQRcodeFragment();
			jkxQRCodeFragment.setArguments(args);
			fg = jkxQRCodeFragment;
			break;
		case 235:
			JkxOPDeviceAddFragment jkxDeviceAddFragment = new JkxOPDeviceAddFragment();
			jkxDeviceAddFragment.setArguments(args);
			fg = jkxDeviceAddFragment;
			break;
			
		case 236:
			JkxOPSetFenceFragment jkxDeviceSetFenceFragment = new JkxOPSetFenceFragment();
			jkxDeviceSetFenceFragment.setArguments(args);
			fg = jkxDeviceSetFenceFragment;
			break;
		case 237:
			JkxOPSetFenceListFragment jkxOPSetFenceListFragment = new JkxOPSetFenceListFragment();
			jkxOPSetFenceListFragment.setArguments(args);
			fg = jkxOPSetFenceListFragment;
			break;
		case 238:
			JkxOPSetFenceDetailFragment jkxOPSetFenceDetailFragment = new JkxOPSetFenceDetailFragment();
			jkxOPSetFenceDetailFragment.setArguments(args);
			fg = jkxOPSetFenceDetailFragment;
			break;
				
		case 239:
			JkxOPMonitorFragment jkxOPMonitorFragment = new JkxOPMonitorFragment();
			jkxOPMonitorFragment.setArguments(args);
			fg = jkxOPMonitorFragment;
			break;
		case 240:
			JkxOPOrbitFragment jkxOPOrbitFragment = new JkxOPOrbitFragment();
			jkxOPOrbitFragment.setArguments(args);
			fg = jkxOPOrbitFragment;
			break;
		case 241:
			JkxOPHealthReportFragment jkxOPHealthReportFragment = new JkxOPHealthReportFragment();
			jkxOPHealthReportFragment.setArguments(args);
			fg = jkxOPHealthReportFragment;
			break;
		case 242:
			JkxOPHealthReportSleepFragment jkxOPHealthReportSleepFragment = new JkxOPHealthReportSleepFragment();
			jkxOPHealthReportSleepFragment.setArguments(args);
			fg = jkxOPHealthReportSleepFragment;
			break;
		case 243:
			JkxOPHealthReportStepFragment jkxOPHealthReportStepFragment = new JkxOPHealthReportStepFragment();
			jkxOPHealthReportStepFragment.setArguments(args);
			fg = jkxOPHealthReportStepFragment;
			break;
		case 244:
			JkxOPHealthReportHeartFragment jkxOPHealthReportHeartFragment = new JkxOPHealthReportHeartFragment();
			jkxOPHealthReportHeartFragment.setArguments(args);
			fg = jkxOPHealthReportHeartFragment;
			break;
		case 245:
			JkxTitleWebViewFragment jkxTitleWebViewFragment = new JkxTitleWebViewFragment();
			jkxTitleWebViewFragment.setArguments(args);
			fg = jkxTitleWebViewFragment;
			break;
		case 246:
			fg = new JkxMyEvaluationListFragment();
			break;
		case 247:
			fg = new JkxMedicalEvaluationFragment();
			break;
		case 248:
			fg = new JkxContractSigningFragment();
			break;
		case 249:
			JkxFaceRecognitionFragment jkxFaceRecognitionFragment = new JkxFaceRecognitionFragment();
			jkxFaceRecognitionFragment.setArguments(args);
			fg = jkxFaceRecognitionFragment;
			break;

		case 250:
			JkxFaceDiffResultFragment jkxFaceDiffResultFragment = new JkxFaceDiffResultFragment();
			jkxFaceDiffResultFragment.setArguments(args);
			fg = jkxFaceDiffResultFragment;
			break;
		case 251:// 我的健康档案
			JkxHealthFileFragment jkxHealthFileFragment = new JkxHealthFileFragment();
			jkxHealthFileFragment.setArguments(args);
			fg = jkxHealthFileFragment;
			break;
		case 135:// 绑定健康卡
			fg = new JkxHealthCardBindFragment();
			break;
		case 253: //绩效info
			JkxPerformanceDetailFragment jkxPerformanceDetailFragment=new JkxPerformanceDetailFragment();
			jkxPerformanceDetailFragment.setArguments(args);
			fg=jkxPerformanceDetailFragment;
			break;
		case 254: // 我的消息：分类消息
			fg = new JkxClassifiedMessageFragment();
			break;
		case 255: //信息详情
			JkxClassifiedMessageDetailFragment jkxClassifiedMessageDetailFragment = new JkxClassifiedMessageDetailFragment();
			jkxClassifiedMessageDetailFragment.setArguments(args);
			fg = jkxClassifiedMessageDetailFragment;
			break;
		case 256: //指纹登陆设置
			JkxFingerLoginSettingsFragment fingerLoginSettingsFragment =  new JkxFingerLoginSettingsFragment();
			fingerLoginSettingsFragment.setArguments(args);
			fg = fingerLoginSettingsFragment;
			break;
		case 257: //机构详情
			fg =  new JkxAgencyDetailFragment();
			fg.setArguments(args);
			break;
		case 258: //健康卡档案
			fg =  new JkxHealthCertificateFragment();
			fg.setArguments(args);
			break;
		case 259: //其他健康卡档案
			fg =  new JkxOtherHealthCertificateFragment();
			fg.setArguments(args);
			break;
		case 260://签约记录医生详情
			JkxSignRecordDoctorDetailsFragment jkxSignRecordDoctorDetailsFragment = new JkxSignRecordDoctorDetailsFragment();
			jkxSignRecordDoctorDetailsFragment.setArguments(args);
			fg = jkxSignRecordDoctorDetailsFragment;
			break;
		case 261://问卷调查
			fg = new JkxQuestionnaireSurveyFragment();
			fg.setArguments(args);
			break;
		case 262: //登记信息-建档
			JkxRegistResidentInfoFragment jkxRegistResidentInfoFragment = new JkxRegistResidentInfoFragment();
			jkxRegistResidentInfoFragment.setArguments(args);
			fg = jkxRegistResidentInfoFragment;
			break;
		case 263://建档完成
			fg = new JkxRegistSuccessFragment();
			break;
		case 264://登记成功
			fg = new JkxRegistHealthCardSuccessFragment();
			break;		
		case 267:
			JkxMemberSignRecordFragment jkxMemberSignRecordFragment = new JkxMemberSignRecordFragment();
			jkxMemberSignRecordFragment.setArguments(args);
			fg = jkxMemberSignRecordFragment;
			break;
		case 268:
			JkxSignedMemberFragment jkxSignedMemberFragment = new JkxSignedMemberFragment();
			jkxSignedMemberFragment.setArguments(args);
			fg = jkxSignedMemberFragment;
			break;
		case 269:
			JkxContractorInformationFragment jkxContractorInformationFragment = new JkxContractorInformationFragment();
			jkxContractorInformationFragment.setArguments(args);
			fg = jkxContractorInformationFragment;
			break;
		case 270:
			JkxFRIdentityVerificationFragment jkxFRIdentityVerificationFragment = new JkxFRIdentityVerificationFragment();
			jkxFRIdentityVerificationFragment.setArguments(args);
			fg = jkxFRIdentityVerificationFragment;
			break;
		case 271:
			JkxFRAvatarCollectionFragment jkxFRAvatarCollectionFragment = new JkxFRAvatarCollectionFragment();
			jkxFRAvatarCollectionFragment.setArguments(args);
			fg = jkxFRAvatarCollectionFragment;
			break;
		case 272:
			JkxHealthSecuritiesMessageFragment jkxHealthSecuritiesMessageFragment = new JkxHealthSecuritiesMessageFragment();
			jkxHealthSecuritiesMessageFragment.setArguments(args);
			fg = jkxHealthSecuritiesMessageFragment;
			break;
		case 273:
			JkxHealthSecuritiesMessageDetailFragment jkxHealthSecuritiesMessageDetailFragment = new JkxHealthSecuritiesMessageDetailFragment();
			jkxHealthSecuritiesMessageDetailFragment.setArguments(args);
			fg = jkxHealthSecuritiesMessageDetailFragment;
			break;
		case 274:
			JkxPublicHealthCouponFragment jkxPublicHealthCouponFragment = new JkxPublicHealthCouponFragment();
			jkxPublicHealthCouponFragment.setArguments(args);
			fg = jkxPublicHealthCouponFragment;
			break;
		case 275:
			JkxPaymentSlipFragment jkxPaymentSlipFragment = new JkxPaymentSlipFragment();
			jkxPaymentSlipFragment.setArguments(args);
			fg = jkxPaymentSlipFragment;
			break;
		case 276:
			JkxPaymentFragment jkxPaymentFragment = new JkxPaymentFragment();
			jkxPaymentFragment.setArguments(args);
			fg = jkxPaymentFragment;
			break;
		case 277:
			JkxPaymentMessageDetailFragment jkxPaymentMessageDetailFragment = new JkxPaymentMessageDetailFragment();
			jkxPaymentMessageDetailFragment.setArguments(args);
			fg = jkxPaymentMessageDetailFragment;
			break;
		case 278:
			fg = new JkxHebeiCustomHomeFragment();
			break;
		case 279:
			JkxSignChangeUserFragments jkxSignChangeUserFragments = new JkxSignChangeUserFragments();
			jkxSignChangeUserFragments.setArguments(args);
			fg = jkxSignChangeUserFragments;
			break;
		case 280:
			JkxPerformanceRecordFragment jkxPerformanceRecordFragment = new JkxPerformanceRecordFragment();
			jkxPerformanceRecordFragment.setArguments(args);
			fg = jkxPerformanceRecordFragment;
			break;
		case 281:
			JkxPerformanceRecordDetailFragment jkxPerformanceRecordDetailFragment = new JkxPerformanceRecordDetailFragment();
			jkxPerformanceRecordDetailFragment.setArguments(args);
			fg = jkxPerformanceRecordDetailFragment;
			break;
		case 282://门诊
			fg = new JkxMenZhenFragment();
			fg.setArguments(args);
			break;
		case 283://住院
			fg = new JkxInHospitalFragment();
			fg.setArguments(args);
			break;
		case 284://切换登录
			JkxSwitchLoginFragment jkxSwitchLoginFragment  =new JkxSwitchLoginFragment();
			jkxSwitchLoginFragment.setArguments(args);
			fg=jkxSwitchLoginFragment;
			break;
		case 158://服务包
			fg = new JkxServiceBagListFragment();
			fg.setArguments(args);
			break;
		case 159:
			fg = new JkxMyServiceBagListFragment();
			break;
		case 160:
			JkxServiceBagExecuteCaseFragment jkxServiceBagExecuteCaseFragment = new JkxServiceBagExecuteCaseFragment();
			jkxServiceBagExecuteCaseFragment.setArguments(args);
			fg = jkxServiceBagExecuteCaseFragment;
			break;
		case 161:
			JkxConfirmServiceFragment jkxConfirmServiceFragment = new JkxConfirmServiceFragment();
			jkxConfirmServiceFragment.setArguments(args);
			fg = jkxConfirmServiceFragment;
			break;
		case 162:
			fg = new JkxConfirmServiceListFragment();
			break;
		case 285:
			fg = new JkxServiceBagApplyRecordListFragment();
			fg.setArguments(args);
			break;
		case 286:
			fg = new JkxServiceBagApplyDetailFragment();
			fg.setArguments(args);
			break;
		case 287://转跳页面
			fg = new JkxTransitionFragment();
			fg.setArguments(args);
			break;
		case 288:
			fg = new JkxZJKHospitalFragment();
			fg.setArguments(args);
			break;
		case 290://服务套餐详情
			fg = new JkxZJKTJTCFragment();
			fg.setArguments(args);
			break;
		case 291://服务套餐详情
		    fg = new JkxZJKTJTCDetailFragment();
			fg.setArguments(args);
			break;
		case 292://我的订单
			fg =new JkxZJKOrderListFragment();
			fg.setArguments(args);
			break;
		case 293://我的订单详情
			fg =new JkxZJKOrderDetailFragment();
			fg.setArguments(args);
			break;
		case 295://下单(待支付)
			fg =new JkxZJKPaymentFragment();
			fg.setArguments(args);
			break;
		case 296://预约人信息
			fg =new JkxZJKPeopleReservationInformationFragment();
			fg.setArguments(args);
			break;
		case 297://全景报告
			fg = new JkxZJKFullReportFragment();
			fg.setArguments(args);
			break;
		case 298:
			fg= new JkxPayFinishedFragment();
			fg.setArguments(args);
			break;
		case 299:
			fg= new JkxSmsCodeFragment();
			fg.setArguments(args);
			break;
		case 302://检查检验 报告列表
			fg= new JkxZJKCheckTestListFragment();
			break;
		case 303://门诊缴费
			fg= new JkxZJKOutpatientPaymentFragment();
			break;
		case 304:
			fg= new JkxOtherVerifyWayFragment();
			break;
		case 305:
			fg= new JkxRPAuthenticationFragment();
			break;
		case 306:
			fg= new JkxRPOcrVerifyFragment();
			break;
		case 307:
			JkxRPVerifyStatusFragment jkxRPVerifyStatusFragment = new JkxRPVerifyStatusFragment();
			jkxRPVerifyStatusFragment.setArguments(args);
			fg=jkxRPVerifyStatusFragment;
			break;
		case 308:
			fg= new JkxRPChangePhoneFragment();
			break;   
		case 309:
			JkxRPUpdatePhoneSuccessFragment jkxRPUpdatePhoneSuccessFragment = new JkxRPUpdatePhoneSuccessFragment();
			jkxRPUpdatePhoneSuccessFragment.setArguments(args);
			fg=jkxRPUpdatePhoneSuccessFragment;
			break;
		
		// Any id without a case, including negative ones, falls back to a new JkxWelcomeFragment,
		// the same class as id 42, so a mistyped id shows that page instead of failing.
		default:
			fg = new JkxWelcomeFragment();
			break;
		}
		// fg is assigned a new instance on every path, the default included, so the result is
		// never null.
		return fg;
	}

	/**
	 * 这里的获取：从已在栈中的fragment和将新创建的fragmnet中获取
	 * 
	 * @param fragmentId
	 * @param args
	 * 
	 * @return
	 */
	private Fragment obtainFragment(int fragmentId, Bundle args) {
		// Reuses a stacked instance for fragmentId when the current group holds one, otherwise
		// delegates to createFragment. A missing groups array, a missing group for currentGroup
		// and a null holder array all count as a miss.
		if (groups == null)
			return createFragment(fragmentId, args);
		int position = -1;
		boolean isFind = false;
		// Linear search for the buffer whose key equals currentGroup; position then indexes
		// groups, and it is reused below as an index into holders.
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == currentGroup) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (!isFind)
			return createFragment(fragmentId, args);

		FragmentHolder[] holders = groups[position].getFragments();
		if (holders == null)
			return createFragment(fragmentId, args);
		isFind = false;
		// Scans from the bottom and stops at the first match, so when an id is stacked twice, e.g.
		// ids [5, 7, 5], the lower instance at index 0 is returned.
		for (int i = 0, length = holders.length; i < length; i++) {
			if (holders[i].getIndex() == fragmentId) {
				position = i;
				isFind = true;
				break;
			}
		}
		if (!isFind)
			return createFragment(fragmentId, args);
		Fragment find = holders[position].getFragment();
		// Non-null args replace the reused fragment's arguments; showFragment passes null, so
		// there the instance keeps what it already had.
		if (args != null)
			find.setArguments(args);
		return find;
	}

	/**
	 * Returns the same value as getLastFragmentId.
	 */
	public int getCurrentFragmentId() {
		return this.currentFragmentId;
	}

	/**
	 * Read-only counterpart of obtainFragment: it looks fragmentId up in the current group's stack
	 * and returns null on any miss instead of creating anything. Like obtainFragment, it returns
	 * the lowest match when an id is stacked more than once.
	 */
	public Fragment findFragment(int fragmentId) {
		if (groups == null)
			return null;
		boolean isFind = false;
		int position = -1;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == currentGroup) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (!isFind)
			return null;
		isFind = false;
		FragmentHolder[] holders = groups[position].getFragments();
		// A cleared group has no holder array, so nothing can be found in it.
		if (holders == null)
			return null;
		for (int i = 0, length = holders.length; i < length; i++) {
			if (holders[i].getIndex() == fragmentId) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (!isFind)
			return null;
		return holders[position].getFragment();
	}

	/**
	 * 底部栏fragment切换
	 * 
	 * @param fragmentContainer
	 * @param fragmentId
	 * @param args
	 */
	public void switchFragment(int fragmentContainer, int fragmentId,
			Bundle args) {
		// Brings a page to the front of the current group. A stacked instance is shown and moved
		// to the top of the stack; any other id is created, added over the hidden old top and
		// pushed. currentFragmentId follows the switched page.
		if (supportFragmentManager == null)
			throw new IllegalStateException("Please init FragmentManager");
		// One transaction is opened up front and committed inside whichever branch runs; if no
		// group matches currentGroup, the method returns without committing it.
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// findFragment searches the same group that is looked up again below, so a non-null result
		// means holders is non-null there and contains fragmentId.
		Fragment find = findFragment(fragmentId);
		boolean isFind = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == currentGroup) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (!isFind)
			return;
		FragmentHolder[] holders = groups[position].getFragments();
		// New page: args are used only on this path, while an existing page keeps its arguments.
		if (find == null) {
			find = createFragment(fragmentId, args);
			// Set before hide and add so that the slide animations apply to both operations.
			ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
			// A group whose stack was cleared has no top to hide, so the new fragment is simply
			// added.
			if (holders != null)
				ft.hide(holders[holders.length - 1].getFragment());
			ft.add(fragmentContainer, find).commitAllowingStateLoss();
			FragmentHolder entry = new FragmentHolder();
			entry.setIndex(fragmentId);
			entry.setFragment(find);
			// addEntry pushes onto the group keyed by currentGroup, the same group used above, so
			// the new page becomes the last holder.
			addEntry(entry);
		} else {
			// Existing page: the old top is hidden and the found page shown, without the slide
			// animations, and args are not applied on this path.
			ft.hide(holders[holders.length - 1].getFragment()).show(find).commitAllowingStateLoss();
			// 找到目标fragment的位置，并把它移到栈顶
			int index;
			// Finds the first holder with fragmentId; because find also came from a first-match
			// scan, index points at that holder's own entry.
			for (index = 0; index < holders.length
					&& holders[index].getIndex() != fragmentId; index++) {
			}
			// Rotates the matched holder to the end and keeps the rest in order: [A, B, C, D] with
			// B at index 1 becomes [A, C, D, B], and [A, B, C] with A at index 0 becomes [B, C,
			// A]. A match that is already on top leaves the order unchanged.
			FragmentHolder[] result = new FragmentHolder[holders.length];
			// Index 0 has its own branch, but the general branch gives the same result, because
			// its first copy is then empty.
			if (index == 0) {
				System.arraycopy(holders, 1, result, 0, holders.length - 1);
				result[result.length - 1] = holders[0];
			} else {
				System.arraycopy(holders, 0, result, 0, index);
				System.arraycopy(holders, index + 1, result, index,
						holders.length - 1 - index);
				result[result.length - 1] = holders[index];
			}
			// The new array replaces the buffer's stack, so the top-of-stack reads in
			// getTopFragment and handleBack see the switched page.
			groups[position].setFragments(result);
		}
		// Set on both branches after the transaction has been committed.
		currentFragmentId = fragmentId;
	}

	/**
	 * fragment入栈
	 * 
	 * @param entry
	 */
	private void addEntry(FragmentHolder entry) {
		// Pushes a holder onto the group keyed by currentGroup and creates groups or the group as
		// needed; a null entry is ignored.
		if (entry == null)
			return;
		// First push ever, or the first after clearGroups: groups becomes a one-element array
		// holding a new buffer for currentGroup.
		if (groups == null) {
			FragmentBuffer group = new FragmentBuffer();
			group.setIndex(currentGroup);
			group.addFragment(entry);
			groups = new FragmentBuffer[1];
			groups[0] = group;
			return;
		}
		boolean isFind = false;
		int position = -1;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == currentGroup) {
				isFind = true;
				position = i;
				break;
			}
		}
		// Existing group: the entry is handed to that buffer's addFragment, and the rest of this
		// class reads the last holder as the top.
		if (isFind) {
			groups[position].addFragment(entry);
		} else {
			FragmentBuffer buffer = new FragmentBuffer();
			buffer.setIndex(currentGroup);
			buffer.addFragment(entry);
			// Unknown key: groups grows by one and the new buffer goes last, so keys [0, 1] become
			// [0, 1, 3] when currentGroup is 3. handleBack's fallback to groups[position - 1]
			// follows this order.
			FragmentBuffer[] newGroups = new FragmentBuffer[groups.length + 1];
			System.arraycopy(groups, 0, newGroups, 0, groups.length);
			groups = newGroups;
			groups[groups.length - 1] = buffer;
		}
	}

	/**
	 * Works on the group keyed by currentGroup, not on the index argument. It removes each non-null
	 * fragment of the current manager and then nulls the holder array. The buffer itself stays in
	 * groups with null fragments.
	 */
	public void clearGroup(int index) {
		if (groups == null)
			return;
		boolean isFind = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == currentGroup) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (isFind) {
			FragmentHolder[] holders = groups[position].getFragments();
			if (holders == null)
				return;
			FragmentTransaction ft = supportFragmentManager.beginTransaction();
			for (int i = 0, length = holders.length; i < length; i++) {
				Fragment fragment = holders[i].getFragment();
				// A fragment of another activity (a JkxContentActivity further down) stays there.
				if (fragment != null && fragment.getFragmentManager() == supportFragmentManager) {
					ft.remove(fragment);
				}
			}
			ft.commitAllowingStateLoss();
			// From here on the group counts as empty: obtainFragment creates fresh instances, and
			// findFragment and getTopFragment return null.
			groups[position].setFragments(null);
		}
	}

	/**
	 * Pops the top holder of the group whose key equals index and touches only the bookkeeping;
	 * callers remove the fragment from the manager themselves. A missing group or a null stack
	 * leaves everything unchanged.
	 */
	private void removeLastEntry(int index) {
		if (groups == null)
			return;
		boolean isFind = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == index) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (!isFind)
			return;
		FragmentHolder[] holders = groups[position].getFragments();
		if (holders == null)
			return;
		// score is the new length: a stack of 1 becomes null rather than an empty array, and a
		// stack of 3 keeps its first 2 holders.
		int score = holders.length - 1;
		if (score < 1) {
			groups[position].setFragments(null);
		} else {
			FragmentHolder[] newHolders = new FragmentHolder[score];
			System.arraycopy(holders, 0, newHolders, 0, newHolders.length);
			groups[position].setFragments(newHolders);
		}
	}

	/**
	 * Returns currentFragmentId, the same value as getCurrentFragmentId, not an earlier page.
	 */
	public int getLastFragmentId() {
		return this.currentFragmentId;
	}

	/**
	 * Returns the fragment of the last holder in the group keyed by currentGroup, the same group
	 * that showFragment and switchFragment push onto.
	 */
	public Fragment getTopFragment(int group) {
		if (groups == null)
			return null;
		boolean isFind = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == currentGroup) {
				isFind = true;
				position = i;
				break;
			}
		}
		if (!isFind)
			return null;
		FragmentHolder[] holders = groups[position].getFragments();
		// A group emptied by going back from its last page has a null array and no top fragment.
		if (holders == null)
			return null;
		return holders[holders.length - 1].getFragment();
	}

	/**
	 * Removes every fragment of the given group except its top from the manager and shrinks the
	 * stack to that single holder. Does nothing when groups is null, the key is missing, the stack
	 * is null or the stack holds fewer than 2 holders.
	 */
	public void keepOnlyTop(int group) {
		if (groups == null)
			return;
		if (supportFragmentManager == null)
			throw new IllegalStateException("Please init FragmentManager");
		boolean isExist = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == group) {
				isExist = true;
				position = i;
				break;
			}
		}
		if (!isExist)
			return;
		FragmentHolder[] holders = groups[position].getFragments();
		if (holders == null)
			return;
		if (holders.length < 2)
			return;
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// Runs over indexes 0 to length - 2, so for [A, B, C] it removes A and B and leaves C
		// attached.
		for (int i = 0, length = holders.length - 1; i < length; i++) {
			ft.remove(holders[i].getFragment());
		}
		ft.commitAllowingStateLoss();
		// The kept holder is the same object, so its id and fragment do not change.
		FragmentHolder[] result = new FragmentHolder[1];
		result[0] = holders[holders.length - 1];
		groups[position].setFragments(result);
	}

	/**
	 * Keeps the bottom and the top of the given group and removes everything between them, both
	 * from the manager and from the stack.
	 */
	public void keepFirstAndTop(int group) {
		if (groups == null)
			return;
		if (supportFragmentManager == null)
			throw new IllegalStateException("Please init FragmentManager");
		boolean isExist = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == group) {
				isExist = true;
				position = i;
				break;
			}
		}
		if (!isExist)
			return;
		FragmentHolder[] holders = groups[position].getFragments();
		if (holders == null)
			return;
		// With fewer than 3 holders there is nothing between bottom and top, so the method returns
		// without a transaction.
		if (holders.length < 3)
			return;
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// Covers indexes 1 to length - 2, so [A, B, C, D] loses B and C and becomes [A, D].
		for (int i = 1, length = holders.length - 1; i < length; i++) {
			ft.remove(holders[i].getFragment());
		}
		ft.commitAllowingStateLoss();
		FragmentHolder[] result = new FragmentHolder[2];
		result[0] = holders[0];
		result[1] = holders[holders.length - 1];
		groups[position].setFragments(result);
	}

	/**
	 * Pops the given group back down to the last holder below the top whose id is target, removes
	 * every fragment above it and shows the new top.
	 */
	public void popTo(int group, int target) {
		if (groups == null)
			return;
		if (supportFragmentManager == null)
			throw new IllegalStateException("Please init FragmentManager");
		boolean isExist = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == group) {
				isExist = true;
				position = i;
				break;
			}
		}
		if (!isExist)
			return;
		FragmentHolder[] holders = groups[position].getFragments();
		if (holders == null)
			return;
		// Stacks of 1 or 2 holders are left alone, even if target is present in them.
		if (holders.length < 3)
			return;
		int index = 0;
		// The loop has no break, so the highest match wins, and the top itself is never searched.
		// With no match, index stays 0 and the stack falls back to its bottom holder. For example,
		// ids [3, 9, 4, 9, 6] with target 9 give index 3.
		for (int i = 0, length = holders.length - 1; i < length; i++) {
			if (holders[i].getIndex() == target) {
				index = i;
			}
		}
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// newLength is index + 1, so in the example above the stack keeps [3, 9, 4, 9] and only
		// the fragment with id 6 is removed.
		int newLength = index + 1;
		for (int i = index + 1, length = holders.length; i < length; i++) {
			ft.remove(holders[i].getFragment());
		}
		FragmentHolder[] result = new FragmentHolder[newLength];
		for (int i = 0, length = index; i <= length; i++) {
			result[i] = holders[i];
		}
		groups[position].setFragments(result);
		// The show is needed because switchFragment hides the page beneath each page it pushes.
		ft.show(result[result.length - 1].getFragment());
		ft.commitAllowingStateLoss();
	}

	/**
	 * Empties the given group: each fragment is removed from the manager and each holder popped,
	 * so the buffer ends with a null stack but stays in groups.
	 */
	public void popGroup(int group) {
		if (groups == null)
			return;
		if (supportFragmentManager == null)
			throw new IllegalStateException("Please init FragmentManager");
		boolean isExist = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == group) {
				isExist = true;
				position = i;
				break;
			}
		}
		if (!isExist)
			return;
		FragmentHolder[] holders = groups[position].getFragments();
		if (holders == null)
			return;
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// holders is the array read before the loop, so popping entries does not change how many
		// times the loop runs; one removeLastEntry per holder takes a stack of 3 to 2, then 1,
		// then null.
		for (int i = 0, length = holders.length; i < length; i++) {
			ft.remove(holders[i].getFragment());
			removeLastEntry(group);
		}
		// All removals go out in one transaction, after the bookkeeping is already empty.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 返回按钮或者导航栏返回按钮 点击处理
	 * 
	 * @return 是否在当前组内完成了返回
	 */
	public boolean handleBack(int barTabindex, int currentFragmentIndex) {
		// Handles one back step within the group keyed by barTabindex. true means the step was
		// completed inside that group, or that the group already had a null stack. false means the
		// caller must act, for example when the group is unknown, when the top is the id-5 page or
		// when the group held a single page.
		if (groups == null)
			return false;
		if (supportFragmentManager == null) {
			throw new IllegalStateException("Please init FragmentManager");
		}
		boolean isExist = false;
		int position = 0;
		for (int i = 0, length = groups.length; i < length; i++) {
			if (groups[i].getIndex() == barTabindex) {
				isExist = true;
				position = i;
				break;
			}
		}
		if (!isExist)
			return false;
		FragmentHolder[] holders = groups[position].getFragments();
		// A group whose stack is already null reports the step as done without touching the
		// manager.
		if (holders == null)
			return true;
		// The id of the top holder selects which of the special cases below applies.
		int currentIndex = holders[holders.length - 1].getIndex();
		// 首页：清空第2、3组
		if (currentIndex == 5) {
			// Id 5 maps to JkxMedicalCareFragment in createFragment. Both groups are emptied in
			// full, the id-5 page itself stays, and false hands the step to the caller.
			popGroup(TAB_2);
			popGroup(TAB_3);
			return false;
		}
		// 登录页：清空第1组
		if (currentIndex == 2) {
			// There is no return here. After TAB_1 is emptied, processing continues, and an
			// emptied current group is handled like a single-entry group below.
			popGroup(TAB_1);
		}
		// 体质辨识结果页返回到体质辨识页
		if (currentIndex == 124) {
			// Id 124 pops group TAB_3 down to the last id 125 below its top. If none is found,
			// popTo keeps only TAB_3's bottom page, and a TAB_3 stack of fewer than 3 holders is
			// not changed at all.
			popTo(TAB_3, 125);
			// currentFragmentId is read back from the barTabindex group, which is the group popTo
			// trimmed when barTabindex is TAB_3.
			FragmentHolder[] rest = groups[position].getFragments();
			this.currentFragmentId = rest[rest.length - 1].getIndex();
			return true;
		}
		// A single-entry group is dropped to null, and an emptied group stays null. currentFragmentId
		// then moves to the top of the group stored just before it in groups, or of groups[0] when
		// this is the first group, and false passes the back step on to the caller.
		if (holders.length < 2 || groups[position].getFragments() == null) {
			FragmentHolder[] items;
			// On an already null stack removeLastEntry does nothing; the fragment of a
			// single-entry group is not removed from the manager in this branch.
			removeLastEntry(barTabindex);
			// Falls back to the previous group in groups order, or to groups[0] when position is
			// 0. With a single group, groups[0] is the group just emptied, so items is null and
			// false is returned.
			if (position < 1) {
				items = groups[0].getFragments();
			} else {
				items = groups[position - 1].getFragments();
			}
			if (items == null || items.length < 1)
				return false;
			this.currentFragmentId = items[items.length - 1].getIndex();
			return false;
		}

		// Normal case: at least 2 holders and the group not emptied. The top fragment is removed,
		// its holder popped and the page below shown, so [A, B, C] becomes [A, B] with B shown and
		// currentFragmentId set to B's id.
		FragmentTransaction ft = supportFragmentManager.beginTransaction();
		// Set before remove and show so that the reverse slide applies to both, mirroring the
		// slide that switchFragment uses when pushing.
		ft.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		ft.remove(holders[holders.length - 1].getFragment());
		removeLastEntry(barTabindex);
		// Read after removeLastEntry, so item is the shortened stack; it still has at least one
		// holder because the stack had at least 2.
		FragmentHolder[] item = groups[position].getFragments();
		// The show is needed because this page was hidden when the page above it was pushed by
		// switchFragment.
		ft.show(item[item.length - 1].getFragment());
		ft.commitAllowingStateLoss();
		this.currentFragmentId = item[item.length - 1].getIndex();
		return true;
	}
}
