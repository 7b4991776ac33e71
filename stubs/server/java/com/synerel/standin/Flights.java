package com.synerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The flight service (airticket), computed from flights.json: cities with their airports, flights (one
 * or more legs, daily or on the listed weekdays, a base fare that varies by date) and booking agents.
 * A place is "CODE-sky" (a city, or one airport) or "CODE-iata" (an airport). A search gets a request
 * id and answers Pending with part of its fares; a poll of that id answers Completed with all of them. A booking
 * gets an itinerary key and answers Pending with one agent; its poll answers UpdatesComplete with all. An
 * agent's BookLink is the web page of that booking with that agent.
 */
final class Flights {

    private final JsonObject data;
    /** City or airport code -> the airports it stands for; names by code. */
    private final Map<String, List<String>> airportsOf = new HashMap<String, List<String>>();
    private final Map<String, String> names = new HashMap<String, String>();
    private final Map<String, Search> searches = new HashMap<String, Search>();
    private final Map<String, Booking> bookings = new HashMap<String, Booking>();
    private int lastId;

    /** A fare for one direction on one day: a flight of flights.json and its date. */
    private static final class Itinerary {
        final JsonObject flight;
        final LocalDate date;
        final String id;
        final int price;

        Itinerary(JsonObject flight, LocalDate date, int price) {
            this.flight = flight;
            this.date = date;
            this.price = price;
            StringBuilder numbers = new StringBuilder();
            for (JsonElement leg : flight.getAsJsonArray("legs")) {
                numbers.append(numbers.length() == 0 ? "" : "+").append(leg.getAsJsonArray().get(0).getAsString());
            }
            this.id = numbers + "_" + date;
        }
    }

    private static final class Search {
        final String id;
        final String from, to;
        final LocalDate out, in;
        final List<Itinerary> fares;

        Search(String id, String from, String to, LocalDate out, LocalDate in, List<Itinerary> fares) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.out = out;
            this.in = in;
            this.fares = fares;
        }
    }

    private static final class Booking {
        final Search search;
        final Itinerary[] ways;
        final int fare;
        final double passengers;

        Booking(Search search, Itinerary[] ways, double passengers) {
            this.search = search;
            this.ways = ways;
            this.fare = fare(ways);
            this.passengers = passengers;
        }
    }

    Flights(DataStore store) throws IOException {
        data = DataStore.read(store.dir, "flights.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            List<String> airports = new ArrayList<String>(city.getAsJsonObject("airports").keySet());
            airportsOf.put(city.get("code").getAsString(), airports);
            names.put(city.get("code").getAsString(), city.get("name").getAsString());
            for (String airport : airports) {
                airportsOf.put(airport, List.of(airport));
                names.put(airport, city.getAsJsonObject("airports").get(airport).getAsString());
            }
        }
    }

    /**
     * getAirTicketOutboundInfo: AirTicketOutboundParam (originplace, destinationplace, outbounddate,
     * inbounddate for a round trip, adults) -> AirTicketResp {data: AirTicketData}, Pending with the
     * cheaper half of the fares. A round trip lists the outbound fares that have a way back, each at its
     * cheapest round-trip price.
     */
    synchronized JsonObject outboundInfo(Req req) {
        String from = place(req.required("originplace"));
        String to = place(req.required("destinationplace"));
        LocalDate out = date(req.required("outbounddate"));
        LocalDate in = req.param("inbounddate") == null ? null : date(req.param("inbounddate"));
        if (out.isBefore(LocalDate.now())) {
            throw new ApiError(Replies.BAD_REQUEST, "outbounddate is in the past");
        }
        if (in != null && in.isBefore(out)) {
            throw new ApiError(Replies.BAD_REQUEST, "inbounddate is before outbounddate");
        }
        if (count(req, "adults") < 1) {
            throw new ApiError(Replies.BAD_REQUEST, "adults must be at least 1");
        }
        List<Itinerary> fares = itineraries(from, to, out);
        if (in != null) {
            List<Itinerary> back = itineraries(to, from, in);
            List<Itinerary> roundTrips = new ArrayList<Itinerary>();
            for (Itinerary fare : back.isEmpty() ? new ArrayList<Itinerary>() : fares) {
                roundTrips.add(new Itinerary(fare.flight, fare.date, fare.price + back.get(0).price));
            }
            fares = roundTrips;
        }
        Search search = new Search("R" + (++lastId), from, to, out, in, fares);
        searches.put(search.id, search);
        return Replies.ok(fareList(search, fares.subList(0, (fares.size() + 1) / 2), "Pending"));
    }

    /** getAirTicketOutboundPoll: AirTicketParam (requestId) -> the search's AirTicketData, Completed. */
    synchronized JsonObject outboundPoll(Req req) {
        Search search = search(req.required("requestId"));
        return Replies.ok(fareList(search, search.fares, "Completed"));
    }

    /**
     * getAirTicketInboundInfo: AirTicketInboundParam (requestId, outboundLegId of a round-trip search)
     * -> AirTicketData of the way back (IsBackTracking), each fare priced with the chosen outbound one.
     */
    synchronized JsonObject inboundInfo(Req req) {
        Search search = search(req.required("requestId"));
        if (search.in == null) {
            throw new ApiError(Replies.BAD_REQUEST, "request " + search.id + " is not a round trip");
        }
        String outboundId = fare(search.fares, req.required("outboundLegId")).id;
        int outboundFare = fare(itineraries(search.from, search.to, search.out), outboundId).price;
        JsonArray list = new JsonArray();
        for (Itinerary back : itineraries(search.to, search.from, search.in)) {
            JsonObject entity = airline(back);
            entity.addProperty("OutboundLegId", outboundId);
            entity.addProperty("InboundLegId", back.id);
            entity.addProperty("Price", String.valueOf(outboundFare + back.price));
            list.add(entity);
        }
        JsonObject result = new JsonObject();
        result.add("Originplace", placeJson(search.to));
        result.add("Destinationplace", placeJson(search.from));
        result.addProperty("Outbounddate", search.in.toString());
        result.addProperty("RequestId", search.id);
        result.addProperty("IsBackTracking", true);
        result.addProperty("Status", "Completed");
        result.add("List", list);
        return Replies.ok(result);
    }

    /**
     * getAirTicketDetailInfo: AirTicketDetailParam (requestId, OutboundLegId, InboundLegId for a round
     * trip) -> AirTicketDetailData: the legs of each way and the agents with their price for one adult.
     */
    synchronized JsonObject detailInfo(Req req) {
        Search search = search(req.required("requestId"));
        Itinerary[] ways = ways(search, req);
        JsonObject result = new JsonObject();
        result.addProperty("Outbounddate", search.out.toString());
        result.add("OutboundLeg", legs(ways[0]));
        if (ways[1] != null) {
            result.addProperty("Inbounddate", search.in.toString());
            result.add("InboundLeg", legs(ways[1]));
        }
        result.add("Agents", agents(fare(ways), 1, null, data.getAsJsonArray("agents").size()));
        result.addProperty("Adults", 1);
        result.addProperty("Children", 0);
        result.addProperty("Infants", 0);
        return Replies.ok(result);
    }

    /**
     * getBookingDetailItineraryKey: AirTicketBookingParam (requestId, OutboundLegId, InboundLegId, adults,
     * children, infants) -> AirTicketBookingData, Pending with the first agent's link and price.
     */
    synchronized JsonObject itineraryKey(Req req) {
        Search search = search(req.required("requestId"));
        Itinerary[] ways = ways(search, req);
        int adults = count(req, "adults");
        int children = count(req, "children");
        int infants = count(req, "infants");
        if (adults < 1 || children < 0 || infants < 0 || infants > adults) {
            throw new ApiError(Replies.BAD_REQUEST, "passengers: at least one adult, at most one infant per adult");
        }
        String key = "K" + (++lastId);
        Booking booking = new Booking(search, ways, adults + 0.75 * children + 0.1 * infants);
        bookings.put(key, booking);
        return Replies.ok(booking(key, booking, "Pending", 1));
    }

    /** getBookingDetailInfo: AirTicketBookingDetailParam (requestId, itineraryKey) -> every agent, UpdatesComplete. */
    synchronized JsonObject bookingDetail(Req req) {
        String requestId = req.required("requestId");
        String key = req.required("itineraryKey");
        Booking booking = bookings.get(key);
        if (booking == null || !booking.search.id.equals(requestId)) {
            throw new ApiError(Replies.NOT_FOUND, "no itinerary " + key + " for request " + requestId);
        }
        return Replies.ok(booking(key, booking, "UpdatesComplete", data.getAsJsonArray("agents").size()));
    }

    /**
     * The booking page of an agent's BookLink (agent, itineraryKey): the agent, the flights of each way and
     * the agent's price for the booking's passengers. An unknown agent or itinerary key is refused.
     */
    synchronized byte[] bookingPage(Req req) {
        String key = req.required("itineraryKey");
        Booking booking = bookings.get(key);
        if (booking == null) {
            throw new ApiError(Replies.NOT_FOUND, "no itinerary " + key);
        }
        String agentId = req.required("agent");
        JsonObject agent = null;
        for (JsonElement e : agents(booking.fare, booking.passengers, key, data.getAsJsonArray("agents").size())) {
            if (agentId.equals(Req.string(e.getAsJsonObject(), "Id"))) {
                agent = e.getAsJsonObject();
            }
        }
        if (agent == null) {
            throw new ApiError(Replies.NOT_FOUND, "no agent " + agentId);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>机票预订</title>")
                .append("</head>\n<body>\n<h1>").append(Posts.escape(Req.string(agent, "Name"))).append("</h1>\n");
        String[] titles = {"去程", "返程"};
        for (int w = 0; w < 2 && booking.ways[w] != null; w++) {
            html.append("<h2>").append(titles[w]).append("</h2>\n");
            List<LocalDateTime[]> times = times(booking.ways[w]);
            JsonArray legs = booking.ways[w].flight.getAsJsonArray("legs");
            for (int i = 0; i < legs.size(); i++) {
                JsonArray leg = legs.get(i).getAsJsonArray();
                LocalDateTime[] at = times.get(i);
                html.append("<p>").append(leg.get(0).getAsString())
                        .append(' ').append(at[0].toString().replace('T', ' ')).append(' ').append(names.get(leg.get(1).getAsString()))
                        .append(" - ").append(at[1].toString().replace('T', ' ')).append(' ').append(names.get(leg.get(2).getAsString()))
                        .append("</p>\n");
            }
        }
        return html.append("<p>价格 ¥").append(Req.string(agent, "Price")).append("</p>\n</body></html>\n")
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * getAirTicketOutbound: FlightsOnewayParam (originPlace, destinationPlace, outboundPartialDate yyyy-MM)
     * -> FlightsOnewayData: every day of the month and its lowest fare (-1 for none or a past day).
     */
    synchronized JsonObject calendar(Req req) {
        String from = place(req.required("originPlace"));
        String to = place(req.required("destinationPlace"));
        JsonArray dates = new JsonArray();
        JsonObject tickets = new JsonObject();
        for (LocalDate day : days(month(req.required("outboundPartialDate")))) {
            dates.add(day.toString());
            tickets.addProperty(day.toString(), lowest(from, to, day));
        }
        JsonObject result = new JsonObject();
        result.add("Dates", dates);
        result.add("Tickets", tickets);
        return Replies.ok(result);
    }

    /**
     * getAirTicketGrid: FlightsRoundParam (originPlace, destinationPlace, outboundPartialDate,
     * inboundPartialDate) -> FlightsRoundData: the outbound month's days, and for each day of the inbound
     * month the lowest round-trip fare with each outbound day (-1 where there is none).
     */
    synchronized JsonObject grid(Req req) {
        String from = place(req.required("originPlace"));
        String to = place(req.required("destinationPlace"));
        YearMonth outMonth = month(req.required("outboundPartialDate"));
        YearMonth inMonth = month(req.required("inboundPartialDate"));
        List<LocalDate> outDays = days(outMonth);
        JsonArray outDates = new JsonArray();
        double[] outFares = new double[outDays.size()];
        for (int o = 0; o < outDays.size(); o++) {
            outDates.add(outDays.get(o).toString());
            outFares[o] = lowest(from, to, outDays.get(o));
        }
        JsonArray tickets = new JsonArray();
        for (LocalDate inDay : days(inMonth)) {
            double inFare = lowest(to, from, inDay);
            JsonArray prices = new JsonArray();
            for (int o = 0; o < outDays.size(); o++) {
                boolean both = outFares[o] > 0 && inFare > 0 && !inDay.isBefore(outDays.get(o));
                prices.add(both ? outFares[o] + inFare : -1);
            }
            JsonObject row = new JsonObject();
            row.addProperty("Date", inDay.toString());
            row.add("Prices", prices);
            tickets.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("OutboundDate", outMonth.toString());
        result.addProperty("InboundDate", inMonth.toString());
        result.add("OutboundDates", outDates);
        result.add("InboundAirTickets", tickets);
        return Replies.ok(result);
    }

    private static int count(Req req, String name) {
        try {
            return req.param(name) == null ? 0 : Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(Replies.BAD_REQUEST, name + " is not a number");
        }
    }

    /** The code of a "CODE-sky" or "CODE-iata" place; an airport for -iata. */
    private String place(String param) {
        int dash = param.lastIndexOf('-');
        String code = dash < 0 ? param : param.substring(0, dash);
        String kind = dash < 0 ? "sky" : param.substring(dash + 1);
        if (!airportsOf.containsKey(code) || !("sky".equals(kind) || "iata".equals(kind))
                || ("iata".equals(kind) && !airportsOf.get(code).equals(List.of(code)))) {
            throw new ApiError(Replies.BAD_REQUEST, "unknown place: " + param);
        }
        return code;
    }

    private static LocalDate date(String value) {
        try {
            return LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw new ApiError(Replies.BAD_REQUEST, "not a yyyy-MM-dd date: " + value);
        }
    }

    private static YearMonth month(String value) {
        try {
            return YearMonth.parse(value);
        } catch (DateTimeParseException e) {
            throw new ApiError(Replies.BAD_REQUEST, "not a yyyy-MM month: " + value);
        }
    }

    private static List<LocalDate> days(YearMonth month) {
        List<LocalDate> days = new ArrayList<LocalDate>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            days.add(month.atDay(d));
        }
        return days;
    }

    private Search search(String requestId) {
        Search search = searches.get(requestId);
        if (search == null) {
            throw new ApiError(Replies.NOT_FOUND, "no such request: " + requestId);
        }
        return search;
    }

    private static Itinerary fare(List<Itinerary> fares, String id) {
        for (Itinerary fare : fares) {
            if (fare.id.equals(id)) {
                return fare;
            }
        }
        throw new ApiError(Replies.NOT_FOUND, "no such leg: " + id);
    }

    /** The outbound and (for a round trip) the inbound itinerary that the request names. */
    private Itinerary[] ways(Search search, Req req) {
        Itinerary out = fare(itineraries(search.from, search.to, search.out), req.required("OutboundLegId"));
        Itinerary in = null;
        if (search.in != null) {
            in = fare(itineraries(search.to, search.from, search.in), req.required("InboundLegId"));
        }
        return new Itinerary[] {out, in};
    }

    private static int fare(Itinerary[] ways) {
        return ways[0].price + (ways[1] == null ? 0 : ways[1].price);
    }

    /** The flights from one place to another on a day, cheapest first. */
    private List<Itinerary> itineraries(String from, String to, LocalDate day) {
        List<Itinerary> found = new ArrayList<Itinerary>();
        DayOfWeek weekday = day.getDayOfWeek();
        for (JsonElement e : data.getAsJsonArray("flights")) {
            JsonObject flight = e.getAsJsonObject();
            JsonArray legs = flight.getAsJsonArray("legs");
            String first = legs.get(0).getAsJsonArray().get(1).getAsString();
            String last = legs.get(legs.size() - 1).getAsJsonArray().get(2).getAsString();
            boolean flies = !flight.has("days") || flight.getAsJsonArray("days").contains(
                    new JsonPrimitive(weekday.getValue()));
            if (flies && airportsOf.get(from).contains(first) && airportsOf.get(to).contains(last)) {
                found.add(new Itinerary(flight, day, price(flight, day)));
            }
        }
        found.sort(Comparator.comparingInt((Itinerary i) -> i.price));
        return found;
    }

    /** The base fare moved by up to 20% either way, by day and flight, in tens of yuan. */
    private static int price(JsonObject flight, LocalDate day) {
        int spread = (int) ((day.toEpochDay() * 7 + flight.toString().length()) % 9);
        return (int) Math.round(flight.get("price").getAsInt() * (0.8 + spread * 0.05) / 10) * 10;
    }

    private double lowest(String from, String to, LocalDate day) {
        if (day.isBefore(LocalDate.now())) {
            return -1;
        }
        List<Itinerary> found = itineraries(from, to, day);
        return found.isEmpty() ? -1 : found.get(0).price;
    }

    /** Departure and arrival of each leg: a leg that would leave before the last one lands leaves a day later. */
    private static List<LocalDateTime[]> times(Itinerary itinerary) {
        List<LocalDateTime[]> times = new ArrayList<LocalDateTime[]>();
        LocalDateTime landed = null;
        for (JsonElement e : itinerary.flight.getAsJsonArray("legs")) {
            JsonArray leg = e.getAsJsonArray();
            LocalDateTime departs = itinerary.date.atTime(LocalTime.parse(leg.get(3).getAsString()));
            while (landed != null && departs.isBefore(landed)) {
                departs = departs.plusDays(1);
            }
            landed = departs.plusMinutes(leg.get(4).getAsInt());
            times.add(new LocalDateTime[] {departs, landed});
        }
        return times;
    }

    /** An AirlineEntity: the whole way from the first departure to the last arrival. */
    private JsonObject airline(Itinerary itinerary) {
        List<LocalDateTime[]> times = times(itinerary);
        JsonArray legs = itinerary.flight.getAsJsonArray("legs");
        LocalDateTime departs = times.get(0)[0];
        LocalDateTime lands = times.get(times.size() - 1)[1];
        JsonObject entity = new JsonObject();
        entity.addProperty("AirlineName", itinerary.flight.get("airline").getAsString());
        entity.addProperty("FlightNumber", itinerary.id.substring(0, itinerary.id.indexOf('_')));
        entity.addProperty("Departure", departs + ":00");
        entity.addProperty("Arrival", lands + ":00");
        long minutes = java.time.Duration.between(departs, lands).toMinutes();
        entity.addProperty("Duration", String.valueOf(minutes));
        entity.addProperty("TotalTime", String.valueOf(minutes));
        entity.addProperty("Stops", legs.size() - 1);
        entity.addProperty("Price", String.valueOf(itinerary.price));
        entity.addProperty("IsMobile", true);
        return entity;
    }

    /** The LegEntity list of an itinerary, one per flight. */
    private JsonArray legs(Itinerary itinerary) {
        List<LocalDateTime[]> times = times(itinerary);
        JsonArray result = new JsonArray();
        JsonArray legs = itinerary.flight.getAsJsonArray("legs");
        for (int i = 0; i < legs.size(); i++) {
            JsonArray leg = legs.get(i).getAsJsonArray();
            JsonObject entity = new JsonObject();
            entity.addProperty("AirlineName", itinerary.flight.get("airline").getAsString());
            entity.addProperty("FlightNumber", leg.get(0).getAsString());
            entity.addProperty("Departure", times.get(i)[0] + ":00");
            entity.addProperty("Arrival", times.get(i)[1] + ":00");
            entity.addProperty("Duration", leg.get(4).getAsString());
            entity.add("Originplace", placeJson(leg.get(1).getAsString()));
            entity.add("Destinationplace", placeJson(leg.get(2).getAsString()));
            result.add(entity);
        }
        return result;
    }

    private JsonObject placeJson(String code) {
        JsonObject place = new JsonObject();
        place.addProperty("Code", code);
        place.addProperty("Name", names.get(code));
        return place;
    }

    /** AirTicketData of a search with the given fares. */
    private JsonObject fareList(Search search, List<Itinerary> fares, String status) {
        JsonArray list = new JsonArray();
        for (Itinerary fare : fares) {
            JsonObject entity = airline(fare);
            entity.addProperty("OutboundLegId", fare.id);
            list.add(entity);
        }
        JsonObject result = new JsonObject();
        result.add("Originplace", placeJson(search.from));
        result.add("Destinationplace", placeJson(search.to));
        result.addProperty("Outbounddate", search.out.toString());
        result.addProperty("RequestId", search.id);
        result.addProperty("IsBackTracking", false);
        result.addProperty("Status", status);
        result.add("List", list);
        return result;
    }

    /** The first count agents with their price for the passengers, and with a booking link once keyed. */
    private JsonArray agents(int fare, double passengers, String key, int count) {
        JsonArray agents = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("agents")) {
            if (agents.size() == count) {
                break;
            }
            JsonObject agent = e.getAsJsonObject().deepCopy();
            double factor = agent.remove("factor").getAsDouble();
            agent.addProperty("Price", String.valueOf(Math.round(fare * factor * passengers)));
            agent.addProperty("BookLink", key == null ? ""
                    : data.get("bookLink").getAsString() + "?agent=" + agent.get("Id").getAsString() + "&itineraryKey=" + key);
            agents.add(agent);
        }
        return agents;
    }

    private JsonObject booking(String key, Booking booking, String status, int agentCount) {
        JsonObject result = new JsonObject();
        result.addProperty("Status", status);
        result.addProperty("ItineraryKey", key);
        result.add("Agents", agents(booking.fare, booking.passengers, key, agentCount));
        return result;
    }
}
