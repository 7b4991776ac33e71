/*
 * Request carrying only the user name to be checked.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class CheckUsernameParam extends BaseRequest {
    public String userName;
}
