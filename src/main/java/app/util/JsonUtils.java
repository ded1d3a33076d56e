package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {
  public static final Gson gson;
  public static final Type listType;

  static {
    GsonBuilder builder = new GsonBuilder();
    builder.serializeNulls();
    gson = builder.create();

    new TypeToken<Map<String, ?>>(){};
    listType = new TypeToken<List<JsonElement>>(){}.getType();
  }

  /**
   * Parses a JSON array, then each element separately. A failing element becomes null in its slot,
   * so indices match the input. If the whole parse fails, the result is null rather than empty.
   */
  public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz){
    try {
      List<JsonElement> list = gson.fromJson(json, listType);
      ArrayList<T> result = new ArrayList<>();
      for(JsonElement element: list){
        String elementStr = element.toString();
        try {
          T obj = gson.fromJson(elementStr, clazz);
          T cast = Primitives.wrap(clazz).cast(obj);
          result.add(cast);
        } catch (Exception e) {
          e.printStackTrace();
          result.add(null);
        }
      }
      return result;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
