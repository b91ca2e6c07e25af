/*
 * Sends one HTTP request per instance: each constructor stores its arguments and then calls
 * callServer, so creating the object fires the request. callServer sends GET through
 * getDataFromServer and POST, PUT and DELETE through postDataToServer. Those methods check
 * connectivity, may show a progress dialog and queue a VolleyStringRequest on a queue shared by
 * all instances. Volley then calls either getResponse, which parses the body as JSON and routes it
 * to the ApiInterface by its "status" field, or getError, which reports the failure and may offer
 * a retry that calls callServer again. isMessage selects the callback overloads that carry tempId.
 */
package com.ixlalin.data.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixlalin.R;
import com.ixlalin.common.utils.Helper;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class ApiService {

    /**
     * Request type codes for the constructors; any other value is sent as GET.
     */
    public static final int R_GET = 1;
    public static final int R_POST = 2;
    public static final int R_PUT = 3;
    public static final int R_DELETE = 4;

    /**
     * Static, so every instance shares one queue, created lazily from the first activity that
     * sends a request.
     */
    private static RequestQueue requestQueue;
    private ApiInterface apiInterface;
    private String url;
    private Map<String, String> params;
    private int requestType;
    /**
     * Handed back to the listener only when isMessage is true.
     */
    private int tempId = 0;
    private Activity activity;
    /**
     * Initial Volley timeout in milliseconds; the default constant is 40 000.
     */
    private int initialTimeoutMs = ServerUtils.initialTimeoutMs20C;
    /**
     * Controls both the progress dialog and the retry alert shown by getError.
     */
    private boolean showProgress = true;
    private boolean isMessage = false;
    private ProgressDialog progressDialog;

    public ApiService(Activity activity, ApiInterface apiInterface, int requestType, String url, Map<String, String> params) {
        this.activity = activity;
        this.apiInterface = apiInterface;
        this.requestType = requestType;
        this.url = url;
        this.params = params;
        callServer();
    }

    public ApiService(Activity activity, ApiInterface apiInterface, int requestType, String url, Map<String, String> params, boolean showProgress) {
        this.activity = activity;
        this.apiInterface = apiInterface;
        this.requestType = requestType;
        this.url = url;
        this.params = params;
        this.showProgress = showProgress;
        callServer();
    }

    /**
     * The only constructor that sets isMessage and tempId.
     */
    public ApiService(Activity activity, ApiInterface apiInterface, int requestType, String url, Map<String, String> params, boolean showProgress, boolean isMessage, int tempId) {
        this.activity = activity;
        this.apiInterface = apiInterface;
        this.requestType = requestType;
        this.url = url;
        this.params = params;
        this.showProgress = showProgress;
        this.isMessage = isMessage;
        this.tempId = tempId;
        callServer();
    }

    public ApiService(Activity activity, ApiInterface apiInterface, int requestType, String url, Map<String, String> params, int initialTimeoutMs) {
        this.activity = activity;
        this.apiInterface = apiInterface;
        this.requestType = requestType;
        this.url = url;
        this.params = params;
        this.initialTimeoutMs = initialTimeoutMs;
        callServer();
    }

    private void callServer() {
        // A null map becomes an empty Hashtable, which rejects null keys and values. A map passed
        // by the caller is used directly, so the "_method" entries added below land in the
        // caller's own map.
        if (params == null)
            params = new Hashtable<>();
        // PUT and DELETE are sent as POST with a "_method" override
        switch (requestType) {
            case R_GET:
                getDataFromServer();
                break;
            case R_POST:
                postDataToServer();
                break;
            case R_PUT:
                params.put("_method", "put");
                postDataToServer();
                break;
            case R_DELETE:
                params.put("_method", "delete");
                postDataToServer();
                break;
            default:
                getDataFromServer();
                break;
        }

    }

    private void getDataFromServer() {
        try {
            showLogMessage("Get", "Get");
            // When offline, isInternetAvailable shows a toast and returns false; nothing is queued
            // and the listener is never called.
            if (ServerUtils.isInternetAvailable(activity)) {
                if (showProgress) {
                    showProgressDialog(R.string.loading);
                }
                VolleyStringRequest strRequest = new VolleyStringRequest(Request.Method.GET, url, this::getResponse, this::getError, activity, initialTimeoutMs);
                // Created on first use; later instances reuse it even if their activity differs.
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(activity);
                requestQueue.add(strRequest);
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

    private void postDataToServer() {
        try {
            showLogMessage("Post", "Post");
            if (ServerUtils.isInternetAvailable(activity)) {
                if (showProgress) {
                    showProgressDialog(R.string.loading);
                }
                // params become the form body through VolleyStringRequest.getParams.
                VolleyStringRequest strRequest = new VolleyStringRequest(Request.Method.POST, url, this::getResponse, this::getError, activity, initialTimeoutMs, params);
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(activity);
                requestQueue.add(strRequest);
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

    private void getResponse(String successfulResponse) {
        try {
            showLogMessage("Server response", successfulResponse);
            if (showProgress) {
                hideProgressDialog();
            }
            // An empty body ends here without any listener call.
            if (!successfulResponse.equals("")) {
                // Text before the first "{" is dropped, so abc{"status":200} parses as
                // {"status":200}; without any "{", substring(-1) throws and the catch below passes
                // null to the listener.
                successfulResponse = successfulResponse.substring(successfulResponse.indexOf("{"));
                JSONObject messageObject = new JSONObject(successfulResponse);
                if (messageObject.has(ServerUtils.RESPONSE_STATUS_NAME)) {
                    int statusCode = messageObject.getInt(ServerUtils.RESPONSE_STATUS_NAME);
                    if (statusCode == ServerUtils.RESPONSE_CODE_SUCCESS || statusCode == ServerUtils.RESPONSE_CODE_OTP_VERIFIED) {
                        setSuccessResponse(messageObject);
                    } else if (statusCode == ServerUtils.RESPONSE_CODE_EXCEPTION) {
                        // For 500 the listener gets the object first, then the alert shows its
                        // "message"; if that key is missing, getString throws and the catch calls
                        // the listener again with null.
                        setSuccessResponse(messageObject);
                        showAlertDialog(messageObject.getString("message"));
                    } else if (statusCode == ServerUtils.RESPONSE_CODE_ERROR
                            || statusCode == ServerUtils.RESPONSE_CODE_STATUS_ERROR
                            || statusCode == ServerUtils.RESPONSE_CODE_STATUS_CATCH
                            || statusCode == ServerUtils.RESPONSE_CODE_STATUS_PAYMENT_CATCH) {
                        // Same handling as 500 for 401, 404, 405 and 406.
                        setSuccessResponse(messageObject);
                        showAlertDialog(messageObject.getString("message"));
                    } else if (statusCode == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR || statusCode == ServerUtils.RESPONSE_CODE_OTP_ERROR) {
                        // 402 and 407 reach the listener without an alert, leaving any display to
                        // it.
                        setSuccessResponse(messageObject);
                    } else if (statusCode == ServerUtils.RESPONSE_CODE_UNAUTHORIZED) {
                        setSuccessResponse(messageObject);
                    } else {
                        // An unrecognised status never reaches OnApiResponse: it shows a generic
                        // alert and goes through getError with an empty VolleyError, whose message
                        // is null.
                        showAlertDialog(R.string.connection_error);
                        getError(new VolleyError());
                    }
                } else {
                    // A body with no "status" field is treated as success.
                    setSuccessResponse(messageObject);
                }
            }
        } catch (Exception pe) {
            pe.printStackTrace();
            // Any failure above, including invalid JSON, reaches the listener as OnApiResponse
            // with null, so listeners must allow a null object.
            setSuccessResponse(null);
        }
    }

    private void setSuccessResponse(JSONObject successfulResponse) {
        if (apiInterface != null) {
            if (isMessage) {
                apiInterface.OnApiResponse(successfulResponse, tempId);
            } else {
                apiInterface.OnApiResponse(successfulResponse);
            }
        }
    }

    /**
     * Reads "message" from the object, throwing if it is absent, and chooses the tempId overload
     * as setSuccessResponse does.
     */
    private void setErrorResponse(JSONObject errorResponse) throws Exception {
        if (apiInterface != null) {
            if (isMessage) {
                apiInterface.OnApiError(errorResponse.getString("message"), tempId);
            } else {
                apiInterface.OnApiError(errorResponse.getString("message"));
            }
        }
    }


    private void getError(VolleyError error) {
        try {
            if (apiInterface != null) {
                // Always the overload without tempId, whatever isMessage says; the message may be
                // null.
                apiInterface.OnApiError(error.getMessage());
            }
            showLogMessage(ServerUtils.SERVER_ERROR, error.toString());
            if (showProgress) {
                hideProgressDialog();
                // A finishing activity gets no dialog. Connect reruns callServer with the same
                // fields, so a PUT or DELETE keeps its "_method" entry.
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.app_name)
                            .setMessage(activity.getString(R.string.connection_error_please_try_again))
                            .setCancelable(false)
                            .setPositiveButton(R.string.connect, (dialog, which) -> callServer())
                            .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
                }
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
    }

    /**
     * One dialog per instance is reused; if it is already showing the call returns early, so
     * repeated calls do not stack dialogs.
     */
    private void showProgressDialog(int messageId) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                return;
            }
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(activity.getString(messageId));
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // Nothing to dismiss when no dialog was ever created, as when showProgress is false.
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    public void showLogMessage(String title, String response) {
        Helper.showLogMessage(title, response);
    }

    protected void showAlertDialog(int messageId) {
        showAlertDialog(activity.getString(messageId));
    }

    protected void showAlertDialog(String message) {
        Helper.showAlert(activity, message);
    }

    public void showToast(int strId) {
        Toast.makeText(activity, strId, Toast.LENGTH_LONG).show();
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }


}
