package com.lorrivia.rentrentbike.network;

/**
 * Envelope of a paged reply read through getRecords().
 */
public class ApiPageRequest<T> extends ApiRequest<T> {
}
