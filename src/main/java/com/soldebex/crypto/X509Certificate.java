/*
 * Wraps a native certificate by its handle, giving its text form and subject name; release or
 * finalize frees it once.
 */
package com.soldebex.crypto;

public class X509Certificate {
	private long handle;

	public X509Certificate(long handle) {
		this.handle = handle;
	}

	public void release() {
		if (handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	static native void Destroy(long handle);

	static native String ToString(long handle);
	@Override
	public String toString() {
		return ToString(handle);
	}

	static native long GetSubjectField(long handle);
	public X501DistinguishedName getSubject() {
		// The subject comes back as a new wrapper around its own native handle.
		return new X501DistinguishedName(GetSubjectField(handle));
	}

	@Override
	protected void finalize() {
		release();
	}
}
