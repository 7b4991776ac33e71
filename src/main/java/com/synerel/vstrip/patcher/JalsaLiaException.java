/*
 * Checked exception that carries either an underlying cause or a plain message.
 */
package com.synerel.vstrip.patcher;

public class JalsaLiaException extends Exception {

    public JalsaLiaException(Throwable e) {
        super(e);
    }

    public JalsaLiaException(String message) {
        super(message);
    }

}
