/*
 * Lets the user pick documents from a fixed set of storage folders and copies the picks into
 * DocReceiveDialog.docDir. Construction inflates the layout, looks up the views and binds
 * listeners, then attaches the adapter over documents and starts a FileScanTask. The task scans
 * into scannedDocuments off the UI thread and moves the results into documents only in
 * onPostExecute. Item clicks toggle entries in the adapter's selected map, keyed by path. The
 * confirm button copies that map's files and dismisses, and dismissing refreshes the activity's
 * m_DocumentServerList_Dlg.
 */
package com.gallelor.android.stream;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.util.LoadingView;

import cn.com.lanrator.adapter.FileListAdapter;
import cn.com.lanrator.vo.FileItem;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileSelectDialog extends Dialog implements View.OnClickListener
{

	FrameLayout confirmButton;
	FrameLayout selectedBar;
	TextView selectedCount;
	ImageView closeButton;
	private LoadingView loadingView;
	private ListView listView;

	FileListAdapter adapter;
	private static final Environment environment = null;
	ActiveMeeting7Activity activity = null;

	@Override
	public void onClick(View v)
	{
		// Copying runs before dismiss because dismiss makes the receive list rescan docDir, which
		// should then find the new files.
		if (v.getId() == AppResources.IdRes.fileSelectConfirm)
		{
			copyFiles(adapter.getSelected());
			dismiss();
		}
		else if (v.getId() == AppResources.IdRes.fileSelectClose)
		{
			dismiss();
		}
	}

	public FileSelectDialog(Context context, int theme)
	{
		super(context, theme);
		this.activity = (ActiveMeeting7Activity) context;

		// inflateLayout must come first, since findViewById in initViews needs the content view.
		inflateLayout();
		initViews();
		bindListeners();
		initAdapter();
	}

	private void initViews()
	{
		confirmButton = (FrameLayout) findViewById(AppResources.IdRes.fileSelectConfirm);
		loadingView = (LoadingView) findViewById(AppResources.IdRes.fileSelectLoading);
		listView = (ListView) findViewById(AppResources.IdRes.fileSelectList);
		selectedBar = (FrameLayout) findViewById(AppResources.IdRes.fileSelectSelectedBar);
		selectedCount = (TextView) findViewById(AppResources.IdRes.fileSelectSelectedCount);
		closeButton = (ImageView) findViewById(AppResources.IdRes.fileSelectClose);
	}

	private void inflateLayout()
	{
		setContentView(AppResources.LayoutRes.fileSelectDialog);

	}

	private void initAdapter()
	{
		// The adapter shares the documents list, which the scan task fills on the UI thread
		// once scanning finishes, then notifies the adapter.
		adapter = new FileListAdapter(activity, documents);
		listView.setAdapter(adapter);
		FileScanTask fScanTask = new FileScanTask(loadingView);
		fScanTask.execute(new Integer[] { 0 });
	}

	private void bindListeners()
	{
		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				FileItem fileItem = (FileItem) adapter.getItems().get(position);
				// The item's selected flag and the selected map change together, so the count in
				// the bar follows the checked rows.
				if (fileItem.isSelected())
				{
					fileItem.setSelected(false);
					adapter.getSelected().remove(fileItem.getPath());
				}
				else
				{
					fileItem.setSelected(true);
					adapter.getSelected().put(fileItem.getPath(), fileItem);
					
				}
				adapter.notifyDataSetChanged();
				updateSelectionBar();
			}
		});
	}

	private void updateSelectionBar()
	{
		if (adapter.getSelected().size() == 0)
			selectedBar.setVisibility(View.GONE);
		else
		{
			selectedBar.setVisibility(View.VISIBLE);
			selectedCount.setText(adapter.getSelected().size() + "");
		}
	}

	private List<FileItem> documents = new ArrayList<FileItem>();

	/**
	 * The background scan fills this separate list, so the list the adapter reads changes only in
	 * onScanFinished.
	 */
	private final List<FileItem> scannedDocuments = new ArrayList<FileItem>();

	/**
	 * Folders are separated by "|" and each is scanned without descending, so each one contributes
	 * only the files directly inside it.
	 */
	private String searchPaths = "/sdcard/tencent/QQfile_recv/|/sdcard/tencent/MicroMsg/Download|/sdcard/DCIM|/sdcard/documents|/sdcard";

	// 从sdcard中扫描文档
	public void scanDirectory(String path, String extensions,
			boolean cascade)
	{
		// Adds straight to documents, the adapter's list, without notifying the adapter.
		scanDirectory(path, extensions, cascade, documents);
	}

	private void scanDirectory(String path, String extensions,
			boolean cascade, List<FileItem> found)
	{
		// Each call has its own catch, so an error in one subfolder stops only that subfolder and
		// keeps the items already added.
		try
		{
			// Depth limit when recursing: "/sdcard/a/b/c/d" splits into 6 parts, the first one
			// empty, and is skipped, while "/sdcard/a/b/c" gives 5 and is scanned; without cascade
			// there is no limit.
			if (path.split("/").length > 5)
			{
				if (cascade)
					return;
			}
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
						String ext = element.getName().substring(element.getName().lastIndexOf("."));
						if (extensions.contains("|" + ext.toLowerCase() + "|"))
						{
							FileItem fileItem = new FileItem();
							fileItem.setName(element.getName());
							fileItem.setPath(element.getPath());
							fileItem.setExtension(ext);
							found.add(fileItem);
						}
					}
				}
				else if (element.isDirectory() && element.getPath().indexOf("/.") == -1)
				{
					// Folders whose path contains "/." are not entered.
					if (cascade)
						scanDirectory(element.getPath(), extensions, cascade, found);
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("GetFiles error");
			e.printStackTrace();
		}
	}

	class FileScanTask extends AsyncTask
	{
		private LoadingView loadingView;

		public FileScanTask(LoadingView loadingView)
		{
			this.loadingView = loadingView;
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			// The cast works because execute received an Integer[] as its varargs array; scanPaths
			// ignores the values and returns 0, which onScanFinished does not use.
			return this.scanPaths((Integer[]) params);
		}

		protected Integer scanPaths(Integer... params)
		{
			// The pipe is escaped because split takes a regular expression, in which a bare "|"
			// matches the empty string and would split between every character.
			String[] paths = searchPaths.split("\\|");
			for (int i = 0; i < paths.length; i++)
			{
				scanDirectory(paths[i], DocReceiveDialog.allowedExtensions, false, scannedDocuments);
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Object result)
		{
			onScanFinished((Integer) result);
		}

		protected void onScanFinished(Integer result)
		{
			documents.addAll(scannedDocuments);
			scannedDocuments.clear();
			adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Shown before the background work starts and hidden again in onScanFinished.
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	// 复制文件
	public void copyFiles(Map<String, FileItem> sourcePaths)
	{
		// Each selected source that still exists is written to docDir plus its file name,
		// replacing any file already there. Destinations use the name only, so two picks named
		// "a.pdf" from different folders end as one file holding whichever the map yields last.
		// Missing sources are skipped; the first exception stops the remaining copies, and finally
		// closes any streams left open.
		InputStream inStream = null; // 读入原文件
		FileOutputStream fs = null;
		try
		{
			for (Map.Entry<String, FileItem> entry : sourcePaths.entrySet())
			{
				if (new File(entry.getKey()).exists())
				{ // 文件存在时
					inStream = new FileInputStream(entry.getKey()); // 读入原文件
					String docPath = DocReceiveDialog.docDir + entry.getValue().getName();
					File file = new File(docPath);
					if (file.exists())
						file.delete();
					file.createNewFile();
					fs = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int length;
					int byteSum = 0;
					while ((length = inStream.read(buffer)) != -1)
					{
						byteSum += length; // 字节数 文件大小
						System.out.println(byteSum);
						fs.write(buffer, 0, length);
					}
					inStream.close();
					fs.close();
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		}
		finally
		{
			closeQuietly(inStream);
			closeQuietly(fs);
		}
	}

	/**
	 * Logs an IOException from close instead of throwing it out of the finally block; closing a
	 * file stream that the loop already closed has no effect.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c == null)
			return;
		try
		{
			c.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss()
	{

		// Runs on every dismissal, including the close button, so the receive list is rescanned
		// even when nothing was copied.
		super.dismiss();
		if (activity.m_DocumentServerList_Dlg != null)
		{
			activity.m_DocumentServerList_Dlg.refreshList();
		}
	}

}
