package com.synerel.sdk.custom;

import com.synerel.sdk.pay.control.PayController;
import com.synerel.sdk.pay.control.flow.IPayFlow;
import com.synerel.sdk.pay.control.flow.PayFlow;
import com.synerel.sdk.pay.manager.PayManager;

/**
 * Hands out the pay module's controller, manager and page flow, one of each for the whole app; a host registers
 * its own controller and manager (set the manager first: a controller takes the manager set when it is made).
 */
public class PayCreator {

    private static PayController sPayController;

    private static PayManager sPayManager;

    private static IPayFlow sPayFlow;

    public static synchronized PayController getPayController() {
        if (sPayController == null) {
            sPayController = new PayController();
        }
        return sPayController;
    }

    public static synchronized void setPayController(PayController payController) {
        sPayController = payController;
    }

    public static synchronized PayManager getPayManager() {
        if (sPayManager == null) {
            sPayManager = new PayManager();
        }
        return sPayManager;
    }

    public static synchronized void setPayManager(PayManager payManager) {
        sPayManager = payManager;
    }

    public static synchronized IPayFlow getPayFlow() {
        if (sPayFlow == null) {
            sPayFlow = new PayFlow();
        }
        return sPayFlow;
    }
}
