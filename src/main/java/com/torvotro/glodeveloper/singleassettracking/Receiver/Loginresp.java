/*
 * Stop-list reply parsed by Gson; scheduleStops stays null when absent.
 */
package com.torvotro.glodeveloper.singleassettracking.Receiver;

import java.util.List;

public class Loginresp {
    private List<ScheduleStop> scheduleStops;

    public List<ScheduleStop> getScheduleStops() {
        return scheduleStops;
    }
}
