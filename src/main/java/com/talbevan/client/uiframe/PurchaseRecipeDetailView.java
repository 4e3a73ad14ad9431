/*
 * Displays a purchase prescription: its drugs, issuing center, doctor, validity, advice, an
 * optional voice recording and, for one status, a QR code of the prescription number.
 * showRecipeDetail does the rendering. Its STATUS value picks one of two layouts and one of two
 * sets of audio controls, and it stores the coordinates and names that the come_here click later
 * sends as a map request with code 3. The player field is created there too, and the play buttons,
 * seek listeners and stopPlayback all act on it. The title buttons report code 0, or code 2 with
 * the id given to setRecipeId; applyPurchase sends code 1.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.zxing.EncodeHintType;
import com.talbevan.client.AppState;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxPurchaseDrugsResponse;
import com.talbevan.client.rsp.obj.JkxPurchaseRecipeDetailResponse;
import com.talbevan.client.tool.AudioPlayer;
import com.talbevan.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Handles its own clicks and the audio player's completion callback, which marks playback as
 * stopped.
 */
public class PurchaseRecipeDetailView extends JkxBaseView implements android.view.View.OnClickListener,
        com.talbevan.client.tool.AudioPlayer.OnCompleteListener {

    private LinearLayout recipeHintLayout;
    private LinearLayout recipeLayout;
    private LinearLayout recipeDetailLayout;
    private TextView verificationTimeView;
    private TextView recipeHintView;
    private TextView healthCenterView;
    private TextView effectiveTimeView;
    private TextView numberView;
    private View lineView;
    private TextView doctorView;
    private TextView playDisplayEmptyView;
    private TextView recipeTimeView;
    private TextView addressView;
    private TextView adviceView;
    private DrugListAdapter drugAdapter;
    private ArrayList<JkxPurchaseDrugsResponse> drugs;
    /**
     * Two parallel sets of play controls exist. The unsuffixed ones serve status 3, and the ones
     * ending in s serve status 2.
     */
    private ImageView playButton;
    private ImageView playButtons;
    private TextView currentPlayTimeView;
    private TextView currentPlayTimesView;
    private TextView sumPlayTimeView;
    private TextView sumPlayTimesView;
    private SeekBar playSeekBar;

    private SeekBar playSeekBars;
    private RelativeLayout playDisplay;
    /**
     * showRecipeDetail creates a new player whenever the detail has a recording, bound to the
     * control set for that status. The field stays null until such a detail is shown.
     */
    private AudioPlayer player;
    private RelativeLayout playDisplays;
    private LinearLayout voiceMessageLayout;
    /**
     * Set when playback completes, and cleared the next time a play button starts the player.
     */
    private boolean stopped = false;
    private ImageView qrImageView;
    private String recipeId;

    public PurchaseRecipeDetailView(Context context, EventCallback eventCallBack) {
        super(context, eventCallBack);

    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_purchase_recipe_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();
    }

    private void bindViews() {
        recipeLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_recipe);
        recipeDetailLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_recipe_detail);
        recipeHintLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_recipe_hint);
        verificationTimeView = (TextView) mJkxView.findViewById(R.id.tv_verification_time);
        recipeHintView = (TextView) mJkxView.findViewById(R.id.tv_recipe_hint);
        healthCenterView = (TextView) mJkxView.findViewById(R.id.health_center);

        effectiveTimeView = (TextView) mJkxView.findViewById(R.id.effective_time);
        numberView = (TextView) mJkxView.findViewById(R.id.tv_number);
        lineView = mJkxView.findViewById(R.id.line);

        doctorView = (TextView) mJkxView.findViewById(R.id.tv_doctor);
        playDisplayEmptyView = (TextView) mJkxView.findViewById(R.id.play_display_empty);

        recipeTimeView = (TextView) mJkxView.findViewById(R.id.tv_recipe_time);
        addressView = (TextView) mJkxView.findViewById(R.id.tv_address);
        adviceView = (TextView) mJkxView.findViewById(R.id.doctor_advices);
        qrImageView = (ImageView) mJkxView.findViewById(R.id.qr_result);
        ((TextView) mJkxView.findViewById(R.id.come_here)).setOnClickListener(this);

        ListViewForScrollView myListView = (ListViewForScrollView) mJkxView
                .findViewById(R.id.lv_recipe_detail);
        // The adapter reads the drugs field, so rows appear only after showRecipeDetail fills it
        // and notifies.
        drugAdapter = new DrugListAdapter();
        myListView.setAdapter(drugAdapter);
        playButton = (ImageView) mJkxView.findViewById(R.id.play);
        playButton.setOnClickListener(this);
        playButtons = (ImageView) mJkxView.findViewById(R.id.plays);
        playButtons.setOnClickListener(this);
        currentPlayTimeView = (TextView) mJkxView.findViewById(R.id.current_play_time);
        currentPlayTimesView = (TextView) mJkxView.findViewById(R.id.current_play_times);
        sumPlayTimeView = (TextView) mJkxView.findViewById(R.id.sum_play_time);
        sumPlayTimesView = (TextView) mJkxView.findViewById(R.id.sum_play_times);
        playSeekBar = (SeekBar) mJkxView.findViewById(R.id.seekbar);
        playSeekBars = (SeekBar) mJkxView.findViewById(R.id.seekbars);
        // Each seek bar gets its own listener instance, but both act on whichever player
        // showRecipeDetail created last.
        playSeekBar.setOnSeekBarChangeListener(new PlaySeekListener());
        playSeekBars.setOnSeekBarChangeListener(new PlaySeekListener());

        playDisplay = (RelativeLayout) mJkxView.findViewById(R.id.play_display);
        playDisplays = (RelativeLayout) mJkxView.findViewById(R.id.play_displays);

        voiceMessageLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_voice_message);
    }

    private void initTitleBar() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleView.setText(mContext.getResources().getString(R.string.medicine_prescribe));
        // The right title button sends the recipe id; that is handled in onClick.
        Button rightBtn = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightBtn.setText(mContext.getResources().getString(R.string.apply_dan));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);

    }

    public void attachHandler(android.os.Handler handler) {
        com.talbevan.client.tool.LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center),
                handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.jkx_title_right_btn:
                Bundle bundle = new Bundle();
                bundle.putString("ID", recipeId);
                mEventCallBack.onCallback(2, bundle);
                break;
            case R.id.come_here:
                // A new map is built on each click from the values showRecipeDetail stored.
                // MapStart keeps its previous value when AppState.city is null, and stays null if
                // no city was ever set.
                mapParams = new HashMap<String, String>();
                if (AppState.city != null) {
                    mapStart = AppState.city;
                }
                mapParams.put("Shop_Lng", longitude);
                mapParams.put("Shop_Lat", latitude);
                mapParams.put("MapStart", mapStart);
                mapParams.put("mCity", getLocationCity());
                mapParams.put("MapEndName", mapEndName);
                mapParams.put("MapEndAdress", mapEndAddress);
                // Code 3 hands the map parameters to the event callback.
                mEventCallBack.onCallback(3, mapParams);

                break;
            case R.id.play:
                // Toggles playback. A playing player is paused and shows the play icon; otherwise
                // it starts and shows the stop icon. This needs a player created by
                // showRecipeDetail.
                if (player.isPlaying()) {
                    player.pause();
                    playButton.setBackgroundResource(R.drawable.icon_txjh_bofang);
                } else {
                    // A finished recording is marked stopped, and starting again clears the mark.
                    if (stopped) {
                        stopped = false;
                    }
                    player.start();
                    playButton.setBackgroundResource(R.drawable.icon_txjh_stop);
                }
                break;
            case R.id.plays:
                // The same toggle for the second control set, which status 2 uses.
                if (player.isPlaying()) {
                    player.pause();
                    playButtons.setBackgroundResource(R.drawable.icon_txjh_bofang);
                } else {
                    if (stopped) {
                        stopped = false;
                    }
                    player.start();
                    playButtons.setBackgroundResource(R.drawable.icon_txjh_stop);
                }
                break;
        }
    }

    /**
     * Pauses only when a player exists and is playing. It resets both play buttons, since either
     * set may be the active one.
     */
    public void stopPlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playButton.setBackgroundResource(R.drawable.icon_txjh_bofang);
            playButtons.setBackgroundResource(R.drawable.icon_txjh_bofang);
        }

    }

    class DrugListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return drugs == null ? 0 : drugs.size();
        }

        @Override
        public Object getItem(int position) {
            return drugs == null ? null : drugs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DrugViewHolder tag = null;
            View view=convertView;
            // Recycles rows through a holder cached in the view tag; a new row is inflated only
            // when convertView is null.
            if (convertView == null) {
                tag = new DrugViewHolder();
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.jkx_purchase_recipe_detail_item, null);
                tag.drugName = ((TextView) view.findViewById(R.id.drug_name));
                tag.direction = ((TextView) view.findViewById(R.id.tv_direction));
                tag.pack = ((TextView) view.findViewById(R.id.pack));
                tag.total = ((TextView) view.findViewById(R.id.total));
                view.setTag(tag);
            } else {
                tag = (DrugViewHolder) convertView.getTag();
            }
            // Rows read the drugs field directly, so the adapter shows whatever showRecipeDetail
            // last put there.
            JkxPurchaseDrugsResponse item = drugs.get(position);
            tag.drugName.setText(item.getTRADE_NAME());
            tag.pack.setText(mContext.getResources().getString(R.string.guige) + ": " + item.getPACK());
            tag.direction.setText(mContext.getResources().getString(R.string.yongfa) + ": "
                    + item.getUSAGE());
            // Each line is a localized label followed by its value. The total joins dosage and
            // unit name with no space, so dosage 10 with unit mg shows 10mg.
            tag.total.setText(mContext.getResources().getString(R.string.zongliang) + ": "
                    + item.getDOSAGE() + item.getUNIT_NAME());

            return view;
        }

        public class DrugViewHolder {
            TextView drugName;
            TextView direction;
            TextView pack;
            TextView total;
        }

    }

    /**
     * Builds a new purchase request that carries only the recipe id from setRecipeId, and reports
     * it with code 1.
     */
    public void applyPurchase() {
        JkxApplyPurchaseRequest request = new JkxApplyPurchaseRequest();
        request.setID(recipeId);
        mEventCallBack.onCallback(1, request);
    }

    /**
     * Renders one detail response. STATUS 3 hides the hint and voice-message sections and shows
     * the verification time. STATUS 2 shows those sections, the QR code, and an empty-recording
     * note when there is no recording. Any other status skips both branches, so the drugs, hint
     * and player stay as they were, while the common fields below are always updated.
     */
    public void showRecipeDetail(JkxPurchaseRecipeDetailResponse item) {
        if (drugs == null) {
            drugs = new ArrayList<JkxPurchaseDrugsResponse>();
        }
        if ("3".equals(item.getSTATUS())) {
            recipeHintLayout.setVisibility(View.GONE);
            voiceMessageLayout.setVisibility(View.GONE);
            drugs.clear();
            // The list is replaced, not merged, so showing a detail twice does not duplicate the
            // drugs.
            drugs.addAll(item.getDRUGS());
            recipeHintView.setText(R.string.already_vertify);
            verificationTimeView.setText(mContext.getResources().getString(R.string.vertify_time)+"： "
                    + item.getVTIME());

            drugAdapter.notifyDataSetChanged();
            // A non-empty recording address is parsed as a Uri, and a new player is bound to the
            // first control set. An empty or null address hides the player area instead.
            if (item.getRECORDING_FILE() != null && !"".equals(item.getRECORDING_FILE())) {
                playDisplay.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(item.getRECORDING_FILE());
                player = new AudioPlayer(mContext, playSeekBar, playButton, currentPlayTimeView,
                        sumPlayTimeView, uri);
                player.setListener(this);
            } else {
                playDisplay.setVisibility(View.GONE);
            }

        } else if ("2".equals(item.getSTATUS())) {
            voiceMessageLayout.setVisibility(View.VISIBLE);
            recipeHintLayout.setVisibility(View.VISIBLE);
            drugs.clear();
            drugs.addAll(item.getDRUGS());

            drugAdapter.notifyDataSetChanged();

            recipeHintView.setText(R.string.recipe_open);
            verificationTimeView.setText(R.string.recipe_hint);
            // The QR code encodes the recipe number at 300 by 300 pixels. createQrCode returns
            // null for an empty number, which leaves the image view without a bitmap.
            qrImageView.setImageBitmap(createQrCode(item.getRECIPE_NUMBER(),
                    300, 300));
            if (item.getRECORDING_FILE() != null && !"".equals(item.getRECORDING_FILE())) {
                playDisplays.setVisibility(View.VISIBLE);
                playDisplayEmptyView.setVisibility(View.GONE);
                Uri uri = Uri.parse(item.getRECORDING_FILE());
                player = new AudioPlayer(mContext, playSeekBars, playButtons, currentPlayTimesView,
                        sumPlayTimesView, uri);
                player.setListener(this);
            } else {
                playDisplays.setVisibility(View.GONE);
                playDisplayEmptyView.setVisibility(View.VISIBLE);
            }
        }

        // Kept for the come_here click. The map end address is taken from the drugstore name.
        longitude = item.getLONGITUDE();
        latitude = item.getLATITUDE();
        mapEndName = item.getBASEAGENCY_NAME();
        mapEndAddress = item.getDRUGSTORE_NAME();
        healthCenterView.setText(item.getBASEAGENCY_NAME());
        effectiveTimeView.setText(mContext.getResources().getString(R.string.validate_time)+ "： " + item.getVALID_TIME());
        numberView.setText(item.getRECIPE_NUMBER());

        doctorView.setText(item.getDOCTOR_NAME());

        recipeTimeView.setText(item.getCTIME());
        // The advice view is written only when advice is present, so empty advice leaves whatever
        // text the view already had.
        if (!TextUtils.isEmpty(item.getADVICE())) {

            adviceView.setText(item.getADVICE());
        }

        addressView.setText(item.getDRUGSTORE_NAME());
    }

    /**
     * Must be set before the title's right button or applyPurchase is used, since both send this
     * id.
     */
    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }


    /**
     * 生成二维码图片
     *
     * @param url       二维码内容
     * @param widthPix
     * @param heightPix
     * @return 二维码图片，内容为空或生成失败时为 null
     */
    public Bitmap createQrCode(String url, int widthPix, int heightPix) {
        // Any failure in encoding or bitmap creation is caught and turned into a null result.
        try {
            // Null or empty content gives null without calling the encoder.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // The hints request UTF-8 text and a quiet margin of one module around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, Integer.valueOf(1));
            com.google.zxing.common.BitMatrix martix =
                    new com.google.zxing.qrcode.QRCodeWriter().encode(url,
                            com.google.zxing.BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Pixels are stored row by row, so (x, y) maps to y * widthPix + x. With width 300,
            // (5, 2) is index 605, and 300 by 300 needs 90000 entries.
            int[] pixels = new int[widthPix * heightPix];

            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {

                    // Set modules become opaque black and the rest opaque white.
                    if (martix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap
                    .createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);

            // The stride equals widthPix because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns seek bar progress into a playback position and applies it when the user lets go of the
     * bar.
     */
    class PlaySeekListener implements SeekBar.OnSeekBarChangeListener {
        int seekPosition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (player.mediaPlayer == null) {
                return;
            }
            // Multiplies before dividing to keep integer precision: progress 50 of max 100 on a
            // 120000 ms recording gives 60000. fromUser is not checked, so progress updates made
            // by the player also set this value.
            seekPosition = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeking happens only here, once per drag, not on every progress change.
            if (player.mediaPlayer == null) {
                return;
            }
            player.mediaPlayer.seekTo(seekPosition);
        }
    }

    /**
     * Map destination and start values; showRecipeDetail and the come_here click fill them, and
     * they are sent in mapParams.
     */
    private String mapEndAddress;
    private String mapEndName;
    private String latitude;
    private String longitude;
    private String mapStart;
    private HashMap<String, String> mapParams;

    @Override
    public void onCompleted() {
        stopped = true;

    }
}
