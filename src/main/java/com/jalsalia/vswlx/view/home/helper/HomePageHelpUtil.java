/*
 * Helpers for the home page. Price strings are rounded to whole numbers and joined into
 * SpannableStringBuilders, with a separate TextAppearanceSpan on each segment. A theme name is
 * mapped to SubjectEnum, and search history is kept in SearchRecordTable through DataBaseUtil. The
 * history methods work on the _id column: reads return the five highest ids, an update can move a
 * row above a given id so it sorts first, and an insert drops every row below a cut-off id. City
 * codes are found by a trimmed, case-insensitive name match over a PlaceName list, either passed
 * in or taken from GloalApplicationInforManager.
 */
package com.jalsalia.vswlx.view.home.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.jalsalia.vswlx.base.database.DataBaseUtil;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.ArrayList;

public class HomePageHelpUtil
{

    public static boolean isNumeric(String str)
    {
        // matches() must cover the whole string, so "12", "-3.5" and "7." pass while ".5", "+1"
        // and "1e3" fail; a null str throws NullPointerException.
        return str.matches("-?[0-9]+\\.?[0-9]*");
    }

    /**
     * Numeric input is rounded half up to a whole number, so "12.5" becomes "13" and "-2.5"
     * becomes "-2"; any other text, such as "abc", comes back unchanged.
     */
    public static String getMoney(String salePrice)
    {
        String price = null;
        if (isNumeric(salePrice))
        {
            price = String.valueOf(Math.round(Double.parseDouble(salePrice)));
        }
        else
        {
            price = salePrice;
        }

        return price;
    }

    /** 主题名称：亲子、父母、情侣、闺蜜。 */
    public static final String QZ = "亲子";

    public static final String FM = "父母";

    public static final String QL = "情侣";

    public static final String GM = "闺蜜";

    public static enum SubjectEnum
    {
        QZ,
        QL,
        GM,
        FM,
        NON
    };

    // 根据名称获取亲子、父母、情侣、闺蜜对应的类型，不匹配时为 NON；
    public static SubjectEnum getSubject(String name)
    {
        // A null or unmatched name falls through every branch and stays NON, because
        // equalsIgnoreCase(null) returns false.
        SubjectEnum type = SubjectEnum.NON;
        if (QZ.equalsIgnoreCase(name))
        {
            type = SubjectEnum.QZ;
        }
        else if (QL.equalsIgnoreCase(name))
        {
            type = SubjectEnum.QL;
        }
        else if (GM.equalsIgnoreCase(name))
        {
            type = SubjectEnum.GM;
        }
        else if (FM.equalsIgnoreCase(name))
        {
            type = SubjectEnum.FM;
        }
        return type;
    }

    // ------------------------多样式的合成字符串begin--------------------------------

    public static SpannableStringBuilder getSpannableStringBuilderAndStr(Context context, int firstStyle,
            String setSpanStr, int secondStyle, String newSpanStr)
    {
        // An empty newSpanStr becomes "" so the length sums below still work; its text is not
        // rounded here, unlike getSpannableStringBuilder.
        if (StringUtil.emptyOrNull(newSpanStr))
        {
            newSpanStr = "";
        }
        SpannableStringBuilder priceStr = new SpannableStringBuilder();
        priceStr.append(setSpanStr);
        priceStr.append(newSpanStr);
        // EXCLUSIVE_INCLUSIVE lets text later inserted at the end of the first segment take
        // firstStyle. For example, "¥" plus "99" gives a first span over [0,1) and a second over
        // [1,3).
        priceStr.setSpan(new TextAppearanceSpan(context, firstStyle), 0, setSpanStr.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priceStr.setSpan(new TextAppearanceSpan(context, secondStyle), setSpanStr.length(), setSpanStr.length()
                + newSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return priceStr;
    }

    /**
     * 根据传入的参数创建一串新的 前为带有firstStyle 后为secondStyle效果的字符串拼接起来；
     * 
     * @param context 上下文
     * @param firstStyle 即：加入setSpanStr这个参数，设置style，必须为非负整数 非负整数，非负整数即：R.style.homepage_list_gird_act_price_thin;
     * @param setSpanStr 必须先放这个参数，此参数作为参照参数，通过字符串长度分割出第一部分；字符串拼接不是固定的
     * @param secondStyle —— setSpanStr +结果 这里式新的第二串字符
     * @param newSpanStr 结果 作为拼接结果参数的字符串，通过字符串长度分割出第二部分
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, int firstStyle, String setSpanStr,
            int secondStyle, String newSpanStr)
    {

        Double dounum;
        try
        {
            if (!StringUtil.emptyOrNull(newSpanStr))
            {
                // Rounds the value to a whole number, so "1299.6" becomes "1300". If parsing
                // fails, the catch below keeps the original text, and it is shown with secondStyle
                // as is.
                dounum = Double.parseDouble(newSpanStr);
                long lonnum = Math.round(dounum.doubleValue());
                newSpanStr = String.valueOf(lonnum);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        SpannableStringBuilder priceStr = new SpannableStringBuilder();
        priceStr.append(setSpanStr);
        priceStr.append(newSpanStr);
        priceStr.setSpan(new TextAppearanceSpan(context, firstStyle), 0, setSpanStr.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priceStr.setSpan(new TextAppearanceSpan(context, secondStyle), setSpanStr.length(), setSpanStr.length()
                + newSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return priceStr;
    }

    /**
     * 根据传入的参数创建一串新的 前为带有firstStyle 后为secondStyle效果的字符串拼接起来；
     * 
     * @param context 上下文
     * @param firstStyle 即：加入setSpanStr这个参数，设置style，必须为非负整数 非负整数，非负整数即：R.style.homepage_list_gird_act_price_thin;
     * @param setSpanStr 必须先放这个参数，此参数作为参照参数，通过字符串长度分割出第一部分；字符串拼接不是固定的
     * @param secondStyle —— setSpanStr +结果 这里式新的第二串字符
     * @param newSpanStr 结果 作为拼接结果参数的字符串，通过字符串长度分割出第二部分
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, int firstStyle, String setSpanStr,
            int secondStyle, String newSpanStr, int thridStyle, String thurdStr)
    {

        // There is no try here, so a non-numeric newSpanStr throws NumberFormatException to the
        // caller.
        if (!StringUtil.emptyOrNull(newSpanStr))
        {
            double dounum = Double.parseDouble(newSpanStr);
            long lonnum = Math.round(dounum);
            newSpanStr = String.valueOf(lonnum);
        }
        SpannableStringBuilder priceStr = new SpannableStringBuilder();
        priceStr.append(setSpanStr);
        priceStr.append(newSpanStr);
        priceStr.append(thurdStr);
        priceStr.setSpan(new TextAppearanceSpan(context, firstStyle), 0, setSpanStr.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        priceStr.setSpan(new TextAppearanceSpan(context, secondStyle), setSpanStr.length(), setSpanStr.length()
                + newSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The third span runs from the end of the rounded value to the end of the builder, so it
        // covers exactly thurdStr. For example, "¥", "99.4" and "起" give "¥99起" with spans [0,1),
        // [1,3) and [3,4).
        priceStr.setSpan(new TextAppearanceSpan(context, thridStyle), setSpanStr.length() + newSpanStr.length(),
                priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return priceStr;
    }

    public static SpannableStringBuilder getTitleAndValueSpannableStringBuilder(Context context, int firstStyle,
            String setSpanStr, String middleStr, int secondStyle, String newSpanStr)
    {
        // If newSpanStr is empty, only middleStr follows the title; a non-numeric value throws
        // NumberFormatException.
        String newStr = "";
        if (!StringUtil.emptyOrNull(newSpanStr))
        {
            newStr = String.valueOf(Math.round(Double.parseDouble(newSpanStr)));
        }

        SpannableStringBuilder priceStr = new SpannableStringBuilder();
        priceStr.append(setSpanStr);
        priceStr.append(middleStr + newStr);
        priceStr.setSpan(new TextAppearanceSpan(context, firstStyle), 0, setSpanStr.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // middleStr and the rounded value share a single secondStyle span that starts right after
        // setSpanStr.
        priceStr.setSpan(new TextAppearanceSpan(context, secondStyle), setSpanStr.length(), setSpanStr.length()
                + middleStr.length() + newStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return priceStr;
    }

    // ------------------------多样式的合成字符串end--------------------------------

    // ---------------------------历史搜索begin-------------------------------
    /**
     * 历史记录实体类
     */
    public static class SearchHistoryModel implements Cloneable
    {
        // 历史记录内容
        public String recodrContent = "";

        // 历史记录内容 id ；
        public int id;

        // 是否有相同项
        public boolean isHaveSame = false;

        // 在列表中的位置；
        public int viewIndex;

        /**
         * The copy is built by hand from all four fields; the object from super.clone() is thrown
         * away.
         */
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            super.clone();
            SearchHistoryModel temprecord = new SearchHistoryModel();
            temprecord.id = this.id;
            temprecord.recodrContent = this.recodrContent;
            temprecord.isHaveSame = this.isHaveSame;
            temprecord.viewIndex = this.viewIndex;
            return temprecord;
        }

        @Override
        public int hashCode()
        {
            // hashCode and equals keep Object's identity behaviour, so two models with the same
            // content are not equal.
            return super.hashCode();
        }

        @Override
        public boolean equals(Object o)
        {
            return super.equals(o);
        }

    }

    // 获得 搜索历史；
    public static ArrayList<SearchHistoryModel> getSearcyHistoryDataTable()
    {
        ArrayList<SearchHistoryModel> list = new ArrayList<SearchHistoryModel>();
        // Only the five rows with the highest _id are returned, newest first; isHaveSame and
        // viewIndex keep their defaults of false and 0.
        String selectSql = "select * from SearchRecordTable order by _id desc limit 5";
        Cursor c = DataBaseUtil.getInstance().selectTable(selectSql);

        if (c.moveToFirst())
        {
            do
            {
                SearchHistoryModel model = new SearchHistoryModel();
                String content = c.getString(c.getColumnIndex("recorddata"));
                int id = c.getInt(c.getColumnIndex("_id"));
                model.id = id;
                model.recodrContent = content;
                list.add(model);
            }
            while (c.moveToNext());
        }
        // The cursor is closed once the loop ends; an empty table skips the loop and gives an
        // empty list.
        c.close();
        return list;
    }

    public static int updateSearchHistoryTable(int old_id, int new_id)
    {
        ContentValues values = new ContentValues();
        // The row moves to one above new_id, so it ranks first in the descending read. For
        // example, old_id 3 and new_id 7 make row 3 become _id 8.
        values.put("_id", new_id + 1);
        String whereClause = "_id=?";
        String[] whereArgs =
        {
            String.valueOf(old_id)
        };
        return DataBaseUtil.getInstance().update("SearchRecordTable", values, whereClause,
                whereArgs);
    }

    /**
     * 删除表中所有记录
     * 
     * @return
     */
    public static int deleteAllSearchHistoryRecord()
    {
        return DataBaseUtil.getInstance().delete("SearchRecordTable", null, null);
    }

    /**
     * 插入数据到 SearchRecordTable 表中
     * 
     * @param content
     *            —— history content
     * @param min_id
     *            —— _id 小于该值的记录将被删除
     */
    public static void insertSearchHistoryTable(String content, int min_id)
    {
        ContentValues values = new ContentValues();
        values.put("recorddata", content);

        // 转义单引号，避免内容破坏 SQL 语句
        String safeContent = content == null ? null : content.replace("'", "''");

        String insertSql =
                " insert into SearchRecordTable (recorddata) " + "values(" + "'" + safeContent
                        + "'" + ")";

        // Both statements go to DataBaseUtil.insert together. For example, min_id 10 removes rows
        // with _id 1 to 9, trimming old history as new entries are added.
        String deleteSql =
                " delete from SearchRecordTable where _id<" + min_id;

        DataBaseUtil.getInstance().insert(insertSql, deleteSql);
    }

    // ---------------------------历史搜索end-------------------------------

    /***************** 根据指定_id 删除记录   ***********************/
    public static int deleteAllSearchHistoryRecordByWher(int id)
    {
        String whereClause = "_id=?";
        String[] whereArgs =
        {
            String.valueOf(id)
        };
        // Removes only the row whose _id equals id; the return value is whatever
        // DataBaseUtil.delete reports.
        return DataBaseUtil.getInstance().delete("SearchRecordTable", whereClause,
                whereArgs);
    }

    /**
     * 
     * 根据城市名称，取得该城市的编码；
     * 
     * @param cityName
     * @return
     */
    public static String getCityCode(String cityName, ArrayList<PlaceName> allPlaceData)
    {
        String code = "";
        if (!StringUtil.emptyOrNull(cityName))
        {
            // allPlaceData must not be null when cityName is non-empty, or the loop throws
            // NullPointerException.
            for (PlaceName place : allPlaceData)
            {
                // Both sides are trimmed and compared without case, so " Beijing " matches
                // "beijing". The first match wins, and an empty result means no match.
                if (!StringUtil.emptyOrNull(place.name) && cityName.trim().equalsIgnoreCase(place.name.trim()))
                {
                    code = place.code;
                    break;
                }
            }
        }
        return code;
    }

    /**
     * 
     * 已知城市名称，取得该城市的编码值；
     * 
     * @param cityName
     * @return
     */
    public static String getCityCode(String cityName)
    {
        ArrayList<PlaceName> allPlaceData = GloalApplicationInforManager.getInstance().getAllPlaceList();
        // A null or empty global place list counts as zero entries, so the method returns ""
        // instead of looping.
        final int placeCodeCount = allPlaceData == null ? 0 : allPlaceData.size();
        String code = "";
        if (!StringUtil.emptyOrNull(cityName) && placeCodeCount > 0)
        {
            for (PlaceName place : allPlaceData)
            {
                if (!StringUtil.emptyOrNull(place.name) && cityName.trim().equalsIgnoreCase(place.name.trim()))
                {
                    code = place.code;
                    break;
                }
            }
        }
        return code;
    }
}
