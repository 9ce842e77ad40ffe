/*
 * Keeps a static list of host event listeners, created on the first addListener. notifyListeners
 * calls them synchronously in the order they were added. Duplicates are allowed and each copy is
 * called, while remove drops only the first match. A listener that adds or removes during
 * notification makes the ArrayList iterator throw ConcurrentModificationException.
 */
package app.cocos.host;

import java.util.ArrayList;
import java.util.List;

public class HostListenerRegistry {


    public interface HostEventListener{
        void onEvent(String category, String action, String label);
    }
    public static List<HostEventListener> listeners;

    public static void addListener(HostEventListener listener){
        if( listeners == null ){
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public static void removeListener(HostEventListener listener){
        if( listeners == null ) return;
        listeners.remove(listener);
    }

    public static void notifyListeners(String category, String action, String label){
        if( listeners ==null || listeners.size() == 0 ) return;
        for (HostEventListener listener:listeners) {
            listener.onEvent(category, action, label);
        }
    }



}
