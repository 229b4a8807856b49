/*
 * Gson target for a JSON object whose resultIdsMap and resultIds keys fill idMap and resultids.
 * toString renders whichever one holds data.
 */
package com.telvira.cast.model.itunes;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ChartIdMapData {
    @SerializedName("resultIdsMap")
    private Map<String, String[]> idMap;
    @SerializedName("resultIds")
    private String[] resultids;

    public Map<String, String[]> getIdMap() {
        return idMap;
    }

    public void setIdMap(Map<String, String[]> idMap) {
        this.idMap = idMap;
    }

    public String[] getResultids() {
        return resultids;
    }

    public void setResultids(String[] resultids) {
        this.resultids = resultids;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // A non-empty idMap wins, and each key becomes a line such as "k : 1,2". Otherwise the
        // resultids array is joined with commas, as in "resultids : 1,2".
        if(idMap != null && idMap.size() > 0) {
            for (String key : idMap.keySet()) {
                sb.append(key + " : " + TextUtils.join(",", idMap.get(key)) + "\n");
            }
        } else {
            sb.append("resultids : " + TextUtils.join(",", resultids));
        }

        return "ChartIdMapData{" +
                "idMap=" + sb.toString() +
                "resultids=" + sb.toString() +
                '}';
    }
}
