/*
 * Dispatches each incoming server message by type and posts the result on EventBus2 for screens to
 * consume. Lesson start and end update the shared SignInCache, while resource, flow and exercise
 * payloads are parsed into course entities. Chat and task payloads are decoded, and task messages
 * also update FlowCache and can open a bill-flow screen through ARouter. Lesson, resource, flow,
 * exercise and role messages are then acknowledged through replyEvent. The instance holds no
 * per-message state.
 */
package com.edu.framework.netty.client.handler.impl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.edu.framework.eventbus.EventBus2;
import com.edu.framework.eventbus.PlainEvent;
import com.edu.framework.netty.client.EduSmartClient;
import com.edu.framework.netty.client.event.CourseEvent;
import com.edu.framework.netty.client.event.TaskStopEvent;
import com.edu.framework.netty.client.handler.IEventHandler;
import com.edu.framework.netty.pub.CookConstant;
import com.edu.framework.netty.pub.entity.chat.ClassChatEntity;
import com.edu.framework.netty.pub.entity.chat.GroupChatEntity;
import com.edu.framework.netty.pub.entity.course.BaseSourceEntity;
import com.edu.framework.netty.pub.entity.course.FlowContentEntity;
import com.edu.framework.netty.pub.entity.course.MsgContentEntity;
import com.edu.framework.netty.pub.entity.course.ResContentEntity;
import com.edu.framework.netty.pub.entity.course.TagContentEntity;
import com.edu.framework.netty.pub.entity.flow.BillFlowEntity;
import com.edu.framework.netty.pub.entity.flow.FlowChatDto;
import com.edu.framework.netty.pub.entity.flow.RoleChooseEntity;
import com.edu.framework.netty.pub.entity.flow.TaskResultEntity;
import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;
import com.edu.framework.netty.pub.netty.EventDecoder;
import com.edu.framework.user2.BaseCache;
import com.edu.framework.user2.FlowCache;
import com.edu.framework.user2.SignInCache;
import com.edu.framework.util.LogUtils;

import io.netty.channel.ChannelHandlerContext;

/**
 * 课程事件处理
 **/
public class CookerEventHandler implements IEventHandler {
    /**
     * Lazily created shared instance; the private constructor leaves getSingleton as the only way
     * to obtain one.
     */
    private static CookerEventHandler mSingleton;

    private CookerEventHandler() {
    }

    /**
     * Keeps SignInCache's current lesson in step with start and end messages. On a start, if a
     * lesson is already being given under a different lesson id, an end-lesson CourseEvent is
     * posted first so subscribers close the old lesson. Example: cached glId A with give type
     * start; a start for B posts end, caches B, then posts start with the entity. A repeated start
     * for A posts no end and only refreshes the cache.
     */
    private void changeLocalEvent(NettyEventDto nettyEventDto) {
        TagContentEntity tagContentEntity = JSON.parseObject(nettyEventDto.getMsgContent(), TagContentEntity.class);
        if (nettyEventDto.getMsgType() == CookConstant.MSGTYPE_START_LESSON) {
            if (SignInCache.getInstance().getGiveType() == CookConstant.MSGTYPE_START_LESSON
                    && tagContentEntity != null
                    && !SignInCache.getInstance().getGlId().equals(tagContentEntity.getGlId())) {//正在授课中，两次授课不一样，先结束授课
                EventBus2.post(new CourseEvent(CookConstant.MSGTYPE_END_LESSON));
                LogUtils.getInstance().logDebugToFile("JiJianLog","正在授课中，两次授课不一样，先结束授课："+tagContentEntity.getGlId());

            }
            // The give type becomes start even when the payload yields no entity; in that case the
            // old ids stay cached and no start event is posted.
            SignInCache.getInstance().setGiveType(nettyEventDto.getMsgType());
            if (tagContentEntity != null) {
                SignInCache.getInstance().setTdId(tagContentEntity.getTdId());
                SignInCache.getInstance().setTdName(tagContentEntity.getTdName());
                SignInCache.getInstance().setGlId(tagContentEntity.getGlId());
                SignInCache.getInstance().setLastTime(tagContentEntity.getLastStartTime());
                LogUtils.getInstance().logDebugToFile("JiJianLog","开始授课："+tagContentEntity.getGlId());
                CourseEvent courseEvent = new CourseEvent(nettyEventDto.getMsgType());
                courseEvent.setSourceEntity(tagContentEntity);
                EventBus2.post(courseEvent);
            }
        } else if (nettyEventDto.getMsgType() == CookConstant.MSGTYPE_END_LESSON) {
            // An end is accepted only when its lesson id matches the cached one, and its
            // CourseEvent carries no entity. A mismatch or missing entity is only logged and the
            // cache stays at start, though handleEvent still acknowledges the message.
            if(tagContentEntity != null && SignInCache.getInstance().getGlId().equals(tagContentEntity.getGlId())){
                SignInCache.getInstance().setGiveType(nettyEventDto.getMsgType());
                EventBus2.post(new CourseEvent(nettyEventDto.getMsgType()));
            }else{
                LogUtils.getInstance().logDebugToFile("JiJianLog","两次授课id不相同，结束授课失败"
                        + (tagContentEntity == null ? null : tagContentEntity.getGlId()));
            }
        }
    }



    /**
     * Parses the content JSON as a MsgContentEntity and posts it in a CourseEvent of the same
     * type, with no cache change.
     */
    private void changeLocalMagEvent(NettyEventDto nettyEventDto) {
        MsgContentEntity msgContentEntity = JSON.parseObject(nettyEventDto.getMsgContent(), MsgContentEntity.class);
        CourseEvent courseEvent = new CourseEvent(nettyEventDto.getMsgType());
        courseEvent.setSourceEntity(msgContentEntity);
        EventBus2.post(courseEvent);
    }

    /**
     * Same pattern as the exercise case, parsing a ResContentEntity.
     */
    private void changeLocalResEvent(NettyEventDto nettyEventDto) {
        ResContentEntity resContentEntity = JSON.parseObject(nettyEventDto.getMsgContent(), ResContentEntity.class);
        CourseEvent courseEvent = new CourseEvent(nettyEventDto.getMsgType());
        courseEvent.setSourceEntity(resContentEntity);
        EventBus2.post(courseEvent);
    }

    /**
     * Same pattern, parsing a FlowContentEntity.
     */
    private void changeLocalFlowEvent(NettyEventDto nettyEventDto) {
        FlowContentEntity flowContentEntity = JSON.parseObject(nettyEventDto.getMsgContent(), FlowContentEntity.class);
        CourseEvent courseEvent = new CourseEvent(nettyEventDto.getMsgType());
        courseEvent.setSourceEntity(flowContentEntity);
        EventBus2.post(courseEvent);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CookerEventHandler getSingleton() {
        if (mSingleton == null) {
            mSingleton = new CookerEventHandler();
        }
        return mSingleton;
    }

    @Override
    public void handleEvent(ChannelHandlerContext ctx, NettyEventDto nettyEventDto) {
        // Cases that change local state post their event before replyEvent sends the receipt.
        // Types with no case are ignored apart from the final log.
        switch (nettyEventDto.getMsgType()) {
            case CookConstant.MSGTYPE_START_LESSON:
            case CookConstant.MSGTYPE_END_LESSON:
                changeLocalEvent(nettyEventDto);
                replyEvent(nettyEventDto);
                break;
            case CookConstant.MSGTYPE_RESOURCE_URL:
                changeLocalResEvent(nettyEventDto);
                replyEvent(nettyEventDto);
                break;
            case CookConstant.MSGTYPE_RESOURCE_FLOW:
                changeLocalFlowEvent(nettyEventDto);
                replyEvent(nettyEventDto);
                break;
            case CookConstant.MSGTYPE_RESOURCE_EXER:
                changeLocalMagEvent(nettyEventDto);
                replyEvent(nettyEventDto);
                break;
            case CookConstant.MSGTYPE_AUTO_ATTEND:
            case CookConstant.MSGTYPE_RUSH_ANSWER_READY:
            case CookConstant.MSGTYPE_RUSH_ANSWER_ON:
            case CookConstant.MSGTYPE_RUSH_ANSWER_OFF:
            case CookConstant.MSGTYPE_RUSH_ANSWER_REPLAY:
            case CookConstant.MSGTYPE_END_ATTEND:
            case CookConstant.MSGTYPE_RUSH_ATTEND_REPLAY:
                // Forwarded unparsed: the whole message rides in the CourseEvent for subscribers
                // to decode. A message without content is dropped, and none of these types sends a
                // receipt.
                if (nettyEventDto.getMsgContent() != null) {
                    CourseEvent courseEvent = new CourseEvent(nettyEventDto.getMsgType());
                    courseEvent.setNettyEventDto(nettyEventDto);
                    EventBus2.post(courseEvent);
                }
                break;
            case CookConstant.MSGTYPE_TEAM_CHAT:
                // The decoded object is cast to the chat type expected for this message type; a
                // null result posts nothing.
                GroupChatEntity chatEntity = (GroupChatEntity) EventDecoder.decode(nettyEventDto);
                if (chatEntity != null) {
                    EventBus2.post(chatEntity);
                }
                break;
            case CookConstant.MSGTYPE_CLASS_CHAT:
                ClassChatEntity classChatEntity = (ClassChatEntity) EventDecoder.decode(nettyEventDto);
                if (classChatEntity != null) {
                    EventBus2.post(classChatEntity);
                }
                break;
            case CookConstant.MSGTYPE_BILL_FLOW_CHAT:
                FlowChatDto flowChatDto = (FlowChatDto) EventDecoder.decode(nettyEventDto);
                if (flowChatDto != null) {
                    EventBus2.post(flowChatDto);
                }
                break;
            // Posts an empty PlainEvent that carries none of the message content.
            case 120:
                PlainEvent plainEvent = new PlainEvent();
                EventBus2.post(plainEvent);
                break;
            case CookConstant.MSGTYPE_CHOOSE_ROLE:
                RoleChooseEntity roleChooseEntity = (RoleChooseEntity) EventDecoder.decode(nettyEventDto);
                EventBus2.post(roleChooseEntity);
                replyEvent(nettyEventDto);
                break;
            case CookConstant.MSGTYPE_TASK_FLOW:
                BillFlowEntity billFlowEntity = (BillFlowEntity) EventDecoder.decode(nettyEventDto);
                // The view-answer flag comes from the task payload here; later answer-open and
                // answer-close messages overwrite it.
                FlowCache.getInstance().setViewAnswerFlag(billFlowEntity.getViewAnswerFlag());
                // State 0 opens one of two bill-flow screens chosen by the cached task flow id,
                // passing the raw content JSON for the screen to parse. Any other id opens
                // nothing, and the entity is posted whatever the state.
                if (billFlowEntity.getState() == 0) {
                    if (FlowCache.getInstance().getTaskTaskFlowId().equals("0001")) {
                        ARouter.getInstance()
                                .build("/billflow/BillFlowActivity")
                                .withString("strBillFlowEntity", nettyEventDto.getMsgContent())
                                .navigation();
                    } else if (FlowCache.getInstance().getTaskTaskFlowId().equals("0002")) {
                        ARouter.getInstance()
                                .build("/billflow/BillFlowActivity2")
                                .withString("strBillFlowEntity", nettyEventDto.getMsgContent())
                                .navigation();
                    }
                }
                EventBus2.post(billFlowEntity);

                break;
            case CookConstant.MSGTYPE_TASK_RESULT:
                // Posted with no cache change and no receipt.
                TaskResultEntity taskResultEntity = (TaskResultEntity) EventDecoder.decode(nettyEventDto);
                EventBus2.post(taskResultEntity);
                break;
            case CookConstant.KICKED_OUT:
                //被顶替
                if (SignInCache.getInstance().getGiveType() == CookConstant.MSGTYPE_START_LESSON) {
                    BaseSourceEntity recordEntity = new TagContentEntity();
                    recordEntity.setGlId(SignInCache.getInstance().getGlId());
                    recordEntity.setTdId(SignInCache.getInstance().getTdId());
                    nettyEventDto.setMsgContent(JSON.toJSON(recordEntity).toString());
                    NettySendUser sendUser = new NettySendUser();
                    sendUser.setId(BaseCache.create().getUserId());
                    nettyEventDto.setSendUser(sendUser);
                    ctx.channel().writeAndFlush(nettyEventDto);
                    LogUtils.logDebugWithTag("JiJianLog","当前账号被顶替,上传当前正在授课的id： "+nettyEventDto.getMsgContent());
                }

                LogUtils.logDebugWithTag("JiJianLog","当前账号被顶替");
                EventBus2.post(nettyEventDto);
                break;
            // The flag stored and posted is the message type itself, so listeners tell stop from
            // recover by comparing it with TASK_STOP or TASK_RECOVER.
            case CookConstant.TASK_STOP:
                EventBus2.post(new TaskStopEvent(nettyEventDto.getMsgType()));
                FlowCache.getInstance().setTaskStopFlag(nettyEventDto.getMsgType());
                break;
            case CookConstant.TASK_RECOVER:
                EventBus2.post(new TaskStopEvent(nettyEventDto.getMsgType()));
                FlowCache.getInstance().setTaskStopFlag(nettyEventDto.getMsgType());
                break;

            // Answer visibility becomes 1 on open and 2 on close; nothing is posted.
            case CookConstant.TASK_ANSWER_OPEN:
                FlowCache.getInstance().setViewAnswerFlag(1);
                break;
            case CookConstant.TASK_ANSWER_CLOSE:
                FlowCache.getInstance().setViewAnswerFlag(2);
                break;
            // Posted as the raw message; subscribers tell start from stop by its type.
            case CookConstant.START_DISCUSS:
            case CookConstant.STOP_DISCUSS:
                EventBus2.post(nettyEventDto);
                break;

        }
        // Runs for every message, including types no case handles.
        LogUtils.getInstance().logDebugToFile("JiJianLog","接收到netty传来的消息消息类型: " + nettyEventDto.getMsgType());
    }

    @Override
    public void replyEvent(NettyEventDto nettyEventDto) {
        NettyEventDto eventDto = new NettyEventDto();
        NettySendUser sender = new NettySendUser();
        sender.setId(BaseCache.create().getUserId());
        //发送者
        eventDto.setSendUser(sender);
        //消息id
        eventDto.setMsgId(nettyEventDto.getMsgId());
        //消息类型
        eventDto.setMsgType(CookConstant.MSGTYPE_APP_READED);
        EduSmartClient.getSingleton().sendRequest(eventDto);
    }
}
