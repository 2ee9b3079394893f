/*
 * Receives either a request's response data or the exception that ended it.
 */
package com.example.littleGame.utils;

public interface HttpResponseCall {
    void onResponse(Object data);

    void onError(Exception e);
}
