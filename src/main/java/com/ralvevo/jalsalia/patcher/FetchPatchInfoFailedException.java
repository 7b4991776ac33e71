/*
 * Checked exception signalling that patch information could not be fetched, carrying a message and
 * optionally the underlying cause.
 */
package com.ralvevo.jalsalia.patcher;

/**
 * Exception thrown when fetching patch information fails.
 */
public class FetchPatchInfoFailedException extends Exception {

    public FetchPatchInfoFailedException(String detailMessage) {
        super(detailMessage);
    }

    public FetchPatchInfoFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
