/*
 * Decodes the charts endpoint reply into ChartIdMapData, which arrives in one of two shapes. When
 * a resultIdsMap object is present, each key becomes a category id mapped to its array of track
 * ids; otherwise the flat resultIds array is stored. Any parse error is printed and the partly
 * filled object is still returned, so callers must handle missing id data.
 */
package com.telvira.cast.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.telvira.cast.model.itunes.ChartIdMapData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public  class ChartIdMapDataDeserializer implements JsonDeserializer<ChartIdMapData> {

    @Override
    public ChartIdMapData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Map<String, String[]> idMap = new HashMap<>();
        ChartIdMapData chartIdMapData = new ChartIdMapData();
        JsonObject object = json.getAsJsonObject();

        try {
            // For example, {"resultIdsMap":{"26":["5","6"]}} gives an idMap of 26 to [5, 6] and
            // leaves resultids unset.
            if (object.has("resultIdsMap")) {
                JsonObject map = object.getAsJsonObject("resultIdsMap");
                for (String key : map.keySet()) {
                    JsonArray jsonArray = map.getAsJsonArray(key);
                    String[] stringArray = new String[jsonArray.size()];
                    for (int i = 0; i < stringArray.length; i++) {
                        stringArray[i] = jsonArray.get(i).getAsString();
                    }
                    idMap.put(key, stringArray);
                }
                chartIdMapData.setIdMap(idMap);
            } else {
                // If the reply has neither key, getAsJsonArray returns null, the size call throws,
                // and the catch leaves both fields unset.
                JsonArray jsonArray = object.getAsJsonArray("resultIds");
                String[] stringArray = new String[jsonArray.size()];
                for (int i = 0; i < stringArray.length; i++) {
                    stringArray[i] = jsonArray.get(i).getAsString();
                }
                chartIdMapData.setResultids(stringArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chartIdMapData;
    }
}
