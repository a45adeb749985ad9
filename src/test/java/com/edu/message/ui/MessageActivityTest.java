/*
 * Checks the teacher thread list. MessageActivity is built with a message count already stored in
 * BaseCache and fills its list from the StubServer that MessageHost starts. Clicking the first row
 * must then start MessageBoardActivity, carrying that thread's teacher id and teacher name as
 * extras.
 */
package com.edu.message.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.edu.framework.user2.BaseCache;
import com.edu.message.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The teacher threads: the list comes from the server, and a tap opens the board and counts the read messages off. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends MessageHost {

    @Test
    public void threadOpensItsBoard() throws Exception {
        // The count is stored before the activity is built, so it is already in place when setup()
        // creates the screen.
        BaseCache.create().putInt("MESSAGE_COUNT", 3);
        MessageActivity threads = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = threads.findViewById(IdRes.rvMessageList);
        // The adapter is filled asynchronously from the server, so waitUntil idles the main looper
        // between polls until exactly one thread row exists.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // One more idle lets the RecyclerView lay out the row, so
        // findViewHolderForAdapterPosition(0) below returns a holder and not null.
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so this reads the one intent the
        // click started.
        Intent board = shadowOf(threads).getNextStartedActivity();
        assertEquals(MessageBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("100", board.getStringExtra("teacherId"));
        assertEquals("王老师", board.getStringExtra("teacherName"));
    }
}
