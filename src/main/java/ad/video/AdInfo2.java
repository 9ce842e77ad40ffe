/*
 * Base ad item carrying tags, a type and a count, whose equality and hash depend only on type.
 */
package ad.video;

import java.util.ArrayList;
import java.util.List;

public class AdInfo2 {

    public List<String> tags;
    public int type;
    public int count;

    public AdInfo2() {
        tags = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        AdInfo2 other = (AdInfo2) o;
        // Two items of the same class with equal type are equal even when tags and count differ,
        // so a HashSet keeps one item per type.
        if (type != other.type)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + type;
        return result;
    }


}
