package com.synerel.sdk.custom;

import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.control.flow.SessionFlow;

/**
 * Hands out the account module's controller and page flow; one of each for the whole app, so a
 * waiting SessionCallback is seen by every page.
 */
public class SessionCreator {

    private static SessionController sSessionController;

    private static SessionFlow sSessionFlow;

    public static synchronized SessionController getSessionController() {
        if (sSessionController == null) {
            sSessionController = new SessionController();
        }
        return sSessionController;
    }

    public static synchronized SessionFlow getSessionFlow() {
        if (sSessionFlow == null) {
            sSessionFlow = new SessionFlow();
        }
        return sSessionFlow;
    }
}
