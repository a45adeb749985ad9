/*
 * Keeps chat entries in one static insertion-ordered map keyed by a running count, and returns
 * only the entries whose glId equals the signed-in user's glId.
 */
package com.edu.billflow.config.manager;

import com.edu.framework.netty.pub.entity.flow.FlowChatDto;
import com.edu.framework.user2.SignInCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存聊天对话
 */
public class FlowChatCache {
    private static Map<String, FlowChatDto> chats = new LinkedHashMap<>();

    public static void addChat(FlowChatDto chatDto){
        // The key is the new size as text, so the first chat gets "1" and the second "2"; this
        // class never removes entries, so a key is never reused.
        int chatCount = getChatCount()+1;
        chats.put(""+chatCount,chatDto);
    }

    public static int getChatCount() {
        return chats.size();
    }

    public static List<FlowChatDto> getUserChats() {
        List<FlowChatDto> flowChats = new ArrayList<>(chats.size());
        for(Map.Entry<String, FlowChatDto> entry: chats.entrySet()){
            FlowChatDto value = entry.getValue();
            // The signed-in glId is the receiver of equals, so an entry whose glId is null is left
            // out.
            if(SignInCache.getInstance().getGlId().equals(value.getGlId())){
                flowChats.add(value);
            }
        }
        return flowChats;
    }
}
