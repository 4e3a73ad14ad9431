/*
 * Request body holding mHOS_ID with title, summary and author text, all as strings behind plain
 * accessors, so every field stays null until its setter runs.
 */
package com.talbevan.client.rqt.obj;

public class JkxQueryAppointmentTimeRequest extends JkxRequsetBase {
    private String mHOS_ID;
    private String mTitle;
    private String mSummary;
    private String mAuthor;
    /**
     * No setter validates or trims, so blank or null values pass through as given.
     */
    public String getmAuthor() {
        return mAuthor;
    }

    public void setmAuthor(String mAuthor) {
        this.mAuthor = mAuthor;
    }

    public String getmSummary() {
        return mSummary;
    }

    public void setmSummary(String mSummary) {
        this.mSummary = mSummary;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmHOS_ID() {
        return mHOS_ID;
    }

    public void setmHOS_ID(String mHOS_ID) {
        this.mHOS_ID = mHOS_ID;
    }
}
