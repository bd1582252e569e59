/*
 * Gson fills only result and skips the reply's other keys; a reply without result leaves
 * getResult() null.
 */
package com.lorrivia.rentrentbike.network;

/**
 * Reply of the Tianditu geocoder: {"result":{...},"status":"0","msg":"ok"}; the app reads the result.
 */
public class TianApiRequest<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
