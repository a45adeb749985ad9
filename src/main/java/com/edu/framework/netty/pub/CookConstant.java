/*
 * Holds int constants shared by both ends of a message channel. They are a kick-out code, a port
 * value and message-type codes in bands: 0–3, 10–32, 50, 60–62, 100–101 and 120. Every value is
 * distinct, so all of them can be case labels in one switch.
 */
package com.edu.framework.netty.pub;

public class CookConstant {

    /**
     * Holds 3, the value right after the 0–2 codes, so it differs from every message type below.
     */
    public static final int KICKED_OUT = 3;
    /**
     * This is not a message code; at 9200 it lies far outside the range of the other values.
     */
    public static final int NETTY_PORT = 9200;

    /**
     * These are compile-time constants, so Java copies them into each class that reads them. After
     * changing a value, recompile those classes too, or they keep the old number. A new code must
     * take a value not used here.
     */
    public static final int MSGTYPE_HEART = 0;
    public static final int MSGTYPE_ACK = 1;
    public static final int MSGTYPE_ERROR = 2;
    public static final int MSGTYPE_START_LESSON = 10;
    public static final int MSGTYPE_AUTO_ATTEND = 11;
    public static final int MSGTYPE_RESOURCE_URL = 12;
    public static final int MSGTYPE_RESOURCE_EXER = 13;
    public static final int MSGTYPE_RUSH_ANSWER_READY = 14;
    public static final int MSGTYPE_RUSH_ANSWER_ON = 15;
    public static final int MSGTYPE_RUSH_ANSWER_OFF = 16;
    public static final int MSGTYPE_RUSH_ANSWER_REPLAY = 17;
    public static final int MSGTYPE_END_ATTEND = 18;
    public static final int MSGTYPE_RUSH_ATTEND_REPLAY = 19;
    public static final int MSGTYPE_RESOURCE_FLOW = 20;
    public static final int MSGTYPE_CHOOSE_ROLE = 21;
    public static final int MSGTYPE_TASK_FLOW = 22;
    public static final int MSGTYPE_TASK_RESULT =23;
    public static final int MSGTYPE_TASK_MISS =24;
    /**
     * Despite the CMD_ and TASK_ prefixes, values 25 to 32 continue the same run as the MSGTYPE_
     * codes from 10 to 24.
     */
    public static final int CMD_REQUEST_BILL_EVENT = 25;
    public static final int TASK_STOP = 26;
    public static final int TASK_RECOVER = 27;
    public static final int TASK_ANSWER_OPEN = 28;
    public static final int TASK_ANSWER_CLOSE = 29;
    public static final int MSGTYPE_REQUEST_CHOOSE_ROLE = 30;
    public static final int START_DISCUSS = 31;
    public static final int STOP_DISCUSS = 32;

    public static final int MSGTYPE_END_LESSON = 50;

    public static final int MSGTYPE_TEAM_CHAT = 60;
    public static final int MSGTYPE_CLASS_CHAT = 61;
    public static final int MSGTYPE_BILL_FLOW_CHAT = 62;

    public static final int MSGTYPE_APP_READED = 100;
    public static final int MSGTYPE_SEND_PIC = 101;

    public static final int PAY_COURSE_SUCCESS = 120;

}
