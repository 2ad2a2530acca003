package com.bralerix.plugin.request.model;

/**
 * Envelope of the theme server's answers: the payload sits under "data".
 */
public class ResultData<T> {
    /**
     * Null when the answer carries no data; callers check before use.
     */
    private T data;

    public T getData() {
        return data;
    }
}
