/*
 * Inherits every AddPassengerRequest field and default, adding the id of the passenger to update.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

public class UpdatePassengerByIdRequest extends AddPassengerRequest {
    public long id; // 乘机人ID
}
