/*
 * Plain data holder, not Parcelable, for the state of opening the instalment account. It records
 * whether base and card information exist and holds those records through the nested BaseInfo and
 * CardInfo classes. It also carries several option lists, each given as a list of string-to-string
 * maps.
 */
package com.b2c1919.app.model.entity;

import java.util.List;
import java.util.Map;

public class WhiteBarOpenStatusInfo {
    public boolean existBaseInfo;
    public boolean existCardInfo;
    public BaseInfo baseInfo;
    public CardInfo cardInfo;
    public long birtDate;

    public List<Map<String, String>> pictureTypes;
    public List<Map<String, String>> cardIssuerTypes;
    public List<Map<String, String>> relationships;
    public List<Map<String, String>> monthlyIncomes;

    public List<Map<String, String>> degrees;
    public List<Map<String, String>> jobTitles;
    public List<Map<String, String>> educationBackgrounds;
    public List<Map<String, String>> trades;

    public List<Map<String, String>> dwellingConditions;
    public List<Map<String, String>> occupations;
    public List<Map<String, String>> duties;


    public static class CardInfo {
        public String userName;
        public String cardNo;
        public String reservedPhone;
        public String cardIssuerType;
        public List<CardPictures> cardPictures;
    }

    /**
     * Holds one card picture as a pair of strings, and CardInfo keeps a list of these.
     */
    public static class CardPictures {
        public String pictureType;
        public String picture;
    }

    public static class BaseInfo {
        public String relationship;
        public String frequentContacts;
        public String monthlyIncome;
    }

}
