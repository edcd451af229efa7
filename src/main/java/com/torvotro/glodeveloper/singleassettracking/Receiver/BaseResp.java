/*
 * Server reply with status and message; no setters, so filled reflectively.
 */
package com.torvotro.glodeveloper.singleassettracking.Receiver;

public class BaseResp {
    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
