package com.synerel.sdk.order;

import com.synerel.sdk.order.control.OrderFlow;

/**
 * Hands out the order module's page flow; OrderFlow until the host sets its own.
 */
public class OrderCreator {

    private static OrderFlow sOrderFlow = new OrderFlow();

    /**
     * A null flow is ignored.
     */
    public static void setOrderFlow(OrderFlow orderFlow) {
        if (orderFlow != null) {
            sOrderFlow = orderFlow;
        }
    }

    public static OrderFlow getOrderFlow() {
        return sOrderFlow;
    }
}
