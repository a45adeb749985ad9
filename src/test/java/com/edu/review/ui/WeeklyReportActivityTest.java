/*
 * Follows the /review/WeeklyReportActivity route through ARouter and builds the activity from the
 * intent it started. It checks the title text and that the title bar's background colour equals
 * the blue_4E54E1 resource. It then clicks back and expects the activity to be finishing.
 */
package com.edu.review.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.edu.review.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Weekly report: its route opens the screen with its title bar, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportActivityTest extends ReviewHost {

    @Test
    public void routeOpensTheTitledReportAndBackClosesIt() {
        // navigation() is called without a context, and the started intent is read from the
        // application's shadow below.
        ARouter.getInstance().build("/review/WeeklyReportActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building from the started intent keeps any extras the route put on it.
        WeeklyReportActivity activity = Robolectric.buildActivity(WeeklyReportActivity.class, started).setup().get();

        assertEquals("周报", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The background is cast to ColorDrawable, so the test fails with a ClassCastException if
        // the bar has any other kind of drawable.
        assertEquals(activity.getResources().getColor(R.color.blue_4E54E1),
                ((ColorDrawable) activity.findViewById(R.id.inTitle).getBackground()).getColor());
        activity.findViewById(R.id.icBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
