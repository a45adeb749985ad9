/*
 * Rebuilds the client's codec chain in an EmbeddedChannel, with no network involved. Going out,
 * MessagePackEncoder serializes the dto and LengthFieldPrepender adds a 4-byte length. Coming in,
 * LengthFieldBasedFrameDecoder cuts one frame and strips the length, and MessagePackDecoder
 * rebuilds the dto. written drains every outbound buffer into one, which is then fed back inbound
 * either whole or in two slices.
 */
package com.edu.framework.netty.pub.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.edu.framework.netty.pub.event.NettyEventDto;
import com.edu.framework.netty.pub.event.NettySendUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

/**
 * The socket's frames, with the handlers as EduSmartClient chains them: a message goes out as a 4-byte length and
 * its MessagePack body and comes back as the same NettyEventDto, also when the bytes arrive in pieces.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketFrameCodecTest {

    private static EmbeddedChannel clientPipeline() {
        // Order matters: outbound messages pass from the last handler toward the first, so
        // encoding happens before prefixing, and inbound ones pass the other way. The decoder
        // arguments are: any frame size, a length field at offset 0 that is 4 bytes long, no
        // length adjustment, and 4 leading bytes stripped.
        return new EmbeddedChannel(
                new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4),
                new MessagePackDecoder(),
                new LengthFieldPrepender(4),
                new MessagePackEncoder());
    }

    /**
     * Fills every field that the round trip checks, including a nested sender, a non-ASCII title
     * and JSON text as content.
     */
    private static NettyEventDto lessonStart() {
        NettySendUser sender = new NettySendUser();
        sender.setId("teacher-7");
        NettyEventDto dto = new NettyEventDto();
        dto.setMsgId("m-1");
        dto.setMsgStatus("0");
        dto.setReceiverId("class-3");
        dto.setSendUser(sender);
        dto.setMsgType(10);
        dto.setMsgTitle("上课");
        dto.setMsgContent("{\"glId\":\"g1\",\"tdId\":\"t1\"}");
        dto.setSendTime(1700000000123L);
        dto.setProtocol("TCP");
        dto.setOnlyReply(true);
        return dto;
    }

    /** All bytes that the channel wrote for one message, in one buffer. */
    private static ByteBuf written(EmbeddedChannel channel) {
        ByteBuf all = Unpooled.buffer();
        // The prepender can emit the length and the body as separate buffers, so all of them are
        // concatenated, and each part is released once copied.
        for (ByteBuf part; (part = channel.readOutbound()) != null; ) {
            all.writeBytes(part);
            part.release();
        }
        return all;
    }

    @Test
    public void messageComesBackWithTheSameFieldsAfterALengthPrefix() {
        EmbeddedChannel channel = clientPipeline();
        assertTrue(channel.writeOutbound(lessonStart()));
        ByteBuf frame = written(channel);
        // The length field counts only the body: the total readable bytes minus the 4-byte prefix.
        assertEquals(frame.readableBytes() - 4, frame.getInt(0));

        // writeInbound returns true only when a decoded message reached the end of the pipeline.
        assertTrue(channel.writeInbound(frame));
        NettyEventDto back = channel.readInbound();
        assertEquals("m-1", back.getMsgId());
        assertEquals("0", back.getMsgStatus());
        assertEquals("class-3", back.getReceiverId());
        assertEquals("teacher-7", back.getSendUser().getId());
        // Numbers come back boxed, so they are compared as Integer and Long.
        assertEquals(Integer.valueOf(10), back.getMsgType());
        assertEquals("上课", back.getMsgTitle());
        assertEquals("{\"glId\":\"g1\",\"tdId\":\"t1\"}", back.getMsgContent());
        assertEquals(Long.valueOf(1700000000123L), back.getSendTime());
        assertEquals("TCP", back.getProtocol());
        assertTrue(back.isOnlyReply());
    }

    @Test
    public void splitFrameIsDecodedOnceWhole() {
        EmbeddedChannel channel = clientPipeline();
        channel.writeOutbound(lessonStart());
        ByteBuf frame = written(channel);
        // Takes the first 7 bytes, which is more than the 4-byte length but short of the whole
        // frame. readRetainedSlice also moves frame past them, so frame now holds the rest.
        ByteBuf first = frame.readRetainedSlice(7);

        channel.writeInbound(first);
        // Nothing is decoded until the rest of the frame arrives.
        assertNull(channel.readInbound());
        channel.writeInbound(frame);
        NettyEventDto back = channel.readInbound();
        assertEquals("m-1", back.getMsgId());
        // The two pieces yield exactly one message.
        assertNull(channel.readInbound());
    }
}
