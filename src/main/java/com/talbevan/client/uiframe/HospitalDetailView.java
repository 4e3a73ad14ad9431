/*
 * Shows one hospital's details and turns the user's taps into numbered events sent through the
 * event callback. setHospitalArgs stores an id and a coordinate pair and sends a detail request
 * with code 4. showDetail later fills the views from a response and keeps it in hospitalDetail.
 * Back sends code 5, and each link icon sends a bundle with a title and a url under code 6. The
 * outside-navigation icon first gets location permission and one location fix, and only then sends
 * the map parameters with code 2. initJkxData must run before showDetail or any click, because the
 * views and the map of parameters are created there.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxHospitalDetailRequest;
import com.talbevan.client.rsp.obj.JkxHospitalDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class HospitalDetailView extends JkxBaseView implements View.OnClickListener {

    private String hospitalId;
    private String longitude;
    private String latitude;
    /**
     * Set only by the location listener, so it stays null until the first fix arrives, and openMap
     * passes it as MapStart.
     */
    private String currentAddress;

    private ImageView hospitalImage;
    private TextView hospitalName;
    private TextView hospitalLevel;
    private RatingBar ratingBar;
    private TextView hospitalDistance;
    private ExpandableTextView briefText;
    private TextView addressText;
    private ImageView hospitalBriefIcon;
    private ImageView outNavigateIcon;
    private ImageView inNavigateIcon;
    private ImageView outpatientIcon;
    private ImageView leaveHospitalIcon;
    private ImageView drugOutIcon;
    private TextView titleCenter;

    /**
     * Null until showDetail runs; onClick uses it to block every entry except back.
     */
    private JkxHospitalDetailResponse hospitalDetail;

    /** map data */
    private HashMap<String, String> params;

    /** locate service */
    private LocationClient locationClient;
    /**
     * Once true it is never reset, so later navigation taps go straight to openMap with the
     * address from the first fix instead of locating again.
     */
    private boolean locationReady;


    public HospitalDetailView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_appointment_registers, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
        // One map instance is kept for the life of the view, and both the listener and openMap
        // write into it. Repeated navigation overwrites the same keys, and the same instance is
        // handed to the callback each time.
        params = new HashMap<>();
    }

    private void initTitleBar() {
        titleCenter = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
    }

    private void initViews() {
        hospitalImage = (ImageView) mJkxView.findViewById(R.id.hospital_img);
        hospitalName = (TextView) mJkxView.findViewById(R.id.hospital_name);
        hospitalLevel = (TextView) mJkxView.findViewById(R.id.hospital_level);
        ratingBar = (RatingBar) mJkxView.findViewById(R.id.hospital_rating);
        hospitalDistance = (TextView) mJkxView.findViewById(R.id.hospital_distance);
        briefText = (ExpandableTextView) mJkxView.findViewById(R.id.brief_tell);
        addressText = (TextView) mJkxView.findViewById(R.id.address);
        hospitalBriefIcon = (ImageView) mJkxView.findViewById(R.id.hospital_brief);
        hospitalBriefIcon.setOnClickListener(this);
        outNavigateIcon = (ImageView) mJkxView.findViewById(R.id.hospital_out_nagate);
        outNavigateIcon.setOnClickListener(this);
        inNavigateIcon = (ImageView) mJkxView.findViewById(R.id.hospital_in_nagate);
        inNavigateIcon.setOnClickListener(this);
        outpatientIcon = (ImageView) mJkxView.findViewById(R.id.outpatient);
        outpatientIcon.setOnClickListener(this);
        leaveHospitalIcon = (ImageView) mJkxView.findViewById(R.id.leave_hos);
        leaveHospitalIcon.setOnClickListener(this);
        drugOutIcon = (ImageView) mJkxView.findViewById(R.id.drug_out);
        drugOutIcon.setOnClickListener(this);
    }

    /**
     * The first call builds the client and registers the listener once. Later calls only restart
     * it, because the listener stops the client after each fix. The scan span of 1000 ms asks for
     * repeated fixes until that stop.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.start();
            return;
        }
        locationClient = new LocationClient(mContext.getApplicationContext());
        locationClient.registerLocationListener(new GPSLocationListener());
        LocationClientOption locate = new LocationClientOption();
        locate.setOpenGps(true);
        locate.setCoorType("");
        locate.setScanSpan(1000);
        locate.setAddrType("all");
        locationClient.setLocOption(locate);
        locationClient.start();
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    /**
     * The coordinates stored here go out in the detail request and are used again by openMap under
     * the Shop_Lng and Shop_Lat keys.
     */
    public void setHospitalArgs(String id, String lng, String lat) {
        hospitalId = id;
        longitude = lng;
        latitude = lat;

        requestDetail();
    }

    private void requestDetail() {
        JkxHospitalDetailRequest request = new JkxHospitalDetailRequest();
        request.setID(hospitalId);
        request.setLONGITUDE(longitude);
        request.setLATITUDE(latitude);

        // Nothing is displayed at this point; the views change only when showDetail is called with
        // a response.
        mEventCallBack.onCallback(4, request);
    }

    public void showDetail(JkxHospitalDetailResponse response) {
        JkxHospitalDetailResponse detail = response;
        this.hospitalDetail = detail;
        com.bumptech.glide.Glide.with(mContext).load(detail.getIMAGE()).placeholder(R.drawable.img_hospital).error(R.drawable.img_hospital).into(hospitalImage);
        hospitalName.setText(detail.getNAME());
        // A null or empty level hides the label entirely rather than showing a blank one.
        if (detail.getLEVEL() != null && !"".equals(detail.getLEVEL())) {
            hospitalLevel.setVisibility(View.VISIBLE);
            hospitalLevel.setText(detail.getLEVEL());
        } else {
            hospitalLevel.setVisibility(View.GONE);
        }
        // Float.parseFloat throws NumberFormatException on text that is not a number, so SCORE
        // must be numeric; "4.5" sets 4.5 stars. When SCORE is missing, the bar keeps whatever
        // rating it already had.
        if (detail.getSCORE() != null && !"".equals(detail.getSCORE())) {
            ratingBar.setRating(Float.parseFloat(detail.getSCORE()));
        }
        // Concatenating with an empty string converts the distance to text, so a null distance
        // displays as the word null.
        hospitalDistance.setText(detail.getSHOP_DISTANCE()+"");
        briefText.setText(mContext.getResources().getString(R.string.feature)+""+
                detail.getSHOP_PROFESSIONAL_FILED());
        // The title bar shows the hospital name as well as the name field.
        titleCenter.setText(detail.getNAME());
        addressText.setText(detail.getADDRESS());
    }

    @Override
    public void onClick(View v) {
        // The entries below read the hospital's detail, so they do nothing until it has come.
        if (hospitalDetail == null && v.getId() != R.id.jkx_title_left_btn) {
            return;
        }
        // Code 5 means go back, and code 6 carries a Bundle whose title comes from a string
        // resource and whose url comes from the loaded detail.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.hospital_brief:
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getResources().getString(R.string.hospital_profile));
                bundle.putString("url", hospitalDetail.getINTRODUCE());
                mEventCallBack.onCallback(6, bundle);
                break;
            case R.id.hospital_out_nagate:
                // Before the first fix, this tap only starts the permission and location path, and
                // openMap is then called from the listener. After that, openMap is called
                // directly.
                if (locationReady) {
                    openMap();
                    return;
                }
                requestLocationPermission();
                break;
            case R.id.hospital_in_nagate:
                Bundle inNavigateBundle = new Bundle();
                inNavigateBundle.putString("title", mContext.getResources().getString(R.string.in_navigation));
                inNavigateBundle.putString("url", hospitalDetail.getHN());
                mEventCallBack.onCallback(6, inNavigateBundle);
                break;
            case R.id.outpatient:
                Bundle outpatient = new Bundle();
                outpatient.putString("title", mContext.getResources().getString(R.string.outpatient_care_procedure));
                outpatient.putString("url", hospitalDetail.getMT_PROCESS());
                mEventCallBack.onCallback(6, outpatient);
                break;
            case R.id.leave_hos:
                Bundle leaveHospitalBundle = new Bundle();
                leaveHospitalBundle.putString("title", mContext.getResources().getString(R.string.admission_procedure));
                leaveHospitalBundle.putString("url", hospitalDetail.getA_PROCESS());
                mEventCallBack.onCallback(6, leaveHospitalBundle);
                break;
            case R.id.drug_out:
                Bundle drugOutBundle = new Bundle();
                drugOutBundle.putString("title", mContext.getResources().getString(R.string.back_medicine_procedure));
                drugOutBundle.putString("url", hospitalDetail.getW_PROCESS());
                mEventCallBack.onCallback(6, drugOutBundle);
                break;
        }
    }

    /**
     * On a fix, a null city falls back to a string resource. The client is stopped so that one
     * start yields one handled fix, and the view is marked ready before the map opens. This
     * listener is registered only from the navigation tap, which the click gate blocks until
     * hospitalDetail is set, so openMap can read it here.
     */
    public class GPSLocationListener implements BDLocationListener {
        public void onReceiveLocation(BDLocation bdLocation) {
            String city = bdLocation.getCity();
            if (city == null) {
                city = mContext.getResources().getString(R.string.beijing_city);
            }
            currentAddress = bdLocation.getAddrStr();
            params.put("mCity", city);
            locationClient.stop();
            locationReady = true;
            openMap();
        }
        /**
         * Left empty, so no action is taken for locations passed here.
         */
        public void ignoreLocation(BDLocation bdLocation) {
        }
    }

    /**
     * When location permission is already granted, locating starts at once; otherwise the user is
     * asked first.
     */
    private void requestLocationPermission() {
        if (com.hjq.permissions.XXPermissions.isGranted(JkxApp.getInstance(), com.hjq.permissions.Permission.Group.LOCATION)) {
            startLocation();
        } else {
            // The cast requires mContext to be an Activity whenever permission still has to be
            // requested.
            com.hjq.permissions.XXPermissions.with((Activity) mContext).permission(com.hjq.permissions.Permission.Group.LOCATION).request(new com.hjq.permissions.OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant does not start locating; it only shows a toast.
                    if (all) {
                        startLocation();
                    } else {
                        ToastUtil.show("");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A permanent denial offers a confirm dialog whose confirm opens the system
                    // permission screen for the app; any other denial shows a toast.
                    if (never) {
                        com.lxj.xpopup.XPopup.get((Activity) mContext)
                                .asConfirm("", "\u5728\u8bbe\u7f6e-\u5e94\u7528-\u5c45\u6c11\u5065\u5eb7-\u6743\u9650\u4e2d\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\uff0c\u4ee5\u6b63\u5e38\u4f7f\u7528\u5c45\u6c11\u5065\u5eb7\u529f\u80fd", "", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        com.hjq.permissions.XXPermissions.startPermissionActivity(JkxApp.getInstance());
                                    }
                                })
                                .show();
                    } else {
                        ToastUtil.show("");
                    }
                }
            });
        }
    }

    /**
     * The start point is the current address from the fix, the end point is the hospital's name
     * and address, and mCity stays in the map from the listener. The map then goes to the callback
     * with code 2.
     */
    private void openMap() {
        params.put("Shop_Lng", longitude);
        params.put("Shop_Lat", latitude);
        params.put("MapStart", currentAddress);
        params.put("MapEndName", hospitalDetail.getNAME());
        params.put("MapEndAdress", hospitalDetail.getADDRESS());

        mEventCallBack.onCallback(2, params);
    }
}
