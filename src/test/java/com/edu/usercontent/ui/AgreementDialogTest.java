/*
 * Tests the consent dialog that the login screen shows when its account field takes focus. The
 * dialog text holds two links, which start the agreement page with type extra 1 and 2, and the
 * type-1 page is titled "注册协议". Cancel closes the dialog and leaves consent_agreement false,
 * tapping login shows it again, and confirm closes it and stores consent_agreement true in
 * BaseCache.
 */
package com.edu.usercontent.ui;

import static com.edu.usercontent.StartHost.grantDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.framework.user2.BaseCache;
import com.edu.jijiankuke.common.JijianApplication;
import com.edu.usercontent.StartHost;
import com.edu.usercontent.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = JijianApplication.class)
public class AgreementDialogTest {

    @After
    public void tearDown() {
        // No stub server is started in this test, so null is passed to close.
        StartHost.close(null);
    }

    @Test
    public void firstInputAsksForConsentWhoseLinksOpenTheAgreementAndWhoseAnswersCloseIt() {
        grantDevice();
        LoginActivity login = StartHost.open(LoginActivity.class, null);
        ((ViewGroup) login.findViewById(ViewIds.etLoginName)).getChildAt(0).requestFocus();
        // Focusing the account field's first child is the step that brings the dialog up; the cast
        // fails if another dialog was shown last.
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView text = dialog.findViewById(ViewIds.context);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(1, page.getIntExtra("type", 0));
        // The started intent is opened for real to check which page that type leads to.
        AgreementPageActivity agreement = StartHost.open(AgreementPageActivity.class, page);
        assertEquals("注册协议", ((TextView) agreement.findViewById(ViewIds.tvTitleName)).getText().toString());
        links[1].onClick(text);
        assertEquals(2, shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));

        dialog.findViewById(ViewIds.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(BaseCache.create().getBoolean("consent_agreement", false));
        login.findViewById(ViewIds.tvLogin).performClick();
        // The same dialog object shows again, so the screen reuses one instance rather than
        // building a new one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.btnSure).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(BaseCache.create().getBoolean("consent_agreement", false));
    }
}

