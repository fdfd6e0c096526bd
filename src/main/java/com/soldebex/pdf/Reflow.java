/*
 * Wraps a native reflow object by its handle. The setters pass output options to the native side,
 * getHtml returns the reflowed HTML, and getAnnot and setAnnot exchange annotation data as
 * strings, with setAnnot taking XFDF. release or finalize frees the native object once, and any
 * later call passes a zero handle.
 */
package com.soldebex.pdf;

public class Reflow {
	private long handle;

	public Reflow(long handle) {
		this.handle = handle;
	}

	public void release() {
		// A zero handle means the object is already freed, so Destroy runs at most once even when
		// finalize follows an explicit release.
		if (handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	static native void Destroy(long handle);

	static native String GetAnnot(long handle, String id);
	public String getAnnot(String id) {
		return GetAnnot(handle, id);
	}

	static native String GetHtml(long handle);
	public String getHtml() {
		return GetHtml(handle);
	}

	static native String SetAnnot(long handle, String xfdf);
	public String setAnnot(String xfdf) {
		return SetAnnot(handle, xfdf);
	}

	/**
	 * Option setters forward their value straight to the native object and keep no Java copy.
	 */
	static native void SetDoNotReflowTextOverImages(long handle, boolean value);
	public void setDoNotReflowTextOverImages(boolean value) {
		SetDoNotReflowTextOverImages(handle, value);
	}

	static native void SetHTMLOutputTextMarkup(long handle, boolean value);
	public void setHtmlOutputTextMarkup(boolean value) {
		SetHTMLOutputTextMarkup(handle, value);
	}

	@Override
	protected void finalize() {
		release();
	}

	static native void SetHideBackgroundImages(long handle, boolean value);
	public void setHideBackgroundImages(boolean value) {
		SetHideBackgroundImages(handle, value);
	}

	static native void SetHideImagesUnderText(long handle, boolean value);
	public void setHideImagesUnderText(boolean value) {
		SetHideImagesUnderText(handle, value);
	}

	static native void SetIncludeImages(long handle, boolean value);
	public void setIncludeImages(boolean value) {
		SetIncludeImages(handle, value);
	}

	static native void SetMessageWhenNoReflowContent(long handle, String content);
	public void setMessageWhenNoReflowContent(String content) {
		SetMessageWhenNoReflowContent(handle, content);
	}

	static native void SetMessageWhenReflowFailed(long handle, String content);
	public void setMessageWhenReflowFailed(String content) {
		SetMessageWhenReflowFailed(handle, content);
	}
}
