package com.jalsalia.vswlx.view.mine.widget;

import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.Comparator;

/**
 * Orders places by their index letter (firstWord, ignoring case; "#" and other non-letters go
 * last), then by the pinyin of their name.
 */
public class PinyinComparator implements Comparator<PlaceName> {

    @Override
    public int compare(PlaceName o1, PlaceName o2) {
        char c1 = getIndexLetter(o1);
        char c2 = getIndexLetter(o2);
        if (c1 != c2) {
            boolean letter1 = c1 >= 'A' && c1 <= 'Z';
            boolean letter2 = c2 >= 'A' && c2 <= 'Z';
            if (letter1 != letter2) {
                return letter1 ? -1 : 1;
            }
            return c1 < c2 ? -1 : 1;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.name).compareTo(parser.getSelling(o2.name));
    }

    static char getIndexLetter(PlaceName place) {
        if (place.firstWord == null || place.firstWord.length() == 0) {
            return '#';
        }
        return Character.toUpperCase(place.firstWord.charAt(0));
    }
}
