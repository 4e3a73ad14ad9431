/*
 * Referral booking form: initViews binds the views and fills the patient from the app's user info,
 * showing the ID number and phone masked while the raw values are kept in idCardNo and phone.
 * Picker rows and the submit button only report event codes through mEventCallBack, and hosting
 * code feeds choices back through the setters, setDateList and onPhotoResult. The date popup hands
 * the picked date back through TransmitStringData, and buildSubmitRequest reads the views and the
 * raw fields into one request. Photos live in the static BitmapUtil.selectedPhotos list, which
 * onPhotoResult and PhotoAdapter both cap at three. The setters dereference view fields, so
 * initViews must have run first; only setPhone checks for this.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.fragment.HandlerFactory;
import com.talbevan.client.rqt.obj.JkxSubmitZZSQRequest;
import com.talbevan.client.rsp.obj.JkxDateResponse;
import com.talbevan.client.tool.ActivityStack;
import com.talbevan.client.tool.BitmapUtil;
import com.talbevan.client.tool.PhotoItem;
import com.talbevan.client.tool.ResourceUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DatePopupWindow;

import java.util.ArrayList;

/**
 * Form page for a referral booking. It keeps the chosen hospital, department, visit date, patient
 * and phone. Photos live in the shared BitmapUtil.selectedPhotos list, which holds at most three.
 */
public class BookReferPage extends JkxBaseView implements View.OnClickListener,
        DatePopupWindow.TransmitData {
    /**
     * View references bound in initViews; they stay null until then.
     */
    private TextView hospitalName, departName, userName, userSfcode, visitDate;
    private EditText tellInput, referDesc;
    private PopupWindow photoPopup;
    private PhotoAdapter photoAdapter;
    private GridView photoGrid;
    private DatePopupWindow datePopup;
    private LinearLayout dateSelectLayout;
    /**
     * Unmasked ID number and phone behind the masked text the views show; buildSubmitRequest sends
     * these rather than the display text.
     */
    private String idCardNo, phone;

    public BookReferPage(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(
                R.layout.jkx_book_refer_view, null);
    }

    /**
     * Everything comes from the views and the two raw fields, so initViews must have run first.
     */
    public JkxSubmitZZSQRequest buildSubmitRequest(String doctorId,
                                                   String shopId, String pcateId) {
        JkxSubmitZZSQRequest submitRequest = new JkxSubmitZZSQRequest();
        submitRequest.setDOCTOR_ID(doctorId);
        submitRequest.setSHOP_ID(shopId);
        submitRequest.setPCATE_ID(pcateId);
        // The picked date text gets a fixed day range appended, so the time period is always the
        // whole 08:00-17:00 span of that date.
        submitRequest.setTIME_PERIOD(visitDate.getText() + " 08:00-17:00");
        submitRequest.setRECEIVE_NAME(userName.getText().toString());
        // The raw phone is sent while the field still shows its masked form; a typed number, or
        // none stored, is sent as the field shows it.
        if (TextUtils.isEmpty(phone) || !StringUtils.maskMobile(phone).equals(tellInput.getText().toString()))
            phone = tellInput.getText().toString();
        submitRequest.setRECEIVE_MOBILE(phone);
        // With no stored ID number an empty value is sent, never the masked display text.
        if (TextUtils.isEmpty(idCardNo))
            idCardNo = "";
        // Any letters in the stored ID number are sent in upper case.
        submitRequest.setRECEIVE_SFCODE(idCardNo.toUpperCase());
        submitRequest.setDESC(referDesc.getText().toString());
        // Coordinates come from the base-class getters and become text by concatenation with an
        // empty string.
        submitRequest.setLONGITUDE(getLongtitude() + "");
        submitRequest.setLATITUDE(getLattitude() + "");
        return submitRequest;
    }

    @Override
    protected void initJkxData() {
        initViews();
    }

    public void setHospitalName(String name) {
        hospitalName.setText(name);
    }

    public void setDepartName(String name) {
        departName.setText(name);
    }

    /**
     * Unlike setUserInfo, this adds the ID label to the shown text and also replaces the phone,
     * keeping both raw values for submission.
     */
    public void fillUserInfo(String name, String sfcode, String phone) {
        userName.setText(name);
        userSfcode.setText("身份证 " + StringUtils.maskIdCard(sfcode));
        idCardNo = sfcode;
        tellInput.setText(StringUtils.maskMobile(phone));
        this.phone = phone;
    }

    private void initViews() {
        Button backButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        ((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText("预约转诊申请");
        ((Button) mJkxView.findViewById(R.id.btn_submit_apply)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.ly_select_hospital)).setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.ly_select_dept)).setOnClickListener(this);
        dateSelectLayout = (LinearLayout) mJkxView.findViewById(R.id.ly_select_date);
        dateSelectLayout.setOnClickListener(this);
        ((LinearLayout) mJkxView.findViewById(R.id.ly_select_person)).setOnClickListener(this);
        visitDate = (TextView) mJkxView.findViewById(R.id.add_birthday);

        ((ImageView) mJkxView.findViewById(R.id.select_phone)).setOnClickListener(this);
        tellInput = (EditText) mJkxView.findViewById(R.id.input_tell);
        hospitalName = (TextView) mJkxView.findViewById(R.id.add_hospital_name);
        departName = (TextView) mJkxView.findViewById(R.id.add_depart_name);
        userName = (TextView) mJkxView.findViewById(R.id.user_name);
        userSfcode = (TextView) mJkxView.findViewById(R.id.user_sfcode);
        // The patient defaults to the app's current user; masked text goes to the views while
        // idCardNo and phone keep the raw values.
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        userName.setText(userInfo.name);
        idCardNo = userInfo.idCard;
        userSfcode.setText("身份证 " + StringUtils.maskIdCard(userInfo.idCard));
        tellInput.setText(StringUtils.maskMobile(userInfo.phoneNumber));
        phone = userInfo.phoneNumber;
        referDesc = (EditText) mJkxView.findViewById(R.id.refer_desc);


        ((LinearLayout) mJkxView.findViewById(R.id.photo_click)).setOnClickListener(this);
        // Shared static state in ActivityStack and ResourceUtil is set here, before the photo grid
        // is built.
        ActivityStack.maxCount = 1;
        ResourceUtil.init(mContext);
        photoGrid = (GridView) mJkxView.findViewById(R.id.noScrollgridview);
        // A transparent selector means a tapped grid cell shows no highlight.
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoAdapter(mContext);
        photoGrid.setAdapter(photoAdapter);
        // Cells for photos already in the shared list appear as soon as the page opens.
        refreshPhotoGrid();
    }

    /**
     * The popup is built once and registers this page to receive the pick; later calls only swap
     * its items. The date row opens nothing until this has run at least once.
     */
    public void setDateList(ArrayList<JkxDateResponse> items)

    {
        if (datePopup == null) {
            datePopup = new DatePopupWindow(mContext);
            datePopup.setTransmitData(this);
        }
        datePopup.setAdapter(items);
    }

    /**
     * A new popup is built on every call. It spans the full width, and the background drawable is
     * set because PopupWindow needs one for outside touches to dismiss it on older platform
     * versions.
     */
    private void showPhotoPopup() {
        photoPopup = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_popupwindows, null);
        photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button cameraButton = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // A tap on the surrounding parent layout closes the popup like Cancel does.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {// 拍照

            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {// 相册选择图片

            @Override
            public void onClick(View v) {
                // Choosing the album reports code 3, the same code the photo row sends when there
                // are no photos, and then slides the next screen in. The cast assumes mContext is
                // an Activity.
                mEventCallBack.onCallback(3, null);
                ((Activity) mContext).overridePendingTransition(R.anim.activity_translate_in,
                        R.anim.activity_translate_out);
                photoPopup.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {// 取消

            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });

    }

    /**
     * The extras must carry a Bitmap under "data", the small picture a camera intent returns. Once
     * three photos are held, the result is dropped.
     */
    public void onPhotoResult(Intent data) {
        if (BitmapUtil.selectedPhotos.size() < 3) { // 照片不足3张时，将拍摄的图片加入列表
            Bitmap contentImage = (Bitmap) data.getExtras().get("data");
            PhotoItem photoItem = new PhotoItem();
            photoItem.setThumbnail(contentImage);
            BitmapUtil.selectedPhotos.add(photoItem);
        }
        if (BitmapUtil.selectedPhotos.size() > 0)
            refreshPhotoGrid();
    }

    /**
     * The handler delivers messages back to the UI thread, where the adapter is notified. The
     * worker thread steps BitmapUtil.selectedCount toward the photo count and sends one refresh per
     * step. One more refresh follows, so the grid redraws even when the counts already match.
     */
    public void refreshPhotoGrid() {
        // Messages with what 1 notify the adapter on the handler's thread; any other code is
        // ignored.
        final HandlerFactory.WeakCallbackHandler handler = HandlerFactory.createHandler(this,
                new HandlerFactory.MessageCallback() {

                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
        new Thread(new Runnable() {

            @Override
            public void run() {
                // With selectedCount 0 and two photos, the loop runs twice, and the closing send
                // makes three adapter refreshes in all.
                while (BitmapUtil.selectedCount != BitmapUtil.selectedPhotos.size()) {
                    BitmapUtil.selectedCount++;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

        }).start();
    }

    /**
     * Ignored before initViews has run. The picked phone is stored and shown masked, so
     * buildSubmitRequest sends it.
     */
    public void setPhone(String phone) {
        if (tellInput == null) return;
        tellInput.setText(StringUtils.maskMobile(phone));
        this.phone = phone;
    }

    /**
     * A null info is ignored. Here the ID is shown masked without the label that fillUserInfo
     * adds, and the phone is left unchanged.
     */
    public void setUserInfo(UserInfo info) {
        if (info != null) {
            userName.setText(info.name);
            userSfcode.setText(StringUtils.maskIdCard(info.idCard));
            idCardNo = info.idCard;
        }
    }

    /**
     * 设置医院和科室名称
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void setHospitalAndDepart(String newHospitalName, String newDepartName) {
        // Null or empty names keep the current text. The lookups by id reach the same views that
        // hospitalName and departName hold.
        if (newHospitalName != null && !newHospitalName.isEmpty()) {
            ((TextView) mJkxView.findViewById(R.id.add_hospital_name))
                    .setText(newHospitalName);
        }
        if (newDepartName != null && !newDepartName.isEmpty()) {
            ((TextView) mJkxView.findViewById(R.id.add_depart_name))
                    .setText(newDepartName);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.btn_submit_apply:
                // Submit checks run in this order: hospital, department, date, patient, phone,
                // description. The first failure shows a toast and stops.
                if (hospitalName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请选择医院", Toast.LENGTH_SHORT);
                    break;
                }
                if (departName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请选择科室", Toast.LENGTH_SHORT);
                    break;
                }
                if (visitDate.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请选择就诊日期", Toast.LENGTH_SHORT);
                    break;
                }
                String nameString = userName.getText().toString().trim();
                String sfcodeString = userSfcode.getText().toString().trim();
                // The ID line always carries its label, so it is never empty after trim; the empty
                // idCardNo check is what catches a missing patient.
                if (nameString.isEmpty() || sfcodeString.isEmpty() || TextUtils.isEmpty(idCardNo)) {
                    ToastUtil.show(mContext, "请选择就诊人", Toast.LENGTH_SHORT);
                    break;
                }
                // The phone is only checked for being non-empty; its format is not checked.
                if (tellInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请填写就诊人手机号", Toast.LENGTH_SHORT);
                    break;
                }
                // The description needs at least 10 characters after trimming, so "  abc  " counts
                // as 3 and gets the toast. Only a passing form reports code 2.
                if (!TextUtils.isEmpty(referDesc.getText().toString())
                        && referDesc.getText().toString().trim().length() >= 10) {
                    mEventCallBack.onCallback(2, null);
                    break;
                } else {
                    ToastUtil.show(mContext, "输入预约转诊说明，文字不得少于10个字符~",
                            Toast.LENGTH_SHORT);
                }
                break;
            case R.id.ly_select_hospital:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.ly_select_dept:
                // The department picker only opens once a hospital is shown.
                if (hospitalName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请先选择医院", Toast.LENGTH_SHORT);
                    break;
                }
                mEventCallBack.onCallback(7, null);
                break;
            // The doctor row and the phone icon both report code 6.
            case R.id.ly_select_doctor:
            case R.id.select_phone:
                mEventCallBack.onCallback(6, null);
                break;
            case R.id.ly_select_date:
                // The date popup needs both hospital and department, and it only opens if
                // setDateList has created it.
                if (hospitalName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请选择医院", Toast.LENGTH_SHORT);
                    break;
                }
                if (departName.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(mContext, "请选择科室", Toast.LENGTH_SHORT);
                    break;
                }
                // The popup drops down anchored under the date row.
                if (datePopup != null)
                    datePopup.showAsDropDown(dateSelectLayout);
                break;
            case R.id.photo_click:// 还没有照片时去选择照片
                if (BitmapUtil.selectedPhotos.size() == 0) {
                    mEventCallBack.onCallback(3, null);
                } else {// 已有照片时，从第一张开始查看
                    // Viewing starts at index 0, passed under the key "pasition".
                    Bundle pasition = new Bundle();
                    pasition.putInt("pasition", 0);
                    mEventCallBack.onCallback(4, pasition);
                }
                break;
            case R.id.ly_select_person:// 选择就诊人
                mEventCallBack.onCallback(8, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void TransmitStringData(String date, String week) {
        visitDate.setText(date);
    }

    /**
     * monthOfYear is zero-based, so month index 2 and day 5 become "-03-05" after the year; single
     * digits get a leading zero.
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            int month = monthOfYear + 1;
            String date = year + "-" + (month > 9 ? month : ("0" + month)) + "-"
                    + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
            visitDate.setText(date);
        }
    }

    @SuppressLint("HandlerLeak")
    public class PhotoAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean selectMode;

        public PhotoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        @Override
        public int getCount() {
            // Two photos give 3 cells, the last being the add icon; three photos give exactly 3
            // photo cells and no add icon.
            if (BitmapUtil.selectedPhotos.size() == 3) {
                return 3;
            }
            return (BitmapUtil.selectedPhotos.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            // Items are read straight from BitmapUtil.selectedPhotos by position, not through getItem.
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                viewHolder = new PhotoViewHolder();
                viewHolder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PhotoViewHolder) convertView.getTag();
            }

            // The cell just past the last photo is the add-photo cell, which shows the fixed icon.
            if (position == BitmapUtil.selectedPhotos.size()) {

                viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(
                        mContext.getResources(), R.drawable.icon_photo3));
                if (position == 3) {
                    viewHolder.image.setVisibility(View.GONE);
                }
            } else {
                // Photo cells show the thumbnail stored in the shared list at the same index.
                viewHolder.image.setImageBitmap(BitmapUtil.selectedPhotos.get(position)
                        .getThumbnail());
            }

            return convertView;
        }

        public class PhotoViewHolder {
            public ImageView image;
        }

    }
}
