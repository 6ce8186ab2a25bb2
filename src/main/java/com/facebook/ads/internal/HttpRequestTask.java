/*
 * Runs one ad HTTP request off the main thread through the client and reports the outcome to the
 * ad request manager reached through the callback. doInBackground executes the first request. Any
 * exception is stored in the exception field and the task is cancelled, so onCancelled, not
 * onPostExecute, turns it into an error. On success or on an HTTP error, the request time is
 * recorded in the request cache under the params' key and the manager's pending task is cleared
 * before the result is handed on.
 */
package com.facebook.ads.internal;

import android.os.AsyncTask;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.loader.AdResponse;

import java.text.DateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class HttpRequestTask extends AsyncTask<HttpRequest, Void, HttpResponse> {

    public AdRequestTarget client;
    /**
     * Set only by doInBackground just before it cancels the task, then read by onCancelled to
     * choose how the failure is reported.
     */
    public Exception exception;

    /**
     * One core thread and an unbounded queue, so tasks submitted here run one at a time in
     * submission order.
     */
    public static Executor executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public RequestCallback callback;

    public HttpRequestTask(AdRequestTarget client, RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public HttpResponse doInBackground(HttpRequest... params) {
        try {
            if (params != null && params.length > 0) {
                HttpRequest request = params[0];
                return client.execute(request);
            } else {
                throw new IllegalArgumentException("DoHttpRequestTask takes exactly one argument of type HttpRequest");
            }
        } catch (Exception e) {
            this.exception = e;
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute once this null
            // return completes.
            cancel(true);
            return null;
        }
    }

    @Override
    public void onCancelled() {
        // The callback must be an AdRequestManager.ResponseHandler; any other RequestCallback
        // fails this cast.
        AdRequestManager.ResponseHandler handler = (AdRequestManager.ResponseHandler) callback;
        AdErrorType errorType = AdErrorType.NETWORK_ERROR;
        // Exact class comparison, so a subclass of HttpResponseException takes the generic branch
        // below.
        if (HttpResponseException.class.equals(exception.getClass())) {
            HttpResponseException httpException = (HttpResponseException) exception;
            AdRequestParams requestParams = handler.manager.requestParams;
            // Only HTTP errors record the request time here; other failures leave the cache
            // untouched.
            AdRequestCache.lastRequestTimes.put(AdRequestCache.getCacheKey(requestParams), System.currentTimeMillis());
            handler.manager.pendingTask = null;
            try {
                HttpResponse response = httpException.response;
                if (response != null) {
                    String body = response.getBody();
                    AdResponse adResponse = handler.manager.responseParser.parse(body);
                    if (adResponse.type == AdResponse.ResponseType.ERROR) {
                        ErrorAdResponse errorResponse = (ErrorAdResponse) adResponse;
                        String message = errorResponse.errorMessage;
                        AdErrorType type = AdErrorType.adErrorTypeFromCode(errorResponse.errorCode, AdErrorType.ERROR_MESSAGE);
                        int errorCode = errorResponse.errorCode;
                        String.format(Locale.US, "No Fill error code [%s] %s", Integer.valueOf(errorCode), message);
                        DateFormat dateFormat = LogUtils.dateFormat;
                        AdRequestManager manager = handler.manager;
                        // fall back to the raw body when the server sent no message
                        String errorText = message != null ? message : body;
                        AdRequestManager.notifyError(manager, new AdRequestError(type, errorText));
                        return;
                    }
                }
            } catch (JSONException e) {
                // an unparseable body is reported as a plain network error below
            }
            // Reached when there is no response, the parsed body is not an ERROR response, or
            // parsing threw; reports NETWORK_ERROR with the exception's message.
            AdRequestManager manager = handler.manager;
            String message = httpException.getMessage();
            AdRequestManager.notifyError(manager, new AdRequestError(errorType, message));
        } else {
            AdRequestManager manager = handler.manager;
            String message = exception.getMessage();
            AdRequestManager.notifyError(manager, new AdRequestError(errorType, message));
        }
    }

    @Override
    public void onPostExecute(HttpResponse response) {
        AdRequestManager.ResponseHandler handler = (AdRequestManager.ResponseHandler) callback;
        // A null result posts nothing, since failures are reported through onCancelled instead.
        if (response != null) {
            String body = response.getBody();
            AdRequestParams requestParams = handler.manager.requestParams;
            AdRequestCache.lastRequestTimes.put(AdRequestCache.getCacheKey(requestParams), System.currentTimeMillis());
            AdRequestManager manager = handler.manager;
            manager.pendingTask = null;
            // The timestamp and pending task are updated first, so the manager parses the body
            // with no task marked pending.
            manager.handleResponse(body);
        }
    }
}
