/*
 * Extends FileProvider without adding anything, so it behaves exactly like FileProvider.
 */
package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_other;

import androidx.core.content.FileProvider;

public class ROSE_GenericFileProvider extends FileProvider {
}
