/*
 * Holds the data behind the flight-ticket screens in one shared instance: one-way and round-trip
 * search state, monthly fare data fetched over HTTP with AQuery, picked airports, the entry ticket
 * and the airport lists for the picker. Fare requests read origin and destination from
 * onewayTicket or roundTicket and skip months already in the data models. Successful payloads go
 * into the model that was current when the request started, and each outcome is announced by a
 * local broadcast. Paging requests for the next month are guarded by tag maps, so each boundary
 * month is fetched once while its request is pending. Airport lists come from memory, then a file
 * cache, then a database copied out of assets and grouped by first letter. City search uses the
 * same database once generateDB or readAirpotDataFromDb has opened it.
 */
package com.synerel.vstrip.logic;

import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.model.cache.AirportCacheDataHolder;
import com.synerel.vstrip.model.entity.AirportItem;
import com.synerel.vstrip.model.entity.AirportItemAlpha;
import com.synerel.vstrip.model.entity.AirportSelectDataAlpha;
import com.synerel.vstrip.model.entity.FlightOnewayDataModel;
import com.synerel.vstrip.model.entity.FlightRoundDataModel;
import com.synerel.vstrip.model.entity.FlightTicketModel;
import com.synerel.vstrip.model.entity.FlightsOnewayData;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.model.request.AirportReqParam;
import com.synerel.vstrip.model.request.DestAirportReqParam;
import com.synerel.vstrip.model.request.FlightsOnewayParam;
import com.synerel.vstrip.model.request.FlightsRoundParam;
import com.synerel.vstrip.model.response.AirportResp;
import com.synerel.vstrip.model.response.DestAirportResp;
import com.synerel.vstrip.model.response.FlightsOnewayResp;
import com.synerel.vstrip.model.response.FlightsRoundResp;
import com.synerel.vstrip.utils.AssetsDatabaseUtils;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.utils.Image.AsyncTask;
import com.synerel.vstrip.utils.LogUtils;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.filecache.FileCacheManager;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.db.FinalDb;

public class FlightsInqueryManager {

    private static final String TAG = "FlightsInqueryManager";

    private static FlightsInqueryManager instance = null;

    /**
     * Asset name of the airport database; it is both the file copied out of assets and the
     * database name FinalDb opens.
     */
    private static final String AIRPORT_DB = "country.db";

    /**
     * Last departure-airport response from reqDepartureAirport; each response replaces it, even a
     * null one.
     */
    private AirportResp mAirportList;

    /**
     * Grouped domestic and foreign airport lists for the picker; filled from the file cache or
     * built by readAirpotDataFromDb, and null until one of those completes.
     */
    private AirportCacheDataHolder mAirportCacheData;

    /**
     * Database handle used by searchCity; set by generateDB's background thread or by
     * readAirpotDataFromDb, and null until a copy out of assets succeeds.
     */
    private FinalDb mDb;

    private FlightsInqueryManager() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static FlightsInqueryManager getInstance() {
        if (instance == null) {
            instance = new FlightsInqueryManager();
        }
        return instance;
    }

    /**
     ****************************** 机票中间页逻辑 ****************************************
     *************************************************************************************/
    private TicketInfo destTicket = new TicketInfo();

    /*----------------------- 单程 -----------------------*/
    private TicketInfo onewayTicket = new TicketInfo();

    /**
     * Per-month one-way fare cache; initOneway replaces it, so responses still in flight go into
     * the previous model rather than this one.
     */
    private FlightOnewayDataModel onewayDatas = new FlightOnewayDataModel();

    /**
     * Last loaded months whose next-month request is pending; only the keys matter, the values
     * stay null.
     */
    private HashMap<String, Object> onewayReqTagMap = new HashMap<String, Object>();

    /*----------------------- 往返 -----------------------*/
    private TicketInfo roundTicket = new TicketInfo();

    /**
     * Round-trip fare cache keyed by outbound and inbound month pair; initRound replaces it rather
     * than clearing it.
     */
    private FlightRoundDataModel roundDatas = new FlightRoundDataModel();

    /**
     * Pending keys from FlightRoundDataModel.generateKey(goDate, backDate) for requests that
     * extend the outbound months.
     */
    private HashMap<String, Object> roundGoReqTagMap = new HashMap<String, Object>();

    /**
     * Pending keys built the same way for requests that extend the inbound months.
     */
    private HashMap<String, Object> roundBackReqTagMap = new HashMap<String, Object>();

    //===============================================================

    /*
     * 初始化单程机票参数 用于清空上次的数据
     */
    public void initOneway(TicketInfo info) {
        // init() runs first so no field from the previous search survives; only the four place
        // fields are then copied from info, and dates stay as init() left them.
        onewayTicket.init();

        onewayTicket.originalPlace = info.originalPlace;
        onewayTicket.originalName = info.originalName;
        onewayTicket.destPlace = info.destPlace;
        onewayTicket.destName = info.destName;

        // A new model rather than a clear: callbacks from earlier requests hold the old model and
        // keep writing into it, so late results for the old route do not enter the new search.
        onewayDatas = new FlightOnewayDataModel();
        // Clearing pending tags lets the new route page past its last month even if a request for
        // the old route never answered.
        onewayReqTagMap.clear();
    }

    public void initRound(TicketInfo info) {
        roundTicket.init();

        // ticketType is set after init() so the reset cannot overwrite it.
        roundTicket.ticketType = 2;
        roundTicket.originalPlace = info.originalPlace;
        roundTicket.originalName = info.originalName;
        roundTicket.destPlace = info.destPlace;
        roundTicket.destName = info.destName;

        // As in initOneway, old callbacks keep the model they captured, and both tag maps are
        // emptied so paging restarts for the new route.
        roundDatas = new FlightRoundDataModel();
        roundGoReqTagMap.clear();
        roundBackReqTagMap.clear();
    }

    /**
     * Returns the live template object; callers edit its fields, and reqOnewayInit and
     * reqRoundInit copy the places from it.
     */
    public TicketInfo getDestTicket() {
        return destTicket;
    }

    /**
     * Resets the template, then copies only the origin and destination codes and names.
     */
    public void initDestTicket(TicketInfo info) {
        destTicket.init();

        destTicket.originalPlace = info.originalPlace;
        destTicket.originalName = info.originalName;
        destTicket.destPlace = info.destPlace;
        destTicket.destName = info.destName;
    }

    public TicketInfo getOnewayTicketInfo() {
        return onewayTicket;
    }

    public TicketInfo getRoundTicketInfo() {
        return roundTicket;
    }

    /**
     * index must lie within the Dates of the loaded one-way data; the month string at that
     * position becomes the outbound date.
     */
    public void setOnewayOutBoundDate(int index) {
        onewayTicket.outBoundDate = onewayDatas.onewayFlights.Dates.get(index);
    }

    public FlightsOnewayData getOnewayData() {
        return onewayDatas.onewayFlights;
    }


    /**
     * initOneway must run before the requests, because reqFlightsOneway reads the place codes from
     * onewayTicket and checks the cache in onewayDatas. The current month and the month after it
     * are then fetched.
     */
    public void reqOnewayInit() {
        initOneway(destTicket);

        String curDate = DateUtils.getCurrentYM();
        String nextDate = DateUtils.getNextMonth(curDate);

        reqFlightsOneway(curDate, null);
        reqFlightsOneway(nextDate, null);
    }

    /**
     * 请求特定某月单程 加入缓存
     *
     * @param outboundPartialDate yyyy-MM
     */
    public void reqFlightsOneway(final String outboundPartialDate,
                                 final CallBack innerCallback) {
        // A month already stored is skipped without calling innerCallback, so a caller that relies
        // on the callback to clear a tag gets no call in that case.
        if (onewayDatas.containsKey(outboundPartialDate)) {// 存在缓存数据, 不需要请求
            return;
        }
        // Captures the current model so the response lands in the model that was active when the
        // request started, even if initOneway replaces onewayDatas before the response arrives.
        final FlightOnewayDataModel requestDatas = onewayDatas;

        FlightsOnewayParam param = new FlightsOnewayParam();
        param.appid = 1;
        // Codes already ending in "-iata" are sent unchanged; any other code gets "-sky" appended,
        // e.g. "XYZ" becomes "XYZ-sky" while "XYZ-iata" stays as is. Both place fields must be
        // non-null here.
        if (onewayTicket.originalPlace.endsWith("-iata")) {
            param.originPlace = onewayTicket.originalPlace;
        } else {
            param.originPlace = onewayTicket.originalPlace + "-sky";
        }
        if (onewayTicket.destPlace.endsWith("-iata")) {
            param.destinationPlace = onewayTicket.destPlace;
        } else {
            param.destinationPlace = onewayTicket.destPlace + "-sky";
        }
        param.outboundPartialDate = outboundPartialDate;

        NewParametersUtils builder = new NewParametersUtils(param);

        // NewParametersUtils turns the param fields into the request URL and the headers handed to
        // the callback below, so both come from the same builder.
        String reqURL = builder.getReqURL("http://api.example/mobile/airticket/getAirTicketOutbound");

        VipAjaxCallback<FlightsOnewayResp> ajaxCallback = new VipAjaxCallback<FlightsOnewayResp>(
                builder.getHeaderMap()) {
            @Override
            public void callback(final String url,
                                 final FlightsOnewayResp object,
                                 final AjaxStatus status) {
                super.callback(url, object, status);

                // innerCallback runs on every response, success or failure, and before the data is
                // stored, so tag cleanup happens even when the request fails.
                if (innerCallback != null) {
                    innerCallback.callback(outboundPartialDate, null);
                }

                // Only a non-null response with code 100200 is cached; anything else sends the
                // failure broadcast and leaves the month absent, so a later call for that month
                // requests it again.
                if (null != object && object.code == 100200) {
                    requestDatas.put(outboundPartialDate, object.data);
                    LocalBroadcasts.sendLocalBroadcast("flight_oneway_yes");
                } else {
                    LocalBroadcasts.sendLocalBroadcast("flight_oneway_no");
                }
            }
        };
        new AQuery().ajax(reqURL, FlightsOnewayResp.class, ajaxCallback);
    }

    /**
     * Returns true and marks key as pending when it is not pending yet, otherwise returns false;
     * e.g. two scroll events on month M: the first returns true and sends a request, the second
     * returns false until the callback removes M.
     */
    private boolean checkOnewayTag(String key) {
        boolean ret = true;
        if (!onewayReqTagMap.isEmpty() && onewayReqTagMap.containsKey(key)) {
            ret = false;
        } else {
            onewayReqTagMap.put(key, null);
            ret = true;
        }
        return ret;
    }

    /**
     * 单程 请求最后一个月的下一个月
     */
    public void reqFlightsOnewayNext() {
        // Works from the months already loaded into onewayFlights.Dates; with none loaded nothing
        // is requested.
        int listSize = onewayDatas.onewayFlights.Dates.size();
        if (listSize > 0) {
            final String lastKey = onewayDatas.onewayFlights.Dates.get(listSize - 1);
            // The tag is keyed by the last loaded month, not the month requested, and is removed
            // when the response arrives. If the next month is already cached, reqFlightsOneway
            // returns early, the callback never runs and lastKey stays tagged until initOneway
            // clears the map.
            if (checkOnewayTag(lastKey)) {// 检查单程请求标志位，防止最后一个月被多次请求
                String nextDate = DateUtils.getNextMonth(lastKey);

                reqFlightsOneway(nextDate, new CallBack() {
                    @Override
                    public void callback(String outboundPartialDate, String inboundPartialDate) {
                        onewayReqTagMap.remove(lastKey);
                    }
                });
            }
        }
    }


    /**
     * Same ordering rule as reqOnewayInit. Fetches three month pairs, current/current,
     * current/next and next/next: the two-by-two grid minus the cell whose return month comes
     * before its outbound month.
     */
    public void reqRoundInit() {
        initRound(destTicket);

        String curDate = DateUtils.getCurrentYM();
        String nextDate = DateUtils.getNextMonth(curDate);

        reqFlightsRound(curDate, curDate, null);
        reqFlightsRound(curDate, nextDate, null);
        reqFlightsRound(nextDate, nextDate, null);
    }

    public FlightRoundDataModel getFlightRoundDataModel() {
        return roundDatas;
    }

    public FlightTicketModel getFlightListData() {
        return roundDatas.roundFlights;
    }

    /**
     * 查询往返默认数据 加入缓存
     *
     * @param outboundPartialDate 去程
     * @param inboundPartialDate  回程
     */
    public void reqFlightsRound(final String outboundPartialDate,
                                final String inboundPartialDate,
                                final CallBack innerCallback) {
        // A cached pair is skipped without calling innerCallback, as in the one-way request.
        if (roundDatas.containsKey(outboundPartialDate, inboundPartialDate)) {// 存在缓存数据, 不需要请求
            return;
        }
        // Captures the current model so a late response cannot write into a model created by a
        // later initRound.
        final FlightRoundDataModel requestDatas = roundDatas;

        FlightsRoundParam param = new FlightsRoundParam();
        param.appid = 1;
        // Same suffix rule as the one-way request: "-iata" codes pass unchanged, others get
        // "-sky".
        if (roundTicket.originalPlace.endsWith("-iata")) {
            param.originPlace = roundTicket.originalPlace;
        } else {
            param.originPlace = roundTicket.originalPlace + "-sky";
        }
        if (roundTicket.destPlace.endsWith("-iata")) {
            param.destinationPlace = roundTicket.destPlace;
        } else {
            param.destinationPlace = roundTicket.destPlace + "-sky";
        }
        param.outboundPartialDate = outboundPartialDate;
        param.inboundPartialDate = inboundPartialDate;

        NewParametersUtils builder = new NewParametersUtils(param);

        String reqURL = builder.getReqURL("http://api.example/mobile/airticket/getAirTicketGrid");
        VipAjaxCallback<FlightsRoundResp> ajaxCallback = new VipAjaxCallback<FlightsRoundResp>(
                builder.getHeaderMap()) {
            @Override
            public void callback(final String url,
                                 final FlightsRoundResp object,
                                 final AjaxStatus status) {
                super.callback(url, object, status);

                // Runs on every response before the result is handled, so pending tags are cleared
                // on failure too.
                if (innerCallback != null) {
                    innerCallback.callback(outboundPartialDate, inboundPartialDate);
                }

                // Same success rule as the one-way request; the payload is stored under the
                // (outbound, inbound) pair.
                if (null != object && object.code == 100200) {
                    requestDatas.put(outboundPartialDate, inboundPartialDate, object.data);
                    LocalBroadcasts.sendLocalBroadcast("flight_roundway_yes");
                } else {
                    LocalBroadcasts.sendLocalBroadcast("flight_roundway_no");
                }
            }
        };
        new AQuery().ajax(reqURL, FlightsRoundResp.class, ajaxCallback);
    }

    /**
     * Same check-and-mark rule as checkOnewayTag, with the key built from the month pair by
     * FlightRoundDataModel.generateKey.
     */
    private boolean checkRoundGoTag(String goDate, String backDate) {
        boolean ret = true;

        String key = FlightRoundDataModel.generateKey(goDate, backDate);

        if (!roundGoReqTagMap.isEmpty() && roundGoReqTagMap.containsKey(key)) {
            ret = false;
        } else {
            roundGoReqTagMap.put(key, null);
            ret = true;
        }
        return ret;
    }

    /**
     * 往返 请求最后一个去程月份的下一个月
     */
    public void reqFlightsRoundGoNext() {
        // Extends the outbound months by one: for the last loaded outbound month G and each
        // inbound month B in roundDatas.backDates, requests (month after G, B); with two inbound
        // months that is two requests.
        ArrayList<String> goDateArraylist = roundDatas.roundFlights.goDateArraylist;
        int listSize = goDateArraylist.size();
        if (listSize > 0) {
            final String goDate = goDateArraylist.get(listSize - 1);

            for (final String backDate : roundDatas.backDates) {
                // The tag key is (G, B) with G the last loaded outbound month, so each pair is
                // requested once while pending; the callback removes that same key.
                if (checkRoundGoTag(goDate, backDate)) {// 防止最后一个去程日期被多次请求
                    String nextDate = DateUtils.getNextMonth(goDate);

                    reqFlightsRound(nextDate, backDate, new CallBack() {
                        @Override
                        public void callback(String outboundPartialDate, String inboundPartialDate) {
                            String key = FlightRoundDataModel.generateKey(goDate, backDate);
                            roundGoReqTagMap.remove(key);
                        }
                    });
                }
            }
        }
    }

    private boolean checkRoundBackTag(String goDate, String backDate) {
        boolean ret = true;

        String key = FlightRoundDataModel.generateKey(goDate, backDate);

        if (!roundBackReqTagMap.isEmpty() && roundBackReqTagMap.containsKey(key)) {
            ret = false;
        } else {
            roundBackReqTagMap.put(key, null);
            ret = true;
        }
        return ret;
    }

    /**
     * 往返 请求最后一个回程月份的下一个月
     */
    public void reqFlightsRoundBackNext() {
        // Mirror of reqFlightsRoundGoNext for inbound months: for the last loaded inbound month B
        // and each outbound month in roundDatas.goDates, requests (goDate, month after B).
        ArrayList<String> backDateArraylist = roundDatas.roundFlights.backDateArraylist;
        int listSize = backDateArraylist.size();
        if (listSize > 0) {
            final String backDate = backDateArraylist.get(listSize - 1);

            for (final String goDate : roundDatas.goDates) {
                // Tag key (goDate, B) stays set until that pair's response arrives.
                if (checkRoundBackTag(goDate, backDate)) {// 防止最后一个回程日期被多次请求
                    String nextDate = DateUtils.getNextMonth(backDate);
                    reqFlightsRound(goDate, nextDate, new CallBack() {
                        @Override
                        public void callback(String outboundPartialDate, String inboundPartialDate) {
                            String key = FlightRoundDataModel.generateKey(goDate, backDate);
                            roundBackReqTagMap.remove(key);
                        }
                    });
                }
            }
        }

    }

    /**
     * 通知数据改变
     */
    public void notifyDataChange(int goGropPosition, int goChildPosition) {
        // Delegates to the round-trip model with the selected outbound group and child positions.
        roundDatas.notifyDataChange(goGropPosition, goChildPosition);
    }

    /**
     * Turns two positions in the chosen month list into a label via DateUtils.getScreenMonth. Both
     * positions must lie within 0..size-1, otherwise null is returned; e.g. with 3 months,
     * positions 0 and 2 pass months[0] and months[2], while a topPosition of 3 returns null.
     */
    public String getCurScreenMonth(int listPosition, int topPosition,
                                    Constants.FlightsTag tag) {
        String strTopPosition = null;
        String strBottomPosition = null;

        // strTopPosition takes the month at listPosition and strBottomPosition the month at
        // topPosition.
        switch (tag) {
            case ONE_WAY:
                ArrayList<String> datas = onewayDatas.onewayFlights.Dates;
                int list = datas.size();
                if (list >= (topPosition + 1)) {
                    if (listPosition >= 0 && listPosition <= list - 1
                            && topPosition >= 0 && topPosition <= list - 1) {
                        strTopPosition = datas.get(listPosition);
                        strBottomPosition = datas.get(topPosition);
                        // break leaves the switch with both months set; falling past the if blocks
                        // reaches return null instead.
                        break;
                    }
                }
                return null;
            case ROUND_GO:
                datas = roundDatas.roundFlights.goDateArraylist;
                list = datas.size();
                if (list >= (topPosition + 1)) {
                    if (listPosition >= 0 && listPosition <= list - 1
                            && topPosition >= 0 && topPosition <= list - 1) {
                        strTopPosition = datas.get(listPosition);
                        strBottomPosition = datas.get(topPosition);
                        break;
                    }
                }
                return null;
            case ROUND_BACK:
                datas = roundDatas.roundFlights.backDateArraylist;
                list = datas.size();
                if (list >= (topPosition + 1)) {
                    if (listPosition >= 0 && listPosition <= list - 1
                            && topPosition >= 0 && topPosition <= list - 1) {
                        strTopPosition = datas.get(listPosition);
                        strBottomPosition = datas.get(topPosition);
                        break;
                    }
                }
                return null;
            // Any other tag leaves both strings null and passes them to getScreenMonth.
            default:
                break;
        }

        return DateUtils.getScreenMonth(strTopPosition, strBottomPosition);
    }


    /**
     * Used by the paging requests; receives the requested months once a response arrives, with a
     * null inbound month for one-way.
     */
    public interface CallBack {
        public void callback(String outboundPartialDate, String inboundPartialDate);
    }


    /**
     *************************************************************************************
     ****************************** 选择起飞机场 *****************************************
     *************************************************************************************/

    public ArrayList<AirportItem> getAirportList() {
        // Null until reqDepartureAirport has received a response with data, so callers must handle
        // null.
        if (null == mAirportList || null == mAirportList.data) {
            return null;
        }
        return mAirportList.data.originPlaces;
    }

    public void reqDepartureAirport(String destPlace) {
        AirportReqParam param = new AirportReqParam();
        // The origin is fixed to "CN" and both dates are the current month.
        param.originPlace = "CN";
        param.destinationPlace = destPlace;
        param.outboundPartialDate = DateUtils.getCurrentYM();
        param.inboundPartialDate = DateUtils.getCurrentYM();

        NewParametersUtils builder = new NewParametersUtils(param);

        String reqURL = builder.getReqURL("http://api.example/mobile/airticket/getAirTicketRoute");
        VipAjaxCallback<AirportResp> ajaxCallback = new VipAjaxCallback<AirportResp>(builder.getHeaderMap()) {
            @Override
            public void callback(String url,
                                 AirportResp object,
                                 AjaxStatus status) {
                super.callback(url, object, status);

                // Stored unconditionally, so a failed request (null object) drops the previous
                // list and getAirportList then returns null; the broadcast is sent either way.
                mAirportList = object;
                LocalBroadcasts.sendLocalBroadcast("airport_departure");
            }
        };
        new AQuery().ajax(reqURL, AirportResp.class, ajaxCallback);
    }


    /**
     *************************************************************************************
     ****************************** 选择到达机场 *****************************************
     *************************************************************************************/
    private ArrayList<AirportItem> destAirportList = new ArrayList<AirportItem>();

    /**
     * Starts as an empty list and is replaced by each non-null response's data.
     */
    public ArrayList<AirportItem> getDestAirportList() {
        return destAirportList;
    }

    public void reqDestAirport() {
        DestAirportReqParam param = new DestAirportReqParam();

        NewParametersUtils builder = new NewParametersUtils(param);

        String reqURL = builder.getReqURL("http://api.example/mobile/travel/airport/list");
        VipAjaxCallback<DestAirportResp> ajaxCallback = new VipAjaxCallback<DestAirportResp>(builder.getHeaderMap()) {
            @Override
            public void callback(String url,
                                 DestAirportResp object,
                                 AjaxStatus status) {
                super.callback(url, object, status);

                // A null response keeps the previous list; the broadcast is still sent so the
                // waiting screen can refresh.
                if (null != object) {
                    destAirportList = object.data;
                }
                LocalBroadcasts.sendLocalBroadcast("airport_destination");
            }
        };
        new AQuery().ajax(reqURL, DestAirportResp.class, ajaxCallback);
    }


    /**
     *************************************************************************************
     ********************************* 缓存选择的机场 **************************************
     *************************************************************************************/

    private HashMap<String, TicketInfo> flightPortMap = new HashMap<String, TicketInfo>();

    /**
     * Any earlier entry for key is replaced by the given ticket.
     */
    public void putInPortMap(String key, TicketInfo DepartureAirport) {
        if (flightPortMap.containsKey(key)) {
            flightPortMap.remove(key);
        }
        flightPortMap.put(key, DepartureAirport);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public TicketInfo getSelectedPort(String key) {
        if (flightPortMap.containsKey(key)) {
            return flightPortMap.get(key);
        }
        return null;
    }


    /**
     *************************************************************************************
     ********************************* 机票入口设置 ****************************************
     *************************************************************************************/
    /**
     * 机票入口
     */
    private TicketInfo ticketEntrance = null;

    /**
     * 获取默认机票入口
     */
    public TicketInfo getTicketEntrance() {
        // The first call builds the default: fixed origin code and name, outbound date today and
        // inbound date four days later (day D gives D+4).
        if (null == ticketEntrance) {
            ticketEntrance = new TicketInfo();
            ticketEntrance.originalPlace = "BJSA";
            ticketEntrance.originalName = "北京";
            ticketEntrance.outBoundDate = DateUtils.getCurrentDate();
            ticketEntrance.inBoundDate = DateUtils.formateDateYYYYMMDD(
                    DateUtils.addDay(new Date(System.currentTimeMillis()), 4));
        } else {
            // Later calls repair the stored ticket in order. Missing dates are filled first.
            // outBoundDate is reset to today when DateUtils.compareDate(today, outBoundDate) is
            // negative. inBoundDate is reset to outBoundDate plus four days when
            // compareDate(outBoundDate, inBoundDate) is negative. The outbound check runs first so
            // the inbound check uses the corrected date.
            if (TextUtils.isEmpty(ticketEntrance.outBoundDate)) {
                ticketEntrance.outBoundDate = DateUtils.getCurrentDate();
            }
            if (TextUtils.isEmpty(ticketEntrance.inBoundDate)) {
                ticketEntrance.inBoundDate = DateUtils.formateDateYYYYMMDD(
                        DateUtils.addDay(new Date(System.currentTimeMillis()), 4));
            }
            if (DateUtils.compareDate(DateUtils.getCurrentDate(), ticketEntrance.outBoundDate) < 0) {
                ticketEntrance.outBoundDate = DateUtils.getCurrentDate();
            }
            if (DateUtils.compareDate(ticketEntrance.outBoundDate, ticketEntrance.inBoundDate) < 0) {
                ticketEntrance.inBoundDate = DateUtils.formateDateYYYYMMDD(
                        DateUtils.addDay(DateUtils.getDateYYYYMMDD(ticketEntrance.outBoundDate), 4));
            }
        }

        return ticketEntrance;
    }

    /**
     * 加载缓存的机票入口
     */
    public void loadEntranceTicket(final TravelReqCallBack callBack) {
        // Already in memory: the callback runs at once and no file is read.
        if (null != ticketEntrance) {
            if (null != callBack) {
                callBack.callBack(null, false);
            }
            return;
        }

        FileCacheManager.getInstance().doReadCacheTask(TicketInfo.class,
                "ticket_entrance", new ICacheCallback<TicketInfo>() {

                    @Override
                    public void onCacheLoaded(TicketInfo cacheData) {
                        // A missing cache file falls back to the defaults via getTicketEntrance,
                        // so ticketEntrance is non-null when the callback runs.
                        if (null != cacheData) {
                            ticketEntrance = cacheData;
                        } else {
                            getTicketEntrance();
                        }

                        if (null != callBack) {
                            callBack.callBack(null, false);
                        }
                    }

                });
    }

    /**
     * 缓存机票入口
     */
    public void saveEntranceTicket() {
        // getTicketEntrance builds or repairs the ticket first, so the object written is never
        // null.
        FileCacheManager.getInstance().doWriteCacheTask(getTicketEntrance(), "ticket_entrance");
    }


    /**
     *******************************************************************************
     ************************************** 数据库  *****************************
     *******************************************************************************/

    public AirportCacheDataHolder getmAirportCacheData() {
        return mAirportCacheData;
    }

    /**
     * Lookup order is memory, then the "city_airport_file" cache, then the database; the callback
     * reports true on each path.
     */
    public void loadAirportFromCache(final TravelReqCallBack callBack) {
        if (null != mAirportCacheData) {
            LogUtils.d(TAG, "read airport cache file form from ram success");

            if (null != callBack) {
                callBack.callBack(null, true);
            }
            return;
        }

        FileCacheManager.getInstance().doReadCacheTask(AirportCacheDataHolder.class,
                "city_airport_file", new ICacheCallback<AirportCacheDataHolder>() {

                    @Override
                    public void onCacheLoaded(AirportCacheDataHolder cacheData) {
                        if (null != cacheData) {// sd卡有数据
                            LogUtils.d(TAG, "read airport cache file form sdCard success");

                            mAirportCacheData = cacheData;
                            if (null != callBack) {
                                callBack.callBack(null, true);
                            }
                        } else {// sd卡没有数据
                            LogUtils.d(TAG, "none airport cache file in sdCard");

                            // The database read runs in a background task; onPostExecute reports
                            // true even when readAirpotDataFromDb returned early, so
                            // mAirportCacheData may still be null then.
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] params) {
                                    readAirpotDataFromDb();
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Object result) {
                                    LogUtils.d(TAG, "read airport cache file form db success");
                                    if (null != callBack) {
                                        callBack.callBack(null, true);
                                    }
                                }

                            }.execute();
                        }
                    }
                });
    }

    /**
     * Blocking: copies the database, runs five queries and writes the file cache;
     * loadAirportFromCache calls it from a background task.
     */
    public void readAirpotDataFromDb() {
        boolean copySuccess = false;
        // When mAirportCacheData already exists no copy is tried, copySuccess stays false and the
        // method returns at the next check without touching the data.
        if (null == mAirportCacheData) {
            // Up to three copy attempts; the first success ends the loop.
            for (int i = 0; i < 3; i++) { // 尝试拷贝 3 次，保证拿到数据库
                copySuccess = AssetsDatabaseUtils.copyDbToFilesystem(AIRPORT_DB);
                if (copySuccess) {
                    break;
                }
            }
        }

        if (!copySuccess) {
            LogUtils.d(TAG, "fail to load countryDb");
            return;
        }

        VipTripApplication application = VipTripApplication.getAppInstance();
        mDb = FinalDb.create(application,
                AssetsDatabaseUtils.getDatabaseFilepath(),
                AIRPORT_DB);

        // mAll is only logged; the grouped data comes from the four filtered queries, domestic
        // (countryid 'CN') and all others, each as a full list and a hot=1 list.
        List<AirportItemAlpha> mAll = mDb.findAll(AirportItemAlpha.class);
        LogUtils.d(TAG, "mAll.size= " + mAll.size());
        List<AirportItemAlpha> mInternalAll = mDb.findAllByWhere(AirportItemAlpha.class, "countryid='CN'");
        LogUtils.d(TAG, "mInternalAll.size= " + mInternalAll.size());
        List<AirportItemAlpha> mInternalHot = mDb.findAllByWhere(AirportItemAlpha.class, "countryid='CN' and hot=1");
        LogUtils.d(TAG, "mInternalHot.size= " + mInternalHot.size());
        List<AirportItemAlpha> mForeignAll = mDb.findAllByWhere(AirportItemAlpha.class, "countryid <>'CN'");
        LogUtils.d(TAG, "mForeignAll.size= " + mForeignAll.size());
        List<AirportItemAlpha> mForeignHot = mDb.findAllByWhere(AirportItemAlpha.class, "countryid  <>'CN' and hot=1");
        LogUtils.d(TAG, "mForeignHot.size= " + mForeignHot.size());


        // The holder is replaced only after every query has finished, then written to the file
        // cache so the next loadAirportFromCache is served from the file.
        mAirportCacheData = new AirportCacheDataHolder();
        mAirportCacheData.mInternalData = groupAirportsByInitial(mInternalAll, mInternalHot);
        mAirportCacheData.mForeignData = groupAirportsByInitial(mForeignAll, mForeignHot);


        FileCacheManager.getInstance().doWriteCacheTask(mAirportCacheData, "city_airport_file");

    }

    /**
     * Builds a sectioned index: mGroupList holds section labels and mChildrenContentList holds the
     * airports of each section at the same index. A null or empty list gives an empty holder with
     * no hot section.
     */
    protected AirportCacheDataHolder.AirportDataHolder groupAirportsByInitial(List<AirportItemAlpha> list, List<AirportItemAlpha> hotList) {
        AirportCacheDataHolder.AirportDataHolder mAirportDataHolder = new AirportCacheDataHolder.AirportDataHolder();
        if (list == null || list.isEmpty()) {
            return mAirportDataHolder;
        }
        List<AirportSelectDataAlpha> contentList = transferList(list);

        // '@' can never match, because non-letters become '#', so the first airport always opens a
        // group and mChildrenList is non-null before the first add.
        Character preCharacter = '@';
        String preGroupName = preCharacter.toString().toUpperCase();
        List<AirportSelectDataAlpha> mChildrenList = null;
        for (AirportSelectDataAlpha airport : contentList) {
            char c = airport.pinyin.charAt(0);
            if (!isLetter(c)) {
                c = '#';
            }

            // A group opens only when the first character differs from the previous airport's, so
            // grouping depends on the sort in transferList; e.g. sorted "Aba", "Anqing", "Baotou"
            // gives "A" = [Aba, Anqing] and "B" = [Baotou]. The finished list of the previous
            // group is appended when the next one opens; the last list is appended after the loop.
            if (c != preCharacter) {
                preCharacter = c;
                preGroupName = preCharacter.toString().toUpperCase();
                mAirportDataHolder.mGroupList.add(preGroupName);
                if (null != mChildrenList) {
                    mAirportDataHolder.mChildrenContentList.add(mChildrenList);
                }
                mChildrenList = new ArrayList<AirportSelectDataAlpha>();
            }
            airport.groupName = preGroupName;
            airport.groupDisplayName = preGroupName;
            mChildrenList.add(airport);
        }
        mAirportDataHolder.mChildrenContentList.add(mChildrenList);

        // If the "#" group sorted first, its label and list are both moved to the end, keeping
        // labels and lists aligned.
        if (mAirportDataHolder.mGroupList.size() > 0 && mAirportDataHolder.mGroupList.get(0).equals("#")) {
            mAirportDataHolder.mChildrenContentList.add(mAirportDataHolder.mChildrenContentList.remove(0));
            mAirportDataHolder.mGroupList.add(mAirportDataHolder.mGroupList.remove(0));
        }
        // The hot list goes in front under its own label as a separately built, sorted list; an
        // empty hot list still gets a section.
        mAirportDataHolder.mGroupList.add(0, "热");
        mAirportDataHolder.mChildrenContentList.add(0, transferList(hotList));

        return mAirportDataHolder;
    }

    /**
     * Wraps each row and sets its sort key: abbr when present, otherwise cityname with one leading
     * "." removed, e.g. cityname ".Lhasa" with empty abbr gives "Lhasa". The list is then sorted
     * by AirportSelectDataAlpha's natural order.
     */
    private List<AirportSelectDataAlpha> transferList(List<AirportItemAlpha> list) {
        List<AirportSelectDataAlpha> contentList = new ArrayList<AirportSelectDataAlpha>();
        AirportSelectDataAlpha airport;
        for (AirportItemAlpha item : list) {
            airport = new AirportSelectDataAlpha(item);
            String pinyin = item.cityname;
            if (pinyin.startsWith(".")) {
                pinyin = pinyin.substring(1, pinyin.length());
            }
            if (!TextUtils.isEmpty(item.abbr)) {
                airport.pinyin = item.abbr;
            } else {
                airport.pinyin = pinyin;
            }
            contentList.add(airport);
        }

        Collections.sort(contentList);

        return contentList;
    }

    /**
     * Only cased letters count; characters without case, such as Chinese characters and digits,
     * fail this test, so their airports fall into the "#" group.
     */
    public static boolean isLetter(char c) {
        return Character.isUpperCase(c) || Character.isLowerCase(c);
    }

    /**
     *******************************************************************************
     ****************************** 选择地址  *************************************
     *******************************************************************************/


    /**
     * 把选中的项加入历史
     */
    public void addItemToHistory(AirportSelectDataAlpha selectedItem) {
        // With no holder loaded there is nothing to update and the call is dropped.
        if (mAirportCacheData == null) {
            return;
        }

        if (selectedItem == null || selectedItem.airportInfo == null) {
            return;
        }
        // Routes by countryid, "CN" to the domestic holder and anything else to the foreign one,
        // then rewrites the whole holder to the file cache so the history survives a restart.
        if ("CN".equals(selectedItem.airportInfo.countryid)) {
            addItemToHistory(mAirportCacheData.mInternalData, selectedItem);
        } else {
            addItemToHistory(mAirportCacheData.mForeignData, selectedItem);
        }
        FileCacheManager.getInstance().doWriteCacheTask(mAirportCacheData, "city_airport_file");
    }

    /**
     * Keeps a history section at index 0. If the section exists, an airport with the same cityid
     * moves to its front, otherwise the selected item is inserted there. If it does not exist, a
     * new section holding only this item is inserted, which pushes the hot section to index 1.
     * History length is not limited.
     */
    public void addItemToHistory(AirportCacheDataHolder.AirportDataHolder holder, AirportSelectDataAlpha selectedItem) {
        if (holder == null || holder.mGroupList == null || holder.mGroupList.size() <= 0) {
            return;
        }
        if ("历".equals(holder.mGroupList.get(0))) {
            List<AirportSelectDataAlpha> alphas = holder.mChildrenContentList.get(0);
            AirportSelectDataAlpha existAlpha = null;
            for (AirportSelectDataAlpha airportSelectDataAlpha : alphas) {
                // Matches by cityid, so a city already in history is moved rather than duplicated,
                // and the existing entry is kept instead of the new one.
                if (airportSelectDataAlpha != null && airportSelectDataAlpha.airportInfo.cityid.equals(selectedItem.airportInfo.cityid)) {
                    existAlpha = airportSelectDataAlpha;
                    break;
                }
            }
            if (existAlpha != null) {
                alphas.remove(existAlpha);
                alphas.add(0, existAlpha);
            } else {
                alphas.add(0, selectedItem);
            }
        } else {
            holder.mGroupList.add(0, "历");
            List<AirportSelectDataAlpha> alphas = new ArrayList<AirportSelectDataAlpha>();
            alphas.add(selectedItem);
            holder.mChildrenContentList.add(0, alphas);
        }
    }


    /**
     * Opens the database once on a background thread for searchCity and returns at once if it is
     * already open. mDb is set only after a successful copy, so a failed copy leaves it null and a
     * later call tries again.
     */
    public void generateDB() {
        if (mDb != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean copySuccess = false;
                // Up to three copy attempts, as in readAirpotDataFromDb.
                for (int i = 0; i < 3; i++) { // 尝试拷贝 3 次，保证拿到数据库
                    copySuccess = AssetsDatabaseUtils.copyDbToFilesystem(AIRPORT_DB);
                    if (copySuccess) {
                        break;
                    }
                }
                if (copySuccess) {
                    VipTripApplication application = VipTripApplication.getAppInstance();

                    mDb = FinalDb.create(application,
                            AssetsDatabaseUtils.getDatabaseFilepath(),
                            AIRPORT_DB);
                }
            }

        }).start();
    }

    /**
     * Runs the query on the calling thread and reports through back. If the database is not open
     * yet, the call returns without invoking back at all; empty input reports a null result.
     */
    public void searchCity(String inputWords, TravelReqCallBack back) {
        if (mDb == null) {
            return;
        }

        if (TextUtils.isEmpty(inputWords)) {
            if (back != null) {
                back.callBack(null, true);
            }
            return;
        }

        int length = inputWords.length();
        char[] chars = inputWords.toCharArray();

        // 替换会破坏 like 查询语句的字符
        for (int i = 0; i < length; i++) {
            // Quote, % and _ become spaces so they cannot close the quoted literal or act as LIKE
            // wildcards; e.g. "a_b'" becomes "a b ".
            if (chars[i] == '\'' || chars[i] == '%' || chars[i] == '_') {
                chars[i] = ' ';
            }
        }
        inputWords = String.valueOf(chars);
        StringBuilder builder = new StringBuilder();
        LogUtils.d(TAG, "inputWords= " + inputWords);

        // Prefix match on three columns: input "bei" gives "cityname like 'bei%' or pingyin like
        // 'bei%' or abbr like 'bei%'".
        builder.append("cityname like ").append("'").append(inputWords).append("%'");
        builder.append(" or ");
        builder.append("pingyin like ").append("'").append(inputWords).append("%'");
        builder.append(" or ");
        builder.append("abbr like ").append("'").append(inputWords).append("%'");

        String where = builder.toString();

        LogUtils.d(TAG, where);

        // A null result is passed to back unchanged.
        List<AirportItemAlpha> result = mDb.findAllByWhere(AirportItemAlpha.class, where);
        if (result != null) {
            LogUtils.d(TAG, "result.size()=" + result.size());
        }

        if (back != null) {
            back.callBack(result, true);
        }
    }


}
