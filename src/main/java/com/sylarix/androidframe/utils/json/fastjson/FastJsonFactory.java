/*
 * Supplies the FastJson-backed IJson implementation, returning a new FastJsonUtils on every
 * getJson call.
 */
package com.sylarix.androidframe.utils.json.fastjson;

import com.sylarix.androidframe.utils.json.IJson;
import com.sylarix.androidframe.utils.json.IJsonFactory;

public class FastJsonFactory implements IJsonFactory {
	@Override
	public IJson getJson() {
		return new FastJsonUtils();
	}
}
