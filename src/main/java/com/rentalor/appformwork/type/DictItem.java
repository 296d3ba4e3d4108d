/*
 * Plain holder for one dictionary entry whose fields carry the same snake_case names (item_id,
 * parent_item_id, item_name and so on) that CfgCommonType maps with @SerializedName, plus
 * dict_type. The accessors keep the underscore names, and toString prints six of the fields.
 */
package com.rentalor.appformwork.type;

public class DictItem implements BaseType{
    /** 所属类型标示符 */
    private String dict_type;
    /** 字典编号 */
    private String item_id;
    /** 字典的父id */
    private String parent_item_id;
    /** 字典的名字 */
    private String item_name;
    /** 字典的全名 */
    private String full_name;
    /**
     * Like every field here, held as a String with no parsing or checking.
     */
    private String item_append_value;
    private String display_order;
    private String pk_id;
    private String reserved_1;
    private String reserved_2;

    public String getDict_type() {
        return dict_type;
    }
    public String getDisplay_order() {
        return display_order;
    }
    public String getFull_name() {
        return full_name;
    }
    public String getItem_append_value() {
        return item_append_value;
    }
    public String getItem_id() {
        return item_id;
    }
    public String getItem_name() {
        return item_name;
    }
    public String getParent_item_id() {
        return parent_item_id;
    }
    public String getPk_id() {
        return pk_id;
    }
    public String getReserved_1() {
        return reserved_1;
    }
    public String getReserved_2() {
        return reserved_2;
    }
    public void setDict_type(String dict_type) {
        this.dict_type = dict_type;
    }
    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
    public void setItem_append_value(String item_append_value) {
        this.item_append_value = item_append_value;
    }
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }
    public void setParent_item_id(String parent_item_id) {
        this.parent_item_id = parent_item_id;
    }
    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }
    public void setReserved_1(String reserved_1) {
        this.reserved_1 = reserved_1;
    }
    public void setReserved_2(String reserved_2) {
        this.reserved_2 = reserved_2;
    }

    /**
     * Prints item_id, parent_item_id, item_name, full_name, item_append_value and display_order as
     * "name = value" pairs separated by two spaces, leaving out dict_type, pk_id and both reserved
     * fields; for item_id 5 and parent_item_id 1 the text starts "item_id = 5  parent_item_id =
     * 1".
     */
    @Override
    public String toString() {
        // StringBuilder.append writes "null" for a null String, so unset fields need no check.
        final StringBuilder sb = new StringBuilder();
        sb.append("item_id").append(" = ").append(this.item_id)
          .append("  parent_item_id").append(" = ").append(this.parent_item_id)
          .append("  item_name").append(" = ").append(this.item_name)
          .append("  full_name").append(" = ").append(this.full_name)
          .append("  item_append_value").append(" = ").append(this.item_append_value)
          .append("  display_order").append(" = ").append(this.display_order);
        
        return sb.toString();
    }
    
}
