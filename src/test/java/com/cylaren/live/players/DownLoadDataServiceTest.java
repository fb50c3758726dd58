/*
 * Tests DownLoadDataService, created with Robolectric, against the test backend. A successful
 * download saves a 20480-byte file under CacheUtils.getDownloadCache, and getDownloadState reports
 * 3 for it. Deleting that file turns the state back to 0, even for a bean that itself carries 3.
 * An answer for a missing file reaches the download listener but leaves neither a file nor a done
 * state.
 */
package com.cylaren.live.players;

import com.cylaren.live.bean.CourseFileBean;
import com.cylaren.live.network.download.DownLoadDataService;
import com.cylaren.live.testing.Backend;
import com.cylaren.live.testing.Wait;
import com.cylaren.live.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Course files: a download is saved under the download cache and recorded as done (3); a done
 * record whose file is gone counts as not downloaded (0) again; an error answer is no download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadDataServiceTest {

    @Test
    public void aDownloadedFileIsDoneUntilItsFileIsGone() {
        Backend.start();
        DownLoadDataService service = Robolectric.buildService(DownLoadDataService.class).create().get();
        CourseFileBean bean = new CourseFileBean(7L, "lessons-2.0.apk",
                "http://www.lessons.example:82/download/lessons-2.0.apk", 0, 0);

        service.download(bean);
        // A separate bean with the same id, name and the path the download set, so the state is
        // looked up by these fields rather than by the downloaded object.
        CourseFileBean shown = new CourseFileBean(7L, "lessons-2.0.apk", bean.getFilePath(), 0, 0);
        Wait.until(() -> service.getDownloadState(shown) == 3);
        File file = new File(CacheUtils.getDownloadCache(), "lessons-2.0.apk");
        assertEquals(20480, file.length());
        // getDownloadState also sets the progress of the bean it is given, here to 1.
        assertEquals(1f, shown.getProgress(), 0f);

        assertTrue(file.delete());
        assertEquals(0, service.getDownloadState(shown));
        // A bean built with 3 as its last argument still gets 0 once its file is gone.
        assertEquals(0, service.getDownloadState(new CourseFileBean(7L, "lessons-2.0.apk", bean.getFilePath(), 0, 3)));
    }

    @Test
    public void anErrorAnswerIsNoDownload() {
        Backend.start();
        DownLoadDataService service = Robolectric.buildService(DownLoadDataService.class).create().get();
        CourseFileBean bean = new CourseFileBean(8L, "missing.apk", "http://www.lessons.example:82/download/missing.apk", 0, 0);
        // A counter in an array, so the listener lambda can increment it.
        int[] told = {0};
        service.addDownloadListener(() -> told[0]++);

        service.download(bean);
        // The download runs asynchronously, so the check waits for the listener to be told first.
        Wait.until(() -> told[0] > 0);
        assertEquals(0, service.getDownloadState(new CourseFileBean(8L, "missing.apk", bean.getFilePath(), 0, 0)));
        assertFalse(new File(CacheUtils.getDownloadCache(), "missing.apk").exists());
    }
}
