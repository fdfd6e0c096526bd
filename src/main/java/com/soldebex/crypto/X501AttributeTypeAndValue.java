package com.soldebex.crypto;

/**
 * One attribute (type OID + string value) of an X.501 distinguished name. Same handle pattern
 * as X501DistinguishedName.
 */
public class X501AttributeTypeAndValue {
	private long handle;

	public X501AttributeTypeAndValue(long handle) {
		this.handle = handle;
	}

	public void release() {
		if (handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	static native void Destroy(long handle);

	static native long GetAttributeTypeOID(long handle);
	public ObjectIdentifier getAttributeTypeOID() {
		return new ObjectIdentifier(GetAttributeTypeOID(handle));
	}

	static native String GetStringValue(long handle);
	public String getStringValue() {
		return GetStringValue(handle);
	}

	@Override
	protected void finalize() {
		release();
	}
}
