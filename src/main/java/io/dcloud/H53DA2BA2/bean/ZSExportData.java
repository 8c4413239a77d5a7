/*
 * Bundles the inputs for an export: a table name, a table position string, an isZSOder flag that
 * is false until set, and a map of request parameters.
 */
package io.dcloud.H53DA2BA2.bean;

import java.util.HashMap;

public class ZSExportData {
    private String tableName;//获取表名
    private String tableposition;// 获取唯一表 说明是哪一个

    private boolean isZSOder;
    /**
     * Created empty, so it is never null. setRquestMap adds one entry and replaces any value
     * already under an equal key, and getRquestMap returns the live map rather than a copy.
     */
    private HashMap<Object, Object> rquestMap = new HashMap<>();

    public boolean isZSOder() {
        return isZSOder;
    }

    public void setZSOder(boolean ZSOder) {
        isZSOder = ZSOder;
    }

    public HashMap<Object, Object> getRquestMap() {
        return rquestMap;
    }

    public void setRquestMap(Object key, Object value) {
        this.rquestMap.put(key, value);
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableposition() {
        return tableposition;
    }

    public void setTableposition(String tableposition) {
        this.tableposition = tableposition;
    }


}
