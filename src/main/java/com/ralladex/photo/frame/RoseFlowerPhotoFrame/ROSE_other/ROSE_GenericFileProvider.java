package com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_other;

import unnamed.FileProviderHelper;

/**
 * Declared as its own subclass so the manifest can register a provider under this app's name.
 */
public class ROSE_GenericFileProvider extends FileProviderHelper {
}
