// Stand-in for the NetworkBench (Tingyun) APM agent's NBSEventTrace (performance monitoring): a no-op.
package com.networkbench.agent.impl.instrumentation;

/**
 * Click tracing; nothing is recorded.
 */
public class NBSEventTrace {

    public static void onClickEvent(Object view) {
    }
}
