/*
 * Hosts one fragment container whose pages are shown and swapped through a FragmentNavigator,
 * starting with the page id carried in the launching intent. Pages reach contacts, camera,
 * gallery, maps, calls, scanning, signing and video chat through startSystemApp, which checks
 * permissions with XXPermissions and otherwise defers to one of two getPermission overloads whose
 * granted callbacks repeat the launch. Results return through onActivityResult, which either parks
 * them in fields (mData, flag, mPhoneNumber, ALBUM_FLAG) for the current page to read later or
 * casts the top fragment by the navigator's last fragment id and hands the data to it. The back
 * key and onOKButtonPressed are routed the same way, by that last fragment id.
 */
package com.talbevan.client.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.file.provider.FileUriHelper;
import com.hjq.permissions.XXPermissions;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.easechat.ChatActivity;
import com.talbevan.client.easechat.VideoCallActivity;
import com.talbevan.client.fragment.FragmentNavigator;
import com.talbevan.client.fragment.FragmentParent;
import com.talbevan.client.fragment.JkxBookReferalFragment;
import com.talbevan.client.fragment.JkxClassifiedMessageDetailFragment;
import com.talbevan.client.fragment.JkxFRAvatarCollectionFragment;
import com.talbevan.client.fragment.JkxFRIdentityVerificationFragment;
import com.talbevan.client.fragment.JkxFaceLoginSetFragment;
import com.talbevan.client.fragment.JkxFaceRecognitionFragment;
import com.talbevan.client.fragment.JkxFriendsInfoFragment;
import com.talbevan.client.fragment.JkxHealthArchiveFragment;
import com.talbevan.client.fragment.JkxHealthBrowserFragment;
import com.talbevan.client.fragment.JkxHealthCertificateFragment;
import com.talbevan.client.fragment.JkxHealthSecuritiesMessageDetailFragment;
import com.talbevan.client.fragment.JkxHealthyCardFragment;
import com.talbevan.client.fragment.JkxHealthyImmediatelyOpenedChildFragment;
import com.talbevan.client.fragment.JkxHealthyImmediatelyOpenedFragment;
import com.talbevan.client.fragment.JkxHeartCustodyRecordFragment;
import com.talbevan.client.fragment.JkxLookProtocalFragment;
import com.talbevan.client.fragment.JkxMemberSignRecordFragment;
import com.talbevan.client.fragment.JkxMyServiceBagListFragment;
import com.talbevan.client.fragment.JkxOPSetFenceDetailFragment;
import com.talbevan.client.fragment.JkxPatientVisitFragment;
import com.talbevan.client.fragment.JkxPayFinishedFragment;
import com.talbevan.client.fragment.JkxPerformanceRecordDetailFragment;
import com.talbevan.client.fragment.JkxMenZhenFragment;
import com.talbevan.client.fragment.JkxInHospitalFragment;
import com.talbevan.client.fragment.JkxZJKOrderListFragment;
import com.talbevan.client.fragment.JkxPerformanceRecordFragment;
import com.talbevan.client.fragment.JkxPersonDocumentFragment;
import com.talbevan.client.fragment.JkxPublicHealthCouponFragment;
import com.talbevan.client.fragment.JkxQuanMinExaminationDetailFragment;
import com.talbevan.client.fragment.JkxRPOcrVerifyFragment;
import com.talbevan.client.fragment.JkxRegistHealthCardSuccessFragment;
import com.talbevan.client.fragment.JkxRegistSuccessFragment;
import com.talbevan.client.fragment.JkxRenewalSignFragment;
import com.talbevan.client.fragment.JkxSelfHelpExaminationDetailFragment;
import com.talbevan.client.fragment.JkxSignAddFriendsFragment;
import com.talbevan.client.fragment.JkxSignBloodPressureRecordsFragment;
import com.talbevan.client.fragment.JkxSignBloodPressureResultFragment;
import com.talbevan.client.fragment.JkxSignDetailBloodSugarFragment;
import com.talbevan.client.fragment.JkxSignDoctorDetailsFragment;
import com.talbevan.client.fragment.JkxSignFragment;
import com.talbevan.client.fragment.JkxSignHealthKindDistinguishResultFragment;
import com.talbevan.client.fragment.JkxSignHealthRecordsFragment;
import com.talbevan.client.fragment.JkxTitleWebViewFragment;
import com.talbevan.client.fragment.JkxUploadHeadImageFragment;
import com.talbevan.client.fragment.JkxWebChromeFragment;
import com.talbevan.client.fragment.JkxWisdomPensionFragment;
import com.talbevan.client.fragment.JkxWisdomPensionHomeFragment;
import com.talbevan.client.fragment.JkxWisdomVoiceReminderFragment;
import com.talbevan.client.fragment.JkxZJKCheckTestListFragment;
import com.talbevan.client.fragment.JkxZJKPeopleReservationInformationFragment;
import com.talbevan.client.fragment.OkButtonListener;
import com.talbevan.client.webview.FileChooserUtils;
import com.talbevan.client.net.NetTaskManager;
import com.talbevan.client.tool.IdCardCaptureHelper;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StatusBarUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.twodimcode.CaptureActivity;
import com.lanrator.tool.IPTVUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Every page-specific route below (results, back key, OK button) works by comparing the
 * navigator's last fragment id with fixed numbers and casting the top fragment to the matching
 * class, so a page id and its fragment class must stay paired or the cast throws
 * ClassCastException.
 */
public class JkxContentActivity extends JkxParentActivity implements OkButtonListener {

    /**
     * Extra key for the page id; getFragmentId reads it with a default of 0, and replaceFragment
     * actions 998 and 997 write it into the intents they start.
     */
    public static final String FRAGMENT_ACTION_KEY = "FragmentActionKey";
    /**
     * Extra key for the page's argument bundle; written by replaceFragment actions 998 and 997 and
     * read back by getIntentBundle, which yields null when the extra is absent.
     */
    public static final String INTENT_BUNDLE = "intent_bundle";
    /**
     * 电话
     */
    public static final int TYPE_TXL = 1;
    /**
     * 导航
     */
    public static final int TYPE_BAIDU_MAP = 2;
    /**
     * 拍照
     */
    public static final int TAKE_PICTURE = 3;
    /**
     * 周边药店
     */
    public final static int PHARMACY_BAIDU_MAP = 4;
    /**
     * 扫一扫
     */
    public final static int TWODIMCODE = 5;
    /**
     * These two codes are only consumed in onActivityResult: RESULT_OK under code 6 switches to
     * page 148, and RESULT_CANCELED under either one steps back a page through goToPrePage.
     */
    public final static int IF_OPEN_BLOOTH = 6;
    public final static int IF_HEART_DETECT_OPEN_BLOOTH = 7;
    /**
     * These are inputs to startSystemApp only; the intents they launch report back under
     * REQUEST_CODE_TAKE_IMAGE and REQUEST_CODE_PICK_IMAGE, so onActivityResult matches 10 and 11
     * rather than 8 and 9.
     */
    public final static int WEB_TAKE_PICTURE = 8;
    public final static int WEB_SELECT_PICTURE = 9;
    public final static int REQUEST_CODE_TAKE_IMAGE = 10;
    public final static int REQUEST_CODE_PICK_IMAGE = 11;
    /**
     * Results under these two codes do not reach a page directly: both feed startCropActivity, and
     * only the crop's result is handed to a page.
     */
    public final static int TAKE_PICTURE_FOR_HEADIMAGE = 13;
    public final static int TAKE_ALBUM_FOR_HEADIMAGE = 14;
    /**
     * TAKE_PICTURE_NEW writes its photo to cameraPath and clears ALBUM_FLAG on return, while
     * TAKE_ALBUM sets ALBUM_FLAG, so the two share mData and are told apart by that flag.
     */
    public final static int TAKE_PICTURE_NEW = 15;
    public final static int TAKE_ALBUM = 16;
    /**
     * Unlike the other map codes, this one launches JkxOPSetFenceActivity without any permission
     * check.
     */
    public final static int OLD_PEOPLE_SET_FENCE_BAIDU_MAP = 17;
    /**
     * 身份证识别
     */
    public final static int SCAN_ID = 18;
    /**
     * SCAN_ID is what callers pass to startSystemApp; the capture screen answers under
     * SCAN_ID_RESULT, and only that code is handled in onActivityResult.
     */
    public final static int SCAN_ID_RESULT = 19;
    /**
     * 人脸识别
     */

    public final static int VERTIFY_ID = 20;
    /**
     * Result code for the capture launched by VERTIFY_ID; onActivityResult routes it to pages 249,
     * 300, 270 or 271.
     */
    public final static int VERTIFY_ID_RESULT = 21;
    /**
     * 系统浏览器
     */
    public final static int SYSTEM_BROWN = 22;
    /**
     * 签名
     */
    public final static int TAKE_SIGNATURE = 23;
    /**
     * 打电话
     */
    public final static int CALL_PHONE = 24;
    /**
     * Needs only CAMERA and opens VideoCallActivity with names and the incoming-call flag taken
     * from the bundle.
     */
    public final static int CHAT_VIDEO = 25;
    /**
     * 扫医扫药
     */
    public final static int SAO_YI_SAO = 26;
    /**
     * Needs camera, audio and storage permissions and, instead of starting an activity, hands the
     * bundle's "callusername", "roomid" and "from_name" to IPTVUtils.callUserStart.
     */
    public final static int CHAT_VIDEO_XJ = 27;
    /**
     * Set to true by onKeyDown after any back press that gets past the loading and overlay checks;
     * being static, the value is shared by every instance of this activity.
     */
    public static boolean AllExit = false;
    /**
     * True after a TAKE_ALBUM result and false after a TAKE_PICTURE_NEW result, whatever the
     * result code, so a page reading mData can tell which source it came from.
     */
    public static boolean ALBUM_FLAG = false;
    /**
     * Cleared on each back key press, before any other back handling.
     */
    public static boolean isMsg = false;
    public static boolean orderMsg = false;
    public static boolean isExit = true;
    public static int count = 0;
    /**
     * One-shot request checked at the end of a handled back press: when true, the whole fragment
     * group is popped, the flag is reset and the activity finishes.
     */
    public static boolean orderExit = false;
    /**
     * Set to true when TAKE_PICTURE or TAKE_PICTURE_NEW come back with RESULT_OK, alongside mData.
     */
    public boolean flag = false;
    /**
     * Action the conflict receiver listens for; only an intent with exactly this action triggers
     * its reset.
     */
    private final String conflictAction = "android.com.account.conflict";
    /**
     * Last result intent from TAKE_PICTURE or TAKE_PICTURE_NEW (stored only on RESULT_OK) or from
     * TAKE_ALBUM (stored on any result, so it can be null); exposed through getIntentBackData.
     */
    public Intent mData;
    /**
     * Number of the contact picked under TYPE_TXL; it keeps its previous value when the pick is
     * cancelled or the contact has no number row.
     */
    public String mPhoneNumber;
    /**
     * Shared navigator obtained in onCreate; every group call in this class passes group 3 and the
     * container R.id.jkx_fragment_contain.
     */
    private FragmentNavigator fragmentController;
    /**
     * Set at the end of onCreate and used by the conflict receiver to reach SharedPreferences.
     */
    private Activity activity;
    /**
     * Fires only after broadcastReceiver() has registered it; onCreate does not register it.
     */
    private BroadcastReceiver conflictReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (conflictAction.equals(intent.getAction())) {
                // Resets the "isLoingRunning" flag in "xmpp_login_config" so login can be started
                // again after the conflict.
                SharedPreferences sp = activity.getSharedPreferences("xmpp_login_config", MODE_PRIVATE);
                sp.edit().putBoolean("isLoingRunning", false).apply();
                // Switches the container in place to page 2, then drops the rest of the group so
                // back cannot return to the pages open before the conflict.
                replaceFragment(999, 2, null);
                clearFragmentNoCur();
            }
        }
    };
    /**
     * Fixed output file for every crop, reused each time; unlike tempPath below it is not removed
     * by deleteTempFile. The field initializers here run at construction, before onCreate.
     */
    private Uri cropOutputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/cropImage.jpg"));
    /**
     * 调用相机返回保存头像的路径
     */
    public String tempPath = Environment.getExternalStorageDirectory() + "/camera.jpg";
    /**
     * 相机拍照图片保存路径
     */
    public String cameraPath = Environment.getExternalStorageDirectory() + "/test.jpg";


    /**
     * Sets the layout, then prepares the navigator and shows the page whose id came in the intent
     * extra (0 when absent).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_public_no_bottom);

        // 使窗口的背景与输入框一起上移
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 初始化Fragment控制器
        fragmentController = FragmentNavigator.getInstance(this);
        // The navigator is initialized with this activity's FragmentManager before the group is
        // cleared and before any page is shown, since showFragment works through that manager.
        fragmentController.init(3, getSupportFragmentManager());
        fragmentController.clearGroup(3);
        // Shows the starting page in the container; a new instance launched by replaceFragment
        // action 998 lands here with the id it was given.
        fragmentController.showFragment(R.id.jkx_fragment_contain, getFragmentId());
        // activity is assigned only after the first page is shown; the conflict receiver depends
        // on it being set.
        activity = this;
    }

    /**
     * Same as replaceFragment(999, fragmentId, bundle): swaps the page inside this activity rather
     * than starting a new one.
     */
    public void replaceFragment(int fragmentId, Bundle bundle) {
        fragmentController.switchFragment(R.id.jkx_fragment_contain, fragmentId, bundle);
    }

    /**
     * action selects how the page opens: 999 swaps it into this container, 998 starts a new
     * JkxContentActivity carrying the id and bundle, 997 starts ChatActivity with the same two
     * extras, and any other value does nothing. For example replaceFragment(998, 84, b) starts an
     * instance whose onCreate reads 84 through getFragmentId.
     */
    public void replaceFragment(int action, int fragmentId, Bundle bundle) {
        switch (action) {
            case 999:
                fragmentController.switchFragment(R.id.jkx_fragment_contain, fragmentId, bundle);
                break;
            case 998: {
                Intent intent = new Intent(this, JkxContentActivity.class);
                intent.putExtra(FRAGMENT_ACTION_KEY, fragmentId);
                intent.putExtra(INTENT_BUNDLE, bundle);
                startActivity(intent);
                break;
            }
            case 997: {
                // 环信聊天界面可单独跳出来
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra(FRAGMENT_ACTION_KEY, fragmentId);
                intent.putExtra(INTENT_BUNDLE, bundle);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IPTVUtils is handed this activity on every resume, which is also the context its
        // callUserStart calls receive.
        IPTVUtils.getInstance().updateContext(this);
        // StatService.onResume here is paired with StatService.onPause in onPause for this
        // instance.
        StatService.onResume(this);
        // init is run again on each resume with the same group and this activity's
        // FragmentManager, as in onCreate.
        fragmentController.init(3, getSupportFragmentManager());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Must be called explicitly for conflict broadcasts to reach this activity; registration uses
     * this activity's context.
     */
    public void broadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(conflictAction);
        registerReceiver(conflictReceiver, filter);
    }

    /**
     * Page id from the launching intent, or 0 when the intent has no FRAGMENT_ACTION_KEY extra.
     */
    public int getFragmentId() {
        return getIntent().getIntExtra(FRAGMENT_ACTION_KEY, 0);
    }

    /**
     * Bundle passed under INTENT_BUNDLE, or null when none was given.
     */
    public Bundle getIntentBundle() {
        return getIntent().getBundleExtra(INTENT_BUNDLE);
    }

    /**
     * Returns whatever the last TYPE_TXL result stored; before any pick it is null.
     */
    public String getTxlPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Returns the intent stored by the last TAKE_PICTURE, TAKE_PICTURE_NEW or TAKE_ALBUM result;
     * callers should check flag or ALBUM_FLAG and null.
     */
    public Intent getIntentBackData() {
        return mData;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * File that TAKE_PICTURE_NEW asks the camera to write to, for pages that read the photo after
     * mData is set.
     */
    public String getCameraPath() {
        return cameraPath;
    }

    /**
     * Starts the system or app screen for a request code. Permission-guarded codes that fail the
     * isGranted check pass the same code and bundle to getPermission, so its granted callback must have
     * a matching case for the launch to happen. TYPE_TXL, CALL_PHONE, CHAT_VIDEO and SAO_YI_SAO
     * use the single-permission overload; the others use the varargs one. Unknown codes do
     * nothing.
     */
    public void startSystemApp(int requestCode, Bundle bundle) {
        Intent intent;
        switch (requestCode) {
            // The check and the fallback request cover READ_CONTACTS only; the picked contact
            // comes back under TYPE_TXL and fills mPhoneNumber.
            case TYPE_TXL:
                if (XXPermissions.isGranted(this, new String[]{Manifest.permission.READ_CONTACTS})) {
                    intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, TYPE_TXL);
                } else {
                    getPermission(TYPE_TXL, Manifest.permission.READ_CONTACTS, bundle);
                }
                break;
            case TAKE_PICTURE:
                // The camera intent carries no output file here, so the result intent is stored in
                // mData for the page to read.
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(captureIntent, TAKE_PICTURE);
                } else {
                    getPermission(TAKE_PICTURE, bundle, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            // Requests the whole STORAGE group; the direct path sets only the MIME type, while the
            // granted path in getPermission also sets the external-images URI as data.
            case TAKE_ALBUM:
                if (XXPermissions.isGranted(this, com.hjq.permissions.Permission.Group.STORAGE)) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, TAKE_ALBUM);
                } else {
                    getPermission(TAKE_ALBUM, bundle, com.hjq.permissions.Permission.Group.STORAGE);
                }
                break;
            case TAKE_SIGNATURE:// 拍照签名
                if (XXPermissions.isGranted(this, com.hjq.permissions.Permission.Group.STORAGE)) {
                    Intent signatureIntent = new Intent(this, JkxSignatureActivity.class);
                    startActivityForResult(signatureIntent, TAKE_SIGNATURE);
                } else {
                    getPermission(TAKE_SIGNATURE, bundle, com.hjq.permissions.Permission.Group.STORAGE);
                }
                break;
            // This case and TYPE_BAIDU_MAP below open the same route screen with the bundle under
            // "loc"; they differ only in the request code used when permission is missing.
            case PHARMACY_BAIDU_MAP:
                if (XXPermissions.isGranted(this, com.hjq.permissions.Permission.Group.LOCATION)) {
                    intent = new Intent(this, JkxPharmacyRouteActivity.class);
                    intent.putExtra("loc", bundle);
                    startActivity(intent);
                } else {
                    getPermission(PHARMACY_BAIDU_MAP, bundle, com.hjq.permissions.Permission.Group.LOCATION);
                }
                break;
            case TYPE_BAIDU_MAP:
                if (XXPermissions.isGranted(this, com.hjq.permissions.Permission.Group.LOCATION)) {
                    intent = new Intent(this, JkxPharmacyRouteActivity.class);
                    intent.putExtra("loc", bundle);
                    startActivity(intent);
                } else {
                    getPermission(TYPE_BAIDU_MAP, bundle, com.hjq.permissions.Permission.Group.LOCATION);
                }
                break;
            // Launches the collect intent from IdCardCaptureHelper; the answer comes back as
            // VERTIFY_ID_RESULT, not VERTIFY_ID.
            case VERTIFY_ID:
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startActivityForResult(IdCardCaptureHelper.createCollectIntent(this), VERTIFY_ID_RESULT);
                } else {
                    getPermission(VERTIFY_ID, bundle, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            // Launches the capture intent; its answer comes back as SCAN_ID_RESULT and is wrapped
            // with createResultIntent before a page sees it.
            case SCAN_ID:
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startActivityForResult(IdCardCaptureHelper.createCaptureIntent(this), SCAN_ID_RESULT);
                } else {
                    getPermission(SCAN_ID, bundle, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            // No permission is involved; bundle must be non-null and carry a "URL" string, which
            // is opened with ACTION_VIEW.
            case SYSTEM_BROWN: {
                Uri uri = Uri.parse(bundle.getString("URL"));
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            }

            // Both web cases skip any permission check; FileChooserUtils builds the intents and
            // later supplies the captured result.
            case WEB_TAKE_PICTURE:
                intent = FileChooserUtils.createTakePictureIntent();
                startActivityForResult(intent, REQUEST_CODE_TAKE_IMAGE);
                break;
            case WEB_SELECT_PICTURE:
                intent = FileChooserUtils.createPickImageIntent();
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                break;
            case TAKE_PICTURE_NEW:
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The photo is written to cameraPath through a FileUriHelper URI, so the page
                    // reads the file rather than the result intent.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(this, new File(cameraPath)));
                    startActivityForResult(captureIntent, TAKE_PICTURE_NEW);
                } else {
                    getPermission(TAKE_PICTURE_NEW, bundle, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            case TAKE_PICTURE_FOR_HEADIMAGE:
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to tempPath; on success onActivityResult crops
                    // Uri.fromFile(tempPath), and deleteTempFile removes it once the crop finishes
                    // or fails.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(this, new File(tempPath)));
                    startActivityForResult(captureIntent, TAKE_PICTURE_FOR_HEADIMAGE);
                } else {
                    getPermission(TAKE_PICTURE_FOR_HEADIMAGE, bundle, Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case TAKE_ALBUM_FOR_HEADIMAGE:
                if (XXPermissions.isGranted(this, com.hjq.permissions.Permission.Group.STORAGE)) {
                    // Picks from external images; the chosen URI returned in data is what gets
                    // cropped.
                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pickIntent, TAKE_ALBUM_FOR_HEADIMAGE);
                } else {
                    getPermission(TAKE_ALBUM_FOR_HEADIMAGE, bundle, com.hjq.permissions.Permission.Group.STORAGE);
                }
                break;
            // Starts the fence screen directly with the bundle under "loc"; no result is expected.
            case OLD_PEOPLE_SET_FENCE_BAIDU_MAP:
                intent = new Intent(this, JkxOPSetFenceActivity.class);
                intent.putExtra("loc", bundle);
                startActivity(intent);
                break;

            case CALL_PHONE:
                if (XXPermissions.isGranted(this, new String[]{Manifest.permission.CALL_PHONE})) {
                    // With permission held but no bundle, nothing is dialled and nothing is shown.
                    // With a bundle, "phoneNum" is appended to "tel:", so a value of 123 becomes
                    // the URI tel:123 and ACTION_CALL dials it straight away.
                    if (bundle != null) {
                        String phoneNum = bundle.getString("phoneNum");
                        Intent intentPhone = new Intent();
                        intentPhone.setAction(Intent.ACTION_CALL);
                        intentPhone.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(intentPhone);
                    }
                } else {
                    getPermission(CALL_PHONE, Manifest.permission.CALL_PHONE, bundle);
                }
                break;
            // On this path bundle must be non-null, since its values are read without a check.
            case CHAT_VIDEO:
                if (XXPermissions.isGranted(this, new String[]{Manifest.permission.CAMERA})) {
                    Intent callIntent = new Intent();
                    callIntent.setClass(this, VideoCallActivity.class);
                    callIntent.putExtra("Displayusername", bundle.getString("Displayusername"));
                    callIntent.putExtra("isComingCall", bundle.getBoolean("isComingCall"));
                    callIntent.putExtra("username", bundle.getString("username"));
                    startActivity(callIntent);
                } else {
                    getPermission(CHAT_VIDEO, Manifest.permission.CAMERA, bundle);
                }
                break;
            case SAO_YI_SAO:
                if (XXPermissions.isGranted(this, new String[]{Manifest.permission.CAMERA})) {
                    Intent scanIntent = new Intent(this, CaptureActivity.class);
                    if (bundle != null) {
                        scanIntent.putExtra("Type", bundle.getString("Type"));
                    }
                    // The scan result returns under TWODIMCODE rather than SAO_YI_SAO; "Type" is
                    // forwarded only when a bundle is given.
                    startActivityForResult(scanIntent, TWODIMCODE);
                } else {
                    getPermission(SAO_YI_SAO, Manifest.permission.CAMERA, bundle);
                }
                break;
            // All four permissions must be held; bundle must be non-null because its three strings
            // are read directly.
            case CHAT_VIDEO_XJ:
                if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    IPTVUtils.getInstance().callUserStart(JkxContentActivity.this, bundle.getString("callusername"), bundle.getString("roomid"), bundle.getString("from_name"));
                } else {
                    getPermission(CHAT_VIDEO_XJ, bundle, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Varargs overload used for multi-permission and group requests. When the user refuses
     * permanently a dialog offers the settings screen; a temporary refusal or a partial grant does
     * nothing at all. Only a full grant repeats the launch, by matching requestCode in the switch
     * below.
     */
    public void getPermission(int requestCode, Bundle bundle, String... permissions) {
        XXPermissions.with(this).permission(permissions)
                .request(new com.hjq.permissions.OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // never is true when the system will no longer show the prompt, so the
                        // only way forward is the app's settings page.
                        if (never) {
                            String txt = "相应功能";
                            // The label is refined only above KITKAT; on older versions the
                            // generic label is always shown.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                // deepEquals compares the whole requested array with a group
                                // array, so a specific label appears only when exactly that group
                                // was requested; a mixed list such as CAMERA plus the two storage
                                // permissions keeps the generic label.
                                if (Objects.deepEquals(com.hjq.permissions.Permission.Group.CONTACTS, permissions)) {
                                    txt = "联系人";
                                } else if (Objects.deepEquals(com.hjq.permissions.Permission.Group.LOCATION, permissions)) {
                                    txt = "定位";
                                } else if (Objects.deepEquals(com.hjq.permissions.Permission.Group.STORAGE, permissions)) {
                                    txt = "存储空间";
                                }
                            }
                            // Confirming the dialog opens the app's permission settings; nothing
                            // is re-requested when the user returns.
                            com.lxj.xpopup.XPopup.get(JkxContentActivity.this)
                                    .asConfirm("权限申请",
                                            "在设置-应用-居民健康-权限中开启" + txt + "权限，以正常使用居民健康功能",
                                            "去设置",
                                            new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // 打开应用权限设置页
                                                    XXPermissions.startPermissionActivity((Context) JkxContentActivity.this);
                                                }
                                            }).show();
                        }
                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Launches happen only when every requested permission was granted; a
                        // partial grant ends here silently.
                        if (all) {
                            // Each case mirrors the granted branch of the same code in
                            // startSystemApp and must keep the same request code, or the result
                            // reaches a different branch of onActivityResult.
                            switch (requestCode) {
                                case TAKE_PICTURE_FOR_HEADIMAGE:
                                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(JkxContentActivity.this, new File(tempPath)));
                                    startActivityForResult(captureIntent, TAKE_PICTURE_FOR_HEADIMAGE);
                                    break;
                                case TAKE_ALBUM_FOR_HEADIMAGE:
                                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(pickIntent, TAKE_ALBUM_FOR_HEADIMAGE);
                                    break;
                                case TYPE_BAIDU_MAP:
                                    Intent intent = new Intent(JkxContentActivity.this, JkxPharmacyRouteActivity.class);
                                    intent.putExtra("loc", bundle);
                                    JkxContentActivity.this.startActivity(intent);
                                    break;
                                case PHARMACY_BAIDU_MAP:
                                    Intent routeIntent = new Intent(JkxContentActivity.this, JkxPharmacyRouteActivity.class);
                                    routeIntent.putExtra("loc", bundle);
                                    JkxContentActivity.this.startActivity(routeIntent);
                                    break;
                                case TAKE_PICTURE:
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    // No EXTRA_OUTPUT, as when the permission was already held:
                                    // the result carries the picture in its "data" extra.
                                    JkxContentActivity.this.startActivityForResult(cameraIntent, TAKE_PICTURE);
                                    break;
                                // Writes to cameraPath exactly as the direct path does, so pages
                                // read the same file either way.
                                case TAKE_PICTURE_NEW:
                                    Intent newCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    newCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(JkxContentActivity.this, new File(cameraPath)));
                                    startActivityForResult(newCaptureIntent, TAKE_PICTURE_NEW);
                                    break;
                                case SCAN_ID:
                                    //身份证
                                    JkxContentActivity.this.startActivityForResult(IdCardCaptureHelper.createCaptureIntent(JkxContentActivity.this), SCAN_ID_RESULT);
                                    break;
                                case VERTIFY_ID:
                                    //人脸识别
                                    JkxContentActivity.this.startActivityForResult(IdCardCaptureHelper.createCollectIntent(JkxContentActivity.this), VERTIFY_ID_RESULT);
                                    break;
                                // This path sets the external-images URI as data together with the
                                // image type, where startSystemApp sets only the type.
                                case TAKE_ALBUM:
                                    Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                    albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    JkxContentActivity.this.startActivityForResult(albumIntent, TAKE_ALBUM);
                                    break;
                                case TAKE_SIGNATURE: {
                                    Intent signatureIntent = new Intent(JkxContentActivity.this, JkxSignatureActivity.class);
                                    JkxContentActivity.this.startActivityForResult(signatureIntent, TAKE_SIGNATURE);
                                    break;
                                }
                                case CHAT_VIDEO_XJ: {
                                    IPTVUtils.getInstance().callUserStart(JkxContentActivity.this, bundle.getString("callusername"), bundle.getString("roomid"), bundle.getString("from_name"));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Single-permission overload used for TYPE_TXL, CALL_PHONE, CHAT_VIDEO and SAO_YI_SAO. Because
     * the permission is one String, onDenied can switch on it to label the dialog. Unlike the
     * varargs overload it also shows a toast for a partial grant and for a temporary refusal.
     */
    public void getPermission(int requestCode, String permissions, Bundle bundle) {
        XXPermissions.with(this).permission(permissions)
                .request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (all) {
                            switch (requestCode) {
                                // This grant path needs a bundle and reads "usernumber" into the
                                // call intent, while the direct path in startSystemApp reads
                                // "Displayusername".
                                case CHAT_VIDEO:
                                    if (bundle != null) {
                                        Intent callIntent = new Intent();
                                        callIntent.setClass(JkxContentActivity.this, VideoCallActivity.class);
                                        callIntent.putExtra("usernumber", bundle.getString("usernumber"));
                                        callIntent.putExtra("isComingCall", bundle.getBoolean("isComingCall"));
                                        callIntent.putExtra("username", bundle.getString("username"));
                                        startActivity(callIntent);
                                    }
                                    break;
                                case SAO_YI_SAO:
                                    Intent scanIntent = new Intent(JkxContentActivity.this, CaptureActivity.class);
                                    if (bundle != null) {
                                        scanIntent.putExtra("Type", bundle.getString("Type"));
                                    }
                                    // The scan answers under TWODIMCODE, the same code the direct
                                    // path uses.
                                    startActivityForResult(scanIntent, TWODIMCODE);
                                    break;
                                case CALL_PHONE:
                                    if (bundle != null) {
                                        String phoneNum = bundle.getString("phoneNum");
                                        Intent intentPhone = new Intent();
                                        intentPhone.setAction(Intent.ACTION_CALL);
                                        intentPhone.setData(Uri.parse("tel:" + phoneNum));
                                        startActivity(intentPhone);
                                    }
                                    break;
                                case TYPE_TXL:
                                    // 跳转到通讯录
                                    Intent contactsIntent = new Intent(Intent.ACTION_PICK,
                                            ContactsContract.Contacts.CONTENT_URI);
                                    // The contact pick answers under TYPE_TXL, where
                                    // onActivityResult fills mPhoneNumber.
                                    startActivityForResult(contactsIntent, TYPE_TXL);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Reached when some of the requested permissions were granted but not
                            // all.
                            ToastUtil.show("部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean neverAsk) {
                        if (neverAsk) {
                            String txt = "相应功能";
                            // The label depends on the one requested permission: CALL_PHONE,
                            // CAMERA, READ_CONTACTS and RECORD_AUDIO have their own text, any
                            // other keeps the generic one.
                            switch (permissions) {
                                case Manifest.permission.CALL_PHONE:
                                    txt = "拔打电话";
                                    break;
                                case Manifest.permission.CAMERA:
                                    txt = "相机";
                                    break;
                                case Manifest.permission.READ_CONTACTS:
                                    txt = "读取联系人";
                                    break;
                                case Manifest.permission.RECORD_AUDIO:
                                    txt = "录音";
                                    break;
                                default:
                                    break;
                            }
                            com.lxj.xpopup.XPopup.get(JkxContentActivity.this)
                                    .asConfirm("权限申请",
                                            "在设置-应用-居民健康-权限中开启" + txt + "权限，以正常使用居民健康功能",
                                            "去设置",
                                            new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    // 打开应用权限设置页
                                                    XXPermissions.startPermissionActivity((Context) JkxContentActivity.this);
                                                }
                                            }).show();
                        } else {
                            // A refusal without "never ask" only shows a toast; the caller has to
                            // start the request again.
                            ToastUtil.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * The top page's id and fragment are read once, before the switch, and most cases route data
     * by comparing that id and casting the fragment. Early returns on cancel or missing data skip
     * the remaining work, and a result whose id matches no branch is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int lastFragmentId = fragmentController.getLastFragmentId();
        Fragment topFragment = fragmentController.getTopFragment(3);
        switch (requestCode) {
            // Cancel returns early and leaves mPhoneNumber as it was.
            case TYPE_TXL:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = data.getData();
                // Queries the picked contact row for its HAS_PHONE_NUMBER flag and its _ID, which
                // is then used as contact_id in the phone table.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                // The flag is compared as a string; any value other than "1" skips the number
                // lookup.
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{id}, null);
                    // Only the first phone row is taken, so a contact with several numbers yields
                    // just one of them.
                    if (phones != null && phones.moveToNext()) {
                        mPhoneNumber = phones.getString(phones.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                }
                cursor.close();
                break;
            case TWODIMCODE:
                // A null result, such as when the scan screen is left without scanning, leaves
                // every page untouched.
                if (data == null) {
                    return;
                }
                //获取扫描二维码返回结果
                if (lastFragmentId == 90) {
                    // Page 90 receives the raw result intent; page 273 receives it through
                    // submitQrCode; any other page falls to the stored-result branch below.
                    JkxSignAddFriendsFragment fragment = (JkxSignAddFriendsFragment) topFragment;
                    fragment.onQrCodeResult(data);
                } else if (lastFragmentId == 273) {
                    JkxHealthSecuritiesMessageDetailFragment fragment = (JkxHealthSecuritiesMessageDetailFragment) topFragment;
                    fragment.submitQrCode(data);
                } else {
                    // For any other page the "result" extra is saved as "Twodimcode_doctorID" in
                    // the "zhuanzhenHospital" preferences and the container switches to page 84,
                    // which reads it from there.
                    String qrResult = data.getStringExtra("result");
                    SharedPreferences.Editor editor = JkxApp.getInstance().
                            getSharedPreferences("zhuanzhenHospital", Activity.MODE_PRIVATE).edit();
                    editor.putString("Twodimcode_doctorID", qrResult);
                    editor.apply();
                    replaceFragment(84, null);
                }
                break;
            // Only RESULT_OK and RESULT_CANCELED are acted on; any other result code leaves the
            // current page as it is.
            case IF_OPEN_BLOOTH:
                if (resultCode == RESULT_OK) {
                    replaceFragment(148, null);
                } else if (resultCode == RESULT_CANCELED) {
                    goToPrePage();
                }
                break;
            case IF_HEART_DETECT_OPEN_BLOOTH:
                if (resultCode == RESULT_CANCELED) {
                    goToPrePage();
                }
                break;
            // The captured result comes from FileChooserUtils whatever the result code. Only
            // fragment 213 receives it.
            case REQUEST_CODE_TAKE_IMAGE:
                // The page receives whatever FileChooserUtils recorded for the capture, not the
                // returned intent.
                if (lastFragmentId == 213) {
                    JkxWebChromeFragment fragment = (JkxWebChromeFragment) topFragment;
                    fragment.forwardString(FileChooserUtils.getCapturedResult());
                }
                break;
            // data is handed over whatever the result code, null included, so openIntent sees
            // cancelled picks too.
            case REQUEST_CODE_PICK_IMAGE:
                if (lastFragmentId == 213) {
                    JkxWebChromeFragment fragment = (JkxWebChromeFragment) topFragment;
                    fragment.openIntent(data);
                }
                break;
            // The camera intent had no output file, so the photo travels inside data, which is
            // kept in mData for the page to read.
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    flag = true;
                    mData = data;
                }
                break;
            // Only RESULT_OK is routed; pages 249 and 300 take the intent through
            // handleResultIntent, pages 270 and 271 through handleIntent, and any other page drops
            // it.
            case VERTIFY_ID_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    if (lastFragmentId == 249) {
                        JkxFaceRecognitionFragment fragment = (JkxFaceRecognitionFragment) topFragment;
                        fragment.handleResultIntent(data);
                    } else if (lastFragmentId == 300) {
                        JkxFaceLoginSetFragment fragment = (JkxFaceLoginSetFragment) topFragment;
                        fragment.handleResultIntent(data);
                    } else if (lastFragmentId == 270) {
                        JkxFRIdentityVerificationFragment fragment = (JkxFRIdentityVerificationFragment) topFragment;
                        fragment.handleIntent(data);
                    } else if (lastFragmentId == 271) {
                        JkxFRAvatarCollectionFragment fragment = (JkxFRAvatarCollectionFragment) topFragment;
                        fragment.handleIntent(data);
                    }
                }
                break;
            // The raw capture result is first converted by IdCardCaptureHelper.createResultIntent,
            // so each page receives the converted intent rather than data itself.
            case SCAN_ID_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    if (lastFragmentId == 249) {
                        JkxFaceRecognitionFragment fragment = (JkxFaceRecognitionFragment) topFragment;
                        fragment.handleNewIntent(IdCardCaptureHelper.createResultIntent(data));
                    } else if (lastFragmentId == 300) {
                        JkxFaceLoginSetFragment fragment = (JkxFaceLoginSetFragment) topFragment;
                        fragment.handleNewIntent(IdCardCaptureHelper.createResultIntent(data));
                    } else if (lastFragmentId == 271) {
                        JkxFRAvatarCollectionFragment fragment = (JkxFRAvatarCollectionFragment) topFragment;
                        fragment.handleResultIntent(IdCardCaptureHelper.createResultIntent(data));
                    } else if (lastFragmentId == 306) {
                        JkxRPOcrVerifyFragment fragment = (JkxRPOcrVerifyFragment) topFragment;
                        fragment.handleIntent(IdCardCaptureHelper.createResultIntent(data));
                    }
                }
                break;
            // On RESULT_OK the "signatureImgPath" extra of the signature screen goes to whichever
            // page of the nine listed is on top; each page takes it through its own method.
            case TAKE_SIGNATURE:
                if (resultCode == RESULT_OK) {
                    if (lastFragmentId == 88) {
                        JkxSignFragment fragment = (JkxSignFragment) topFragment;
                        fragment.refreshImage(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 219) {
                        JkxRenewalSignFragment fragment = (JkxRenewalSignFragment) topFragment;
                        fragment.showStatus(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 224) {
                        JkxLookProtocalFragment fragment = (JkxLookProtocalFragment) topFragment;
                        fragment.setSignImage(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 255) {
                        JkxClassifiedMessageDetailFragment fragment = (JkxClassifiedMessageDetailFragment) topFragment;
                        fragment.loadImage(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 280) {
                        JkxPerformanceRecordFragment fragment = (JkxPerformanceRecordFragment) topFragment;
                        fragment.searchRecords(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 281) {
                        JkxPerformanceRecordDetailFragment fragment = (JkxPerformanceRecordDetailFragment) topFragment;
                        fragment.refreshRecord(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 282) {
                        JkxMenZhenFragment fragment = (JkxMenZhenFragment) topFragment;
                        fragment.setSignature(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 283) {
                        JkxInHospitalFragment fragment = (JkxInHospitalFragment) topFragment;
                        fragment.applySignature(data.getStringExtra("signatureImgPath"));
                    } else if (lastFragmentId == 292) {
                        JkxZJKOrderListFragment fragment = (JkxZJKOrderListFragment) topFragment;
                        fragment.setKeyword(data.getStringExtra("signatureImgPath"));
                    }
                }
                break;
            // The photo was written to tempPath because of EXTRA_OUTPUT, so the crop source is
            // built from that path rather than taken from data.
            case TAKE_PICTURE_FOR_HEADIMAGE:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                startCropActivity(Uri.fromFile(new File(tempPath)));
                break;
            // The gallery returns its choice as data.getData(), which becomes the crop source; a
            // missing intent ends the flow without cropping.
            case TAKE_ALBUM_FOR_HEADIMAGE:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                startCropActivity(data.getData());
                break;
            // 裁剪成功
            case 69:
                // The existing comments mark 69 as crop success and 96 as crop error; both are
                // handled only when the result code is RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                handleCropResult(data);
                break;
            // 裁剪出错
            case 96:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                handleCropError(data);
                break;
            // ALBUM_FLAG is cleared before the result check, so even a cancelled capture marks the
            // last source as the camera.
            case TAKE_PICTURE_NEW:
                ALBUM_FLAG = false;
                if (resultCode == Activity.RESULT_OK) {
                    flag = true;
                    mData = data;
                }
                break;
            // Stores data on any result, so after a cancel mData can be null while ALBUM_FLAG is
            // still true.
            case TAKE_ALBUM:
                ALBUM_FLAG = true;
                mData = data;
                break;


            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any instance being destroyed empties the shared cache, including one of several stacked
        // instances. The map itself stays, so pages that put into it without a null check keep
        // working.
        AppState.cacheMap.clear();
    }

    /**
     * Crops to a 1:1 aspect ratio and caps the output at 512 by 512 pixels, written to
     * cropOutputUri and hosted by CropActivity; a 2000 by 1500 photo, for example, comes back as a
     * square no larger than 512 on a side. The answer returns to onActivityResult under the crop
     * codes.
     */
    public void startCropActivity(Uri uri) {
        com.kevin.crop.UCrop.of(uri, cropOutputUri)
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(JkxContentActivity.this);
    }

    private void handleCropResult(Intent result) {
        // The camera temp file is removed first, whether or not the cropped image can be read
        // back.
        deleteTempFile();
        Uri resultUri = com.kevin.crop.UCrop.getOutput(result);
        if (resultUri != null) {
            // If reading the bitmap fails, the error is only printed and bitmap stays null, which
            // is still passed on to the page.
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only page 221 receives the cropped bitmap; with any other page on top the crop
            // result is dropped.
            int lastFragmentId = fragmentController.getLastFragmentId();
            Fragment topFragment = fragmentController.getTopFragment(3);
            if (lastFragmentId == 221) {
                JkxUploadHeadImageFragment jkxUploadHeadImageFragment = (JkxUploadHeadImageFragment) topFragment;
                jkxUploadHeadImageFragment.uploadBitmap(bitmap);
            }
        } else {
            // Reached when the crop result carries no output URI.
            Toast.makeText(JkxContentActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempFile();
        // Shows the crop library's error message when one is present, otherwise the same generic
        // toast as a missing crop output.
        Throwable error = com.kevin.crop.UCrop.getError(result);
        if (error != null) {
            Toast.makeText(JkxContentActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(JkxContentActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes only the camera temp file at tempPath; the crop output file and cameraPath are left
     * in place.
     */
    private void deleteTempFile() {
        File file = new File(tempPath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * This method and the three below are thin wrappers over the navigator, each acting on group 3
     * as initialized in onCreate.
     */
    public void clearFragmentAll() {
        fragmentController.popGroup(3);
    }

    public void clearFragmentNoCur() {
        fragmentController.keepOnlyTop(3);
    }

    public void clearFragmentNoCurAndFirst() {
        fragmentController.keepFirstAndTop(3);
    }

    public void clearBackFragmentTopToAppoint(int target) {
        fragmentController.popTo(3, target);
    }

    /**
     * Steps back one page in the container; when the navigator reports it did not step back, the
     * activity finishes instead.
     */
    public void goToPrePage() {
        if (!fragmentController.handleBack(3, R.id.jkx_fragment_contain)) {
            this.finish();
        }
    }

    /**
     * Handles the back key itself and returns false on every path without calling super, so the
     * platform's default back behaviour does not run; all back navigation comes from the code
     * below, and other keys are not acted on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isMsg = false;
            // While a loading indicator is showing, back cancels every pending network task and
            // does nothing else, leaving the page in place.
            if (LoadingUtil.isShowing()) {
                NetTaskManager.getInstance(this).cancelAll();
            } else {
                //获取当前界面所有view
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                // An overlay with id outmost_container inside the content root takes priority:
                // back removes it, and that press does nothing further.
                View view = rootView.findViewById(R.id.outmost_container);
                if (view != null) {
                    rootView.removeView(view);
                    return false;
                }
                int lastFragmentId = fragmentController.getLastFragmentId();
                Fragment topFragment = fragmentController.getTopFragment(3);
                // Pages listed here run their own method instead of the default step back; any id
                // not listed falls to default, which steps back and finishes the activity when
                // there is nothing left to go back to.
                switch (lastFragmentId) {
                    case 88:
                        JkxSignFragment jkxSignFragment = (JkxSignFragment) topFragment;
                        jkxSignFragment.finishSign();
                        break;
                    // Both ids are handled as FragmentParent and given onReady rather than a step
                    // back.
                    case 180:
                    case 293:
                        FragmentParent chatfragment = (FragmentParent) topFragment;
                        chatfragment.onReady();
                        break;
                    case 68:
                        JkxHealthBrowserFragment healthBrowserFragment =
                                (JkxHealthBrowserFragment) topFragment;
                        healthBrowserFragment.refresh();
                        break;
                    case 170:
                        JkxHeartCustodyRecordFragment jkxHeartCustodyRecordFragment = (JkxHeartCustodyRecordFragment) topFragment;
                        jkxHeartCustodyRecordFragment.refreshRecords();
                        break;
                    // From pages 236 and 240, back switches in place to page 229 instead of
                    // returning to the previous page.
                    case 236:
                    case 240:
                        replaceFragment(229, null);
                        break;
                    // Page 238 goes to page 229 only when its fence id equals "from_home_page";
                    // otherwise it steps back like the default case.
                    case 238:
                        //如果是从首页跳转过来的到首页，否则回退
                        if ("from_home_page".equals(((JkxOPSetFenceDetailFragment)
                                topFragment).getFenceId())) {
                            replaceFragment(229, null);
                        } else {
                            if (!fragmentController.handleBack(3, R.id.jkx_fragment_contain)) {
                                this.finish();
                            }
                        }
                        break;
                    case 267:
                        JkxMemberSignRecordFragment jkxMemberSignRecordFragment = (JkxMemberSignRecordFragment) topFragment;
                        jkxMemberSignRecordFragment.returnAfterSignApply();
                        break;
                    case 298:
                        JkxPayFinishedFragment jkxPayFinishedFragment = (JkxPayFinishedFragment) topFragment;
                        jkxPayFinishedFragment.finishPayment();
                        break;
                    case 263:
                        JkxRegistSuccessFragment jkxRegistSuccessFragment = (JkxRegistSuccessFragment) topFragment;
                        jkxRegistSuccessFragment.goHome();
                        break;
                    case 264:
                        JkxRegistHealthCardSuccessFragment jkxRegistHealthCardSuccessFragment = (JkxRegistHealthCardSuccessFragment) topFragment;
                        jkxRegistHealthCardSuccessFragment.navigateHome();
                        break;
                    case 310:
                        JkxHealthArchiveFragment jkxHealthArchiveFragment = (JkxHealthArchiveFragment) topFragment;
                        jkxHealthArchiveFragment.reload();
                        break;
                    default:
                        if (!fragmentController.handleBack(3, R.id.jkx_fragment_contain)) {
                            this.finish();
                        }
                        break;
                }
                // Runs after every back press that got past the loading and overlay checks,
                // including ones handled by page methods.
                if (!AllExit) {
                    AllExit = true;
                }
                // The group is popped before finish, and the flag is reset first so the next
                // instance does not inherit it.
                if (orderExit) {
                    fragmentController.popGroup(3);
                    orderExit = false;
                    this.finish();
                }
            }
        }
        return false;
    }

    /**
     * Forwards a chosen object and type string to whichever listed page is on top, each through
     * its own method; with any other page on top the call is ignored.
     */
    @Override
    public void onOKButtonPressed(Object object, String type) {
        // The target is decided at the moment of the call, so a page that has been replaced in the
        // meantime no longer receives the result.
        int lastFragmentId = fragmentController.getLastFragmentId();
        Fragment topFragment = fragmentController.getTopFragment(3);
        switch (lastFragmentId) {
            case 13:
                ((JkxFriendsInfoFragment) topFragment).onResultAction(object, type);
                break;
            case 84:
                ((JkxSignDoctorDetailsFragment) topFragment).refreshDoctor(object, type);
                break;
            case 116:
                ((JkxBookReferalFragment) topFragment).onPeopleSelected(object, type);
                break;
            case 96:
                ((JkxSignBloodPressureRecordsFragment) topFragment).onOkButtonPressed(object, type);
                break;
            case 98:
                ((JkxSignBloodPressureResultFragment) topFragment).onOkButtonPressed(object, type);
                break;
            case 95:
                ((JkxSignHealthRecordsFragment) topFragment).bindFriendsData(object, type);
                break;
            case 124:
                ((JkxSignHealthKindDistinguishResultFragment) topFragment).bindData(object, type);
                break;
            case 115:
                ((JkxSignDetailBloodSugarFragment) topFragment).refreshView(object, type);
                break;
            case 166:
                JkxPatientVisitFragment fragment5_ = (JkxPatientVisitFragment) topFragment;
                fragment5_.applySignFriends(object, type);
                break;
            case 68:
                JkxHealthBrowserFragment healthBrowserFragment =
                        (JkxHealthBrowserFragment) topFragment;
                healthBrowserFragment.showData(object, type);
                break;
            case 225:
                JkxHealthyCardFragment jkxHealthyCardFragment = (JkxHealthyCardFragment) topFragment;
                jkxHealthyCardFragment.showFriendInfo(object, type);
                break;
            case 292:
                ((JkxZJKOrderListFragment) topFragment).showSignFriends(object, type);
                break;
            case 167:
                JkxSelfHelpExaminationDetailFragment jkxSelfHelpExaminationDetailFragment = (JkxSelfHelpExaminationDetailFragment) topFragment;
                jkxSelfHelpExaminationDetailFragment.updateDetail(object, type);
                break;
            case 176:
                JkxQuanMinExaminationDetailFragment jkxQuanMinExaminationDetailFragment = (JkxQuanMinExaminationDetailFragment) topFragment;
                jkxQuanMinExaminationDetailFragment.updatePage(object, type);
                break;
            case 177:
                JkxPersonDocumentFragment jkxPersonDocumentFragment = (JkxPersonDocumentFragment) topFragment;
                jkxPersonDocumentFragment.onSignFriendsResult(object, type);
                break;
            case 310:
                JkxHealthArchiveFragment jkxHealthArchiveFragment = (JkxHealthArchiveFragment) topFragment;
                jkxHealthArchiveFragment.showData(object, type);
                break;
            case 226:
                JkxHealthyImmediatelyOpenedFragment jkxHealthyImmediatelyOpenedFragment = (JkxHealthyImmediatelyOpenedFragment) topFragment;
                jkxHealthyImmediatelyOpenedFragment.showArea(object, type);
                break;
            case 265:
                JkxHealthyImmediatelyOpenedChildFragment jkxHealthyImmediatelyOpenedChildFragment = (JkxHealthyImmediatelyOpenedChildFragment) topFragment;
                jkxHealthyImmediatelyOpenedChildFragment.showArea(object, type);
                break;
            case 258:
                JkxHealthCertificateFragment jkxHealthCertificateFragment = (JkxHealthCertificateFragment) topFragment;
                jkxHealthCertificateFragment.refreshData(object, type);
                break;
            case 245:
                JkxTitleWebViewFragment jkxTitleWebViewFragment = (JkxTitleWebViewFragment) topFragment;
                jkxTitleWebViewFragment.updateContent(object, type);
                break;
            case 274:
                JkxPublicHealthCouponFragment jkxPublicHealthCouponFragment = (JkxPublicHealthCouponFragment) topFragment;
                jkxPublicHealthCouponFragment.refreshData(object, type);
                break;
            case 229:
                JkxWisdomPensionHomeFragment jkxWisdomPensionHomeFragment = (JkxWisdomPensionHomeFragment) topFragment;
                jkxWisdomPensionHomeFragment.onTagEvent(object, type);
                break;
            case 227:
                JkxWisdomPensionFragment jkxWisdomPensionFragment = (JkxWisdomPensionFragment) topFragment;
                jkxWisdomPensionFragment.onTagEvent(object, type);
                break;
            case 230:
                ((JkxWisdomVoiceReminderFragment) topFragment).onReminderEvent(object, type);
                break;
            case 159:
                JkxMyServiceBagListFragment jkxMyServiceBagListFragment = (JkxMyServiceBagListFragment) topFragment;
                jkxMyServiceBagListFragment.onAddSuccess(object, type);
                break;
            case 273:
                JkxHealthSecuritiesMessageDetailFragment jkxHealthSecuritiesMessageDetailFragment = (JkxHealthSecuritiesMessageDetailFragment) topFragment;
                jkxHealthSecuritiesMessageDetailFragment.handleBackEvent(object, type);
                break;
            case 280:
                JkxPerformanceRecordFragment jkxPerformanceRecordFragment = (JkxPerformanceRecordFragment) topFragment;
                jkxPerformanceRecordFragment.showSignFriends(object, type);
                break;
            case 296:
                JkxZJKPeopleReservationInformationFragment jkxZJKPeopleReservationInformationFragment = (JkxZJKPeopleReservationInformationFragment) topFragment;
                jkxZJKPeopleReservationInformationFragment.showSignFriends(object, type);
                break;
            case 302:
                JkxZJKCheckTestListFragment jkxZJKCheckTestListFragment = (JkxZJKCheckTestListFragment) topFragment;
                jkxZJKCheckTestListFragment.showSignFriends(object, type);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Runs after the parent's status bar setup, passing null as the second argument of
        // setStatusBarMode.
        StatusBarUtil.setStatusBarMode(this, null);
    }

}
