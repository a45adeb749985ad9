/*
 * Drives MessageBoardActivity against the StubServer from MessageHost. One test sends a text and
 * then a picture, waiting each time for the chat list to grow by one row. It checks the stored
 * picture message on the server, then opens a fresh board to see all three rows come back. The
 * other test clicks the album button, grants the camera permission, replays the permission result
 * and expects ImageSelectActivity to be started.
 */
package com.edu.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.edu.message.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The board with one teacher: a text and a picture sent to the stand-in server come back in the history. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardActivityTest extends MessageHost {

    @Test
    public void textAndPictureComeBackInTheHistory() throws Exception {
        MessageBoardActivity board = openBoard();
        // One row is present once the board has loaded, and each send below adds exactly one, so
        // the waits go 1, 2, 3.
        waitUntil(() -> rows(board) == 1);

        ((EditText) board.findViewById(IdRes.etInput)).setText("老师好");
        board.findViewById(IdRes.sendMsg).performClick();
        waitUntil(() -> rows(board) == 2);

        // the picture comes back from the image picker as its result
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>(List.of(picture.getPath()));
        // The picker's result is handed straight to the board, with the file path in the list
        // extra named by ImageSelectActivity, instead of launching the picker.
        board.handleActivityResult(856, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectActivity.checkedImageListKey, chosen));
        waitUntil(() -> rows(board) == 3);

        // The picture message is looked up by type 3 in the server's messages table. Its toUserId
        // must be the teacherId extra that openBoard passes.
        JSONObject image = server.find("messages", "type", 3);
        assertEquals("100", image.getString("toUserId"));
        assertTrue(image.getString("filePath").endsWith("photo.png"));

        // A new board holds no rows in memory, so reaching three rows shows they were reloaded. A
        // table size of three shows that reopening stored nothing twice.
        MessageBoardActivity again = openBoard();
        waitUntil(() -> rows(again) == 3);
        assertEquals(3, server.table("messages").size());
    }

    @Test
    public void albumOpensOnceTheCameraIsGranted() throws Exception {
        MessageBoardActivity board = openBoard();
        board.findViewById(IdRes.imageAlbum).performClick();
        // The click only asks for permission; the request code and permissions recorded here are
        // replayed below.
        ShadowActivity.PermissionsRequest asked = shadowOf(board).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests by itself, so the test marks CAMERA
        // granted and then calls the result callback with a granted code.
        board.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(new ComponentName(board, ImageSelectActivity.class), shadowOf(board).getNextStartedActivity().getComponent());
    }
}
