/*
 * Builds sample traveller data: a list of five TravellerModel entries whose ids, names and
 * identity-type values vary with the loop index, while identity number, phone, gender, birthday
 * and country are identical.
 */
package com.jalsalia.vswlx.view.whitebox;

import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;

import java.util.ArrayList;

public class GenPassengerList {
    
    /**
     * Each call returns a new list. For example, at i = 2 the entry has id, userId and
     * identifyTypeId 2, a name and type description ending in 2, and first and last names "li2"
     * and "ming2".
     */
    public static ArrayList<TravellerModel> genPassList() {
        ArrayList<TravellerModel> passengerList = new ArrayList<TravellerModel>();
        for (int i = 0; i < 5; i++) {
            TravellerModel bookPassenger = new TravellerModel();
            bookPassenger.id = i;
            bookPassenger.userId = i;
            bookPassenger.name = "李明" + i;
            bookPassenger.identifyTypeId = i;
            bookPassenger.identifyTypeDesc = "身份证" + i;
            bookPassenger.identityNumber = "110101199001011234";
            bookPassenger.mobilePhone = "13800000000";
            bookPassenger.firstName = "li" + i;
            bookPassenger.lastName = "ming" + i;
            bookPassenger.gender = 1;
            bookPassenger.birthday = "1990-01-01";
            bookPassenger.countryCode = "CN";
            bookPassenger.countryName = "中国";
            passengerList.add(bookPassenger);
        }
        return passengerList;
    }
    
}
