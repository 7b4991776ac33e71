package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.TicketEntity;
import com.synerel.vstrip.model.entity.TravelTypeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Does not extend BaseResponse, so it carries no code or msg, only two lists that both start null.
 */
public class TravelInfoDataResp implements Serializable{


    public List<TravelTypeEntity> dataList;

    public List<TicketEntity> tickets;
}
