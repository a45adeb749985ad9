/*
 * Stores a file-server base in BaseCache and checks that UrlResolver puts that base in front of a
 * path beginning with a slash, while a full https URL comes back unchanged.
 */
package com.edu.framework.download;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.edu.framework.app.AppContext;
import com.edu.framework.user2.BaseCache;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlResolverTest {

    @Test
    public void relativePathGoesToTheFileServerSetting() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        MMKV.initialize(app);
        // The base ends without a slash and the path starts with one, so the expected URL has
        // exactly one slash where they join.
        BaseCache.create().setFileServerIpPort("http://fileserver.test:8081");

        assertEquals("http://fileserver.test:8081/files/a.pdf", UrlResolver.resolveUrl("/files/a.pdf"));
        assertEquals("https://cdn.example/b.mp4", UrlResolver.resolveUrl("https://cdn.example/b.mp4"));
    }
}
