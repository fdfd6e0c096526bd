/*
 * Wraps a native distinguished name by its handle and lists its attributes as Java wrappers;
 * release or finalize frees it once.
 */
package com.soldebex.crypto;

public class X501DistinguishedName {
	private long handle;

	public X501DistinguishedName(long handle) {
		this.handle = handle;
	}

	public void release() {
		if (handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	static native void Destroy(long handle);

	static native long[] GetAllAttributesAndValues(long handle);
	public X501AttributeTypeAndValue[] getAttributes() {
		long[] handles = GetAllAttributesAndValues(handle);
		X501AttributeTypeAndValue[] ret = new X501AttributeTypeAndValue[handles.length];
		// One wrapper per native handle, kept in the order the native side returns them.
		for (int i = 0; i < handles.length; i++) {
			ret[i] = new X501AttributeTypeAndValue(handles[i]);
		}
		return ret;
	}

	@Override
	protected void finalize() {
		release();
	}
}
