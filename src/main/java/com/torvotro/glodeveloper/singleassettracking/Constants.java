/*
 * Gathers the app's shared constants in one class: integer codes for action results and list
 * kinds, HTTP status phrases, request-method labels, the service base URL with related name
 * strings, a page size and one mutable static request handle. Other classes read these values
 * directly, and the class keeps no other state.
 */
package com.torvotro.glodeveloper.singleassettracking;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class Constants {
    /**
     * Several codes share a value: CANCEL_ACTION and TYPE_PROGRESS are 0, HAS_ITEMS and
     * CreateLonee are 1, and AddCity and Villages are 2. Two names with the same value cannot both
     * be case labels in one switch.
     */
    public static final int SUCCESS_ACTION = 200,
            SUCCESS_ACTION_LONEE = 201,
            FAILED_ACTION_LONEE = 202,
            NO_DATA =-2,
            CANCEL_ACTION = 0,
            FAILED_ACTION = 400,
            FAILEDList_ACTION = 420,
            HAS_ITEMS = 1,
            ALERT = 1001,
            ALERT_LONEE = 1002,
            REJECTED_LONEE = 1003,
            REJECTED = 1000,
            CreateLonee=1,
            AddCity = 2,
            Villages=2,
            Routes=3,
            Users=4,
            TYPE_PROGRESS = 0,
            Lonee=5,
            transaction = 7,
            Collection =6,
            Loneeinfo=8,
            Loneedetails=9,
            Routesummary=10,
            pendinglist=11,
            paidlist=12,
            unauthorized=15,
            MASG=2012,
            FAILED_LONEE= 1011,
            FAILED = 1010;
    public static final String GATEWAY_TIMEOUT = "Gateway Timed Out";
    public static final String INTERNAL_ERROR = "Internal Server Error";
    /**
     * This one has no public modifier, so only classes in this package can read it.
     */
    static final String NOT_FOUND = "Not Found";
    public static final String REQUEST_METHOD_GET = "GET";
    public static final String UNAUTHORIZED = "Authorization Required";
    public static final String BAD_REQUEST = "Bad Request";
    public static final String REQUEST_METHOD_PUT = "PUT";
    public static final String REQUEST_METHOD_POST = "POST";
    public static final String REQUEST_METHOD_PUT_ARRAY = "PUT_JSON_ARRAY";
    public static final String REQUEST_METHOD_POST_FORM_URL = "formUrlEncoded";
    public static final String TOKEN_EXP = "Token Expired";
    public static final String SUCCESS = "Success";
    public static final String BAD_METHOD = "Bad Method";
    public static final int FORGOT = 60;
    public static final int Low_Balance = 50;
    public static final int Low_Balance_LONEE = 51;
    /**
     * The endpoint strings below it share this base URL.
     */
    public static final String baseurl="https://tracking-host.example/callerlocation/";
    public static final String master="master";
    public static final String transactions ="transactions";
    public static final String feedback ="feedbackAPI.php";
    public static final String Badnetwork ="Bad Network Try Later";
    public static final int page_limit=50;
    /**
     * This is a single static request slot that every class shares, so a later assignment replaces
     * the one held before.
     */
    public static Call<JsonObject> upload;
}
