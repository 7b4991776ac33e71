package com.jalsalia.vswlx.base.manager;

import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.ArrayList;

/**
 * Looks places up by code in the place lists GloalApplicationInforManager holds.
 */
public class PlaceNameManager {

    private static PlaceNameManager sInstance = new PlaceNameManager();

    private PlaceNameManager() {
    }

    public static PlaceNameManager getInstance() {
        return sInstance;
    }

    /**
     * The place with the code from the list of all places, else from the destination list; null
     * when neither has it.
     */
    public PlaceName getPlaceByCode(String code) {
        if (code == null) {
            return null;
        }
        PlaceName place = findByCode(GloalApplicationInforManager.getInstance().getAllPlaceList(), code);
        if (place == null) {
            place = findByCode(GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData(), code);
        }
        return place;
    }

    private PlaceName findByCode(ArrayList<PlaceName> places, String code) {
        if (places == null) {
            return null;
        }
        for (PlaceName place : places) {
            if (code.equals(place.code)) {
                return place;
            }
        }
        return null;
    }
}
