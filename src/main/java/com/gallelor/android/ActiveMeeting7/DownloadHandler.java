/*
 * Turns byte payloads that carry a file path into load requests on the activity's static
 * surfaceEwb, and unpacks zip archives into a directory through the inner ZipExtractor.
 * onTextReceived decodes the whole message and passes zip=false, while parseFileDownload decodes
 * only the first length bytes and passes zip=true; both go through onFileReady. ZipExtractor is a
 * non-static inner class, so it needs a DownloadHandler instance. Its constructor creates the
 * target directory, and extract then does the unpacking.
 */
package com.gallelor.android.ActiveMeeting7;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadHandler
{	
	public static boolean fileExists(String path)
	{
		return new File(path).exists();
	}

	public void onTextReceived(int taskID, int errCode, byte[] msg, int msgLen)
	{
		// Decodes the whole msg array with the platform default charset, not just msgLen bytes.
		String url = new String(msg);
		onFileReady(url,false);
	}
	
	public void onFileReady(String filefullname,boolean zip)
	{
		ActiveMeeting7Activity.surfaceEwb.loadFile(filefullname,zip);
	}
	
	public void parseFileDownload(byte[] buffer, int length)
    {
        // Zero or negative length does nothing; a length above buffer.length makes arraycopy throw
        // IndexOutOfBoundsException.
        if (length <= 0)
        {
            return;
        }
        else
        { 
        	byte[] temp = new byte[length];
        	System.arraycopy(buffer, 0, temp, 0, length);
            String filefullname = new String(temp);
            Log.d("ActiveMeeting7", "ParseFileDownload  " + filefullname);
            onFileReady(filefullname,true);
        }

    }
	
	public class ZipExtractor
	{
		private String targetDir;
		private String sourcePath;

		public ZipExtractor(String sourceFile, String outputPath)
	    {
			sourcePath = sourceFile;
			targetDir = outputPath;
	        ensureDirectory("");
	    }

		/**
		 * Entry names are appended straight to targetDir, so it needs a trailing separator: with
		 * targetDir "/data/out" an entry "a.jpg" becomes "/data/outa.jpg", which isInsideTarget
		 * rejects, so the entry is skipped. The first exception is logged and ends the whole
		 * extraction, and files already written stay in place.
		 */
		public void extract()
	    {
			ZipInputStream in = null;
			FileOutputStream fout = null;
			try
	        {
	            FileInputStream sourceOfStream = new FileInputStream(sourcePath);
	            in = new ZipInputStream(sourceOfStream);

	            ZipEntry entry = null;

	            while ((entry = in.getNextEntry()) != null)
	            {
	            	
	                if (entry.isDirectory())
	                {
	                	if (isInsideTarget(new File(targetDir + entry.getName())))
	                		ensureDirectory(entry.getName());
	                }
	                else
	                {
	                	// Every ".jac" in the name is rewritten, so "img/p1.jac" is written as
	                	// "img/p1.jpg".
	                	String unZipPath = entry.getName().replace(".jac",".jpg");
	                	File outFile = new File(targetDir + unZipPath);
	                	if (!isInsideTarget(outFile))
	                	{
	                		in.closeEntry();
	                		continue;
	                	}
	                	File parent = outFile.getParentFile();
	                	if (parent != null && !parent.isDirectory())
	                		parent.mkdirs();
	                    fout = new FileOutputStream(outFile);
	                    // skip the 16-byte header in front of each entry's data
                        byte[] buffer = new byte[16];
			            int skipped = 0;
			            // read can return fewer bytes than asked, so this loops until 16 are
			            // dropped or the entry ends; an entry of 16 bytes or fewer gives an empty
			            // file.
			            while (skipped < 16)
			            {
			                int n = in.read(buffer, skipped, 16 - skipped);
			                if (n == -1)
			                    break;
			                skipped += n;
			            }
	                    
	                    while (true)
	                    {
	                        int data = in.read();
	                        if (data == -1)
	                        {
	                            break;
	                        }
	                        else
	                        {
	                            fout.write(data);
	                        }
	                    }
	                    in.closeEntry();
	                    fout.close();
	                }
	            }
	            in.close();
	        }
	        catch (Exception e)
	        {
	        	Log.e("Decompress", "unzip", e);
	        }
	        finally
	        {
	        	closeQuietly(fout);
	        	closeQuietly(in);
	        }
	    }

		private void closeQuietly(Closeable c)
		{
			if (c == null)
				return;
			try
			{
				c.close();
			}
			catch (IOException ignored)
			{
			}
		}

		/**
		 * Compares canonical paths, which resolve ".." and symlinks. With base "/data/out", an
		 * entry "../x" resolves to "/data/x" and is rejected, and "/data/outer" fails because the
		 * prefix check uses "/data/out/". An IOException from canonicalization reaches extract's
		 * catch and ends extraction.
		 */
		private boolean isInsideTarget(File file) throws IOException
		{
			String base = new File(targetDir).getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		}

		private void ensureDirectory(String path)
		{
			File dir = new File(targetDir + path);
	        if (!dir.isDirectory()) {
	            dir.mkdirs();
	        }
		}
	}
}
