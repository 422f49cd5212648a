/*
 * ServiceRequest implements this to receive CustomAsync's reply after each post.
 */
package com.zenrobex.nacl.utils;

/**
 * Receives a CustomAsync reply on the main thread: the reply text, or null or "" when the call
 * failed.
 */
public interface OnAsyncCompleteRequest {
    void asyncResponse(String result);
}
