/*
 * The detail payload is a FullInfoEntity subclass that nests a second FullInfoEntity in article.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FullInfoEntity;

public class CommonDetailResp extends BaseResponse {

    public CommonEntity data;

    public static class CommonEntity extends FullInfoEntity {

        public FullInfoEntity article;

    }

}
