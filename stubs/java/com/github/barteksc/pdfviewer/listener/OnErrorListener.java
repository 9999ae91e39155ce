// Stand-in for AndroidPdfViewer's OnErrorListener (com.github.barteksc.pdfviewer; its PDF engine is native
// code that cannot run here): told why a document could not be loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
