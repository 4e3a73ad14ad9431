/*
 * Represents one selectable option with an id and a name, for use in the picker view and sortable
 * by id. Both picker id methods return ID, and the picker text is NAME.
 */
package com.talbevan.client.rsp.obj;

import com.talbevan.client.view.pickerview.IPickerViewData;

public class JkxSignRelationResponse extends JkxResponseBase implements IPickerViewData,Comparable<JkxSignRelationResponse>{

    private String ID;
    private String NAME;
    private Boolean isSelected = false;


    public JkxSignRelationResponse(){}

    public JkxSignRelationResponse(String id, String name) {
        this.ID = id;
        this.NAME = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int compareTo(JkxSignRelationResponse another) {
        // Sorts by the numeric value of ID, so "10" follows "9" instead of preceding it as text
        // order would. An ID that is null or not a plain integer throws NumberFormatException
        // during sorting.
        return Integer.parseInt(this.getID()) - Integer.parseInt(another.getID());
    }

    @Override
    public String getPickerViewId() {
        return ID;
    }

    @Override
    public String getPickerViewID() {
        return ID;
    }

    @Override
    public String getPickerViewText() {
        return NAME;
    }

}
