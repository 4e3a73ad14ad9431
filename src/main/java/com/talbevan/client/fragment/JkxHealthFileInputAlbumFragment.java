/*
 * Shows a camera and album page and refreshes it when a broadcast arrives. The receiver is
 * registered on the activity in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired. Page actions go through AlbumActionListener to JkxContentActivity navigation. The
 * network callbacks are empty, since nothing here sends requests.
 */
package com.talbevan.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talbevan.client.JkxApp;
import com.talbevan.client.activity.JkxContentActivity;
import com.talbevan.client.rsp.obj.JkxResponseBase;
import com.talbevan.client.uiframe.EventCallback;
import com.talbevan.client.uiframe.CameraAlbumView;

public class JkxHealthFileInputAlbumFragment extends FragmentParent {

    public static final int ACTION_BACK = 1;
    public static final int ACTION_OPEN_CAMERA = 2;
    public static final int ACTION_BACK_ALT = 3;
    public static final int ACTION_OPEN_ALBUM = 4;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerAlbumReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameView = ((JkxApp) getActivity().getApplication()).getJkxUiFrameManager().createFrame(70, getActivity(), new AlbumActionListener());
        return frameView.getJkxView();
    }

    private void registerAlbumReceiver() {
        // Only intents with the action "data.broadcast.action" reach albumReceiver.
        IntentFilter filter = new IntentFilter("data.broadcast.action");
        getActivity().registerReceiver(albumReceiver, filter);
    }

    /**
     * The receiver is built with the fragment, so it exists before onCreate registers it. Each
     * broadcast refreshes frameView, which must be a CameraAlbumView.
     */
    BroadcastReceiver albumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((CameraAlbumView)frameView).refresh();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that registerAlbumReceiver registered on the
        // activity.
        getActivity().unregisterReceiver(albumReceiver);
    }

    class AlbumActionListener implements EventCallback {

        @Override
        public void onCallback(int action, Object data) {
        	Bundle bundle = new Bundle();
            // ACTION_BACK and ACTION_BACK_ALT both return to the previous page. The camera and
            // album actions replace the fragment with different ids and no arguments.
            switch (action) {
                case ACTION_BACK:
                case ACTION_BACK_ALT:
                    ((JkxContentActivity) getActivity()).goToPrePage();
                    break;
                case ACTION_OPEN_CAMERA:
                    ((JkxContentActivity) getActivity()).replaceFragment(72, null);
                    break;
                case ACTION_OPEN_ALBUM:
                    ((JkxContentActivity) getActivity()).replaceFragment(71, null);
                    break;
                default: break;
            }
        }

    }

	@Override
	protected void onLoadData(int actionId, JkxResponseBase response) {
		
	}

	@Override
	protected void onLoadObject(int actionId, Object obj) {
		
	}

	@Override
	protected void onNetError(int actionid, String err) {
		
	}

	@Override
	protected void onCancel2(int requestCode) {
		
	}
}
