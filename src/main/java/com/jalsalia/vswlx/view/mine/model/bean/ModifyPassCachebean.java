/*
 * Serializable copy of a passenger being edited; it mirrors TravellerModel's fields except that
 * gender is a String rather than a byte, so convert when copying between them.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import java.io.Serializable;

/**
 * 保存修改乘机人数据Bean
 *
 */
public class ModifyPassCachebean implements Serializable{
    
    public long id;
    
    public long userId;
    
    public String name;
    
    public long identifyTypeId;
    
    public String identifyTypeDesc;
    
    public String identityNumber;
    
    public String mobilePhone;
    
    public String firstName;
    
    public String lastName;

    public String gender;

    public String birthday;
    
    public String countryCode;
    
    public String countryName;
    
}
