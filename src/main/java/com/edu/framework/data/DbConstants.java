package com.edu.framework.data;

/**
 * Column names shared by the tables of the legacy database.
 */
public class DbConstants {
    public static final String ID = "ID";
}
