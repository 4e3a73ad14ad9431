// Stands in for the resident-health backend's URL map: which operation and collection answers each path NetManager uses.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One line per request type: "type names op collection options". names are the NetManager methods
 * (the last path segment) that send it, op one of {@link Ops}. Options:
 * <ul>
 * <li>open: no session needed; shared: added records are seen by every resident.</li>
 * <li>req=A,B: required parameters.</li>
 * <li>k=A,B:C,@me:D,#v:E: records whose A equals parameter A, C parameter B, D the session's
 * resident, E the value v (a record without the field is not compared).</li>
 * <li>s=P:F|G: parameter P is searched for in fields F and G.</li>
 * <li>r=P:F|G: a written parameter P is stored as F and G instead.</li>
 * <li>set=F:V: written records (and list replies) get F=V; @now, @me and @id stand for the time,
 * the resident and the new record's id, @list for an empty list.</li>
 * <li>j=coll:F or j=coll:F&gt;G: a written record takes the fields it lacks from coll's record
 * whose F (or G) equals its F (@me: the resident).</li>
 * <li>m=K:coll:F: each record sent gets K "1" when the resident has a record in coll with the
 * same F, else "0".</li>
 * <li>x=K:coll, o=K:coll: the reply also holds coll's matching records as a list, or the first
 * one as an object, under K.</li>
 * <li>w=K: the list key (PAGE by default); id=F: the key a new record's id goes under (ID by
 * default); a=name:param: arguments of an op; a=code:1: the SMS code sent (MOBILE, SECURITY_CODE)
 * must be the one the backend texted (a=code:P: the code in P, texted to the resident's mobile); bytype: a=list:V answers TYPE V with the list, any other
 * TYPE with the record of collection a=page:C whose TYPE it is; typed: a=V:C gives the collection
 * for TYPE V, whose records, or records inside them, that the keys name get a=flag "1"; stats: the
 * statistics of a member's records (a=of:coll); summary: the counts of the evaluations selected; pay: a=msg (unpaid) unless
 * Backend.paid, then as update.</li>
 * <li>a=calc:NAME: what Ops computes for a record written or sent (a record's grade, TCM scores,
 * a watch's settings and sleep period, unread counts, the step goal, a team's bags); a=dist:UNIT:
 * DISTANCE (a=as:F: F instead) from the point the request sends, nearest first, in m (metres), km
 * ("1.4km"), shown (as the hospital list shows metres: "4.70km", "500m") or else km as a number;
 * a=area:P: records in the area the request's P names; a=rate:P: evaluations of the kind P names;
 * a=force:P: with P (a parameter, or #v) 2, only the signings in force or applied for; a=period:F:
 * records whose day F lies in the day, week or month (TYPE 1, 2, 3) the request names; a=due:P: with
 * P 1, only the bills still to pay.</li>
 * <li>a=unique:F: an add is refused (a=msg) when one of the resident's records already holds the F
 * it sends.</li>
 * </ul>
 */
final class Routes {
	private Routes() {
	}

	static final class Route {
		int type;
		String op;
		String coll;
		boolean open;
		boolean shared;
		String[] required = new String[0];
		final Map<String, String> keys = new LinkedHashMap<>();
		String search;
		String[] searchIn;
		final Map<String, List<String>> rename = new HashMap<>();
		final Map<String, String> set = new LinkedHashMap<>();
		final List<String[]> joins = new ArrayList<>();
		final Map<String, String[]> marks = new LinkedHashMap<>();
		final Map<String, String> lists = new LinkedHashMap<>();
		final Map<String, String> objects = new LinkedHashMap<>();
		String wrap = "PAGE";
		String id = "ID";
		final Map<String, String> args = new HashMap<>();

		String arg(String name, String dflt) {
			return args.getOrDefault(name, dflt);
		}
	}

	static Map<String, Route> byName() {
		Map<String, Route> m = new HashMap<>();
		for (String line : TABLE) {
			String[] f = line.trim().split("\\s+");
			Route r = new Route();
			r.type = Integer.parseInt(f[0]);
			r.op = f[2];
			r.coll = f.length > 3 ? f[3] : "-";
			for (int i = 4; i < f.length; i++) {
				option(r, f[i]);
			}
			for (String name : f[1].split(",")) {
				if (m.put(name, r) != null) {
					throw new IllegalStateException("path twice: " + name);
				}
			}
		}
		return m;
	}

	private static void option(Route r, String o) {
		if (o.equals("open") || o.equals("shared")) {
			r.open |= o.equals("open");
			r.shared |= o.equals("shared");
			return;
		}
		String k = o.substring(0, o.indexOf('='));
		String v = o.substring(o.indexOf('=') + 1);
		switch (k) {
		case "req":
			r.required = v.split(",");
			break;
		case "w":
			r.wrap = v;
			break;
		case "id":
			r.id = v;
			break;
		case "s":
			r.search = v.substring(0, v.indexOf(':'));
			r.searchIn = v.substring(v.indexOf(':') + 1).split("\\|");
			break;
		default:
			for (String item : v.split(",")) {
				String a = item.contains(":") ? item.substring(0, item.indexOf(':')) : item;
				String b = item.contains(":") ? item.substring(item.indexOf(':') + 1) : item;
				switch (k) {
				case "k": r.keys.put(a, b); break;
				case "r": r.rename.put(a, List.of(b.split("\\|"))); break;
				case "set": r.set.put(a, b); break;
				case "j": r.joins.add(new String[] {a, b.replaceAll(">.*", ""), b.replaceAll(".*>", "")}); break;
				case "m": r.marks.put(a, b.split(":")); break;
				case "x": r.lists.put(a, b); break;
				case "o": r.objects.put(a, b); break;
				case "a": r.args.put(a, b); break;
				default: throw new IllegalArgumentException("option " + o);
				}
			}
		}
	}

	static final String[] TABLE = {
		"101 createRequest                      add      healthfiles id=SERVICE_ID r=WCH_NAME:SERVICE_NAME,HOS_NAME:OH,DEPT_NAME:DT,WCH_TIME:INVESTIGATE_DATE set=SERVICE_TYPE:1,SOURCE:1",
		"103 requestUpdateCheck                 get      versions open k=AV_TYPE",
		"104 loginApp                           login    - open req=MOBILE",
		"105 registApp                          register - open req=MOBILE,PASSWORD,SECURITY_CODE",
		"106 getValidateCode                    code     - open req=MOBILE",
		"107 findPassword                       password - open req=MOBILE,SECURITY_CODE,NEW_PASSWORD",
		"108 loadOrderList                      list     orders k=ORDER_TYPE:ORDER_STAGE,#1:ORDER_TYPE",
		"109 queryFriendsList                   list     friends",
		"110 deleteItem                         delete   friends req=FRIEND_ID k=FRIEND_ID",
		"111 selectHospital                     list     hospitals open k=HOS_LEVEL,HOS_TYPE s=HOS_NAME:HOS_NAME m=IS_COLLECTION:favorites:HOS_ID",
		"112 requestHealthIndex                 list     healthindex k=IND_EXP",
		"113 deleteOrder                        delete   orders req=ORDER_ID k=ORDER_ID",
		"116 getUserInfo                        get      residents k=@me:RESIDENT_ID",
		"117 queryNews                          list     news open k=CATE_ID s=KEYWORD:ARTICLE_TITLE|ARTICLE_DESC",
		"118 queryHospitalXq                    get      hospitals open k=HOS_ID m=IS_COLLECTION:favorites:HOS_ID",
		"119 queryDepartment                    list     departments open k=HOS_ID,PCATE_PID",
		"120 queryHyList                        list     products open k=HOS_ID,PCATE_ID,PRODUCT_ID",
		"121 confirmOrder                       add      orders id=ORDER_ID j=products:PRODUCT_ID,hospitals:HOS_ID a=slot:PRODUCT_TIME|PRODUCT_PERIOD2 set=ORDER_STATUS:1,ORDER_FLOW:3,ORDER_STAGE:1,ORDER_TYPE:1,ORDER_NUM:@id,PI_NUM:1,PRODUCT_TYPE:0",
		"122 selectDoctors                      list     doctors open k=HOS_NAME,PCATE_NAME s=KEYWORD:DOCTOR_NAME|HOS_NAME|PCATE_NAME|DOCTOR_DOMAIN",
		"123 selectSection                      list     sections open",
		"124 queryAppointmentTimes              list     products open k=HOS_ID:SHOP_ID,HOS_NAME,PCATE_NAME s=PRODUCT_NAME:PRODUCT_NAME j=hospitals:HOS_NAME",
		"125 submitNotice                       add      feedback set=CTIME:@now",
		"126 addFriend                          add      friends id=FRIEND_ID set=IS_ALLOW_INSERT:1,FRIEND_TYPE:1",
		"127 updateFriend                       update   friends req=FRIEND_ID k=FRIEND_ID",
		"128 modifyPassword                     password - req=OLD_PASSWORD,NEW_PASSWORD",
		"129 modifyPersonInfo                   update   residents k=@me:RESIDENT_ID",
		"130 requestHealthIndexHistory          list     indexhistory k=IND_CODE",
		"132 getSystemMessages                  list     sysmessages",
		"133 requestVerifyCodeAlt               checkcode - req=MOBILE,SECURITY_CODE",
		"134 requestVerifyCode                  rebind   - req=MOBILE,SECURITY_CODE",
		"150 submitEvaluation                   add      evaluations shared id=DC_ID j=orders:ORDER_ID,doctors:DOCTOR_ID r=DC_COMMENT:COMMENT_COTENT,DC_RATE:RATE|SYNTHETICAL_SCORE set=AUTHOR_ID:@me,COMMENT_DATE:@now,ISDIAGNOSIS:1",
		"151 queryUserEvaluation                get      evaluations k=DOCTOR_ID",
		"152 queryEvaluationCount               summary  evaluations open k=DOCTOR_ID",
		"153 getUserEvaluation                  list     evaluations open k=DOCTOR_ID a=rate:TYPE",
		"154 loadEvaluations                    summary  evaluations k=@me:AUTHOR_ID",
		"155 queryUserEvaluations               list     evaluations k=@me:AUTHOR_ID a=rate:TYPE",
		"156 deleteEvaluation                   delete   evaluations req=DC_ID k=DC_ID",
		"157 queryHyPeriodStatus                list     products open k=HOS_ID,PCATE_ID,PRODUCT_ID,DATE:PRODUCT_TIME",
		"158 cancelCollectHospital              delete   favorites req=TARGET_ID k=TARGET_ID:HOS_ID",
		"159 queryCollectHospitals              list     favorites a=dist:m,as:SHOP_DISTANCE",
		"160 collectHospital                    save     favorites req=TARGET_ID k=TARGET_ID:HOS_ID id=C_ID r=TARGET_ID:HOS_ID|SHOP_ID j=hospitals:HOS_ID",
		"161 healthBrowserRequest               list     healthfiles k=TYPE:SERVICE_TYPE s=KEYWORD:SERVICE_NAME|OH",
		"162 refreshHospitals                   list     hospitals open k=HOS_LEVEL,HOS_TYPE s=KEYWORD:HOS_NAME|HOS_DESC|HOS_SUMMARY m=IS_COLLECTION:favorites:HOS_ID a=dist:m,as:HOS_DISTANCE",
		"163 queryAreaList                      list     areas open",
		"164 queryThirdPartyApps                list     apps open k=APP_TYPE",
		"165 saveThirdPartyApp                  ok       -",
		"168 requestSignDoctorList              list     signdoctors open k=TEAM_ID s=DOCTOR_NAME:DOCTOR_NAME m=SIGNED_STATUS:signs:DOCTOR_ID,IS_EXIST_SIGN:signs:DOCTOR_ID set=SIGNED_STATUS:1",
		"169 requestConsultative                list     signdoctors open s=DOCTOR_NAME:DOCTOR_NAME",
		"170 requestSignHospitals               list     agencies open s=BASEAGENCY_NAME:BASEAGENCY_NAME|NAME a=area:AC_ID,dist:number",
		"171 submitEvaluate                     add      doctorcomments shared j=residents:@me>RESIDENT_ID set=TIME:@now,TYPE:1",
		"172 getDoctorEvaluations               list     doctorcomments open k=DOCTOR_ID",
		"173 requestSignDoctor                  get      signdoctors open k=DOCTOR_ID m=SIGNED_STATUS:signs:DOCTOR_ID,IS_EXIST_SIGN:signs:DOCTOR_ID",
		"174 sign                               sign     signs id=SIGNED_ID j=signdoctors:DOCTOR_ID set=STATUS:2,SIGNED_STATUS:2,SIGN_STATUS:2,IS_ONESELF:1,IS_CONTINUE:0,CTIME:@now",
		"176 signAddFriends                     add      members r=ID:SALUATION_ID,NAME:NAME|MEMBER_NAME j=saluations:SALUATION_ID set=TYPE:1,SIGN_STATUS:0,IS_SELF:0,IS_LOGIN_USER:0,H_RECORD_SWITCH:1,MOBILE_STATUS:1,BAG:@list a=unique:SFCODE,msg:该成员已添加",
		"177 getSignFriends                     list     members a=calc:bags",
		"178 submitSignFriend                   update   members req=MEMBER_ID k=MEMBER_ID:ID r=NAME:NAME|MEMBER_NAME,ID:SALUATION_ID",
		"180 queryCancelSignReasons             list     cancelreasons open",
		"181 cancelSignDoctor                   update   signs req=TEAM_ID k=TEAM_ID set=STATUS:0,SIGN_STATUS:0,SIGNED_STATUS:0",
		"182 getMySignDoctors                   list     signs k=RESIDENT_ID x=RECOMMEND_DOC:signdoctors a=force:#2",
		"183 querySignBloodPressure             list     bloodpressure k=MEMBER_ID",
		"184 addBloodPressureRecord             add      bloodpressure j=members:MEMBER_ID>ID,residents:@me>RESIDENT_ID r=DATE:TIME set=SEND_STATUS:0,E_STATUS:0,ADVICES:@list a=calc:pressure",
		"185 deleteSignBloodPressure            delete   bloodpressure req=ID k=ID",
		"186 queryNewAreaList                   list     areas open",
		"188 signEvaluate                       typed    doctorcomments shared k=ID set=TIME:@now a=flag:E_STATUS,1:bloodpressure,2:bloodsugar,3:healthkind,4:sugarstats,5:pressurestats,7:heartdetect",
		"189 queryC020007                       list     emrs k=CODE:D504_02",
		"190 queryC020015                       list     emrs k=CODE:D504_02",
		"191 queryC020003                       list     emrs k=CODE:D504_02",
		"192 requestB020011                     get      emrdetails k=CODE,HOS_CODE",
		"193 queryHealthBrowser                 get      healthfiles k=SERVICE_ID",
		"194 submitMessageEvaluation            add      msgreviews id=EVALUATE_ID set=CTIME:@now",
		"195 queryList                          list     members",
		"196 queryMentList                      list     departments open k=HOS_ID,PCATE_PID",
		"197 submitReferral                     add      referrals j=signdoctors:DOCTOR_ID set=CTIME:@now,STATUS:0",
		"198 queryHealthKindResult              get      healthkind k=MEMBER_ID a=calc:tcm",
		"200 addHealthKindResult                save     healthkind k=MEMBER_ID,ID,@me:_OWNER j=members:MEMBER_ID>ID set=UPTIME:@now,ADVICES:@list a=calc:tcm",
		"201 queryBloodSugar                    list     bloodsugar k=MEMBER_ID",
		"202 deleteBloodSugarRecord             delete   bloodsugar req=ID k=ID",
		"203 addBloodSugarRecord                add      bloodsugar j=members:MEMBER_ID>ID,residents:@me>RESIDENT_ID r=DATE:TIME,TYPE:TEST_TYPE set=SEND_STATUS:0,E_STATUS:0,ADVICES:@list a=calc:sugar",
		"204 editFamilyInfo                     update   members req=MEMBER_ID k=MEMBER_ID:ID r=NAME:NAME|MEMBER_NAME",
		"205 queryBloodSugarStatistic           stats    sugarstats a=of:bloodsugar",
		"206 queryBookDates                     list     bookdates open k=SHOP_ID,PCATE_ID",
		"207 queryBloodPressureStatistic        stats    pressurestats a=of:bloodpressure",
		"208 bindHealthCard                     add      cards a=code:1 r=CODE:CODE|C_CODE set=C_STATUS:1,C_STATUS_NAME:正常,STATUS:1,STATUS_NAME:正常,C_MAKEDATE:@now,C_EXPDATE:2030-12-31",
		"209 requestCheapBusiness               list     businesses open s=KEYWORD:NAME|DESC a=dist:m",
		"210 requestNetPoints                   list     netpoints open s=KEYWORD:NAME|ADDRESS a=area:CODE,dist:m",
		"211 requestNotificationBroad           list     notices open k=TYPE s=KEYWORD:TITLE|DESC",
		"212 queryDesignatedHospital            list     designated open k=HOS_TYPE s=HOS_NAME:NAME a=dist:km",
		"213 queryDoctorTeam                    list     teams open k=BASEAGENCY_ID,DOCTOR_ID s=KEYWORD:TEAM_NAME|DOCTOR_NAME o=BASEAGENCY:agencies",
		"214 requestVaccination                 list     vaccines k=TYPE,MEMBER_ID o=CHILD:babies",
		"215 requestBabyBind                    save     babies k=ID:MEMBER_ID r=ID:MEMBER_ID,NAME:CHILD_NAME,GENDER:CHILD_GENDER,BIRTHDAY:CHILD_BIRTHDAY,IMG:CHILD_IMG",
		"216 updateBraceletPersonalInfo         update   residents k=@me:RESIDENT_ID",
		"217 uploadBraceletData                 add      braceletdata set=CTIME:@now",
		"218 getServiceBags                     get      servicebags k=ID",
		"219 queryServiceBagExecute             get      servicebags k=ID",
		"220 addServiceBag                      addbags  bagapplies req=MEMBER_ID,BAG_ID",
		"221 getConfirmServiceList              list     confirms k=#1:STATUS",
		"222 confirmService                     update   confirms req=ID k=ID:SC_ID",
		"223 selectHospitals                    list     hospitals open k=HOS_TYPE s=HOS_NAME:HOS_NAME",
		"224 getDepartments                     list     deptgroups open k=ID:HOS_ID",
		"225 queryCollectCount                  count    collects k=CILLECT_ID,TYPE",
		"226 collect                            save     collects req=CILLECT_ID k=CILLECT_ID,TYPE set=CTIME:@now",
		"227 cancelCollect                      delete   collects req=CILLECT_ID k=CILLECT_ID,TYPE",
		"228 queryHYList                        list     schedules open k=HOS_ID,DEPT_ID,PRODUCT_ID,DOCTOR_TITLE s=DATES:DAYNUM j=hospitals:HOS_ID",
		"229 queryHYPeriod                      get      periods open k=NS_ID,HOS_ID,DEPT_ID j=hospitals:HOS_ID,schedules:NS_ID",
		"230 updateHY                           get      hospitals open k=HOS_ID",
		"231 getRecommandHYList                 list     schedules open k=deptName:DEPT_NAME,shopId:HOS_ID,doctorId:DOCTOR_ID j=hospitals:HOS_ID",
		"232 makeOrder                          add      orders id=ORDER_ID j=periods:NS_ID,hospitals:HOS_ID r=NS_NAME:NS_NAME|PRODUCT_NAME,NS_PRICE:NS_PRICE|PRODUCT_PRICE,DEPT_NAME:DEPT_NAME|PCATE_NAME a=slot:NS_TIME|NS_PERIOD set=ORDER_STATUS:1,ORDER_FLOW:8,ORDER_TYPE:2,ORDER_NUM:@id,PI_NUM:1,ORDER_CTIME:@now",
		"233 querySelfHelpRecords               list     selfhelp k=MEMBER_ID",
		"234 sendSignRecordResult               typed    -        req=ID k=ID,MEMBER_ID a=flag:SEND_STATUS,1:bloodpressure,2:bloodsugar,3:healthkind,4:sugarstats,5:pressurestats,6:selfhelp,7:heartdetect,8:checkups",
		"235 uploadHeartDetect                  add      heartdetect set=CTIME:@now,SEND_STATUS:0",
		"236 queryHeartDetect                   list     heartdetect k=MEMBER_ID",
		"237 queryQuanMinExamination            list     checkups k=MEMBER_ID",
		"238 queryQuanMinExaminationDetail      get      checkups k=SERVICE_ID",
		"239 queryFamilyMemberPage              list     members",
		"240 getOrderDetail                     get      orders req=ORDER_ID k=ORDER_ID",
		"241 cancelOrder                        update   orders req=ORDER_ID k=ORDER_ID set=ORDER_STATUS:0",
		"242 requestMedicalCards                list     medcards k=HOS_ID,RECEIVE_SFCODE:SFCODE",
		"243 queryHospitalDetail                get      hospitals open k=ID:HOS_ID a=dist:shown,as:SHOP_DISTANCE",
		"244 findDoctors                        list     doctors open s=SEARCH:DOCTOR_NAME|HOS_NAME|PCATE_NAME",
		"245 getDoctorDetail                    get      doctors open k=DOCTOR_ID",
		"246 queryEvaluationList                list     evaluations open k=DOCTOR_ID a=rate:TYPE",
		"247 getOrderDetailList                 list     orders k=#2:ORDER_TYPE",
		"248 requestMainFind                    get      mainfind",
		"249 queryBind                          list     devices k=TYPE s=NAME:NAME",
		"250 getBindDeviceInfo                  match    devices k=DEVICE_ID,TYPE a=flag:STATUS",
		"251 queryFamilyMember                  list     members",
		"252 submitBindDevice                   add      devices j=members:MEMBER_ID>ID set=STATUS:1,TIME:@now a=calc:watch",
		"253 unbindDevice                       delete   devices req=ID k=ID",
		"254 getSignRecordList                  list     signs k=RESIDENT_ID",
		"255 cancelSign                         update   signs req=SIGNED_ID k=SIGNED_ID set=STATUS:5,SIGN_STATUS:5,SIGNED_STATUS:5",
		"256 cancelSignApply                    withdraw signs req=SIGNED_ID k=SIGNED_ID",
		"257 getSignDetail                      list     signevents k=SIGNED_ID",
		"258 submitFamilyMember                 update   members req=MEMBER_ID k=MEMBER_ID:ID",
		"260 registerIm                         update   residents k=@me:RESIDENT_ID set=IS_REGISTERIM:1,isRegisterim:1",
		"261 alterFamilyInfo                    delete   members req=MEMBER_ID k=MEMBER_ID:ID",
		"262 requestNotificationDetail          get      messages k=MSG_ID",
		"263 queryServiceBagList                list     servicebags k=TEAM_ID",
		"265 requestBannerList                  list     banners open k=AC_CODE",
		"267 buriedPoint                        ok       - open",
		"268 requestPurchaseList                list     purchases k=STATUS",
		"269 queryApplyPurchaseDetail           get      purchases req=ID k=ID",
		"270 requestCommitPurchase              add      purchases j=signdoctors:DOCTOR_ID set=STATUS:1,DOCTOR_OPERATE:0,IS_LOCK:1,CTIME:@now",
		"271 queryPurchasePharmacies            list     pharmacies open",
		"272 applyPurchase                      get      recipes k=ID",
		"273 requestPurchaseCancel              update   purchases req=ID k=ID set=STATUS:0,DTIME:@now",
		"274 requestPurchaseSubmit              update   purchases req=ID k=ID set=REMIND_TIME:@now",
		"275 queryHealthCertificateList         list     certificates k=MEMBER_ID",
		"276 queryHealthCertificateDetail       get      certificates req=ID k=ID",
		"277 requestTwoDimenCode                get      twodim",
		"278 requestSecondAccount               get      secondaccounts",
		"279 requestHomeTemplate                get      templates open k=AC_ID",
		"280 queryHealthCertificatePj           get      certreviews k=MSG_ID",
		"281 commitHealthCertificatePj          update   certreviews req=ID k=ID set=IS_EVALUATE:1,CTIME:@now",
		"282 queryRenewalMessageDetail          get      messages k=MSG_ID",
		"283 signRenewalMessage                 update   signs req=SIGNED_ID k=SIGNED_ID set=IS_CONTINUE:1,MSG:续约申请已提交，请等待医生确认",
		"284 uploadHeadImage                    update   residents k=@me:RESIDENT_ID r=IMG:PHOTO|HEAD_PORTRAIT",
		"286 cancelSigning                      update   signs req=SIGNED_ID k=SIGNED_ID set=IS_CONTINUE:0",
		"287 continueService                    get      signs k=SIGNED_ID",
		"288 submitContinueService              update   signs req=SIGNED_ID k=SIGNED_ID set=IS_CONTINUE:1",
		"289 openHealthyCardImmediately         add      healthcards j=members:MEMBER_ID>ID,residents:@me>RESIDENT_ID set=IS_EXIST:1,QR_CODE_STR:@id",
		"290 requestHealthyCard                 get      healthcards k=ID",
		"292 queryPensionList                   list     pension k=MEMBER_ID",
		"293 queryWisdomPension                 delete   pension req=ID k=ID",
		"294 getFenceInfo                       get      ophome k=MEMBER_ID j=fences:MEMBER_ID",
		"295 addFence                           add      fences req=MEMBER_ID",
		"296 alterFence                         update   fences req=ID k=ID",
		"297 deleteFence                        delete   fences req=ID k=ID",
		"298 getOutFences                       list     fencealerts k=MEMBER_ID",
		"299 getOPHomePage                      match    devices k=MEMBER_ID,#3:TYPE a=flag:IS_BIND j=ophome:DEVICE_ID",
		"300 relocate                           get      ophome k=MEMBER_ID",
		"301 getOrbit                           list     orbit k=MEMBER_ID,DATE",
		"302 addWisdomPension                   save     pension k=ID",
		"303 editWisdomPension                  save     pension k=ID",
		"304 queryDeviceSetting                 get      devicesettings k=MEMBER_ID",
		"305 saveDeviceSetting                  update   devicesettings req=ID k=ID a=calc:sleep",
		"306 updateReminder                     save     reminders k=ID r=AMR:UPFILE",
		"307 deleteReminder                     delete   reminders req=ID k=ID",
		"308 loadReminders                      list     reminders k=MEMBER_ID",
		"309 addVoiceReminder                   save     reminders k=ID r=AMR:UPFILE",
		"310 requestOPHomeStatus                ok       -",
		"311 getPlayList                        list     plays k=MEMBER_ID",
		"312 getCurrentPlay                     get      plays k=MEMBER_ID",
		"313 requestHealthReportHomePage        get      healthreports k=MEMBER_ID a=calc:goal",
		"314 getSportStatistic                  list     sport k=MEMBER_ID a=calc:goal,period:DATE",
		"315 getSleepStatistic                  list     sleep k=MEMBER_ID a=period:DATE",
		"316 requestOPHealthReportHeart         list     heartrate k=MEMBER_ID,DATE",
		"317 getFenceDetail                     get      fencealerts k=MSG_ID",
		"318 sfCardVerify                       get      residents k=@me:RESIDENT_ID",
		"319 verify                             match    residents req=NAME,SFCODE k=NAME,SFCODE",
		"320 requestHealthCardSign              get      signdoctors k=QR_CODE_STR",
		"321 requestHealthFile                  bytype   healthfiles k=TYPE:SERVICE_TYPE s=KEYWORD:SERVICE_NAME|OH set=RECORD_TYPE:1 a=list:1,page:healthpages",
		"322 getContractSigningList             list     contracts",
		"323 queryPerformanceDetail             get      bagperformances k=SSPI_ID",
		"324 loadClassifiedMessages             list     msgclasses k=TEMPLATE_CODE a=calc:unread",
		"325 loadDetailList                     list     messages k=ID:TYPE_ID",
		"326 getClassifiedMessageDetail         mark     messages k=MSG_ID,TYPE_ID set=MSG_FLAG:1",
		"327 requestMessageCount                count    messages k=TYPE_ID,#0:MSG_FLAG",
		"328 requestHealthyCardQrCode           get      healthcards k=MEMBER_ID,IS_SELF",
		"329 queryHealthCertificate             get      othercerts k=#public:KIND",
		"330 uploadImage                        ok       -",
		"331 lookPersonalProtocal               get      protocols k=MEMBER_ID j=signs:MEMBER_ID>RESIDENT_ID",
		"332 personalSign                       save     protocols req=MEMBER_ID k=MEMBER_ID j=protocols:PROTOCOL_TYPE set=IS_MEMBER_SIGNATURE:1",
		"333 uploadMessageImage                 update   messages req=MSG_ID k=MSG_ID r=IMG:SIGNATURE_IMG set=IS_SIGNATURE:1",
		"334 requestMessageDetail               get      messages k=MSG_ID",
		"335 faceRecognition                    get      residents k=@me:RESIDENT_ID",
		"336 requestBless                       match    blessings open k=AC_ID a=flag:IS_DIALOG",
		"337 queryAcContainer                   list     acs open k=ID:PID",
		"338 requestVoiceCode                   code     - open req=MOBILE",
		"340 receiveHealthyCard                 get      cardpages open k=#record:PAGE",
		"341 queryHealthyCardList               get      cardpages open k=#accept:PAGE",
		"342 queryHealthyCard                   get      cardpages open k=#help:PAGE",
		"343 requestHealthCardQRCode            get      healthcards k=QR_CODE_STR",
		"344 frIdentityVerification             match    residents k=SFCODE,USER_NAME:NAME",
		"345 verifySfCard                       get      residents k=@me:RESIDENT_ID",
		"346 uploadAvatarOnline                 ok       -",
		"347 uploadAvatarOffline                ok       -",
		"348 requestFaceVerify                  get      residents k=@me:RESIDENT_ID",
		"349 frRegionDeploying                  get      regions open",
		"350 requestDetail                      get      healthsecurities k=MEMBER_ID",
		"351 queryHealthSecuritiesMessageDetail update   healthsecurities k=MEMBER_ID,@me:_OWNER set=IS_UNCLAIMED:0,UNCLAIMED_NUM:0",
		"352 requestStatus                      get      writeoffs k=MSG_ID",
		"353 requestStatusCode                  update   writeoffs req=TP_ID k=TP_ID set=RESULT:1",
		"354 queryMoreNews                      list     news open k=CATE_ID s=KEYWORD:ARTICLE_TITLE|ARTICLE_DESC",
		"356 requestMemberSignRecord            list     signs a=force:QUERY_TYPE",
		"357 requestIsSign                      exists   signs",
		"358 queryPaymentSlip                   get      bills k=RECORD_ID",
		"359 queryPayState                      get      bills k=RECORD_ID",
		"360 requestPayOrder                    get      payorders k=PAY_WAY,RECORD_ID,ORDER_ID:RECORD_ID",
		"361 refreshPayState                    ok       -",
		"362 queryCityDetail                    get      cities open k=AC_ID",
		"363 queryCertificateReceivedNum        get      certcounts k=resId,type",
		"364 receiveOtherCertificate            update   certcounts req=resId k=resId set=num:0",
		"365 queryCertificateReceivedList       get      othercerts k=#family:KIND",
		"366 requestCarouselMessages            list     carousel",
		"382 performanceList                    list     performances k=signId:SIGNED_ID,type:type o=resident:perfresidents",
		"383 queryPerformanceRecordDetail       get      performances k=id:recordId,type:type",
		"385 performanceSign                    update   performances req=recordId k=recordId r=signatureImage:resSignImg|SIGNATURE_IMG set=IS_SIGNATURE:1,resSignDate:@now",
		"386 performanceSignSecond              update   performances req=recordId k=recordId r=signatureImage:resSignImg|SIGNATURE_IMG set=IS_SIGNATURE:1,resSignDate:@now",
		"387 requestWdChat                      update   residents k=@me:RESIDENT_ID set=IS_REGISTER_WDCHAT:1,isRegisterWdChat:1",
		"390 faceLoginSet                       update   residents k=@me:RESIDENT_ID r=IMG:IMG|rzHeadportrait set=IS_FACE_SET:1",
		"391 saveFaceLoginImage                 update   residents k=@me:RESIDENT_ID r=img:rzHeadportrait",
		"392 faceLoginHaveSet                   match    residents k=mobile:MOBILE",
		"394 queryServiceBagApplyList           list     bagapplies",
		"395 cancelServiceBagRenewal            update   bagapplies req=id k=id set=aStatus:0,AStatus:0",
		"396 cancelServiceBagApply              get      bagapplies req=id k=id",
		"397 queryTjtcList                      list     combos open k=shopId",
		"398 requestTJTCDetail                  get      combos open k=shopId,comboCode",
		"399 requestReportPrimary               get      reports k=recordId",
		"400 getOutpatientPayments              list     payments k=type a=due:type",
		"401 requestCheckTestList               list     checktests k=emrType",
		"402 requestSignStatus                  ok       -",
		"404 queryOcrResult                     get      ocrsettings open",
		"405 rpAuthentication                   match    residents k=@me:RESIDENT_ID,sfcode:SFCODE,name:NAME a=flag:isConsistent",
		"406 loadResponseList                   delete   messages req=msgId k=msgId:MSG_ID",
		"407 requestReportSecondary             get      reports k=recordId",
		"408 submitReservationInformation       add      zjkorders id=id r=comboName:comboName|productName,comboPrice:comboPrice|price,physicalDate:physicalDate|receiveDate set=payChannel:0,payStatus:0,odStatus:1,orderFlow:3,isDeath:0,orderNum:@id,ctime:@now,sysTime:@now j=combos:comboCode",
		"409 getZjkOrderDetail                  get      zjkorders k=id",
		"410 updateZjkOrder                     update   zjkorders req=id k=id set=odStatus:0",
		"411 getZjkOrderList                    list     zjkorders k=type",
		"412 requestAuthorityPay                pay      zjkorders k=recordId:id set=payStatus:1 a=msg:支付未完成,code:smsCode",
		"413 requestPaySign                     get      paysigns",
		"414 requestBaseInfo                    ok       -",
		"415 queryNewsTabs                      list     newstabs open w=page",
		"416 getChatStatus                      get      residents k=@me:RESIDENT_ID",
		"417 requestLogout                      logout   -",
		"418 requestServiceUrl                  get      serviceurls",
		"419 queryVaccinationChildren           list     babies",
		"420 requestCardBindBase                ok       -",
	};
}
