package com.edu.framework.db.data.servlet;

import java.io.Serializable;

/**
 * One picture of an exercise: its path on the file server.
 */
public class RespPic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
