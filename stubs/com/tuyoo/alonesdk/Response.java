/*
 * Stand-in for the sign-in and payment SDK's response (com.tuyoo.alonesdk.Response): a code, a
 * message and the data of one answer.
 */
package com.tuyoo.alonesdk;

public class Response<T> {
    public int code;
    public String msg;
    public T data;

    public Response(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
