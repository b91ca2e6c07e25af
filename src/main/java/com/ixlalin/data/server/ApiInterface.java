/*
 * Callbacks for ApiService results; every method does nothing by default, so listeners override
 * only the forms they need.
 */
package com.ixlalin.data.server;

import org.json.JSONObject;

public interface ApiInterface {

    default void OnApiResponse(JSONObject jsonObject) {

    }

    default void OnApiResponse(JSONObject jsonObject, int tempId) {

    }

    default void OnApiError(String message) {

    }

    default void OnApiError(String message, int tempId) {

    }

}
