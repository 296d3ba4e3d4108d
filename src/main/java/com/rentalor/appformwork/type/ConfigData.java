/*
 * Holds one config change set: lists of CfgCommonType rows to delete, insert and update, plus the
 * type and version strings sent with them. exeData applies the lists to a RecruitDataManager;
 * ConfigUBack calls it only when version is non-empty.
 */
package com.rentalor.appformwork.type;

import com.rentalor.appformwork.provider.RecruitDataManager;

import java.util.ArrayList;
import java.util.List;

public class ConfigData implements BaseType {
    private List<CfgCommonType> deletes;
    private List<CfgCommonType> inserts;
    private List<CfgCommonType> updates;
    private String type;
    private String version;
    public ConfigData(){

    }

    /**
     * Runs deletes, then inserts, then updates, skipping each step whose list is null or empty.
     * When deletes exist, the insert rows go into the same delete call, so for deletes [A] and
     * inserts [B] the manager deletes A and B, then inserts B.
     */
    public void exeData(RecruitDataManager dataManager){
        if(deletes != null && deletes.size()>0){
            // A new list is built so that adding the inserts leaves the deletes list itself
            // unchanged.
            List<CfgCommonType> types = new ArrayList<CfgCommonType>();
            types.addAll(deletes);
            if(inserts != null && !inserts.isEmpty()){
                types.addAll(inserts);
            }
            dataManager.deleteData(types);
        }

        if(inserts != null && inserts.size()>0){
            dataManager.insert(inserts);
        }
        if(updates != null && updates.size() >0){
            dataManager.updateData(updates);
        }
    }

    public List<CfgCommonType> getDeletes() {
        return deletes;
    }

    public List<CfgCommonType> getInserts() {
        return inserts;
    }

    public String getType() {
        return type;
    }

    public List<CfgCommonType> getUpdates() {
        return updates;
    }

    public String getVersion() {
        return version;
    }

    public void setDeletes(List<CfgCommonType> deletes) {
        this.deletes = deletes;
    }

    public void setInserts(List<CfgCommonType> inserts) {
        this.inserts = inserts;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdates(List<CfgCommonType> updates) {
        this.updates = updates;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
