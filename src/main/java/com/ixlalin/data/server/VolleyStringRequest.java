/*
 * A Volley StringRequest that adds language and project headers, supplies a parameter map as the
 * form body and applies a retry policy built from a per-request initial timeout. Every constructor
 * creates the SharedPreference used by getHeaders and stores the timeout and params before calling
 * applyRetryPolicy. Each constructor also logs the method and URL. url returns its argument
 * unchanged, and response parsing is left to StringRequest.
 */
package com.ixlalin.data.server;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.preference.SharedPreference;

import java.util.Hashtable;
import java.util.Map;

public class VolleyStringRequest extends StringRequest {

    /**
     * Stays an empty map when the constructor takes no params; a null map passed in would make
     * getParams throw on toString.
     */
    private Map<String, String> params = new Hashtable<>();
    private SharedPreference sp;
    /**
     * Kept at 40 000 ms by the constructor that takes params but no timeout.
     */
    private int initialTimeoutMs = ServerUtils.initialTimeoutMs20C;

    VolleyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Context mContext, int initialTimeoutMs) {
        super(method, url(url), listener, errorListener);
        sp = new SharedPreference(mContext);
        this.initialTimeoutMs = initialTimeoutMs;
        // The method is logged as Volley's integer code, for example 0 for GET and 1 for POST.
        Helper.showLogMessage(ServerUtils.SERVER_URL, method + " " + url(url));
        applyRetryPolicy();
    }

    VolleyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Context mContext, Map<String, String> params) {
        super(method, url(url), listener, errorListener);
        sp = new SharedPreference(mContext);
        this.params = params;
        Helper.showLogMessage(ServerUtils.SERVER_URL, method + " " + url(url));
        applyRetryPolicy();
    }

    public VolleyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Context mContext, int initialTimeoutMs, Map<String, String> params) {
        super(method, url(url), listener, errorListener);
        sp = new SharedPreference(mContext);
        this.initialTimeoutMs = initialTimeoutMs;
        this.params = params;
        Helper.showLogMessage(ServerUtils.SERVER_URL, method + " " + url(url));
        applyRetryPolicy();
    }

    public static String url(String url) {
        return url;
    }

    private void applyRetryPolicy() {
        try {
            // Uses Volley's default retry count and backoff multiplier, with only the initial
            // timeout customised.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                    initialTimeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            setRetryPolicy(retryPolicy);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

    /**
     * Built anew for each call; project_id is always "8", and a null app language would make
     * Hashtable.put throw.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new Hashtable<>();
        headers.put("lang", sp.getAppLanguage());
        headers.put("project_id", String.valueOf(8));

        Helper.showLogMessage(ServerUtils.HEADER_PARAMS, headers.toString());
        return headers;
    }

    /**
     * Volley reads this only for requests that carry a body, so GET requests ignore it.
     */
    @Override
    protected Map<String, String> getParams() {
        Helper.showLogMessage(ServerUtils.BODY_PARAMS, params.toString());
        return params;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        Log.e("TAG", "volleyError " + volleyError.getMessage());
        return super.parseNetworkError(volleyError);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
