package cn.com.lanrator.utils;

public interface MeetingCallback {
	
	/**
	 * 医嘱
	 */
	void Medicaladvice();
	
	/**
	 * 照片
	 */
	void ClickUploadPhoto();
	
	/**
	 *  视频回调
	 */
	
	/**
	 * 视频成功
	 */
	void finishMeetingsuccessBack();
	/**
	 * 视频异常
	 */
	void finishMeetingerrorBack(int reasonError);
	/**
	 * 返回会议列表
	 */
	void finishMeetingListBack();
	
		
	/**
	 * 会议开始通知 | 呼叫等待中
	 * 
	 * @param callTimeout
	 */
	void finishMeetingwaittingBack(final int callTimeout);
	
	
	/**
	 * 会议返回
	 * 
	 * 
	 */
	void Meetinglistback();
	
	
	/**退出会议
	 * 
	 * 
	 */
	void MeetingExit();
	
	
	
	/**密码错误
	 * 
	 * 
	 */
	void MeetingpassError();
	
	
	/**会议被挂断
	 * 
	 * 
	 */
	void MeetingOtherPartyHangUp();
	
}
