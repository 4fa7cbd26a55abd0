package com.quataren.agencyweibao.database.dal;

/**
 * City names as the data server knows them.
 */
public class CityDB {

    /**
     * 自治州的简称：名称的前两个字加"州"，如 延边朝鲜族自治州 为 延边州。
     */
    public String getSuoSuo(String cityName) {
        // A name shorter than two characters throws StringIndexOutOfBoundsException.
        return cityName.substring(0, 2) + "州";
    }
}
