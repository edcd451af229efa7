/*
 * One scheduled stop as Gson parses it: id, arrival and departure times, and order, all kept as
 * unparsed strings.
 */
package com.torvotro.glodeveloper.singleassettracking.Receiver;

public class ScheduleStop {
    private String stopID, arrivalTime, departTime, orderNo;

    public String getStopID() {
        return stopID;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
