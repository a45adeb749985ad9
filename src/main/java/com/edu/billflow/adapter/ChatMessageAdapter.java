/*
 * Shows the chat messages of a bill flow in a RecyclerView, one TextView per message, built in
 * code with no layout file. Each row is prefixed with the sender's role name when the task role id
 * parses as an int. Its gravity compares the sender with the cached current user. The list is held
 * by reference, so changes made to it elsewhere appear on the next bind.
 */
package com.edu.billflow.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.billflow.config.manager.RoleManager;
import com.edu.framework.netty.pub.entity.flow.FlowChatDto;
import com.edu.framework.user2.BaseCache;

import java.util.List;

/**
 * The team chat of a bill flow: one line per message, "role: text", own messages on the right.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageHolder> {
    /**
     * May be null; getItemCount reports 0 in that case.
     */
    private List<FlowChatDto> messages;

    public ChatMessageAdapter(List<FlowChatDto> messages) {
        this.messages = messages;
    }

    public void setMessages(List<FlowChatDto> messages) {
        this.messages = messages;
        // Replaces the whole list and redraws every row.
        notifyDataSetChanged();
    }

    public void addMessage(FlowChatDto message) {
        // Appends without notifying the RecyclerView, so the caller must call a notify method
        // before the new row shows.
        messages.add(message);
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so the spacing is the same pixel count on every screen density.
        text.setPadding(16, 8, 16, 8);
        return new MessageHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        FlowChatDto message = messages.get(position);
        // Stays empty when the role cannot be resolved. Example: taskRoleId "2" gives the name for
        // role 2 followed by a full-width colon, while "abc" or null makes parseInt throw, and the
        // text is shown alone.
        String role = "";
        try {
            role = RoleManager.getRoleName(Integer.parseInt(message.getTaskRoleId())) + "：";
        } catch (Exception ignored) {
            // no role: the text alone
        }
        holder.text.setText(role + message.getChatContent());
        // The cached user id is turned into a string and compared with the message's user id as
        // text. A null message user id never matches, so that message is left-aligned.
        boolean mine = String.valueOf(BaseCache.create().getUserId()).equals(message.getUserId());
        holder.text.setGravity(mine ? Gravity.END : Gravity.START);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
