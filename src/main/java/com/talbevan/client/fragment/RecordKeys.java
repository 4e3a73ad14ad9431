package com.talbevan.client.fragment;

/**
 * Keys and values are plain strings. VALUE_FOUR_ALT, VALUE_FIVE_ALT and VALUE_ONE_ALT hold the
 * same text as VALUE_FOUR, VALUE_FIVE and VALUE_ONE, so equals-based checks cannot tell them
 * apart.
 */
public class RecordKeys {
    /** The MEMBE r_ i d_ key. */
    public static final String MEMBER_ID_KEY = "MEMBER_ID";

    /** The SF c_ code_ key. */
    public static final String SF_CODE_KEY = "SFCODE";

    /** The MEMBE r_ nam e_ key. */
    public static final String MEMBER_NAME_KEY = "MEMBER_NAME";

    /** The MEMBE r_ se x_ key. */
    public static final String MEMBER_SEX_KEY = "MEMBER_SEX";

    /** The MEMBE r_ ag e_ key. */
    public static final String MEMBER_AGE_KEY = "MEMBER_AGE";

    /** The RECOR d_ i d_ key. */
    public static final String RECORD_ID_KEY = "RECORD_ID";

    /** The RECOR d_ type. */
    public static final String RECORD_TYPE_KEY = "RECORD_TYPE";

    /** The RECOR d_ resul t_ key. */
    public static final String RECORD_RESULT_KEY = "RECORD_RESULT";

    /** The DOCTO r_ i d_ key. */
    public static final String DOCTOR_ID_KEY = "DOCTOR_ID";

    /** The BASEAGENC y_ i d_ key. */
    public static final String BASEAGENCY_ID_KEY = "BASEAGENCY_ID";

    /** The SIG n_ wa y_ key. */
    public static final String SIGN_WAY_KEY = "SIGN_WAY";

    public static final String VALUE_TWO = "2";

    public static final String VALUE_ONE = "1";

    public static final String VALUE_THREE = "3";

    public static final String VALUE_FOUR = "4";

    public static final String VALUE_FIVE = "5";

    public static final String VALUE_SIX = "6";

    public static final String VALUE_SEVEN = "7";

    public static final String VALUE_EIGHT = "8";

    public static final String VALUE_FOUR_ALT = "4";

    public static final String VALUE_FIVE_ALT = "5";

    public static final String VALUE_ONE_ALT = "1";

    public static final String VALUE_ZERO = "0";
}
