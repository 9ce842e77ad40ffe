/*
 * Orders SortModel entries by their sort letters using plain string comparison, except that "@"
 * entries are pinned to the front and "#" entries to the end.
 */
package app.util3;

import com.teltaria.zhanqiAndroid.Bean.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        // "@" sorts first and "#" last. Equal letters compare as equal before those tests run.
        if(o1.getSortLetters().equals(o2.getSortLetters())){
            return 0;
        }else if(o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")){
            return -1;
        }else if(o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")){
            return  1;
        }else{
            // Other letters compare lexicographically, so "A" sorts before "B". getSortLetters
            // must not return null, or equals throws.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
