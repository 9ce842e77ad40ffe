/*
 * Parses protobuf bytes into a given generated message class by reflection.
 */
package app.chat.db;

import android.util.Log;

import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;

import app.framework.FrameworkConfig;

import java.lang.reflect.InvocationTargetException;

public final class ProtoParser
{
  /**
   * Calls the class's static parseFrom(byte[]) and, in debug mode, logs the result as JSON. A
   * failure inside parseFrom arrives as InvocationTargetException, so invalid bytes return null,
   * as a missing method does, instead of throwing.
   */
  public static <T> T parseProto(Class<T> clazz, byte[] data)
  {
    try
    {
      Object parsed = clazz.getMethod("parseFrom", new Class[] { byte[].class }).invoke(null, new Object[] { data });
      if (FrameworkConfig.isDebugMode()) {
        Log.d("ProtoDataManager", "parsedData = " + new JsonFormat().printToString((Message)parsed));
      }
      return (T) parsed;
    }
    catch (NoSuchMethodException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      e.printStackTrace();
    }
    return null;
  }
}
