package com.jalsalia.vswlx.view.invoice.response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * 
 * @desc 添加、更新参数
 *
 */
public class AddOrUpdateResponse extends BaseResponse {
    
    /**
     * 暂时无返回参数
     */
}
