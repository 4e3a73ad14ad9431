/*
 * Turns a numeric frame id into a newly built screen view. createFrame switches on the id,
 * constructs one JkxBaseView subtype and hands it the caller's Context and EventCallback
 * unchanged, so the view reports user actions straight to that callback. The class keeps no state,
 * so every call builds a new instance, and two calls with the same id give two separate views. Ids
 * without a case give null. Apart from JkxCommunityListView, which is imported from the view
 * package, every class named here resolves in this same package.
 */
package com.talbevan.client.uiframe;

import android.content.Context;

import com.talbevan.client.view.JkxCommunityListView;

/**
 * 界面工厂: 按界面编号创建对应的视图, 视图把用户操作交给 callback
 */
public class UiFrameManager {

	/**
	 * @param frameId 界面编号
	 * @return 新建的视图, 未知编号返回null
	 */
	public JkxBaseView createFrame(int frameId, Context context, EventCallback callback) {
		// Every case returns at once, so no case can fall through into the next. The ids are
		// sparse: 0, 1, 8, 12, 15, 16, 18, 20, 21, 35, 37, 39, 40, 47 to 59, 64, 65, 75, 76, 80 to
		// 82, 85, 99, 104, 113, 114, 119, 121, 122, 128, 140, 289 and 294 have no case, and
		// neither do negative ids or anything above 310; all of these reach default. Three pairs
		// of ids share a class: 24 and 25, 27 and 66, and 109 and 279.
		switch (frameId) {
		// The ids are plain int literals with no named constants, and the cases are kept in
		// ascending order, which makes the gaps easy to spot. A new screen needs an unused id,
		// because a repeated case label does not compile. Renumbering an existing case silently
		// changes which screen a caller's number opens. Deleting a case turns that id into a null
		// result at run time rather than a compile error.
		case 2:
			return new LoginView(context, callback);
		case 3:
			return new RegistPage(context, callback);
		case 4:
			return new FindPasswordPage(context, callback);
		case 5:
			return new MedicalCareHomeView(context, callback);
		case 6:
			return new MySpaceView(context, callback);
		case 7:
			return new HealthPage(context, callback);
		case 9:
			return new NewsPage(context, callback);
		case 10:
			return new RegistTermsPage(context, callback);
		case 11:
			return new JkxAllOrderPage(context, callback);
		case 13:
			return new FriendsInfoPage(context, callback);
		case 14:
			return new SelectHospitalView(context, callback);
		case 17:
			return new OrderDetailView(context, callback);
		case 19:
			return new JkxAddFriendView(context, callback);
		case 22:
			return new HospitalAppointmentPage(context, callback);
		case 23:
			return new WebPageView2(context, callback);
		// Ids 24 and 25 build the same class. The constructor receives only the context and the
		// callback, never the id, so the two views start out identical. Anything that must differ
		// between them has to be set by the caller on the returned view.
		case 24:
			return new DepartmentSelectPage(context, callback);
		case 25:
			return new DepartmentSelectPage(context, callback);
		case 26:
			return new AppointmentScheduleView(context, callback);
		case 27:
			return new OrderConfirmView(context, callback);
		case 28:
			return new OrderCreateView(context, callback);
		case 29:
			return new FeedbackPage(context, callback);
		case 30:
			return new SelectDoctorView(context, callback);
		case 31:
			return new DoctorDetailsView(context, callback);
		case 32:
			return new DoctorScreenPage(context, callback);
		case 33:
			return new ModifyPasswordView(context, callback);
		case 34:
			return new ModifyPersonInfoView(context, callback);
		case 36:
			return new VersionInfoView(context, callback);
		case 38:
			return new IndexPage(context, callback);
		case 41:
			return new IndexHistoryPage(context, callback);
		case 42:
			return new WelcomeView(context, callback);
		// The guide's start button sends event 1 or event 2 depending on setFlag, which this
		// factory does not call. A GuideView returned from here starts with its boolean field
		// false, so unless the caller sets the flag first, the last page's button sends event 2.
		case 43:
			return new GuideView(context, callback);
		// Event numbers are local to each screen, not shared across screens. Event 2 means going
		// back in the guide but signing again in frame 92, so a callback given to several views
		// must know which view is calling before it reads the number.
		case 44:
			return new SystemMessageView(context, callback);
		case 45:
			return new RebindPhoneView(context, callback);
		case 46:
			return new EvaluateView2(context, callback);
		case 60:
			return new DoctorEvaluationView(context, callback);
		case 61:
			return new DoctorEvaluationView2(context, callback);
		case 62:
			return new MyEvaluationView2(context, callback);
		case 63:
			return new QrcShareView(context, callback);
		// Id 66 reuses the class of id 27. As with ids 24 and 25, the view is not given the id, so
		// it cannot tell which of the two created it.
		case 66:
			return new OrderConfirmView(context, callback);
		case 67:
			return new CollectHospitalView(context, callback);
		case 68:
			return new HealthBrowserView(context, callback);
		case 69:
			return new HealthFileInputPage(context, callback);
		case 70:
			return new CameraAlbumView(context, callback);
		case 71:
			return new CameraGalleryView(context, callback);
		case 72:
			return new CameraFileView(context, callback);
		case 73:
			return new AllPhotoPage(context, callback);
		case 74:
			return new HospitalSelectPage(context, callback);
		case 77:
			return new NearbyPharmacyPage(context, callback);
		case 78:
			return new ThirdPartyServiceView(context, callback);
		case 79:
			return new NotReceiveCodePage(context, callback);
		case 83:
			return new SignDoctorFrame(context, callback);
		case 84:
			return new DoctorDetailView3(context, callback);
		case 86:
			return new EvaluateView(context, callback);
		case 87:
			return new SignHospitalView(context, callback);
		case 88:
			return new SignFragment(context, callback);
		case 89:
			return new CancelSignDoctorView(context, callback);
		case 90:
			return new AddFamilyMemberPage(context, callback);
		case 91:
			return new AddFriendsView(context, callback);
		// Frame 92 sends event 1 from its back button and event 2 from its commit button, each
		// with a null payload. Its own comments name screen 88 for event 2, and this switch builds
		// that screen as SignFragment.
		case 92:
			return new SignDeleteDoctorView(context, callback);
		case 93:
			return new SignDoctorPage(context, callback);
		case 94:
			return new MoreEvaluationView(context, callback);
		case 95:
			return new JkxHealthRecordsView(context, callback);
		case 96:
			return new BloodPressureRecordsView(context, callback);
		case 97:
			return new BloodPressureAddView(context, callback);
		case 98:
			return new BloodPressureResultView(context, callback);
		case 100:
			return new DoctorEvaluateView(context, callback);
		case 101:
			return new ChooseDoctorView(context, callback);
		case 102:
			return new JkxRuralCMSView(context, callback);
		case 103:
			return new SettlementRecordPage(context, callback);
		case 105:
			return new CitySelectPage(context, callback);
		case 106:
			return new JkxSelectAreaView(context, callback);
		case 107:
			return new CardListView(context, callback);
		case 108:
			return new BloodSugarRecordView(context, callback);
		// ChangeUserView is built for both 109 and 279, as a fresh independent instance on each
		// call. Neither instance knows which of the two ids chose it.
		case 109:
			return new ChangeUserView(context, callback);
		case 110:
			return new DetailListView(context, callback);
		case 111:
			return new CardQueryPage(context, callback);
		case 112:
			return new PrepayBillFragment(context, callback);
		case 115:
			return new BloodSugarResultFrame(context, callback);
		case 116:
			return new BookReferPage(context, callback);
		case 117:
			return new FamilyMemberPage(context, callback);
		case 118:
			return new DepartmentListPage(context, callback);
		case 120:
			return new MessageEvaluateView(context, callback);
		case 123:
			return new HealthDetailsView(context, callback);
		case 124:
			return new HealthKindResultView(context, callback);
		case 125:
			return new HealthKindIntroView(context, callback);
		case 126:
			return new JkxHealthKindQuestionView(context, callback);
		case 127:
			return new BloodSugarRecordPage(context, callback);
		case 129:
			return new FamilyInfoPage(context, callback);
		case 130:
			return new HealthBrowserChildPage(context, callback);
		case 131:
			return new HealthBrowserChildView(context, callback);
		case 132:
			return new HospitalDepartmentListPage(context, callback);
		case 133:
			return new BloodSugarStatisticPage(context, callback);
		case 134:
			return new JkxBloodPressureView(context, callback);
		case 135:
			return new HealthCardBindView(context, callback);
		case 136:
			return new CheapBusinessPage(context, callback);
		case 137:
			return new NotificationListPage(context, callback);
		case 138:
			return new NetPointListView(context, callback);
		case 139:
			return new BusinessDetailView(context, callback);
		case 141:
			return new DesignatedHospitalPage(context, callback);
		case 142:
			return new DoctorTeamListPage(context, callback);
		case 143:
			return new JkxHealthBrowserPage(context, callback);
		case 144:
			return new VaccinationView(context, callback);
		case 145:
			return new BabyBindView(context, callback);
		case 146:
			return new VaccinationListView(context, callback);
		case 147:
			return new JkxBraceletAddView(context, callback);
		case 148:
			return new JkxBraceletSearchingView(context, callback);
		case 149:
			return new JkxBraceletConnectView(context, callback);
		case 150:
			return new SearchBraceletFailView(context, callback);
		case 151:
			return new BraceletConnectSuccessView(context, callback);
		case 152:
			return new BraceletConnectFailView(context, callback);
		case 153:
			return new SportDataView(context, callback);
		case 154:
			return new SleepDataView(context, callback);
		case 155:
			return new BraceletDeviceView(context, callback);
		case 156:
			return new PersonalInfoView(context, callback);
		case 157:
			return new MessageDetailView(context, callback);
		case 158:
			return new ServiceBagListPage(context, callback);
		case 159:
			return new SignedFriendsPage(context, callback);
		case 160:
			return new ServiceBagDetailPage(context, callback);
		case 161:
			return new ConfirmServiceDetailView(context, callback);
		case 162:
			return new ConfirmServiceListView(context, callback);
		case 163:
			return new SelectHospitalPage(context, callback);
		case 164:
			return new DepartmentPage(context, callback);
		case 165:
			return new DoctorListPage(context, callback);
		case 166:
			return new PatientVisitView(context, callback);
		case 167:
			return new ExaminationReportView(context, callback);
		case 168:
			return new BluetoothSearchPage(context, callback);
		case 169:
			return new ExaminationRecordPage(context, callback);
		case 170:
			return new FetalRecordPage(context, callback);
		case 171:
			return new SendToDoctorPage(context, callback);
		case 172:
			return new HeartDetectHistoryPage(context, callback);
		case 173:
			return new FetalHeartPlayPage(context, callback);
		case 174:
			return new HeartCustodySendView(context, callback);
		case 175:
			return new ExaminationRecordView(context, callback);
		case 176:
			return new ExaminationDetailView(context, callback);
		case 177:
			return new HealthDiaryPage(context, callback);
		case 178:
			return new DoctorDetailView2(context, callback);
		case 179:
			return new FamilyMemberListPage(context, callback);
		case 180:
			return new OrderDetailPage(context, callback);
		case 181:
			return new MedicalCardPage(context, callback);
		case 182:
			return new RecommendDoctorFragment(context, callback);
		case 183:
			return new HospitalDetailView(context, callback);
		case 184:
			return new FindDoctorPage(context, callback);
		case 185:
			return new DoctorDetailView(context, callback);
		case 186:
			return new DoctorEvaluateListView(context, callback);
		case 187:
			return new RecommendDoctorPage(context, callback);
		case 188:
			return new MyOrderPage(context, callback);
		case 189:
			return new OrderEvaluateView(context, callback);
		case 190:
			return new FindView(context, callback);
		// This is the only class taken from the view package rather than uiframe, through the
		// import above. It must still be a JkxBaseView subtype, because createFrame's return type
		// requires that for this line to compile.
		case 191:
			return new JkxCommunityListView(context, callback);
		case 192:
			return new BindListView(context, callback);
		case 193:
			return new BindDeviceView(context, callback);
		case 194:
			return new BindDeviceFinishView(context, callback);
		case 195:
			return new CancelBindView(context, callback);
		case 196:
			return new WiseBindEmptyView(context, callback);
		case 197:
			return new FamilyInfoPage2(context, callback);
		case 198:
			return new SettingsHelpPage(context, callback);
		case 199:
			return new SignRecordListView(context, callback);
		case 200:
			return new CancelSignPage(context, callback);
		case 201:
			return new SignRecordDetailPage(context, callback);
		case 202:
			return new FamilyAuthorizeView(context, callback);
		case 203:
			return new NotificationDetailPage(context, callback);
		case 204:
			return new HelpManualView(context, callback);
		case 205:
			return new ChildSelectView(context, callback);
		case 206:
			return new ApplyPurchaseView(context, callback);
		case 207:
			return new PurchaseDetailPage(context, callback);
		case 208:
			return new PurchaseApplyPage(context, callback);
		case 209:
			return new PurchasePharmacyView(context, callback);
		case 210:
			return new PurchaseRecipeDetailView(context, callback);
		case 211:
			return new HealthCertificateListView(context, callback);
		case 212:
			return new HealthCertificateDetailView(context, callback);
		case 213:
			return new FileChooserWebView(context, callback);
		case 214:
			return new HomeConsultationView(context, callback);
		case 215:
			return new HomeFragment(context, callback);
		case 216:
			return new FamilyDoctorHomeView(context, callback);
		case 217:
			return new HealthCertificateEvaluationView(context, callback);
		case 218:
			return new InsurancePage(context, callback);
		case 219:
			return new ContinueSignView(context, callback);
		case 220:
			return new RenewalMessageDetailPage(context, callback);
		case 221:
			return new UploadHeadImagePage(context, callback);
		case 222:
			return new PaperProtocolView(context, callback);
		case 223:
			return new ElectronicProtocolView(context, callback);
		case 224:
			return new LookProtocalView(context, callback);
		case 225:
			return new HealthyCardPage(context, callback);
		case 226:
			return new JkxHealthyImmediatelyOpenedView(context, callback);
		case 227:
			return new JkxWisdomPensionView(context, callback);
		case 228:
			return new JkxAddWisdomPensionView(context, callback);
		case 229:
			return new JkxWisdomPensionHomeView(context, callback);
		case 230:
			return new JkxWisdomVoiceReminderView(context, callback);
		case 231:
			return new JkxWisdomAddReminderView(context, callback);
		case 232:
			return new JkxDeviceManagementView(context, callback);
		case 233:
			return new JkxDeviceInformationView(context, callback);
		case 234:
			return new JkxDeviceQRcodeView(context, callback);
		case 235:
			return new OldPeopleDeviceAddView(context, callback);
		case 236:
			return new FenceSettingView(context, callback);
		case 237:
			return new FenceListView(context, callback);
		case 238:
			return new FenceDetailView(context, callback);
		case 239:
			return new SoundListView(context, callback);
		case 240:
			return new OrbitView(context, callback);
		case 241:
			return new HealthReportView(context, callback);
		case 242:
			return new SleepReportPage(context, callback);
		case 243:
			return new StepReportView(context, callback);
		case 244:
			return new HealthReportHeartView(context, callback);
		case 245:
			return new H5HomePage(context, callback);
		case 246:
			return new MyEvaluationView(context, callback);
		case 247:
			return new EvaluationListPage(context, callback);
		case 248:
			return new ContractSigningView(context, callback);
		case 249:
			return new FaceRecognitionPage(context, callback);
		case 250:
			return new FaceDiffResultPage(context, callback);
		case 251:
			return new WebViewPage(context, callback);
		case 252:
			return new JkxWebPage(context, callback);
		case 253:
			return new PerformanceDetailView(context, callback);
		case 254:
			return new ClassifiedMessageView(context, callback);
		case 255:
			return new ClassifiedMessageDetailView(context, callback);
		case 256:
			return new FingerLoginSettingsPage(context, callback);
		case 257:
			return new AgencyDetailPage(context, callback);
		case 258:
			return new HealthCertificatePagerView(context, callback);
		case 259:
			return new HealthCertificateView(context, callback);
		case 260:
			return new SignedDoctorDetailPage(context, callback);
		case 261:
			return new WebPageView(context, callback);
		case 262:
			return new ResidentInfoPage(context, callback);
		case 263:
			return new RegistSuccessPage(context, callback);
		case 264:
			return new HealthCardSuccessFragment(context, callback);
		case 265:
			return new JkxHealthyImmediatelyOpenedChildView(context, callback);
		case 266:
			return new JkxX5WebView(context, callback);
		case 267:
			return new SignRecordPage(context, callback);
		case 268:
			return new SignedMemberFragment(context, callback);
		case 269:
			return new ContractorInformationView(context, callback);
		case 270:
			return new FaceVerifyPage(context, callback);
		case 271:
			return new FaceAvatarCollectView(context, callback);
		case 272:
			return new MessageDetailPage(context, callback);
		case 273:
			return new HealthCouponClaimPage(context, callback);
		case 274:
			return new HealthCouponPage(context, callback);
		case 275:
			return new PaymentSlipView(context, callback);
		case 276:
			return new PaymentPayView(context, callback);
		case 277:
			return new MessageDetailView2(context, callback);
		case 278:
			return new JkxHomeView2(context, callback);
		case 279:
			return new ChangeUserView(context, callback);
		case 280:
			return new PerformanceRecordView(context, callback);
		case 281:
			return new PerformanceRecordDetailView(context, callback);
		case 282:
			return new MenZhenDetailView(context, callback);
		case 283:
			return new InHospitalRecordPage(context, callback);
		case 284:
			return new LoginView2(context, callback);
		case 285:
			return new ServiceBagListFragment(context, callback);
		case 286:
			return new ServiceBagDetailFragment(context, callback);
		case 287:
			return new TransitionPage(context, callback);
		case 288:
			return new HospitalSelectView(context, callback);
		// No case exists for 289 or, further down, 294, so those ids return null like any other
		// unknown id.
		case 290:
			return new HospitalDepartmentView(context, callback);
		case 291:
			return new ComboDetailView(context, callback);
		case 292:
			return new OrderListPage(context, callback);
		case 293:
			return new OrderDetailPage2(context, callback);
		case 295:
			return new PaymentMethodPage(context, callback);
		case 296:
			return new PeopleReservationView(context, callback);
		case 297:
			return new JkxZJKFullReportView(context, callback);
		case 298:
			return new PayResultView(context, callback);
		case 299:
			return new SmsCodeView(context, callback);
		case 300:
			return new FaceLoginSetView(context, callback);
		case 301:
			return new FaceLoginHaveSetView(context, callback);
		case 302:
			return new CheckTestListView(context, callback);
		case 303:
			return new OutpatientPaymentPage(context, callback);
		case 304:
			return new VerifyWayView(context, callback);
		case 305:
			return new RealNameAuthView(context, callback);
		case 306:
			return new OcrVerifyView(context, callback);
		case 307:
			return new VerifyStatusView(context, callback);
		case 308:
			return new ChangePhoneView(context, callback);
		case 309:
			return new HintBindPhoneSuccessView(context, callback);
		// 310 is the highest id handled; 311 and above fall to default.
		case 310:
			return new HealthFilePage(context, callback);
		// Null is the only signal of an unknown id, because nothing is thrown or logged here. A
		// caller that adds the result to a layout, or calls a method on it, without a null check
		// fails with a NullPointerException for ids such as 8 or 311.
		default:
			return null;
		}
	}
}
