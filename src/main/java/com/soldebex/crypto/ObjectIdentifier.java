/*
 * Wraps a native object identifier by its handle and reads its raw integer value; release and
 * finalize share one cleanup path.
 */
package com.soldebex.crypto;

public class ObjectIdentifier {
	private long handle;

	public ObjectIdentifier(long handle) {
		this.handle = handle;
	}

	public void release() {
		// Zeroing the handle after Destroy makes later calls, including the one from finalize, do
		// nothing.
		if (handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	static native void Destroy(long handle);

	static native int[] GetRawValue(long handle);
	public int[] getRawValue() {
		return GetRawValue(handle);
	}

	@Override
	protected void finalize() {
		release();
	}

	public enum Predefined
	{
		ObjectIdentifier_common_name(0),
		ObjectIdentifier_surname(1),
		ObjectIdentifier_country_name(2),
		ObjectIdentifier_locality_name(3),
		ObjectIdentifier_state_or_province_name(4),
		ObjectIdentifier_organization_name(6),
		ObjectIdentifier_organizational_unit_name(7);

		Predefined(int code) {
			this.code = code;
		}
		private final int code;
	}
}
