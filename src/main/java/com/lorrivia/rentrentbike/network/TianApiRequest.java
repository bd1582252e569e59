package com.lorrivia.rentrentbike.network;

/**
 * Reply of the Tianditu geocoder: {"result":{...},"status":"0","msg":"ok"}.
 */
public class TianApiRequest<T> {
    public T result;
    public String status;
    public String msg;

    public T getResult() {
        return result;
    }
}
