/*
 * Receives the token refresh status once the refresh has finished.
 */
package com.talvedor.bookmystyles.JWTToken;

/**
 * Told by Tokenfile how the token refresh ended: "success", "failure", or null with no answer.
 */
public interface TaskCompleted {
    void onTaskComplete(String status);
}
