/*
 * Shows a paged list of a member's self-service examination records, with pull-to-refresh and
 * load-more. Refresh, reload and load-more set the refreshing flag and the page number, then hand
 * queryRequest to the event callback with code 2. The caller passes the response to showRecords
 * and then calls finishLoading; both read that same flag, so it must not change between request
 * and response. showRecords clears out empty sections in each record and merges the page into
 * records, the list the inner adapter draws. Callback code 1 leaves the page and code 5 opens one
 * record's detail.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryBloodSugarRequest;
import com.talbevan.client.rsp.obj.BLOODPRESSUREResponse;
import com.talbevan.client.rsp.obj.BLOODSUGARResponse;
import com.talbevan.client.rsp.obj.BOANALYSISResponse;
import com.talbevan.client.rsp.obj.BOCHANGECURVEResponse;
import com.talbevan.client.rsp.obj.BOCURVEResponse;
import com.talbevan.client.rsp.obj.BODYCOMPOSITIONResponse;
import com.talbevan.client.rsp.obj.BPASSESSMENTResponse;
import com.talbevan.client.rsp.obj.BPCURVEResponse;
import com.talbevan.client.rsp.obj.BPMEASUREResponse;
import com.talbevan.client.rsp.obj.COMMENTSResponse;
import com.talbevan.client.rsp.obj.FATCURVEResponse;
import com.talbevan.client.rsp.obj.FATResponse;
import com.talbevan.client.rsp.obj.HWResponse;
import com.talbevan.client.rsp.obj.JkxSelfHelpBOResponse;
import com.talbevan.client.rsp.obj.JkxSelfHelpBPResponse;
import com.talbevan.client.rsp.obj.JkxSelfHelpCOMPOSITIONResponse;
import com.talbevan.client.rsp.obj.JkxSelfHelpCOMPREHENSIVEResponse;
import com.talbevan.client.rsp.obj.JkxSelfHelpDetailResponse;
import com.talbevan.client.rsp.obj.OBESITYResponse;
import com.talbevan.client.rsp.obj.OXYGENResponse;
import com.talbevan.client.rsp.obj.PHYSICALEXAMINATIONResponse;
import com.talbevan.client.rsp.obj.SHAPEResponse;
import com.talbevan.client.rsp.obj.WHRResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：自助体检记录列表
 */
public class ExaminationRecordPage extends JkxBaseView implements
View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	
	private DragListView recordList;//记录列表
	/**
	 * One request object is reused for every query; each request path rewrites its page number,
	 * page size and member ID before sending it.
	 */
	private JkxQueryBloodSugarRequest queryRequest = new JkxQueryBloodSugarRequest();
	/**
	 * Shared with the inner adapter, which reads it directly; it stays null until the first
	 * showRecords call, and until then the adapter reports no rows.
	 */
	private List<JkxSelfHelpDetailResponse> records;//记录实体
	private ExaminationRecordAdapter adapter;//适配器
	/**
	 * Read each time a query is built, so setMemberId must be called before the first refresh or
	 * reload, otherwise the request carries a null member ID.
	 */
	private String memberId;
	/**
	 * The last page loaded. It is reset to 1 on refresh and incremented before each load-more
	 * request.
	 */
	int pageIndex = 1;//页码
	/**
	 * Chooses how showRecords merges a response and which indicator finishLoading stops. It is set
	 * by onRefresh, onLoadMore and reloadRecords before the request goes out.
	 */
	private boolean refreshing = true;//true为下拉刷新，false为加载更多

	public ExaminationRecordPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}
	public void setMemberId(String id){
		this.memberId = id;
	}

	/**
	 * Resets paging to page 1 with 20 rows and sends the query with callback code 2. It leaves
	 * refreshing as it is, so a caller such as onRefresh must set the flag first. Neither
	 * parameter is read.
	 */
	public void requestFirstPage(String name_c, boolean clear) {
		pageIndex = 1;
		queryRequest.setMEMBER_ID(memberId);
		queryRequest.setPAGE_NO("1");
		queryRequest.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, queryRequest);
	}

	@Override
	protected void createJkxLayout() {		
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_selfhelp_examination_view, null);
	}

	@Override
	protected void initJkxData() {
		// initRecordList creates the list and the adapter, so this must run before showRecords or
		// finishLoading, which both use them.
		initTitleBar();
		initRecordList();
		initPlaceholder();
	}
	
	/**
	 * 方法描述：显示记录
	 * @param datas 传入的数据
	 * 返回值：void
	 */
	public void showRecords(List<JkxSelfHelpDetailResponse> datas) {
		if (records == null) {
			records = new ArrayList<JkxSelfHelpDetailResponse>();
		}
		/*
		 * 清除数据里面为空的数据对象
		 */
		if(datas!=null&&datas.size()>0){
			// Each record's COMPREHENSIVE, BP, BO and COMPOSITION objects are read without a null
			// check, so all four must be present in every record. Inside each object, a section is
			// set to null when every field tested for it is null.
			for(int i=0;i<datas.size();i++){
				JkxSelfHelpDetailResponse record = datas.get(i);
				JkxSelfHelpCOMPREHENSIVEResponse JkxSelfHelpCOMPREHENSIVEResponse=record.getCOMPREHENSIVE();
				WHRResponse WHR= JkxSelfHelpCOMPREHENSIVEResponse.getWHR();
				FATResponse FATResponse = JkxSelfHelpCOMPREHENSIVEResponse.getFAT();
				HWResponse HWResponse=JkxSelfHelpCOMPREHENSIVEResponse.getHW();
				OXYGENResponse OXYGENResponse=JkxSelfHelpCOMPREHENSIVEResponse.getOXYGEN();
				BLOODSUGARResponse BLOODSUGARResponse=JkxSelfHelpCOMPREHENSIVEResponse.getBLOODSUGAR();
				BLOODPRESSUREResponse BLOODPRESSUREResponse=JkxSelfHelpCOMPREHENSIVEResponse.getBLOODPRESSURE();
				COMMENTSResponse COMMENTSResponse=JkxSelfHelpCOMPREHENSIVEResponse.getCOMMENTS();
				// The whole-group test uses the sub-objects read before this pass, so a group
				// whose parts are present but empty stays non-null and only loses its parts.
				// Example: WHR present with all three fields null and the other six parts absent
				// leaves COMPREHENSIVE in place, and only WHR is set to null below.
				if(WHR==null&&FATResponse==null&&HWResponse==null&&OXYGENResponse==null&&BLOODSUGARResponse==null&&BLOODPRESSUREResponse==null&&COMMENTSResponse==null){
					record.setCOMPREHENSIVE(null);
				}else{
					// COMMENTS is judged by DESC_CONTENT alone.
					if(COMMENTSResponse!=null&&COMMENTSResponse.getDESC_CONTENT()==null){
						JkxSelfHelpCOMPREHENSIVEResponse.setCOMMENTS(null);
					}
					if(WHR!=null&&WHR.getWHR_HIPLINE()==null&&WHR.getWHR_WAISTLINE()==null&&WHR.getWHR_WHR()==null){
						JkxSelfHelpCOMPREHENSIVEResponse.setWHR(null);
					}
					
					if(FATResponse!=null&&FATResponse.getFAT_BMC() == null&&FATResponse.getFAT_FAT() == null&&FATResponse.getFAT_FIC() == null&&FATResponse.getFAT_FOC() == null&&FATResponse.getFAT_MUSCLE() == null&&FATResponse.getFAT_PROTEIN() == null&&FATResponse.getFAT_WATER() == null&&FATResponse.getMINFAT_FATRATE() == null){
						JkxSelfHelpCOMPREHENSIVEResponse.setFAT(null);
					}
					if(HWResponse!=null&&HWResponse.getHEIGHT_BMI() == null&&HWResponse.getHEIGHT_HEIGHT() == null&&HWResponse.getHEIGHT_WEIGHT() == null){
						JkxSelfHelpCOMPREHENSIVEResponse.setHW(null);
					}
					if(OXYGENResponse!=null&&OXYGENResponse.getBO_OXYGEN()==null&&OXYGENResponse.getECG_HR()==null&&OXYGENResponse.getTEMPERATURE_TEMPERATURE()==null){
						JkxSelfHelpCOMPREHENSIVEResponse.setOXYGEN(null);
					}
					if(BLOODSUGARResponse!=null&&BLOODSUGARResponse.getBLOODSUGAR_BLOODSUGAR()==null&&BLOODSUGARResponse.getCHOL_CHOL()==null&&BLOODSUGARResponse.getUA_UA()==null){
						JkxSelfHelpCOMPREHENSIVEResponse.setBLOODSUGAR(null);
					}
					if(BLOODPRESSUREResponse!=null&&BLOODPRESSUREResponse.getBLOODPRESSURE_HIGHPRESSURE()==null&&BLOODPRESSUREResponse.getBLOODPRESSURE_LOWPRESSURE()==null&&BLOODPRESSUREResponse.getBLOODPRESSURE_PULSE()==null){
						JkxSelfHelpCOMPREHENSIVEResponse.setBLOODPRESSURE(null);
					}
				}
				
				//BP
				JkxSelfHelpBPResponse JkxSelfHelpBPResponse = record.getBP();
				BPASSESSMENTResponse BPASSESSMENTResponse = JkxSelfHelpBPResponse.getBPASSESSMENT();
				BPCURVEResponse BPCURVEResponse = JkxSelfHelpBPResponse.getBPCURVE();
				BPMEASUREResponse BPMEASUREResponse = JkxSelfHelpBPResponse.getBPMEASURE();
				// BP follows the same rule: it is dropped when all three parts are absent;
				// otherwise each empty part is set to null.
				if(BPASSESSMENTResponse==null&&BPCURVEResponse==null&&BPMEASUREResponse==null){
					record.setBP(null);
				}else{
					if(BPASSESSMENTResponse!=null&&BPASSESSMENTResponse.getBLOODPRESSURE_HIGHPRESSURE()==null&&BPASSESSMENTResponse.getBLOODPRESSURE_LOWPRESSURE()==null&&BPASSESSMENTResponse.getBLOODPRESSURE_RESULT()==null){
						JkxSelfHelpBPResponse.setBPASSESSMENT(null);
					}
					if(BPCURVEResponse!=null&&BPCURVEResponse.getBLOODPRESSURE_CHANGHIGHPRESSURE()==null&&BPCURVEResponse.getBLOODPRESSURE_CHANGLOWPRESSURE()==null){
						JkxSelfHelpBPResponse.setBPCURVE(null);
					}
					if(BPMEASUREResponse!=null&&BPMEASUREResponse.getBLOODPRESSURE_HIGHPRESSURE()==null&&BPMEASUREResponse.getBLOODPRESSURE_LOWPRESSURE()==null){
						JkxSelfHelpBPResponse.setBPMEASURE(null);
					}
				}
				
				//BO
				JkxSelfHelpBOResponse JkxSelfHelpBOResponse = record.getBO();
				BOCURVEResponse BOCURVEResponse = JkxSelfHelpBOResponse.getBOCURVE();
				BOANALYSISResponse BOANALYSISResponse = JkxSelfHelpBOResponse.getBOANALYSIS();
				BOCHANGECURVEResponse BOCHANGECURVEResponse = JkxSelfHelpBOResponse.getBOCHANGECURVE();
				if(BOCURVEResponse==null&&BOANALYSISResponse==null&&BOCHANGECURVEResponse==null){
					record.setBO(null);
				}else{
					// The two curve sections count as empty only when their oxygen list is null; a
					// non-null list keeps them, even an empty one.
					if(BOCURVEResponse!=null&&BOCURVEResponse.getBO_OXYGENLIST()==null){
						JkxSelfHelpBOResponse.setBOCURVE(null);
					}
					if(BOANALYSISResponse!=null&&BOANALYSISResponse.getBO_ENDTIME()==null&&BOANALYSISResponse.getBO_OXYGEN()==null&&BOANALYSISResponse.getBO_OXYGENLIST()==null&&BOANALYSISResponse.getBO_SECONDCOUNT()==null&&BOANALYSISResponse.getBO_STARTTIME()==null){
						JkxSelfHelpBOResponse.setBOANALYSIS(null);
					}
					if(BOCHANGECURVEResponse!=null&&BOCHANGECURVEResponse.getBO_CHANGEOXYGENLIST()==null){
						JkxSelfHelpBOResponse.setBOCHANGECURVE(null);
					}
				}
				
				//COMPOSITION
				JkxSelfHelpCOMPOSITIONResponse JkxSelfHelpCOMPOSITIONResponse = record.getCOMPOSITION();
				FATCURVEResponse FATCURVEResponse = JkxSelfHelpCOMPOSITIONResponse.getFATCURVE();
				OBESITYResponse OBESITYResponse = JkxSelfHelpCOMPOSITIONResponse.getOBESITY();
				SHAPEResponse SHAPEResponse = JkxSelfHelpCOMPOSITIONResponse.getSHAPE();
				BODYCOMPOSITIONResponse BODYCOMPOSITIONResponse = JkxSelfHelpCOMPOSITIONResponse.getBODYCOMPOSITION();
				PHYSICALEXAMINATIONResponse PHYSICALEXAMINATIONResponse = JkxSelfHelpCOMPOSITIONResponse.getPHYSICALEXAMINATION();
				// COMPOSITION is dropped only when all five parts are absent. The two body-fat
				// breakdowns are tested field by field, with nine and ten fields.
				if(FATCURVEResponse==null&&OBESITYResponse==null&&SHAPEResponse==null&&BODYCOMPOSITIONResponse==null&&PHYSICALEXAMINATIONResponse==null){
					record.setCOMPOSITION(null);
				}else{
					if(FATCURVEResponse!=null&&FATCURVEResponse.getFAT_FATRATE()==null){
						JkxSelfHelpCOMPOSITIONResponse.setFATCURVE(null);
					}
					if(OBESITYResponse!=null&&OBESITYResponse.getFAT_FAT()==null&&OBESITYResponse.getFAT_MUSCLE()==null&&OBESITYResponse.getFAT_WATER()==null&&OBESITYResponse.getFAT_WEIGHTADJUST()==null&&OBESITYResponse.getMINFAT_FATRATE()==null){
						JkxSelfHelpCOMPOSITIONResponse.setOBESITY(null);
					}
					if(SHAPEResponse!=null&&SHAPEResponse.getFAT_FATADJUST()==null&&SHAPEResponse.getFAT_MUSCLEADJUST()==null&&SHAPEResponse.getFAT_WEIGHTADJUST()==null&&SHAPEResponse.getHEIGHT_IDEALWEIGHT()==null&&SHAPEResponse.getMINFAT_SHAPE()==null){
						JkxSelfHelpCOMPOSITIONResponse.setSHAPE(null);
					}
					if(BODYCOMPOSITIONResponse!=null&&BODYCOMPOSITIONResponse.getFAT_BASICMETABOLISM()==null&&BODYCOMPOSITIONResponse.getFAT_BMC()==null&&BODYCOMPOSITIONResponse.getFAT_EXCEPTFAT()==null&&BODYCOMPOSITIONResponse.getFAT_FAT()==null&&BODYCOMPOSITIONResponse.getFAT_FIC()==null&&BODYCOMPOSITIONResponse.getFAT_FOC()==null&&BODYCOMPOSITIONResponse.getFAT_MUSCLE()==null&&BODYCOMPOSITIONResponse.getFAT_PROTEIN()==null&&BODYCOMPOSITIONResponse.getFAT_WATER()==null){
						JkxSelfHelpCOMPOSITIONResponse.setBODYCOMPOSITION(null);
					}
					if(PHYSICALEXAMINATIONResponse!=null&&PHYSICALEXAMINATIONResponse.getFAT_QUGANFAT()==null&&PHYSICALEXAMINATIONResponse.getFAT_QUGANMUSCLE()==null&&PHYSICALEXAMINATIONResponse.getFAT_YOUBIFAT()==null&&PHYSICALEXAMINATIONResponse.getFAT_YOUBIMUSCLE()==null&&PHYSICALEXAMINATIONResponse.getFAT_YOUTUIFAT()==null&&PHYSICALEXAMINATIONResponse.getFAT_YOUTUIMUSCLE()==null&&PHYSICALEXAMINATIONResponse.getFAT_ZUOBIFAT()==null&&PHYSICALEXAMINATIONResponse.getFAT_ZUOBIMUSCLE()==null&&PHYSICALEXAMINATIONResponse.getFAT_ZUOTUIFAT()==null&&PHYSICALEXAMINATIONResponse.getFAT_ZUOTUIMUSCLE()==null){
						JkxSelfHelpCOMPOSITIONResponse.setPHYSICALEXAMINATION(null);
					}
					
				}
			}
		}
		/*
		 * 重置数据
		 */
		if (refreshing) {
			// A refresh replaces every row. If the response is null, the list is still cleared and
			// the adapter notified, so the empty view appears. An empty non-null page gives the
			// same result through the final notify.
			records.clear();
			if (datas == null) {
				adapter.notifyDataSetChanged();
				return;
			}
			records.addAll(datas);
		} else {
			// On load-more, a null response keeps the current rows and skips the notify; any other
			// page is appended after the existing rows.
			if (datas == null) {
				return;
			}
			for (int i = 0; i < datas.size(); i++) {
				records.add(datas.get(i));
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void initPlaceholder() {
	}

	/*
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// Clicks on the back button arrive in onClick, which sends callback code 1.
		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);//返回按钮
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(mContext.getResources().getString(R.string.examination_record));//页面标题
		backBtn.setOnClickListener(this);
	}

	/*
	 * 初始化记录列表
	 */
	private void initRecordList() {
		recordList = (DragListView) mJkxView.findViewById(R.id.health_records_list);
		TextView emptyHint = (TextView) mJkxView.findViewById(R.id.empty);
		// The list shows emptyHint whenever the adapter reports zero rows, including before any
		// data arrives.
		recordList.setEmptyView(emptyHint);
		// Pull and load-more gestures call back into onRefresh and onLoadMore on this page.
		recordList.setOnRefreshListener(this);
		recordList.setOnItemClickListener(this);
		adapter = new ExaminationRecordAdapter(mContext);
		recordList.setAdapter(adapter);
	}

	/*
	 * 重新加载记录
	 */
	public void reloadRecords() {
		// Starts again from page 1, which replaces the rows shown, and resets the load-more counter.
		refreshing = true;
		pageIndex = 1;
		queryRequest.setPAGE_NO("1");
		queryRequest.setPAGE_SIZE("20");//设置每页加载20条
		queryRequest.setMEMBER_ID(memberId);
		mEventCallBack.onCallback(2, queryRequest);
	}

	/*
	 * 绑定标题栏handler
	 */
	public void bindTitleHandler(Handler handler) {
		// Finds the back button again by its ID, so this works only after createJkxLayout has
		// inflated the view.
		View backBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
		LoadingUtil.bind(backBtn, handler);
	}
	
	public class ExaminationRecordAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ExaminationRecordAdapter(Context context) {
			// Writes the enclosing page's mContext, the only field of that name in scope, which
			// getView later uses to look up string resources.
			mContext = context;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// Zero rows until showRecords has created records.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item ID, so an ID points to a different record after
			// a refresh.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder viewHolder = null;
			// Each row is inflated once, and its views are kept in a holder stored on the tag.
			// Recycled rows reuse that holder, so every field must be set again below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jkx_selfhelp_examination_item, null);
				viewHolder = new RecordViewHolder();
				viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
				viewHolder.examinationCode = (TextView) convertView.findViewById(R.id.examination_code);
				viewHolder.name = (TextView) convertView.findViewById(R.id.name);
				viewHolder.sex = (TextView) convertView.findViewById(R.id.sex);
				viewHolder.age = (TextView) convertView.findViewById(R.id.age);
				viewHolder.community = (TextView) convertView.findViewById(R.id.shequ);
				viewHolder.advice = (TextView) convertView.findViewById(R.id.advice);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (RecordViewHolder) convertView.getTag();
			}
			JkxSelfHelpDetailResponse record = records.get(position);
			viewHolder.date.setText(record.getMEMBER().getMEASURE_TIME());
			viewHolder.examinationCode.setText(record.getMEMBER().getRECORD_NO());
			viewHolder.name.setText(record.getMEMBER().getMEMBER_NAME());
			// Any gender value other than "1", null included, is shown as woman.
			if("1".equals(record.getMEMBER().getMEMBER_GENDER())){
				viewHolder.sex.setText(mContext.getResources().getString(R.string.man));
			}else{
				viewHolder.sex.setText(mContext.getResources().getString(R.string.woman));
			}
			// An advice of "无" hides the line; any other value is shown after the label and a
			// colon. Visibility is set back to VISIBLE because a recycled row may have been
			// hidden.
			if("无".equals(record.getMEMBER().getADVICE())){
				viewHolder.advice.setVisibility(View.GONE);
			}else{
				viewHolder.advice.setText(mContext.getResources().getString(R.string.direct_advice)+":"+record.getMEMBER().getADVICE());//护理指导
				viewHolder.advice.setVisibility(View.VISIBLE);
			}			
			viewHolder.age.setText(record.getMEMBER().getMEMBER_AGE());
			viewHolder.community.setText(record.getMEMBER().getUNIT_NAME());
			return convertView;
		}

		public class RecordViewHolder {
			TextView date;
			TextView examinationCode;
			TextView name;
			TextView sex;
			TextView age;
			TextView community;
			TextView advice;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of records indexes, so tapping position 1 opens
		// records.get(0). The whole record is put in a Bundle under self_examination_detail and
		// sent with callback code 5.
		JkxSelfHelpDetailResponse curData = records.get(position-1);
		Bundle data = new Bundle();
		data.putSerializable("self_examination_detail", curData);
		mEventCallBack.onCallback(5, data);
	}

	/*
	 * 结束刷新或加载更多
	 */
	public void finishLoading() {
		// Uses the flag set when the request went out, so it stops the pull indicator after a
		// refresh or reload and the footer indicator after load-more.
		if (refreshing) {
			recordList.onRefreshComplete(true);
		} else {
			recordList.onLoadMoreComplete(true);
		}
	}

	/*
	 * 刷新记录
	 */
	@Override
	public void onRefresh() {
		// Set before the request goes out so the response replaces the rows and finishLoading
		// stops the pull indicator.
		refreshing = true;
		requestFirstPage("", true);
	}

	/*
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		refreshing = false;
		// Without an adapter the page number is forced to 1 and pageIndex stays as it is.
		if (adapter == null) {
			queryRequest.setPAGE_NO("1");
		} else {
			int currentItemCount = adapter.getCount();
			int countOfEachPage = Integer.parseInt("20");
			int pageNum = currentItemCount / countOfEachPage;
			// Pages are counted from pageIndex, not from the number of rows. After a refresh
			// pageIndex is 1, so the first load-more asks for page 2 and the next for page 3, each
			// with 20 rows.
			pageIndex++;
			queryRequest.setPAGE_NO(pageIndex + "");
		}
		queryRequest.setPAGE_SIZE("20");
		mEventCallBack.onCallback(2, queryRequest);
	}
}
