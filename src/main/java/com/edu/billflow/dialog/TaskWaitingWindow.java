/*
 * Full-screen waiting popup that starts a GIF animation from a drawable resource as soon as it is
 * built. Unlike most windows here, it is set to outside-touchable.
 */
package com.edu.billflow.dialog;

import android.content.Context;

import com.edu.billflow.R;
import com.edu.framework.view.GifMovieView;

public class TaskWaitingWindow extends BasePopupWindow {

    public TaskWaitingWindow(Context context) {
        super(context);
        this.context = context;
    }

    private void startGifAnimation() {
        GifMovieView gifBird = contentView.findViewById(R.id.gif_bird);
        gifBird.setMovieResource(R.drawable.gif_bird, true );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_task_waiting;
    }

    @Override
    protected void initWindow() {
        setOutsideTouchable(true);
        setFullScreenSize();
        startGifAnimation();
    }
}
