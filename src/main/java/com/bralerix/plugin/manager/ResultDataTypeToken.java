/*
 * Captures ResultData<ResourceList> as a full generic type, so Gson can fill the nested list
 * despite Java type erasure.
 */
package com.bralerix.plugin.manager;

import com.google.gson.reflect.TypeToken;
import com.bralerix.plugin.request.model.ResourceList;
import com.bralerix.plugin.request.model.ResultData;

final class ResultDataTypeToken extends TypeToken<ResultData<ResourceList>> {
}
