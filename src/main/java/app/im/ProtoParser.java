/*
 * Turns raw bytes into a protobuf message by calling the class's static parseFrom(byte[]) through
 * reflection, and logs the result as JSON when a debug server is configured.
 */
package app.im;

import android.util.Log;

import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;

import app.core.AppConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProtoParser {


    public static <T> T parse(Class<T> tClass, byte[] content){
        T data = null;
        try {
            Method parser = tClass.getMethod("parseFrom",byte[].class);
            data = (T) parser.invoke(null,content);

            if (AppConfig.isDebugServer()){
                Log.d("ProtoDataManager","parsedData = " + new JsonFormat().printToString((Message)data));
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return data;
    }
}
