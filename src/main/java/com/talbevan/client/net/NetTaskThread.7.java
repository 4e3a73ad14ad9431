package com.talbevan.client.net;

import android.util.Log;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponse;
import com.talbevan.client.rsp.obj.JkxHealthIndexResponseList;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponse;
import com.talbevan.client.rsp.obj.JkxQueryAppointmentTimeResponseList;
import com.talbevan.client.rsp.obj.JkxQueryBrChildResponse;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSelectDoctorResponseList;
import com.talbevan.client.rsp.obj.JkxSelectHealthResponseList;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponse;
import com.talbevan.client.rsp.obj.JkxSelectHospitalResponseList;
import com.talbevan.client.rsp.obj.JkxSelectSectionResponse;
import com.talbevan.client.rsp.obj.JkxSelectSectionResponseList;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponse;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponseList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON response bodies into Jkx response objects, one private parser per response shape.
 * Every parser returns null when the body cannot be read as the expected structure.
 */
public class NetTaskThread implements Runnable {
    
    /**
     * Parses a paged hospital search body. COUNT, PAGE_NO, PAGE_SIZE and TOTAL_PAGE are kept as
     * strings, with no numeric check. A missing or empty PAGE gives a result with paging fields
     * but no items. A body that is not a JSON object, or a PAGE of the wrong type, gives null.
     */
    private JkxResponseBase parserSearchHospitalData(String content) {
        JkxSelectHospitalResponseList mSearchHospitalResponse = new JkxSelectHospitalResponseList();
        try {
            JSONObject selectHospitalJObject = new JSONObject(content);
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves the field at its default. getString hands back numbers in text form, so a
            // COUNT of 12 arrives as "12".
            if (!selectHospitalJObject.isNull("COUNT")) {
                mSearchHospitalResponse.setmCount(selectHospitalJObject.getString("COUNT"));
            }
            if (!selectHospitalJObject.isNull("PAGE_NO")) {
                mSearchHospitalResponse.setmPageNo(selectHospitalJObject.getString("PAGE_NO"));
            }
            if (!selectHospitalJObject.isNull("PAGE_SIZE")) {
                mSearchHospitalResponse.setmPageSize(selectHospitalJObject.getString("PAGE_SIZE"));
            }
            if (!selectHospitalJObject.isNull("TOTAL_PAGE")) {
                mSearchHospitalResponse.setmTotalPage(selectHospitalJObject.getString("TOTAL_PAGE"));
            }
            if (!selectHospitalJObject.isNull("PAGE")) {
                // getJSONArray throws when PAGE holds anything other than an array, such as a
                // string or an object. That sends the whole result to null through the catch
                // below.
                JSONArray selectHospitalArray = selectHospitalJObject
                        .getJSONArray("PAGE");
                if (selectHospitalArray != null) {
                    for (int i = 0; i < selectHospitalArray.length(); i++) {
                        // getJSONObject throws if an entry is not an object, such as a bare string
                        // or number in the array. One such entry nulls the whole response.
                        JSONObject obj = selectHospitalArray.getJSONObject(i);
                        JkxSelectHospitalResponse mSelectHospitalResponse = new JkxSelectHospitalResponse();
                        if (!obj.isNull("HOS_PIC")) {
                            mSelectHospitalResponse.setmHospitalPic(obj
                                    .getString("HOS_PIC"));
                        }
                        if (!obj.isNull("HOS_SCORE")) {
                            mSelectHospitalResponse.setmHospitalScore(obj
                                    .getString("HOS_SCORE"));
                        }
                        if (!obj.isNull("HOS_DESC")) {
                            mSelectHospitalResponse.setmHospitalDesc(obj
                                    .getString("HOS_DESC"));
                        }
                        if (!obj.isNull("HOS_NAME")) {
                            mSelectHospitalResponse.setmHospitalName(obj
                                    .getString("HOS_NAME"));
                        }
                        if (!obj.isNull("HOS_ID")) {
                            mSelectHospitalResponse.setmHospitalId(obj
                                    .getString("HOS_ID"));
                        }
                        if (!obj.isNull("HOS_PROVINCE")) {
                            mSelectHospitalResponse.setmHospitalProvince(obj
                                    .getString("HOS_PROVINCE"));
                        }
                        if (!obj.isNull("HOS_LONGITUDE")) {
                            mSelectHospitalResponse.setmHospitalLong(obj
                                    .getString("HOS_LONGITUDE"));
                        }
                        if (!obj.isNull("HOS_LATITUDE")) {
                            mSelectHospitalResponse.setmHospitalLat(obj
                                    .getString("HOS_LATITUDE"));
                        }
                        if (!obj.isNull("IS_COLLECTION")) {
                            mSelectHospitalResponse.setmIs_Collection(obj
                                    .getString("IS_COLLECTION"));
                        }
                        if (!obj.isNull("HOS_DISTANCE")) {
                            mSelectHospitalResponse.setmHospitalDistance(obj
                                    .getString("HOS_DISTANCE"));
                        }
                        if (!obj.isNull("HOS_LEVEL")) {
                            mSelectHospitalResponse.setmHospitalLevel(obj
                                    .getString("HOS_LEVEL"));
                        }
                        if (!obj.isNull("HOS_TYPE")) {
                            mSelectHospitalResponse.setmHospitalType(obj
                                    .getString("HOS_TYPE"));
                        }
                        if (!obj.isNull("HOS_PROFESSIONAL_FILED")) {
                            mSelectHospitalResponse
                                    .setmHospitalFeature(obj
                                            .getString("HOS_PROFESSIONAL_FILED"));
                        }
                        // Items are passed on in array order, one call per entry. An entry whose
                        // keys were all absent or null is still added, with every field at its
                        // default.
                        mSearchHospitalResponse.setmListJg(mSelectHospitalResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchHospitalResponse = null;
        }
        return mSearchHospitalResponse;
    }

    /**
     * Parses a paged section list in which each section may carry its own SD_CHILDREN array. It
     * follows the same null-on-error and empty-PAGE rules as the hospital parser.
     */
    private JkxResponseBase parserSelectSectionData(String content) {
        JkxSelectSectionResponseList mSearchSectionResponse = new JkxSelectSectionResponseList();
        try {
            JSONObject selectSectionJObject = new JSONObject(content);
            if (!selectSectionJObject.isNull("COUNT")) {
                mSearchSectionResponse.setmCount(selectSectionJObject.getString("COUNT"));
            }
            if (!selectSectionJObject.isNull("PAGE_NO")) {
                mSearchSectionResponse.setmPageNo(selectSectionJObject.getString("PAGE_NO"));
            }
            if (!selectSectionJObject.isNull("PAGE_SIZE")) {
                mSearchSectionResponse.setmPageSize(selectSectionJObject.getString("PAGE_SIZE"));
            }
            if (!selectSectionJObject.isNull("TOTAL_PAGE")) {
                mSearchSectionResponse.setmTotalPage(selectSectionJObject.getString("TOTAL_PAGE"));
            }
            if (!selectSectionJObject.isNull("PAGE")) {
                JSONArray selectSectionArray = selectSectionJObject
                        .getJSONArray("PAGE");
                if (selectSectionArray != null) {
                    for (int i = 0; i < selectSectionArray.length(); i++) {
                        JSONObject obj = selectSectionArray.getJSONObject(i);
                        JkxSelectSectionResponse mSelectSectionResponse = new JkxSelectSectionResponse();
                        if (!obj.isNull("SD_NAME")) {
                            mSelectSectionResponse.setmSectionName(obj
                                    .getString("SD_NAME"));
                        }
                        if (!obj.isNull("SD_ID")) {
                            mSelectSectionResponse.setmSectionId(obj
                                    .getString("SD_ID"));
                        }
                        if (!obj.isNull("SD_PID")) {
                            mSelectSectionResponse.setmSectionPId(obj
                                    .getString("SD_PID"));
                        }
                        // Sections nest only two levels here. Each child reads just SD_NAME, SD_ID
                        // and SD_PID, and any SD_CHILDREN inside a child is ignored. A child that
                        // is not a JSON object fails the whole parse, not just its parent.
                        if (!obj.isNull("SD_CHILDREN")) {
                            JSONArray selectSectionChildrenArray = obj.getJSONArray("SD_CHILDREN");
                            if (selectSectionChildrenArray != null) {
                                for (int j = 0; j < selectSectionChildrenArray.length(); j++) {
                                    JSONObject objChildren = selectSectionChildrenArray.getJSONObject(j);
                                    JkxSelectSectionResponse mChildrenSelectSectionResponse = new JkxSelectSectionResponse();
                                    if (!objChildren.isNull("SD_NAME")) {
                                        mChildrenSelectSectionResponse.setmSectionName(objChildren
                                                .getString("SD_NAME"));
                                    }
                                    if (!objChildren.isNull("SD_ID")) {
                                        mChildrenSelectSectionResponse.setmSectionId(objChildren
                                                .getString("SD_ID"));
                                    }
                                    if (!objChildren.isNull("SD_PID")) {
                                        mChildrenSelectSectionResponse.setmSectionPId(objChildren
                                                .getString("SD_PID"));
                                    }
                                    // Children are attached to their parent section in array
                                    // order. Only the parent is added to the top-level list, so
                                    // children never appear there directly.
                                    mSelectSectionResponse.setmListJg(mChildrenSelectSectionResponse);
                                }
                            }
                        }
                        mSearchSectionResponse.setmListJg(mSelectSectionResponse);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException anywhere, even in the last child of the last item, throws away
            // everything parsed so far. The caller gets null, never a partial list.
            mSearchSectionResponse = null;
        }
        return mSearchSectionResponse;
    }

    /**
     * Parses a paged list of bookable appointment slots. Every value, including price and
     * remaining count, is kept as a string exactly as the server sent it.
     */
    private JkxResponseBase parserDoctorAppointmentTimeData(String content) {
        JkxQueryAppointmentTimeResponseList mQueryDoctorAppointmentTimeResponse = new JkxQueryAppointmentTimeResponseList();
        try {
            JSONObject QueryDoctorAppointmentTimeJObject = new JSONObject(
                    content);
            if (!QueryDoctorAppointmentTimeJObject.isNull("COUNT")) {
                mQueryDoctorAppointmentTimeResponse.setmCount(QueryDoctorAppointmentTimeJObject.getString("COUNT"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("PAGE_NO")) {
                mQueryDoctorAppointmentTimeResponse.setmPageNo(QueryDoctorAppointmentTimeJObject.getString("PAGE_NO"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("PAGE_SIZE")) {
                mQueryDoctorAppointmentTimeResponse.setmPageSize(QueryDoctorAppointmentTimeJObject.getString("PAGE_SIZE"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("TOTAL_PAGE")) {
                mQueryDoctorAppointmentTimeResponse.setmTotalPage(QueryDoctorAppointmentTimeJObject.getString("TOTAL_PAGE"));
            }
            if (!QueryDoctorAppointmentTimeJObject.isNull("PAGE")) {
                JSONArray selectDoctorArray = QueryDoctorAppointmentTimeJObject
                        .getJSONArray("PAGE");
                if (selectDoctorArray != null) {
                    for (int i = 0; i < selectDoctorArray.length(); i++) {
                        JSONObject obj = selectDoctorArray.getJSONObject(i);
                        // Each slot starts empty, so a key missing from one entry never inherits a
                        // value from the entry before it.
                        JkxQueryAppointmentTimeResponse mQueryDoctorAppointmentTimeResponseItem = new JkxQueryAppointmentTimeResponse();
                         if (!obj.isNull("PRODUCT_ID")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductId(obj
                                    .getString("PRODUCT_ID"));
                        }
                        if (!obj.isNull("SHOP_ID")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorShopId(obj
                                    .getString("SHOP_ID"));
                        }
                        if (!obj.isNull("PCATE_ID")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorPcateId(obj
                                    .getString("PCATE_ID"));
                        }
                        if (!obj.isNull("PRODUCT_NAME")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductName(obj
                                    .getString("PRODUCT_NAME"));
                        }
                        if (!obj.isNull("IN_CTY")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorInCty(obj
                                    .getString("IN_CTY"));
                        }
                        if (!obj.isNull("IN_SURPLUS")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorInSurplus(obj
                                    .getString("IN_SURPLUS"));
                        }
                        if (!obj.isNull("IN_STATUS")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductIN_STATUS(obj
                                    .getString("IN_STATUS"));
                        }
                        if (!obj.isNull("PCATE_NAME")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorPcateName(obj
                                    .getString("PCATE_NAME"));
                        }
                        if (!obj.isNull("PRODUCT_DESC")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductDesc(obj
                                    .getString("PRODUCT_DESC"));
                        }
                        if (!obj.isNull("PRODUCT_PRICE")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductPrice(obj
                                    .getString("PRODUCT_PRICE"));
                        }
                        if (!obj.isNull("PRODUCT_EXT")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductExt(obj
                                    .getString("PRODUCT_EXT"));
                        }
                        if (!obj.isNull("PRODUCT_TIME")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductTime(obj
                                    .getString("PRODUCT_TIME"));
                        }
                        if (!obj.isNull("PRODUCT_PERIOD")) {
                            mQueryDoctorAppointmentTimeResponseItem.setmDoctorProductPeriod(obj
                                    .getString("PRODUCT_PERIOD"));
                        }
                        mQueryDoctorAppointmentTimeResponse.setmList(mQueryDoctorAppointmentTimeResponseItem);
                    }
                }
            }
        } catch (JSONException e) {
            mQueryDoctorAppointmentTimeResponse = null;
        }
        return mQueryDoctorAppointmentTimeResponse;
    }

    /**
     * Parses a paged doctor list. It follows the same null-on-error and empty-PAGE rules as the
     * hospital parser.
     */
    private JkxResponseBase parserSelectDoctorData(String content) {
        JkxSelectDoctorResponseList mSearchDoctorResponse = new JkxSelectDoctorResponseList();
        try {
            JSONObject selectDoctorJObject = new JSONObject(content);
            if (!selectDoctorJObject.isNull("COUNT")) {
                mSearchDoctorResponse.setmCount(selectDoctorJObject.getString("COUNT"));
            }
            if (!selectDoctorJObject.isNull("PAGE_NO")) {
                mSearchDoctorResponse.setmPageNo(selectDoctorJObject.getString("PAGE_NO"));
            }
            if (!selectDoctorJObject.isNull("PAGE_SIZE")) {
                mSearchDoctorResponse.setmPageSize(selectDoctorJObject.getString("PAGE_SIZE"));
            }
            if (!selectDoctorJObject.isNull("TOTAL_PAGE")) {
                mSearchDoctorResponse.setmTotalPage(selectDoctorJObject.getString("TOTAL_PAGE"));
            }
            if (!selectDoctorJObject.isNull("PAGE")) {
                JSONArray selectDoctorArray = selectDoctorJObject
                        .getJSONArray("PAGE");
                if (selectDoctorArray != null) {
                    for (int i = 0; i < selectDoctorArray.length(); i++) {
                        JSONObject obj = selectDoctorArray.getJSONObject(i);
                        JkxSelectDoctorResponse mSelectDoctorResponse = new JkxSelectDoctorResponse();
                        // Server keys feed setters with other names: PCATE_NAME sets the summary,
                        // DOCTOR_DESC the content, HOS_NAME the author, DOCTOR_DOMAIN the
                        // keywords, DOCTOR_TITLE the subtitle, DOCTOR_ID the article id and
                        // DOCTOR_PHOTO the image. Renaming either side means updating this
                        // mapping.
                        if (!obj.isNull("PCATE_NAME")) {
                            mSelectDoctorResponse.setmDoctorSummary(obj
                                    .getString("PCATE_NAME"));
                        }
                        if (!obj.isNull("DOCTOR_DESC")) {
                            mSelectDoctorResponse.setmDoctorContent(obj
                                    .getString("DOCTOR_DESC"));
                        }
                        if (!obj.isNull("HOS_NAME")) {
                            mSelectDoctorResponse
                                    .setmDoctorAuthor(obj.getString("HOS_NAME"));
                        }
                        // "category", "siteId" and "cateId" are matched case-sensitively in camel
                        // case, unlike the upper-case keys around them. An upper-case CATEGORY
                        // from the server would be skipped.
                        if (!obj.isNull("category")) {
                            mSelectDoctorResponse.setmDoctorCategory(obj
                                    .getString("category"));
                        }
                        if (!obj.isNull("DOCTOR_NAME")) {
                            mSelectDoctorResponse.setmDoctorName(obj
                                    .getString("DOCTOR_NAME"));
                        }
                        if (!obj.isNull("DOCTOR_DOMAIN")) {
                            mSelectDoctorResponse.setmDoctorKeyWords(obj
                                    .getString("DOCTOR_DOMAIN"));
                        }
                        if (!obj.isNull("siteId")) {
                            mSelectDoctorResponse.setmDoctorSiteId(obj
                                    .getString("siteId"));
                        }
                        if (!obj.isNull("DOCTOR_TITLE")) {
                            mSelectDoctorResponse
                                    .setmDoctorSubtitle(obj.getString("DOCTOR_TITLE"));
                        }
                        if (!obj.isNull("DOCTOR_ID")) {
                            mSelectDoctorResponse.setmDoctorArticleId(obj
                                    .getString("DOCTOR_ID"));
                        }
                        if (!obj.isNull("DOCTOR_PHOTO")) {
                            mSelectDoctorResponse.setmDoctorImage(obj
                                    .getString("DOCTOR_PHOTO"));
                        }
                        if (!obj.isNull("cateId")) {
                            mSelectDoctorResponse.setmDoctorCateId(obj
                                    .getString("cateId"));
                        }
                        if (!obj.isNull("DOCTOR_SCORE")) {
                            mSelectDoctorResponse.setmDoctorScore(obj
                                    .getString("DOCTOR_SCORE"));
                        }
                        if (!obj.isNull("HOS_ID")) {
                            mSelectDoctorResponse.setmHOS_ID(obj.getString("HOS_ID"));
                        }
                        mSearchDoctorResponse.setmListJg(mSelectDoctorResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchDoctorResponse = null;
        }
        return mSearchDoctorResponse;
    }
    
    /**
     * Parses a paged list of health index readings. Value, minimum and maximum stay strings, so
     * any comparison between them has to convert first.
     */
    private JkxResponseBase parserHealthIndexData(String content) {
        JkxHealthIndexResponseList mSearchHealthIndexResponse = new JkxHealthIndexResponseList();
        try {
        	JSONObject healthIndexJObject = new JSONObject(
                    content);
            if (!healthIndexJObject.isNull("COUNT")) {
            	mSearchHealthIndexResponse.setmCount(healthIndexJObject.getString("COUNT"));
            }
            if (!healthIndexJObject.isNull("PAGE_NO")) {
            	mSearchHealthIndexResponse.setmPageNo(healthIndexJObject.getString("PAGE_NO"));
            }
            if (!healthIndexJObject.isNull("PAGE_SIZE")) {
            	mSearchHealthIndexResponse.setmPageSize(healthIndexJObject.getString("PAGE_SIZE"));
            }
            if (!healthIndexJObject.isNull("TOTAL_PAGE")) {
            	mSearchHealthIndexResponse.setmTotalPage(healthIndexJObject.getString("TOTAL_PAGE"));
            }
            if (!healthIndexJObject.isNull("PAGE")) {
                JSONArray healthIndexArray = healthIndexJObject
                        .getJSONArray("PAGE");
                if (healthIndexArray != null) {
                    for (int i = 0; i < healthIndexArray.length(); i++) {
                        JSONObject healthIndexArrayJsonObject = healthIndexArray.getJSONObject(i);
                        JkxHealthIndexResponse mHealthIndexResponse = new JkxHealthIndexResponse();
                        if (!healthIndexArrayJsonObject.isNull("IND_ID")) {
                        	mHealthIndexResponse.setmIndexId(healthIndexArrayJsonObject
                                    .getString("IND_ID"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_NAME")) {
                        	mHealthIndexResponse.setmIndexName(healthIndexArrayJsonObject
                                    .getString("IND_NAME"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_VALUE")) {
                        	mHealthIndexResponse.setmIndexValue(healthIndexArrayJsonObject
                                    .getString("IND_VALUE"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_CTIME")) {
                        	mHealthIndexResponse.setIND_CTIME(healthIndexArrayJsonObject
                                    .getString("IND_CTIME"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_SOURCE")) {
                        	mHealthIndexResponse.setIND_SOURCE(healthIndexArrayJsonObject
                                    .getString("IND_SOURCE"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_MAX")) {
                        	mHealthIndexResponse.setmIndexMax(healthIndexArrayJsonObject
                                    .getString("IND_MAX"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_MIN")) {
                        	mHealthIndexResponse.setmIndexMin(healthIndexArrayJsonObject
                                    .getString("IND_MIN"));
                        }
                        // The key is spelled IND_UINT, and lookups are exact. A body that sends
                        // IND_UNIT leaves the unit unset.
                        if (!healthIndexArrayJsonObject.isNull("IND_UINT")) {
                        	mHealthIndexResponse.setmIndexUint(healthIndexArrayJsonObject
                                    .getString("IND_UINT"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_CODE")) {
                        	mHealthIndexResponse.setmIndexCode(healthIndexArrayJsonObject
                                    .getString("IND_CODE"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_TIP")) {
                        	mHealthIndexResponse.setmIndexTip(healthIndexArrayJsonObject
                                    .getString("IND_TIP"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_EXP")) {
                        	mHealthIndexResponse.setmIndexExp(healthIndexArrayJsonObject
                                    .getString("IND_EXP"));
                        }
                        if (!healthIndexArrayJsonObject.isNull("IND_URL")) {
                        	mHealthIndexResponse.setmIndexUrl(healthIndexArrayJsonObject
                                    .getString("IND_URL"));
                        }
                        mSearchHealthIndexResponse.setmListJg(mHealthIndexResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchHealthIndexResponse = null;
        }
        return mSearchHealthIndexResponse;
    }

    /**
     * Reads a single flat object, not a page. No PAGE array or paging fields are consulted, and
     * any key not listed here is ignored.
     */
    private JkxResponseBase parserSelectHealthDetailsData(String content) {
    	JkxQueryBrChildResponse mQueryGetDiagDetailResponse = new JkxQueryBrChildResponse();
        try {
        	JSONObject QueryGetDiagDetailJObject = new JSONObject(
                    content);
            if (!QueryGetDiagDetailJObject.isNull("NAME")) {
            	mQueryGetDiagDetailResponse.setName(QueryGetDiagDetailJObject.getString("NAME"));
            }
            if (!QueryGetDiagDetailJObject.isNull("SFCODE")) {
            	mQueryGetDiagDetailResponse.setSfcode(QueryGetDiagDetailJObject.getString("SFCODE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_FDATE")) {
            	mQueryGetDiagDetailResponse.setHT_FTYPE(QueryGetDiagDetailJObject.getString("HT_FDATE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_VW")) {
            	mQueryGetDiagDetailResponse.setHT_VW(QueryGetDiagDetailJObject.getString("HT_VW"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_SYMPTOM")) {
            	mQueryGetDiagDetailResponse.setHT_SYMPTOM(QueryGetDiagDetailJObject.getString("HT_SYMPTOM"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_SIGNS")) {
            	// Only the exact lowercase tag "<br>" becomes a newline. Variants such as "<BR>"
            	// or "<br/>" stay in the text as written. HT_GUIDE below gets the same treatment;
            	// the other fields are stored unchanged.
            	mQueryGetDiagDetailResponse.setHT_SIGNS(QueryGetDiagDetailJObject.getString("HT_SIGNS").replace("<br>", "\n"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_GUIDE")) {
            	mQueryGetDiagDetailResponse.setHT_GUIDE(QueryGetDiagDetailJObject.getString("HT_GUIDE").replace("<br>", "\n"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_MD")) {
            	mQueryGetDiagDetailResponse.setHT_MD(QueryGetDiagDetailJObject.getString("HT_MD"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_MUE")) {
            	mQueryGetDiagDetailResponse.setHT_MUE(QueryGetDiagDetailJObject.getString("HT_MUE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_FTYPE")) {
            	mQueryGetDiagDetailResponse.setHT_FTYPE(QueryGetDiagDetailJObject.getString("HT_FTYPE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_PS")) {
            	mQueryGetDiagDetailResponse.setHT_PS(QueryGetDiagDetailJObject.getString("HT_PS"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_TT")) {
            	mQueryGetDiagDetailResponse.setHT_TT(QueryGetDiagDetailJObject.getString("HT_TT"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_NFDATE")) {
            	mQueryGetDiagDetailResponse.setHT_NFDATE(QueryGetDiagDetailJObject.getString("HT_NFDATE"));
            }
            if (!QueryGetDiagDetailJObject.isNull("HT_FDOCTOR")) {
            	mQueryGetDiagDetailResponse.setHT_FDOCTOR(QueryGetDiagDetailJObject.getString("HT_FDOCTOR"));
            }
            if (!QueryGetDiagDetailJObject.isNull("ONAME")) {
            	mQueryGetDiagDetailResponse.setONAME(QueryGetDiagDetailJObject.getString("ONAME"));
            }
        } catch (JSONException e) {
        	mQueryGetDiagDetailResponse = null;
        }
        return mQueryGetDiagDetailResponse;
    }
    /**
     * Reads only the PAGE array; COUNT, PAGE_NO, PAGE_SIZE and TOTAL_PAGE are not read even if
     * present. Items reuse JkxQueryBrChildResponse, the type built by the detail parser above, but
     * fill a different set of its fields.
     */
    private JkxResponseBase parserSelectHealthData(String content) {
        JkxSelectHealthResponseList mSearchHealthResponse = new JkxSelectHealthResponseList();
        try {
            JSONObject selectHealthJObject = new JSONObject(content);
            if (!selectHealthJObject.isNull("PAGE")) {
                JSONArray selectHealthArray = selectHealthJObject
                        .getJSONArray("PAGE");
                if (selectHealthArray != null) {
                    for (int i = 0; i < selectHealthArray.length(); i++) {
                        JSONObject obj = selectHealthArray.getJSONObject(i);
                        JkxQueryBrChildResponse mSelectHealthResponse = new JkxQueryBrChildResponse();
                        if (!obj.isNull("URL")) {
                        	mSelectHealthResponse.setURL(obj
                                    .getString("URL"));
                        }
                        if (!obj.isNull("SERVICE_ID")) {
                        	mSelectHealthResponse.setSERVICE_ID(obj
                                    .getString("SERVICE_ID"));
                        }
                        if (!obj.isNull("SERVICE_NAME")) {
                        	// SERVICE_NAME and INVESTIGATE_DATE go into the archive name and
                        	// archive date. SERVICE_TYPE sets the type, OH the hospital and DT the
                        	// department.
                        	mSelectHealthResponse.setARCHIVES_NAME(obj
                                    .getString("SERVICE_NAME"));
                        }
                        if (!obj.isNull("SERVICE_TYPE")) {
                        	mSelectHealthResponse.setType(obj
                                    .getString("SERVICE_TYPE"));
                        }
                        if (!obj.isNull("SOURCE")) {
                        	mSelectHealthResponse.setSOURCE(obj
                                    .getString("SOURCE"));
                        }
                        if (!obj.isNull("INVESTIGATE_DATE")) {
                        	mSelectHealthResponse.setARCHIVES_DATE(obj
                                    .getString("INVESTIGATE_DATE"));
                        }
                        if (!obj.isNull("OH")) {
                        	mSelectHealthResponse.setHospital(obj
                                    .getString("OH"));
                        }
                        if (!obj.isNull("DT")) {
                        	mSelectHealthResponse.setDepartment(obj
                                    .getString("DT"));
                        }
                        if (!obj.isNull("SFCODE")) {
                        	mSelectHealthResponse.setSfcode(obj
                                    .getString("SFCODE"));
                        }
                        if (!obj.isNull("NAME")) {
                        	mSelectHealthResponse.setName(obj
                                    .getString("NAME"));
                        }
                        mSearchHealthResponse.setmListJg(mSelectHealthResponse);
                    }
                }
            }
        } catch (JSONException e) {
            mSearchHealthResponse = null;
        }
        return mSearchHealthResponse;
    }
    /**
     * Parses a list of external app entries with id, name, logo and URL. Only PAGE is read, and
     * every field is stored as a raw string.
     */
    private JkxResponseBase parserQueryThridPartyAppsInfo(String content) {
		JkxThirdPartyAppsInfoResponseList mQueryThridPartyAppsInfo = new JkxThirdPartyAppsInfoResponseList();
		try {
			JSONObject selectFeatureJObject = new JSONObject(content);
			if (!selectFeatureJObject.isNull("PAGE")) {
				JSONArray selectFeatureArray = selectFeatureJObject.getJSONArray("PAGE");
				if (selectFeatureArray != null) {
					for (int i = 0; i < selectFeatureArray.length(); i++) {
						JSONObject obj = selectFeatureArray.getJSONObject(i);
						JkxThirdPartyAppsInfoResponse mQueryThridPartyAppsInfoItem = new JkxThirdPartyAppsInfoResponse();
						// An entry missing TPA_URL is still added, with its URL left at the
						// default.
						if (!obj.isNull("TPA_ID")) {
							mQueryThridPartyAppsInfoItem.setmTpaId(obj.getString("TPA_ID"));
						}
						if (!obj.isNull("TPA_NAME")) {
							mQueryThridPartyAppsInfoItem.setmTpaName(obj.getString("TPA_NAME"));
						}
						if (!obj.isNull("TPA_LOGO")) {
							mQueryThridPartyAppsInfoItem.setmTpaLogo(obj.getString("TPA_LOGO"));
						}
						if (!obj.isNull("TPA_URL")) {
							mQueryThridPartyAppsInfoItem.setmTpaUrl(obj.getString("TPA_URL"));
						}
						mQueryThridPartyAppsInfo.setmList(mQueryThridPartyAppsInfoItem);
						Log.i("app", content);
					}
				}
			}
		} catch (Exception e) {
			mQueryThridPartyAppsInfo = null;
		}
		return mQueryThridPartyAppsInfo;
	}
}
