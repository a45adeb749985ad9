/*
 * Abstract data-binding base for the chat screen layout. Its constructor takes the screen's
 * recorder button, voice toggle, input box, album and photo icons, title, bottom bar, list and
 * text views, but only the binding component, root view and local field count reach
 * ViewDataBinding.
 */
package com.edu.message.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.message.common.utils.ChildClickRelativeLayout;
import com.edu.message.common.view.AudioRecorderButton;

public abstract class ChatBaseBinding extends ViewDataBinding {
    protected ChatBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AudioRecorderButton btnRecorder, CheckBox cbVoice, EditText etInput, ImageView imageAlbum, ImageView imagePhoto, View inTitle, ChildClickRelativeLayout rlBottom, RelativeLayout rlInput, LinearLayout rootLayout, RecyclerView rvChat, TextView sendMsg, TextView tvShutUp) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
