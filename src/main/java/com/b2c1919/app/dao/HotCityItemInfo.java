/*
 * Plain data holder for one city row, stored by HotCityItemInfoDao with cityId as the table key;
 * every field except idx is a nullable wrapper, and a NULL column reads back as null.
 */
package com.b2c1919.app.dao;

/**
 * A city of the hot city list; idx keeps the order it was saved in.
 */
public class HotCityItemInfo {

    /**
     * Doubles as the primary key; if it is unset at insert, SQLite assigns one and the DAO writes
     * it back here.
     */
    private Long cityId;
    private String cityName;
    private String prefix;
    private Long provinceId;
    private String provinceName;
    private String spell;
    private String spellFirst;
    /**
     * Boxed, so it has three states: null is stored as SQL NULL, true as 1 and false as 0.
     */
    private Boolean isHotCity;
    /**
     * A primitive, so it is never null and defaults to 0 when never set; the IDX column is
     * declared NOT NULL to match.
     */
    private int idx;

    public HotCityItemInfo() {
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getSpellFirst() {
        return spellFirst;
    }

    public void setSpellFirst(String spellFirst) {
        this.spellFirst = spellFirst;
    }

    public Boolean getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(Boolean isHotCity) {
        this.isHotCity = isHotCity;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
