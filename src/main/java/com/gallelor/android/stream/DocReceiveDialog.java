/*
 * Lists the documents found directly inside docDir and marks those that the activity's
 * docUploadJson records as uploaded for the current room. The constructor inflates the layout,
 * creates docDir if it is missing and attaches an adapter over the documents list. refreshList
 * then rebuilds that list by scanning, applying upload info and notifying the adapter.
 * updateDocState changes one listed item's status as upload events arrive, and the upload button
 * opens the activity's document dialog.
 */
package com.gallelor.android.stream;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;

import cn.com.lanrator.adapter.DocListAdapter;
import cn.com.lanrator.vo.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DocReceiveDialog extends Dialog implements View.OnClickListener
{

	private LinearLayout uploadButton;
	private ListView listView;
	private List<FileItem> documents = new ArrayList<FileItem>();

	private DocListAdapter adapter;

	/**
	 * Ends with a separator, so a file name can be appended directly, as FileSelectDialog does
	 * when it copies files here.
	 */
	public static String docDir = Environment.getExternalStorageDirectory().getPath()
	        + File.separator + "ActiveMeeting7/DocReceive/";
	/**
	 * Leading and trailing pipes let a lookup of "|" + ext + "|" match whole entries only: ".doc"
	 * finds "|.doc|", while ".do" finds nothing.
	 */
	public static String allowedExtensions = "|.doc|.docx|.xls|.xlsx|.ppt|.pptx|.pdf|.jpg|.jpeg|.bmp|.png|";
	public static String docInfoKey = "imm_sp_doc_info";

	ActiveMeeting7Activity activity;

	@Override
	public void onClick(View v)
	{
		try
		{
			if (v.getId() == AppResources.IdRes.docReceiveUpload)
			{
				activity.showDocumentDialog1();
			}
		}
		catch (Exception e)
		{
		}
	}

	public DocReceiveDialog(Context context, int theme)
	{
		super(context, theme);
		this.activity = (ActiveMeeting7Activity) context;
		initViews();
		loadDocuments();
	}

	private void initViews()
	{
		setContentView(AppResources.LayoutRes.docReceiveDialog);

		uploadButton = (LinearLayout) findViewById(AppResources.IdRes.docReceiveUpload);
		listView = (ListView) findViewById(AppResources.IdRes.docReceiveList);
		uploadButton.setOnClickListener(this);
	}

	private void loadDocuments()
	{
		try
		{
			File root = new File(docDir);
			if (!root.exists())
				root.mkdirs();

			adapter = new DocListAdapter(activity, documents);
			listView.setAdapter(adapter);
			refreshList();
		}
		catch (Exception e)
		{

		}
	}
	
	/**
	 * Upload info is applied after the scan because it only marks items already in documents.
	 */
	public void refreshList()
	{
		documents.clear();
		scanDirectory(docDir, allowedExtensions, false);
		applyUploadInfo();
		adapter.notifyDataSetChanged();
	}

	// 从sdcard中扫描文档
	public void scanDirectory(String path, String extensions, boolean cascade)
	{
		File[] list = new File(path).listFiles();
		if (list == null)
		{
			return;
		}
		for (int i = 0; i < list.length; i++)
		{
			File element = list[i];
			if (element.isFile())
			{
				if (element.getName().contains("."))
				{
					// The extension runs from the last dot, so "report.final.PDF" gives ".PDF"; it
					// is lowercased only for the lookup and stored as found.
					String ext = element.getName().substring(element.getName().lastIndexOf("."));
					if (extensions.contains("|" + ext.toLowerCase() + "|"))
					{
						FileItem fileItem = new FileItem();
						fileItem.setName(element.getName());
						fileItem.setPath(element.getPath());
						fileItem.setExtension(ext);
						documents.add(fileItem);
					}
				}
			}
			else if (element.isDirectory() && element.getPath().indexOf("/.") == -1)
			{
				// Folders whose path contains "/." are skipped, and subfolders are entered only
				// when cascade is true, which refreshList does not pass.
				if (cascade)
					scanDirectory(element.getPath(), extensions, cascade);
			}
		}
	}

	/**
	 * docName is matched against item paths. Status 2 sets item status 1 and the size; 5 sets
	 * status 2 with the size and a progress taken from code; 3 sets status 3 and reapplies upload
	 * info; 4 sets status 4. Any other value only notifies the adapter.
	 */
	public void updateDocState(int status, int code, int fileSize, String docName)
	{
		FileItem fileItem = null;
		for (int i = 0; i < documents.size(); i++)
		{
			if (documents.get(i).getPath().equals(docName))
			{
				fileItem = documents.get(i);
			}
		}
		if (status == 2)
		{
			fileItem.setStatus(1);
			fileItem.setFileSize(fileSize);
		}
		else if (status == 5)
		{
			fileItem.setStatus(2);
			fileItem.setFileSize(fileSize);
			fileItem.setProgress(code);
		}
		else if (status == 3)
		{
			fileItem.setStatus(3);
			applyUploadInfo();
		}
		else if (status == 4)
		{
			fileItem.setStatus(4);
		}
		adapter.notifyDataSetChanged();
	}

	public void notifyAdapter()
	{
		adapter.notifyDataSetChanged();
	}

	public void applyUploadInfo()
	{
		// docUploadJson maps a room id to an object keyed by file path, whose string values are
		// stored as each matching item's upload info.
		if (ActiveMeeting7Activity.docUploadJson.has(activity.m_roomid))
		{
			try
			{
				JSONObject roomDocInfos = ActiveMeeting7Activity.docUploadJson
				        .getJSONObject(activity.m_roomid);
				for (int i = 0; i < documents.size(); i++)
				{
					FileItem document = documents.get(i);
					if (roomDocInfos.has(document.getPath()))
					{
						document.setStatus(3);
						document.setUploadInfo(roomDocInfos.getString(document.getPath()));
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
