package com.synerel.vstrip.constants;

/**
 * Shared enums of the app.
 */
public class Constants {

    /**
     * Which flight price list is meant: one way, or the outbound or the return list of a round
     * trip.
     */
    public enum FlightsTag {
        ONE_WAY, ROUND_GO, ROUND_BACK
    }

    /**
     * What is selected in the round-trip price grid: TYPE_1 nothing, TYPE_2 an outbound date
     * only, TYPE_3 a return date only, TYPE_4 both.
     */
    public enum RoundClickedType {
        TYPE_1, TYPE_2, TYPE_3, TYPE_4
    }

    /**
     * Content types of the home items, as the server writes them in "type".
     */
    public enum MainItemType {
        destination, topicdetail
    }
}
