/*
 * Marks a class-wide chat message; every field comes from ChatBaseEntity.
 */
package com.edu.framework.netty.pub.entity.chat;

public class ClassChatEntity extends ChatBaseEntity {

}
