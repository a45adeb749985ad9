/*
 * Adds nothing to FileProvider; it only gives this module its own provider class.
 */
package com.edu.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
