package com.edu.message;

/** drawable resource ids of the message screens, taken from the generated R. */
public final class DrawableRes {
    public static final int ic_audio_send = R.drawable.ic_audio_send;
    public static final int ic_message_voice = R.drawable.ic_message_voice;
    public static final int load_image_error = R.drawable.load_image_error;
}
