/*
 * Drives AlipayHelper.pay under Robolectric and checks which PayCallback method is reached for the
 * answer that PayTask.answerWith sets. The anonymous callback writes each outcome to result as
 * text, and pay() waits until it appears.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.pay.callback.PayCallback;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course shop's Alipay payment on the SDK stand-in, which pays nothing. */
@RunWith(RobolectricTestRunner.class)
public class AlipayHelperTest {

    /**
     * Stays null while a payment has not answered yet.
     */
    private String result;

    private final PayCallback callback = new PayCallback() {
        @Override
        public void onSuccess() {
            result = "paid";
        }

        @Override
        public void onFailure(int code, String message) {
            result = code + " " + message;
        }

        @Override
        public void cancel() {
            result = "cancelled";
        }
    };

    /**
     * Resets the PayTask answer so that one test's answer does not carry over into the next.
     */
    @After
    public void tearDown() {
        PayTask.answerWith(null);
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about 2 s in all, and idles the main looper each
     * round so that a callback posted there can run. Returns null if no callback arrives.
     */
    private String pay(Activity activity) throws InterruptedException {
        result = null;
        OrderInfo order = new OrderInfo();
        order.setOrderInfo("app_id=1&biz_content={\"out_trade_no\":\"c1\",\"total_amount\":\"99.00\"}");
        new AlipayHelper().pay(activity, order, callback);
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void paymentAnswersUnpaid() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new AlipayHelper().isAlipayInstalled(activity));
        // With no answer set, the payment ends in cancel.
        assertEquals("cancelled", pay(activity));
        PayTask.answerWith("4000");
        // The answer "4000" reaches onFailure with code 4000 and the message 订单支付失败.
        assertEquals("4000 订单支付失败", pay(activity));
    }
}
