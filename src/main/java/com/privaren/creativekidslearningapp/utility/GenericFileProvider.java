/*
 * Adds nothing to FileProvider; all its behaviour is inherited.
 */
package com.privaren.creativekidslearningapp.utility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
