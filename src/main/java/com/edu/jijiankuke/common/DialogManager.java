/*
 * Keeps at most one ResponderDialog for primary events and one SignInDialog for secondary events.
 * Each dialog is created on first use and reused after that. The show methods pass the new event
 * to the existing dialog and call show() only if it is not already visible, so a burst of events
 * updates one window instead of stacking several. The dismiss methods close a dialog only while it
 * is showing.
 */
package com.edu.jijiankuke.common;

import android.content.Context;

import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.jijiankuke.common.dialog.ResponderDialog;
import com.edu.jijiankuke.common.dialog.SignInDialog;

/**
 * <p>
 * 处理弹框相关逻辑
 * </p>
 */

public class DialogManager  {

    private ResponderDialog primaryDialog;
    private SignInDialog secondaryDialog;


    public DialogManager(Context context) {

    }



    public void dismissPrimaryDialog(){
        // A primary dialog whose isResponded() is true stays open here, so an answered responder
        // result remains visible.
        if (primaryDialog != null && primaryDialog.isShowing() && !primaryDialog.isResponded()) {
            primaryDialog.dismiss();
        }
    }

    public void dismissSecondaryDialog(){
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
        }
    }

    /**
     * Creates the primary dialog if it does not exist yet but does not call show(); the progress
     * appears only once showPrimaryEvent has displayed the dialog.
     */
    public void setProgress(int progress){
        if (primaryDialog == null)
            primaryDialog = new ResponderDialog();
        primaryDialog.showResult(progress);
    }

    public void showPrimaryEvent(NettyEventDto event){
        if (primaryDialog == null)
            primaryDialog = new ResponderDialog();
        primaryDialog.onNewEvent(event);
        if(!primaryDialog.isShowing())
            primaryDialog.show();
    }

    public void showSecondaryEvent(NettyEventDto event) {
        if (secondaryDialog == null)
            secondaryDialog = new SignInDialog();
        secondaryDialog.setEvent(event);
        if(!secondaryDialog.isShowing())
            secondaryDialog.show();
    }
}
