package com.edu.message.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class PlayIconFactory {

    public static c.f.b.a.b.a_2 create(boolean isOutMessage, Context context) {
        // Outgoing messages use the send-side play asset and incoming ones the receiver-side
        // asset, chosen only by isOutMessage.
        c.f.b.a.e.a_2 drawable = isOutMessage ? new c.f.b.a.e.a_2(context, "ic_send_play.png") :
                new c.f.b.a.e.a_2(context, "ic_receiver_play.png");

        c.f.b.a.b.a_2 descriptor = new c.f.b.a.b.a_2(drawable);
        descriptor.f(0);
        descriptor.e(new b.t.a.a.b_2() {
            @Override
            public void b(Drawable drawable) {
                super.b(drawable);
            }
        });
        return descriptor;
    }
}
