package com.edu.jijiankuke.fgcourse.comment.bean;

import java.io.Serializable;

/**
 * Common base of the first- and second-level comments of a discussion theme.
 */
public class ThemeDiscussBase implements Serializable {
}
