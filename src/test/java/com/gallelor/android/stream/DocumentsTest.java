/*
 * Tests three document paths: picking a local file with FileSelectDialog, downloading a page zip
 * that the board shows as its background, and unpacking a page zip with
 * DownloadHandler.ZipExtractor. Each test starts a fresh server in setUp. tearDown leaves the
 * meeting and clears DOCS_PROPERTY so that later tests do not see this test's docs folder.
 */
package com.gallelor.android.stream;

import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.join;
import static com.gallelor.android.ActiveMeeting7.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.AppResources;
import com.gallelor.android.ActiveMeeting7.DownloadHandler;
import com.gallelor.android.ActiveMeeting7.MeetingState;
import com.gallelor.android.ActiveMeeting7.MeetingTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import meetingserver.MeetingServer;

/**
 * Local documents are picked into the received documents, and a shared page downloaded
 * from the meeting becomes the whiteboard's background; then the unpacking rule.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        MeetingTestSupport.start();
    }

    @After
    public void tearDown() {
        MeetingTestSupport.leave();
        System.clearProperty(MeetingServer.DOCS_PROPERTY);
    }

    @Test
    public void pickedDocumentIsCopiedAndListedAsReceived() throws Exception {
        ActiveMeeting7Activity meeting = join();
        File pdf = folder.newFile("report.pdf");
        Files.write(pdf.toPath(), "pdf".getBytes());
        // The empty .txt beside the PDF must not be listed, because the scan is filtered by
        // DocReceiveDialog.allowedExtensions; the count of 1 checks this.
        folder.newFile("notes.txt");
        // The receive dialog is set on the meeting before confirming, and its list is read back at
        // the end of the test.
        meeting.m_DocumentServerList_Dlg = new DocReceiveDialog(meeting, AppResources.LayoutRes2.dialogTheme);
        FileSelectDialog picker = new FileSelectDialog(meeting, AppResources.LayoutRes2.dialogTheme);
        picker.show();
        // Lets the looper run what showing the dialog posts before the scan.
        MeetingTestSupport.settle();

        picker.scanDirectory(folder.getRoot().getPath(), DocReceiveDialog.allowedExtensions, false);
        ListView list = (ListView) picker.findViewById(AppResources.IdRes.fileSelectList);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        assertEquals(1, list.getAdapter().getCount());
        // Selects position 0, the PDF; the view argument is null and the id is 0.
        list.performItemClick(null, 0, 0);
        picker.findViewById(AppResources.IdRes.fileSelectConfirm).performClick();

        // The copy keeps the name and the bytes of the picked file.
        assertArrayEquals("pdf".getBytes(), Files.readAllBytes(new File(DocReceiveDialog.docDir, "report.pdf").toPath()));
        ListView received = (ListView) meeting.m_DocumentServerList_Dlg.findViewById(AppResources.IdRes.docReceiveList);
        assertEquals(1, received.getAdapter().getCount());
    }

    @Test
    public void downloadedPageBecomesTheWhiteboardBackground() throws Exception {
        File docs = folder.newFolder("docs");
        // Names the folder MeetingServer serves document zips from.
        System.setProperty(MeetingServer.DOCS_PROPERTY, docs.getPath());
        // The download below asks for this same file name under mLocalFilePath.
        writePageZip(new File(docs, "123_2_1.zip"));
        ActiveMeeting7Activity meeting = join();
        ActiveMeeting7Activity.surfaceEwb.pendingLoad = true;

        ActiveMeeting7Activity.surfaceEwb.downloadFile(ActiveMeeting7Activity.mLocalFilePath + "/123_2_1.zip");

        // The download runs off the test thread, so the test waits for the background bitmap.
        waitFor(() -> ActiveMeeting7Activity.surfaceEwb.getBackBitmap() != null);
        assertEquals(2, ActiveMeeting7Activity.surfaceEwb.getPageCount());
        assertTrue(MeetingState.isSharing());
        // A layout state of 1 follows once the page is shared.
        assertEquals(1, meeting.mLayoutState);
    }

    private static void writePageZip(File zip) throws Exception {
        Bitmap page = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        page.compress(Bitmap.CompressFormat.PNG, 100, png);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("123_2_1.jac"));
        // 16 bytes come before the PNG, the header length that the extractor strips in the
        // unpacking test.
        out.write(new byte[16]);
        out.write(png.toByteArray());
        out.closeEntry();
        out.close();
    }

    @Test
    public void unpackingStripsTheHeaderRenamesPagesAndKeepsEntriesInsideTheFolder() throws Exception {
        File zip = folder.newFile("pages.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("7_1_1.jac"));
        // The 16 characters "0123456789abcdef" are removed, leaving only "PAGE" in the unpacked
        // page.
        out.write("0123456789abcdefPAGE".getBytes());
        out.closeEntry();
        // This entry would resolve one level above the target, in the temporary folder's root.
        out.putNextEntry(new ZipEntry("../outside.jac"));
        out.write("0123456789abcdefX".getBytes());
        out.closeEntry();
        out.close();
        File target = folder.newFolder("out");

        // ZipExtractor is an inner class, so it needs a DownloadHandler instance; the target path
        // ends with a slash.
        new DownloadHandler().new ZipExtractor(zip.getPath(), target.getPath() + "/").extract();

        assertArrayEquals("PAGE".getBytes(), Files.readAllBytes(new File(target, "7_1_1.jpg").toPath()));
        // Nothing is written above the target, even under the renamed .jpg name.
        assertFalse(new File(folder.getRoot(), "outside.jpg").exists());
    }
}
