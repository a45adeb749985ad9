package com.edu.framework.netty.pub.entity;

import java.io.Serializable;

/**
 * 基本数据实体类
 */

public class BaseEntity implements Serializable{

}
