/*
 * Serializable detail record of outbound and inbound dates, the LegEntity lists for each
 * direction, the Agent list and passenger counts in three age groups.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

public class AirTicketDetailData implements Serializable {

    public String Outbounddate;
    public String Inbounddate;
    public List<LegEntity> OutboundLeg;
    public List<LegEntity> InboundLeg;
    public List<Agent> Agents;
    
    public int Adults;
    public int Children;
    public int Infants;
}
