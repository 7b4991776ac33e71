package com.synerel.sdk.custom;

import com.synerel.sdk.pay.control.PayController;
import com.synerel.sdk.pay.control.flow.IPayFlow;
import com.synerel.sdk.pay.control.flow.PayFlow;

/**
 * Hands out the pay module's controller and page flow, one of each for the whole app.
 */
public class PayCreator {

    private static PayController sPayController;

    private static IPayFlow sPayFlow;

    public static synchronized PayController getPayController() {
        if (sPayController == null) {
            sPayController = new PayController();
        }
        return sPayController;
    }

    public static synchronized IPayFlow getPayFlow() {
        if (sPayFlow == null) {
            sPayFlow = new PayFlow();
        }
        return sPayFlow;
    }
}
