package com.synerel.vstrip;

import android.content.Intent;

import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.DateUtils;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * The flight tests' driver against the stand-in; each test leaves the app and ends its services afterwards,
 * so no screen of one test still takes the flight broadcasts of the next.
 */
public abstract class FlightsTestBase {

    protected final AppDriver d = new AppDriver();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void close() {
        d.close();
        d.stopServices();
    }

    /** Opens the fares of a one-way search for today, as the entrance's search button does. */
    protected void searchToday(String originPlace, String destPlace) {
        TicketInfo ticket = new TicketInfo();
        ticket.ticketType = 1;
        ticket.originalPlace = originPlace;
        ticket.destPlace = destPlace;
        ticket.outBoundDate = DateUtils.getCurrentDate();
        d.start(AirTicketListActivity.class, new Intent().putExtra("air_tickets_info_para", ticket));
    }
}
