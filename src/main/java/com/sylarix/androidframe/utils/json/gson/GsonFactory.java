/*
 * Supplies the Gson-backed IJson implementation; each getJson call returns a fresh GsonUtils
 * instance.
 */
package com.sylarix.androidframe.utils.json.gson;

import com.sylarix.androidframe.utils.json.IJson;
import com.sylarix.androidframe.utils.json.IJsonFactory;

public class GsonFactory implements IJsonFactory {
	@Override
	public IJson getJson() {

		return new GsonUtils();
	}
}
