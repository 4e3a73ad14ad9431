package cn.com.lanrator.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.ActiveMeeting7.MeetingState;
import com.gallelor.android.ActiveMeeting7.UserGridDialog;
import com.gallelor.android.ActiveMeeting7.UserListManager;
import cn.com.lanrator.utils.MessageBuilder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Adapter for the meeting user list; handles clicks on the sound,
 * video and speaker icons of each row.
 */
public class UserGridAdapter extends BaseAdapter {
    private static final String LOG_TAG = "userlistAdapter";

    /**
     * The type strings are stored under KEY_TAG_TYPE on each icon once per inflated row, and
     * onClick compares against them to pick the action. Only the video, sound and speaker tags get
     * a listener and a branch.
     */
    private static final String TAG_DESK = "tag_desk";
    private static final String TAG_HAND = "tag_hand";
    private static final String TAG_SOUND = "tag_sound";
    private static final String TAG_SOUND_OUT = "tag_sound_out";
    private static final String TAG_VIDEO = "tag_video";
    private static final String TAG_SPEAKER = "tag_speaker";

    private TextView statusText;

    private ActiveMeeting7Activity activity;
    private UserGridDialog host;

    private int position = 0;

    public List<UserListManager.UserEntry> users;

    LayoutInflater inflater;

    /**
     * context must be an ActiveMeeting7Activity or the cast throws. The dialog must contain the
     * STATUS_TEXT view that showHint writes to. The list is kept by reference, so callers change
     * it and then call notifyDataSetChanged.
     */
    public UserGridAdapter(Context context, List<UserListManager.UserEntry> users, UserGridDialog dialog) {

        this.host = dialog;
        this.statusText = (TextView)dialog.findViewById(AppResources.IdRes.STATUS_TEXT);
        ActiveMeeting7Activity meetingActivity = (ActiveMeeting7Activity)context;
        this.activity = meetingActivity;
        this.users = users;
        position = 0;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views are looked up once when a row is inflated and reused when the row is recycled.
     */
    public static final class UserViewHolder {
        ImageView avatar;         /** avatar picture, its background depends on the user's state and group */
        TextView  nameText;
        ImageView deskIcon;
        ImageView handIcon;
        ImageView soundIcon;
        ImageView videoIcon;
        ImageView speakerIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserViewHolder holder;

        // Type tags are set only on a fresh row because an icon's type never changes. The position
        // tags below are rewritten on every bind because a recycled row may now show another user.
        if( convertView == null ) {
            holder = new UserViewHolder();

            convertView = inflater.inflate(AppResources.LayoutRes.ITEM_USER, null);
            holder.avatar = (ImageView)convertView.findViewById(AppResources.IdRes.AVATAR);
            holder.nameText = (TextView)convertView.findViewById(AppResources.IdRes.NAME_TEXT);
            holder.deskIcon = (ImageView)convertView.findViewById(AppResources.IdRes.DESK_ICON);
            holder.handIcon = (ImageView)convertView.findViewById(AppResources.IdRes.HAND_ICON);
            holder.soundIcon = (ImageView)convertView.findViewById(AppResources.IdRes.SOUND_ICON);
            holder.videoIcon = (ImageView)convertView.findViewById(AppResources.IdRes.VIDEO_ICON);
            holder.speakerIcon = (ImageView)convertView.findViewById(AppResources.IdRes.SPEAKER_ICON);

            holder.deskIcon.setTag(AppResources.StringIds.KEY_TAG_TYPE, TAG_DESK);
            holder.handIcon.setTag(AppResources.StringIds.KEY_TAG_TYPE, TAG_HAND);
            holder.soundIcon.setTag(AppResources.StringIds.KEY_TAG_TYPE, TAG_SOUND);
            holder.videoIcon.setTag(AppResources.StringIds.KEY_TAG_TYPE, TAG_VIDEO);
            holder.speakerIcon.setTag(AppResources.StringIds.KEY_TAG_TYPE, TAG_SPEAKER);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder)convertView.getTag();
        }

        // In room type 1 the video icon is hidden, and onClick ignores video clicks there as well.
        if ( ActiveMeeting7Activity.m_roomtype == 1 )
            holder.videoIcon.setVisibility(View.GONE);

        UserListManager.UserEntry user = null;
        try{
            // A position past the end returns the row without rebinding it. Any failure reading
            // the list returns null.
            if( position > getCount() -1)
                return convertView;

            user = users.get(position);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }


        if (user.userId == MeetingState.currentUserId) {
            holder.nameText.setText(user.nickName + activity.getString(AppResources.StringIds.MSG_SELF_SUFFIX));
        } else {
            holder.nameText.setText(user.nickName);
        }

        // The position is stored as a string and parsed back with Integer.valueOf in onClick.
        holder.deskIcon.setTag(AppResources.StringIds.KEY_POSITION, position + "");
        holder.handIcon.setTag(AppResources.StringIds.KEY_POSITION, position + "");
        holder.soundIcon.setTag(AppResources.StringIds.KEY_POSITION, position + "");
        holder.videoIcon.setTag(AppResources.StringIds.KEY_POSITION, position + "");
        holder.speakerIcon.setTag(AppResources.StringIds.KEY_POSITION, position + "");

                // States 1 and 3 have their own avatar backgrounds and take precedence over the
                // group colour. Every other state goes through the group switch, whose default
                // covers unknown groups, so a recycled row never keeps the previous user's
                // background. Group 0 shares the background of group 54.
                switch (user.state) {
                    case 1:
                        holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_HOST);
                        break;
                    case 3:
                        holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_SPECIAL);
                        break;
                }

                if (user.state != 1 && user.state != 3) {
                    switch (user.group) {
                        case 51:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_51);
                            break;
                        case 52:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_52);
                            break;
                        case 53:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_53);
                            break;
                        case 54:
                        case 0:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_54);
                            break;
                        case 55:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_55);
                            break;
                        case 58:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_58);
                            break;
                        case 59:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_59);
                            break;
                        default:
                            holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_OTHER);
                            break;
                    }
                }

        // Order matters here. A raised hand shows speaking only without bitBanText. The ban check
        // comes before the pending check, so a banned user shows muted even on their own row with
        // the mic off.
        if ( (user.flags & MeetingState.bitRaise) == MeetingState.bitRaise
                        && ( user.flags & MeetingState.bitBanText ) != MeetingState.bitBanText ) {
            holder.soundIcon.setImageResource(AppResources.DrawableRes.SOUND_SPEAKING);
        } else if ((user.flags & MeetingState.bitBanText) == MeetingState.bitBanText) {
            holder.soundIcon.setImageResource(AppResources.DrawableRes.SOUND_MUTED);
        } else if(!MeetingState.micOn && user.userId ==MeetingState.currentUserId && !MeetingState.isAudioOrVideoActive() && ((user.flags & MeetingState.flagBroadcast) != MeetingState.flagBroadcast)){
            holder.soundIcon.setImageResource(AppResources.DrawableRes.SOUND_PENDING);
        }else {
            holder.soundIcon.setImageResource(AppResources.DrawableRes.SOUND_IDLE);
        }

        // Speaker's initial status
        holder.speakerIcon.setImageResource(AppResources.DrawableRes.SPEAKER_OFF);

        // Change the avatar's border and the speaker icon according to the broadcast status
        if ( (user.flags & MeetingState.flagBroadcast) == MeetingState.flagBroadcast ) {
            // Broadcasting users in state 1 or 3 keep their state background, and their speaker
            // shows on only when bitAspect is also set.
            if( user.state != 3 && user.state != 1){
                holder.avatar.setBackgroundResource(AppResources.DrawableRes.AVATAR_BG_ACTIVE);
                holder.speakerIcon.setImageResource(AppResources.DrawableRes.SPEAKER_ON);
            } else if ((user.flags & MeetingState.bitAspect) == MeetingState.bitAspect) {
                holder.speakerIcon.setImageResource(AppResources.DrawableRes.SPEAKER_ON);
            }
        }

        // Set the initial state of the camera icon
        // ADMIN
        if ( MeetingState.adminStatus ) {
            // Admins see the icon from bitVideo and videoOpen, and the option scan below can still
            // turn it on. Non-admins use flagStartVideo instead.
            if ((user.flags & MeetingState.bitVideo) == MeetingState.bitVideo) {
                if (user.videoOpen) {
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_ON_ADMIN);
                } else {
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_OFF_ADMIN);
                }
                holder.videoIcon.setOnClickListener(itemClickListener);
            } else {
                holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_OFF_ADMIN);
                holder.videoIcon.setOnClickListener(itemClickListener);
            }
            // A failure while reading the options is logged and leaves the icon as set above.
            try {
                if (user.getOptions() != null && user.getOptions().size() > 1) {
                    // Shown as open if any channel after the first is selected
                    for (int i = 1; i < user.getOptions().size(); i++) {
                        if (user.getOptions().get(i).isSelected()) {
                            holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_ON_ADMIN);
                            break;
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {		// USER
            if ((user.flags & MeetingState.flagStartVideo) == MeetingState.flagStartVideo) {
                if (user.videoOpen) {
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_ON);
                } else {
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_OFF);
                }
                holder.videoIcon.setOnClickListener(itemClickListener);
            } else {
                holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_OFF);
                holder.videoIcon.setOnClickListener(itemClickListener);
            }
        }

        // On the current user's own row the flags above are overridden, and the icon follows
        // m_ShowMyVideoCloseBtn alone.
        if (user.userId == MeetingState.currentUserId) {
            if(MeetingState.adminStatus){
                if(ActiveMeeting7Activity.m_ShowMyVideoCloseBtn){
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_ON_ADMIN);
                }
                else{
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_OFF_ADMIN);
                }
            }
            else{
                if(ActiveMeeting7Activity.m_ShowMyVideoCloseBtn){
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_ON);
                }
                else{
                    holder.videoIcon.setImageResource(AppResources.DrawableRes.VIDEO_OFF);
                }
            }
        }

        int flags = user.state;

        // Listeners are attached on every bind, so a row responds whatever branch ran above. The
        // desk and hand icons never get a listener.
        holder.speakerIcon.setOnClickListener(itemClickListener);
        holder.soundIcon.setOnClickListener(itemClickListener);
        holder.videoIcon.setOnClickListener(itemClickListener);

        return convertView;
    }

    /** Handles clicks on the icons of a list row */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This reads the position written at the last bind. The list must not shrink between a
            // bind and a click without a rebind, or users.get throws.
            int position = Integer.valueOf((String) v.getTag(AppResources.StringIds.KEY_POSITION));
            String tag = (String) v.getTag(AppResources.StringIds.KEY_TAG_TYPE);

            UserListManager.UserEntry user = users.get(position);

            if (tag.equals(TAG_VIDEO)) {
                // Rows in room type 1, state 15 and state 9 stop here, and only state 15 shows a
                // hint.
                if(ActiveMeeting7Activity.m_roomtype == 1){
                    return;
                }

                if(user.state == 15){
                    showHint(activity.getString(AppResources.StringIds.MSG_NOT_ALLOWED));
                }else{
                    if(user.state == 9) return;
                    if (user.userId != MeetingState.currentUserId) {
                        // For other users, an admin with active audio or video may toggle any
                        // video. Otherwise the admin needs bitVideo and a non-admin needs
                        // flagStartVideo.
                        if(MeetingState.isAudioOrVideoActive() && MeetingState.adminStatus){
                            toggleVideo(user,position);
                            return;
                        }
                        if ((MeetingState.adminStatus && (user.flags & MeetingState.bitVideo) != 0)
                                || (!MeetingState.adminStatus && (user.flags & MeetingState.flagStartVideo) != 0)) {
                            toggleVideo(user,position);
                        }
                    } else {
                        // Own video can only be toggled while audio or video is active or while
                        // broadcasting.
                        if(!MeetingState.isAudioOrVideoActive() && !MeetingState.broadcasting){
                            return;
                        }

                        // The hint is chosen before the checkbox is flipped, so a checked box
                        // means the video is about to close.
                        if(activity.check_video_bottom.isChecked()){
                            showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_CLOSED));
                        }else{
                            showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_OPENED));
                        }
                        activity.check_video_bottom.setChecked(!activity.check_video_bottom.isChecked());
                        if(MeetingState.adminStatus){
                            // With m_ShowMyVideoCloseBtn set, the click stops casting the own
                            // video; otherwise it starts it. Either way, message 1064 is then
                            // posted to mHandler.
                            if(ActiveMeeting7Activity.m_ShowMyVideoCloseBtn){
                                activity.nativeCastUserVideo(user.userId, user.getOptionSet().channelId, false);
                            }
                            else{
                                activity.nativeCastUserVideo(user.userId, user.getOptionSet().channelId, true);
                            }
                            Message msg = MessageBuilder.build(ActiveMeeting7Activity.mHandler, 1064);
                            ActiveMeeting7Activity.mHandler.sendMessage(msg);
                        }
                    }
                }

            } else if (tag.equals(TAG_SOUND)) {
                if(user.state == 9)
                    return;

                toggleHand(user,position);

            } else if (tag.equals(TAG_SPEAKER)) {

                if(user.state == 15){
                    showHint(activity.getString(AppResources.StringIds.MSG_NOT_ALLOWED));
                    return;
                }


                // Speaker clicks do nothing while no audio or video is active.
                if(!MeetingState.isAudioOrVideoActive()){
                    return;
                }
                toggleSpeak(user,position);

            }
        }
    };

    /** Handles a click on the speaker icon of a row. */
    public void toggleSpeak(UserListManager.UserEntry user, int position) {

        // Every row of the page is scanned.
        int visibleUserCount=users.size();
        // A state 1 user may act only on their own row. Another user's state 1 row shows a denial
        // hint.
        if (user.state == 1) {
            if (user.userId == MeetingState.currentUserId) {
                // When broadcasting without bitAspect, this stops the first state 3 user holding
                // bitAspect among the scanned rows, then recalls the aspect power. When
                // broadcasting with bitAspect, nothing happens.
                if ((user.flags & MeetingState.flagBroadcast) != 0) {
                    if((user.flags&MeetingState.bitAspect)==0) {
                        for (int i = 0; i < visibleUserCount; i++) {

                            UserListManager.UserEntry tempUser = users.get(i);
                            if (tempUser.state == 3) {
                                if ((tempUser.flags & MeetingState.bitAspect) != 0) {
                                    activity.nativeCastUserVoice(tempUser.userId, false);
                                    if (ActiveMeeting7Activity.m_roomtype == 0) {
                                        activity.nativeCastUserVideo(tempUser.userId, 0, false);
                                    }
                                    break;
                                }
                            }

                        }
                        ActiveMeeting7Activity.nativeSetCGlobal_RecallPower(MeetingState.bitAspect);
                        return;
                    }
                } else {
                    // When not broadcasting, revokeVoice(false) skips state 1 and 3 rows, then the
                    // speaker and the aspect power are recalled.
                    revokeVoice(false);
                    ActiveMeeting7Activity.nativeSetCGlobal_RecallSpeaker(0);
                    ActiveMeeting7Activity.nativeSetCGlobal_RecallPower(MeetingState.bitAspect);
                }
            } else {
                showHint(activity.getString(AppResources.StringIds.MSG_SPEAK_DENIED));
            }
        } else if (user.state == 3) {
            if (user.userId == MeetingState.currentUserId) {
                // On their own row, a state 3 user acts only when lockedByHost is set and they are
                // not broadcasting.
                if (MeetingState.lockedByHost && (user.flags & MeetingState.flagBroadcast) == 0) {
                    revokeVoice(false);
                    ActiveMeeting7Activity.nativeSetCGlobal_RecallSpeaker(0);
                }

            } else {
                if ((user.flags & MeetingState.flagBroadcast) == 0) {		// Not broadcasting yet
                    // Another broadcaster outside states 1 and 3 is stopped before this user is
                    // given bitAspect and voice.
                    revokeVoice(false);
                    ActiveMeeting7Activity.nativeSetCGlobal_RecallSpeaker(0);
                
                    ActiveMeeting7Activity.nativeSetCGlobal_SetAssPower(user.userId, MeetingState.bitAspect, true);
                    activity.nativeCastUserVoice(user.userId, true);
                } else if((user.flags&MeetingState.bitAspect)==0){
                    // If this user is already broadcasting without bitAspect, it is granted and
                    // the voice stays on. With bitAspect, both are taken back.
                    ActiveMeeting7Activity.nativeSetCGlobal_SetAssPower(user.userId, MeetingState.bitAspect, true);
                    activity.nativeCastUserVoice(user.userId, true);
                }else{
                    activity.nativeCastUserVoice(user.userId, false);
                    ActiveMeeting7Activity.nativeSetCGlobal_RecallPower(MeetingState.bitAspect);

                 }
            }
        } else {
            // All other states need active audio or video.
            if (!MeetingState.isAudioOrVideoActive() || user == null) {
                showHint(activity.getString(AppResources.StringIds.MSG_NOT_ACTIVE));
                return;
            }
            if ((user.flags & MeetingState.flagBroadcast) == 0) {
                // revokeVoice(true) stops the first broadcaster among the scanned rows whatever
                // its state, so at most one is stopped before this user is opened. Video is also
                // cast, but only in room type 0 for an admin.
                revokeVoice(true);

                //Open
                ActiveMeeting7Activity.nativeUserStatus(user.userId, MeetingState.flagBroadcast, true);
                activity.nativeCastUserVoice(user.userId, true);
                if (ActiveMeeting7Activity.m_roomtype == 0 && MeetingState.adminStatus)
                    activity.nativeCastUserVideo(user.userId, 0, true);

                showHint(activity.getString(AppResources.StringIds.MSG_VOICE_ON_PREFIX) + " " + user.nickName + " " + activity.getString(AppResources.StringIds.MSG_VOICE_ON_SUFFIX));
            } else {
                //Close
                ActiveMeeting7Activity.nativeSetCGlobal_RecallSpeaker(0);

                activity.nativeCastUserVoice(user.userId, false);
                // Closing stops video in room type 0 without the admin check used when opening.
                if ( ActiveMeeting7Activity.m_roomtype == 0 ) {
                    activity.nativeCastUserVideo(user.userId, 0, false);
                }
                showHint(activity.getString(AppResources.StringIds.MSG_VOICE_OFF_PREFIX)+ user.nickName+activity.getString(AppResources.StringIds.MSG_VOICE_OFF_SUFFIX));
            }
        }
    }
    /**
     * This acts only for an admin in room type 0 with active audio or video, and returns false
     * otherwise so the caller falls back to nativeOpenCloseVideo.
     */
    public boolean castVideo(UserListManager.UserEntry user, int userId,int channelId,boolean isAllChannel){
        if(ActiveMeeting7Activity.m_roomtype == 0 && MeetingState.adminStatus && MeetingState.isAudioOrVideoActive()){

            // With isAllChannel, every option whose id equals channelId is flipped from its selected
            // state, and true is returned even when no id matches. Otherwise bitVideo decides: set
            // stops casting, clear starts it.
            if(isAllChannel){
                for (int j = 0; j < user.getOptions().size(); j++) {
                    if (user.getOptions().get(j).getId() == channelId) {
                        if (user.optionSet.options.get(j).isSelected()) {
                            activity.nativeCastUserVideo(userId, channelId, false);
                        } else {
                            activity.nativeCastUserVideo(userId, channelId, true);
                        }
                    }
                }
                return true;
            }

            if ((user.flags & MeetingState.bitVideo) != 0) {
                activity.nativeCastUserVideo(userId, channelId, false);
            } else {
                activity.nativeCastUserVideo(userId, channelId, true);
            }
            return true;
        }
        return  false;
    }

    // Handles a click on the sound icon of a row
    public void toggleHand(UserListManager.UserEntry user,int position) {
        // With nothing active, no broadcast and the mic off, only the user's own row reacts: it
        // flips the hand-raise flag and calls SetVoiceSpeak. Other rows do nothing.
        if (!MeetingState.isAudioOrVideoActive() && ((user.flags & MeetingState.flagBroadcast) != MeetingState.flagBroadcast) && !MeetingState.micOn) {

            if (user.userId == MeetingState.currentUserId) {
                if ((user.flags & MeetingState.bitRaise) != MeetingState.bitRaise) {    // Hand not raised yet
                    showHint(activity.getString(AppResources.StringIds.MSG_HAND_RAISE));
                    activity.all_menu_electronic_hands = true;
                } else {    // Hand already raised
                    showHint(activity.getString(AppResources.StringIds.MSG_HAND_LOWER));
                    activity.all_menu_electronic_hands = false;
                }

                activity.SetVoiceSpeak();
            }

            return;
        }
            // The branches below are tested in order. The own-row cases come first, so the active
            // branch further down is reached only for other users.
            if(user.userId==MeetingState.currentUserId && ((user.flags & MeetingState.flagBroadcast) == MeetingState.flagBroadcast)){
                if((user.flags & MeetingState.bitBanText)!=0){
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_MUTED));
                }else {
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_MUTED));
                }
                activity.SetVoiceSpeak();
            } else if(user.userId==MeetingState.currentUserId && (user.flags & MeetingState.bitBanText)!=0) {
                showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_MUTED));
                activity.SetVoiceSpeak();
            } else if(user.userId==MeetingState.currentUserId && ((user.flags & MeetingState.bitBanText)==0) && MeetingState.isAudioOrVideoActive() ){
                showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_SPEAKING));
                activity.SetVoiceSpeak();
            }
            else if(user.userId==MeetingState.currentUserId && ((user.flags & MeetingState.bitBanText)==0) && !MeetingState.isAudioOrVideoActive() && !MeetingState.micOn ){
                if( ((user.flags & MeetingState.flagBroadcast) == 0) && ((user.flags&MeetingState.bitRaise) == 0)){
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_SPEAK_REQUEST));
                    activity.all_menu_electronic_hands = false;
                    activity.SetVoiceSpeak();
                }else{
                    if((user.flags&MeetingState.bitRaise)!=0){
                        showHint(activity.getString(AppResources.StringIds.MSG_HAND_RAISE));
                    }else{
                        showHint(user.nickName + activity.getString(AppResources.StringIds.MSG_SPEAKING));
                        activity.SetVoiceSpeak();
                    }
                }
            }
            else if(user.userId==MeetingState.currentUserId && ((user.flags & MeetingState.bitBanText)==0) && !MeetingState.isAudioOrVideoActive() && MeetingState.adminStatus && MeetingState.micOn){
                if(((user.flags & MeetingState.bitBanText)==0)){
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_SPEAKING));
                    activity.SetVoiceSpeak();
                }else{
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_SPEAKING));
                    activity.SetVoiceSpeak();
                }

            }
            else if(user.userId==MeetingState.currentUserId && !MeetingState.isAudioOrVideoActive() && MeetingState.micOn){
                if(((user.flags & MeetingState.bitBanText)==0)){
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_SPEAKING));
                    activity.SetVoiceSpeak();
                }else{
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_MUTED));
                    activity.SetVoiceSpeak();
                }

            }
            else if (MeetingState.isAudioOrVideoActive()) {
                // For another user, a ban stops their voice. Otherwise a raised hand is lowered
                // first, then voice is cast.
                int myUserId = user.userId;
                if ((user.flags & MeetingState.bitBanText) != 0) {
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_MUTED));
                    activity.nativeCastUserVoice(myUserId, false);
                }else {
                    if ((user.flags & MeetingState.bitRaise) != 0) {
                        ActiveMeeting7Activity.nativeUserStatus(myUserId, MeetingState.bitRaise, false);
                    }
                    showHint(user.nickName + activity.getString(AppResources.StringIds.MSG_SPEAKING));
                    activity.nativeCastUserVoice(myUserId, true);
                }
            } else {
                // While nothing is active, other users' rows only get a hint.
                showHint(activity.getString(AppResources.StringIds.MSG_UNAVAILABLE));
            }
    }

    // Stops the first broadcasting user on the page; unless isStatus is set, users in state 1 or 3 are skipped
    public void revokeVoice(boolean isStatus){
        int visibleUserCount=users.size();

        for (int i = 0; i < visibleUserCount; i++) {
            UserListManager.UserEntry tempUser = users.get(i);
            if ((tempUser.flags & MeetingState.flagBroadcast) != 0) {
                if(isStatus || !(tempUser.state == 1 || tempUser.state == 3)){
                    activity.nativeCastUserVoice(tempUser.userId, false);
                    if (ActiveMeeting7Activity.m_roomtype == 0) {
                        activity.nativeCastUserVideo(tempUser.userId, 0, false);
                    }
                    break;
                }
            }
        }
    }
    public void toggleVideo(UserListManager.UserEntry user, int position){
        // With more than two channels, a click on the first row toggles every channel after the first
        if (user.getOptionCount() > 2) {
            if (position == 0) {
                // Three options give indices 1 and 2. nativeOpenCloseVideo runs for each only when
                // castVideo declines, with one hint per pass.
                for (int i = 1; i < user.getOptionCount(); i++) {
                    if(!castVideo(user,user.userId,user.getOptions().get(i).getId(),true)){
                        ActiveMeeting7Activity.nativeOpenCloseVideo(user.userId,user.getOptions().get(i).getId());
                        // The hint reads videoOpen before the toggle takes effect, so an open
                        // video reports closed.
                        if(user.videoOpen){
                            showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_CLOSED));
                        }else{
                            showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_OPENED));
                        }
                    }
                }
            } else {
                if(castVideo(user,user.userId,user.getOptionSet().channelId,true)){
                    return;
                }
                int channelId =  user.getOptionSet().channelId;
                ActiveMeeting7Activity.nativeOpenCloseVideo(user.userId, channelId);

                if(user.videoOpen){
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_CLOSED));
                }else{
                    showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_OPENED));
                }
                Log.i("meetinggridview","user.userID="+user.userId +"   cannel="+channelId);
            }
        }
        else if(user.getOptionCount() == 2){
            // Two options use the option set's channel, just as other rows do when there are more
            // options.
            int channelId =  user.getOptionSet().channelId;
            if(castVideo(user,user.userId,channelId,true)){
                return;
            }
            ActiveMeeting7Activity.nativeOpenCloseVideo(user.userId, channelId);
            if(user.videoOpen){
                showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_CLOSED));
            }else{
                showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_OPENED));
            }
        }
        else {
            // Fewer than two options pass isAllChannel false, so castVideo decides by bitVideo on
            // channel 0.
            if(castVideo(user,user.userId,0,false)){
                return;
            }
            // A single-channel video uses the default channel 0
            ActiveMeeting7Activity.nativeOpenCloseVideo(user.userId, 0);
            if(user.videoOpen){
                showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_CLOSED));
            }else{
                showHint(user.nickName+activity.getString(AppResources.StringIds.MSG_VIDEO_OPENED));
            }
        }
    }


    @Override
    public void notifyDataSetChanged(){
        try{
            super.notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    Timer hideTimer = null;
    /** Hint message */
    public void showHint(String hint) {
        // Each call cancels the previous timer, so the latest hint gets the full 3 seconds. The
        // timer fires on its own thread, so clearing goes through hideHandler.
        statusText.setText(hint);

        if (hideTimer != null) {
            hideTimer.cancel();
        }

        hideTimer = new Timer();

        TimerTask hideTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                hideHandler.sendMessage(msg);
            }

        };

        hideTimer.schedule(hideTask, 3000);    //  cleared after 3 seconds

    }

    /**
     * Created with no Looper argument, this handler runs on the thread that built the adapter.
     * That thread must have a looper and be the UI thread for statusText to be touched. Only what
     * == 1 clears the text and releases the timer thread.
     */
    Handler hideHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if(msg.what == 1){
                statusText.setText("");
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
            }
            super.handleMessage(msg);
        };

    };

}
