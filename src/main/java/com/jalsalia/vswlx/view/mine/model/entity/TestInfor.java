/*
 * Parcelable record of a person's id, name, phone, and identification paper type and code, with a
 * getter and setter for each. The fields are written to and read from a Parcel in one fixed order
 * (id, name, paper type, paper code, phone), which differs from their declaration order. Equality
 * prefers the id when both sides have a non-empty one, and otherwise compares the four other
 * fields.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.synerel.sdk.base.utils.ObjectUtils;

public class TestInfor implements Parcelable {

    String mInforId;
    String mName;
    String mPhoneNum;
    String mPaperType;
    String mPaperCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order must match the constructor's reads exactly; swapping two lines would put
        // values into the wrong fields on the receiving side.
        dest.writeString(mInforId);
        dest.writeString(mName);
        dest.writeString(mPaperType);
        dest.writeString(mPaperCode);
        dest.writeString(mPhoneNum);

    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to create typed arrays
     * of them.
     */
    public static final Creator<TestInfor> CREATOR = new Creator<TestInfor>() {
        @Override
        public TestInfor createFromParcel(Parcel source) {
            return new TestInfor(source);
        }

        @Override
        public TestInfor[] newArray(int size) {
            return new TestInfor[size];
        }
    };

    public TestInfor() {
    }


    /**
     * Reads the strings back in the exact order writeToParcel wrote them.
     */
    protected TestInfor(Parcel in) {

        mInforId = in.readString();
        mName = in.readString();
        mPaperType = in.readString();
        mPaperCode = in.readString();
        mPhoneNum = in.readString();

    }


    public void setInforId(String id) {
        this.mInforId = id;
    }

    public String getInforId() {
        return mInforId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPhone(String phone) {
        this.mPhoneNum = phone;
    }

    public String getPhone() {
        return mPhoneNum;
    }

    public void setPaperType(String type) {
        this.mPaperType = type;
    }

    public String getPaperType() {
        return mPaperType;
    }

    public void setPaperCode(String code) {
        this.mPaperCode = code;
    }

    public String getPaperCode() {
        return mPaperCode;
    }

    @Override
    public String toString() {
        // The id is left out of this text.
        return "PassengerInfor{"
                + "name=" + mName
                + ",mPaperType=" + mPaperType
                + ",mPaperCode=" + mPaperCode
                + ",mPhoneNum=" + mPhoneNum
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) returns false before the identity
        // check is reached.
        if (!(o instanceof TestInfor)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        TestInfor other = (TestInfor) o;
        // Example: two records with the same non-empty id are equal even if their names differ; if
        // either id is empty, the name, paper type, paper code and phone decide instead.
        if (!TextUtils.isEmpty(mInforId) && !TextUtils.isEmpty(other.mInforId)) {
            return ObjectUtils.equals(mInforId, other.mInforId);
        }

        return ObjectUtils.equals(mName, other.mName)
                && ObjectUtils.equals(mPaperType, other.mPaperType)
                && ObjectUtils.equals(mPaperCode, other.mPaperCode)
                && ObjectUtils.equals(mPhoneNum, other.mPhoneNum);
    }

    /**
     * equals may match on the id alone or on the other fields alone, so no single field is shared
     * by every pair of equal records. A constant keeps equal records in the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

}
