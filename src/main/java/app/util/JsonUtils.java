package app.util;

import com.google.gson.Gson;
import com.google.gson.d_2;
import com.google.gson.k_2;

import lang.CoroutineBuilders;
import types.TypeCapture;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtils {
  public static final Gson gson;
  public static final Type listType;

  static {
    d_2 builder = new d_2();
    builder.i = true;
    gson = builder.a();

    new TypeCapture<Map<String, ?>>(){};
    listType = new TypeCapture<List<k_2>>(){}.type;
  }

  /**
   * Parses a JSON array, then each element separately. A failing element becomes null in its slot,
   * so indices match the input. If the whole parse fails, the result is null rather than empty.
   */
  public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz){
    try {
      List<k_2> list = gson.d(json, listType);
      ArrayList<T> result = new ArrayList<>();
      for(k_2 element: list){
        String elementStr = element.toString();
        try {
          T obj = gson.d(elementStr, clazz);
          T cast = CoroutineBuilders.toBoxedClass(clazz).cast(obj);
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
