/*
 * Stand-in for the sign-in and payment SDK's result callback (com.tuyoo.alonesdk.Callback):
 * action 0 is done, 1 failed, 2 cancelled; the response carries the code, message and data.
 */
package com.tuyoo.alonesdk;

public interface Callback<T> {
    void call(int action, Response<T> response);
}
