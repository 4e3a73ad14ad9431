/*
 * Shows nearby pharmacies. The page created in onCreateView reports actions to
 * NearbyPharmacyActionListener, which goes back, shows toasts, starts system apps or a map through
 * JkxContentActivity, or puts a loaded pharmacy list on the page. The list arrives as a callback
 * argument, not through the network hooks, which are all empty here. onDestroy stops the page's
 * location work.
 */
package com.talbevan.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxNearbyPharmacyResponseList;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.NearbyPharmacyPage;

import java.util.HashMap;

/**
 * <p/>
 * Description:附近药房页面Fragment <br>
 */
public class JkxNearbyPharmacyFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_SHOW_TOAST = 2;
    public static final int ACTION_START_APP = 3;
    public static final int ACTION_OPEN_MAP = 4;
    public static final int ACTION_LOAD_LIST = 5;
    public static final int ACTION_RESERVED_6 = 6;
    public static final int ACTION_RESERVED_7 = 7;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        JkxApp app = (JkxApp) getActivity().getApplication();
        // Frame 77 becomes this fragment's view, and every later use casts frameView to
        // NearbyPharmacyPage.
        frameView = app.getJkxUiFrameManager().createFrame(77, getActivity(),
                        new NearbyPharmacyActionListener());
        return frameView.getJkxView();
    }

    @Override
    public void onDestroy()
    {
        // Stops the page's location work when the fragment is destroyed; nothing else in this
        // class stops it.
        super.onDestroy();
        ((NearbyPharmacyPage) frameView).stopLocation();
    }

    /**
     * 事件处理类
     */
    class NearbyPharmacyActionListener implements EventCallback
    {

        @Override
        public void onCallback(int what, Object obj)
        {
            // ACTION_RESERVED_6 and ACTION_RESERVED_7 have no case and fall to default, as does
            // any other code.
            switch (what)
            {
                case ACTION_BACK:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;

                case ACTION_SHOW_TOAST:
                    // For this action obj must be the message String.
                    ToastUtil.show(getActivity(), (String) obj,
                            Toast.LENGTH_SHORT);
                    break;

                case ACTION_START_APP:
                    ((JkxContentActivity) getActivity())
                            .startSystemApp(24,
                                    (Bundle) obj);
                    break;

                case ACTION_OPEN_MAP:
                    // The shop's coordinate map is wrapped in a Bundle under "Shop_LatLng" for
                    // startSystemApp(4, ...). The business detail and net point fragments use the
                    // same key and code.
                    HashMap<String, String> shopAddress = (HashMap<String, String>) obj;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Shop_LatLng", shopAddress);
                    ((JkxContentActivity) getActivity())
                            .startSystemApp(4, bundle);
                    break;

                case ACTION_LOAD_LIST:
                    JkxNearbyPharmacyResponseList list = (JkxNearbyPharmacyResponseList) obj;
                    // A null list shows the R.string.no_obtain_want_information toast instead of
                    // updating the list. finishRefresh runs in both branches, so the refresh
                    // indicator always ends.
                    if (list == null)
                        ToastUtil.show(getActivity().getResources().
                                getString(R.string.no_obtain_want_information));
                    else {
                        ((NearbyPharmacyPage) frameView).updatePharmacies(list.getmList());
                    }
                    ((NearbyPharmacyPage) frameView).finishRefresh();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onLoadData(int actionId, JkxResponseBase responseBase)
    {
    }

    @Override
    protected void onLoadObject(int actionId, Object responseObject)
    {
    }

    @Override
    protected void onNetError(int actionId, String errMsg)
    {
    }

    @Override
    protected void onCancel2(int targetActionId)
    {
    }
}
