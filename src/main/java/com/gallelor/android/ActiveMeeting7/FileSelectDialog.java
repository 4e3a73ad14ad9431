/*
 * Dialog that lists document files found in a fixed set of directories, lets the user toggle a
 * selection, and copies the selected files into DocReceiveDialog.docDir on confirm. The
 * constructor sets the layout, looks up views, attaches listeners, and starts ScanFilesTask. The
 * task fills scannedFiles on a worker thread and then appends it to files, the list the adapter
 * shows, on the UI thread. Selection lives in the adapter's map keyed by path, which both the
 * count bar and copyFiles read. Dismissing refreshes the activity's document server list dialog
 * when one exists.
 */
package com.gallelor.android.ActiveMeeting7;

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

import com.gallelor.android.stream.DocReceiveDialog;
import com.gallelor.android.util.LoadingView;

import cn.com.lanrator.adapter.FileListAdapter;
import cn.com.lanrator.vo.FileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileSelectDialog extends Dialog implements View.OnClickListener
{
	ActiveMeeting7Activity activity = null;
	FrameLayout confirmButton;
	FrameLayout selectedBar;
	TextView selectedCount;
	ImageView backButton;
	FileListAdapter adapter;
	private LoadingView loadingView;
	private ListView listView;
	/**
	 * '|'-separated directories scanned in order. The scan is not deep, so only files directly
	 * inside each directory are found.
	 */
	private String searchPaths = "/sdcard/tencent/QQfile_recv/|/sdcard/tencent/MicroMsg/Download|/sdcard/DCIM|/sdcard/documents|/sdcard";
	/**
	 * Backing list shared with the adapter; it is changed only in onScanFinished.
	 */
	private List<FileItem> files = new ArrayList<FileItem>();
	/**
	 * Filled by scanDirectory on the background thread and copied into files once scanning ends.
	 */
	private final List<FileItem> scannedFiles = new ArrayList<FileItem>();
	private static final Environment environment = null;

	@Override
	public void onClick(View v)
	{
		if (v.getId() == AppResources.IdRes.confirm_button)
		{
			// Copies every selected file; the dialog itself stays open.
			copyFiles(adapter.getSelected());
		}
		else if (v.getId() == AppResources.IdRes.back_button)
		{
			// nothing to do for the back button
		}
	}

	public FileSelectDialog(Context context, int style)
	{
		super(context, style);
		activity = (ActiveMeeting7Activity)context;
		// The layout must be set before bindViews runs findViewById, and the views must exist
		// before bindListeners and loadFiles use them.
		initLayout();
		bindViews();
		bindListeners();
		loadFiles();
	}

	private void bindViews()
	{
		confirmButton = (FrameLayout) findViewById(AppResources.IdRes.confirm_button);
		loadingView = (LoadingView) findViewById(AppResources.IdRes.loading_view);
		listView = (ListView) findViewById(AppResources.IdRes.file_list);
		selectedBar = (FrameLayout) findViewById(AppResources.IdRes.selected_bar);
		selectedCount = (TextView) findViewById(AppResources.IdRes.selected_count);
		backButton = (ImageView) findViewById(AppResources.IdRes.back_button);
	}

	private void initLayout()
	{
		setContentView(AppResources.LayoutRes.file_select_dialog);
	}

	private void loadFiles()
	{
		adapter = new FileListAdapter(activity, files);
		listView.setAdapter(adapter);
		ScanFilesTask scan = new ScanFilesTask(loadingView);
		scan.execute(0);
	}

	private void bindListeners()
	{
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id)
			{
				// Flips the item's flag and keeps the adapter's selected map in step, keyed by
				// path, so the map size matches what is ticked.
				FileItem item = (FileItem) adapter.getItems().get(position);
				if (item.isSelected())
				{
					item.setSelected(false);
					adapter.getSelected().remove(item.getPath());
				}
				else
				{
					item.setSelected(true);
					adapter.getSelected().put(item.getPath(), item);
				}
				adapter.notifyDataSetChanged();
				updateSelectionBar();
			}
		});
	}

	private void updateSelectionBar()
	{
		// The selection bar is hidden when nothing is selected and otherwise shows the count.
		if (adapter.getSelected().size() == 0)
		{
			selectedBar.setVisibility(View.GONE);
		}
		else
		{
			selectedBar.setVisibility(View.VISIBLE);
			selectedCount.setText(adapter.getSelected().size() + "");
		}
	}

	/**
	 * Adds matching files to scannedFiles. The extension is the text from the last dot, and it is
	 * lower-cased only for a substring test against allowedExtensions, e.g. "report.PDF" is
	 * checked as ".pdf". Recursion happens only with deepSearch, skips any path containing "/.",
	 * and stops at paths that split into more than 5 pieces: "/sdcard/a/b/c/d" gives 6 and
	 * returns.
	 */
	public void scanDirectory(String path, String allowedExtensions, boolean deepSearch)
	{
		try
		{
			if(path.split("/").length>5 && deepSearch)
				return;
			File dir = new File(path);
			File[] files = dir.listFiles();
			// listFiles returns null for a path that is not a readable directory.
			if (files == null)
			{
				return;
			}
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				if (file.isFile())
				{
					if (file.getName().contains("."))
					{
						String tempExt = file.getName().substring(file.getName().lastIndexOf("."));
						if (allowedExtensions.contains(tempExt.toLowerCase()))
						{
							FileItem fileItem = new FileItem();
							fileItem.setName(file.getName());
							fileItem.setPath(file.getPath());
							fileItem.setExtension(tempExt);
							scannedFiles.add(fileItem);
						}
					}
				}
				else if (file.isDirectory())
				{
					// skip hidden directories
					if(file.getPath().indexOf("/.") == -1)
					if (deepSearch)
						scanDirectory(file.getPath(), allowedExtensions, deepSearch);
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("GetFiles error");
			e.printStackTrace();
		}
	}

	/**
	 * Each source path is copied to docDir plus the file's bare name, replacing any existing file
	 * there, so two selections with the same name end with the last one copied. Files that no
	 * longer exist are skipped. One try block covers the whole loop, so an exception stops all
	 * remaining copies.
	 */
	public void copyFiles(Map<String, FileItem> fileMaps)
	{
		try
		{
			Iterator iterator = fileMaps.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry entry = (Map.Entry) iterator.next();
				// （文件是否存在）
				File old = new File(entry.getKey().toString());
				if (old.exists())
				{
					InputStream inStream = new FileInputStream(
							entry.getKey().toString()); // 读入原文件
					FileOutputStream fs = null;
					String newPathFile = DocReceiveDialog.docDir
							+ ((FileItem) entry.getValue()).getName();
					File newFile = new File(newPathFile);
					if (newFile.exists()) newFile.delete();
					newFile.createNewFile();
					fs = new FileOutputStream(newFile);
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
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		
		if (activity.m_DocumentServerList_Dlg != null)
		{
			activity.m_DocumentServerList_Dlg.refreshList();
		}
	}

	class ScanFilesTask extends AsyncTask<Integer, Integer, Integer>
	{
		private LoadingView loadingView;

		public ScanFilesTask(LoadingView loadingView)
		{
			this.loadingView = loadingView;
		}

		@Override
		protected Integer doInBackground(Integer... params)
		{
			// Runs off the UI thread, so it touches only scannedFiles and not the adapter's list.
			return scanPaths(params);
		}

		protected Integer scanPaths(Integer... ia)
		{
			String[] arr = searchPaths.split("\\|");
			for (int i = 0; i < arr.length; i++)
			{
				scanDirectory(arr[i], DocReceiveDialog.allowedExtensions, false);
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			onScanFinished(result);
		}

		/**
		 * Runs on the UI thread after the scan, where changing files and notifying the adapter is
		 * allowed.
		 */
		protected void onScanFinished(Integer result)
		{
			files.addAll(scannedFiles);
			adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}
	}
}
