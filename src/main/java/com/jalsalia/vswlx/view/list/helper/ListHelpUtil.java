package com.jalsalia.vswlx.view.list.helper;

/**
 * Helpers of the product list: the three filter tabs, the route-type codes sent to the list
 * request, and the line-per-item form of comma separated texts.
 */
public class ListHelpUtil {

    /**
     * The filter tabs: CPLX product type (产品类型), MDD destination (目的地), CFCS departure city
     * (出发城市).
     */
    public enum FilterEnumType {
        CPLX, MDD, CFCS
    }

    public static final String ROUTE_TYPE_DOMESTIC = "国内游";
    public static final String ROUTE_TYPE_OUTBOUND = "出境游";

    /**
     * Splits source at every splitSign and puts each non-empty part on its own line; "a,b,,c"
     * with "," gives "a\nb\nc". A null source gives "".
     */
    public static String getSplitString(String source, String splitSign) {
        if (source == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int start = 0;
        while (start <= source.length()) {
            int end = source.indexOf(splitSign, start);
            if (end < 0) {
                end = source.length();
            }
            String part = source.substring(start, end).trim();
            if (part.length() > 0) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(part);
            }
            start = end + splitSign.length();
        }
        return builder.toString();
    }

    /**
     * Route code of a travel type name: "1" for 国内游, "2" for 出境游, "" (all types) otherwise.
     */
    public static String getRouteCode(String travelType) {
        if (ROUTE_TYPE_DOMESTIC.equals(travelType)) {
            return "1";
        } else if (ROUTE_TYPE_OUTBOUND.equals(travelType)) {
            return "2";
        }
        return "";
    }
}
