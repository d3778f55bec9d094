/*
 * Cache hook: lookup returns a stored value for a request; write stores a result.
 */
package com.obvenex.shengqi.data;

import java.io.File;

public interface IRequestCachInterface {
	public Object lookup(File file,RequestObject request);
	public void write(File dir,RequestObject request, Result<Object> result);
}
