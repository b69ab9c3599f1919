/*
 * A GEF request that holds any data object; its type is ID unless the caller passes another one.
 */
package de.calnelix.er.parts.requests;

import org.eclipse.gef.Request;

public class NativeDropRequest extends Request {
	
	public static final String ID = "$Native Drop Request";
    private Object fData;

	public NativeDropRequest() {
		super(ID);
	}
	
	public NativeDropRequest(final Object type) {
		super(type);
	}
	
	public Object getData() {
		return fData;
	}
	
	/**
	 * Until this is called, getData returns null.
	 */
	public void setData(final Object data) {
		fData = data;
	}
}
