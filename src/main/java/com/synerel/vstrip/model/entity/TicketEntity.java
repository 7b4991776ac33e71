package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class TicketEntity implements Serializable {

    /**
     * leave : 北京
     * arrive : 首尔
     * label : NSC1910090715NULL1
     * leaveCode : BJS
     * arriveCode : SEL
     * price : 731
     * level : 特价
     */
    public String leave;
    public String arrive;
    public String label;
    public String leaveCode;
    public String arriveCode;
    /**
     * price is text, e.g. "731", and must be parsed before any arithmetic.
     */
    public String price;
    public String level;
}
