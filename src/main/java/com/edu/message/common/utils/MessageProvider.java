/*
 * Empty FileProvider subclass: all file-sharing behavior comes from the androidx FileProvider it
 * extends.
 */
package com.edu.message.common.utils;

import androidx.core.content.FileProvider;

public class MessageProvider extends FileProvider {
}
