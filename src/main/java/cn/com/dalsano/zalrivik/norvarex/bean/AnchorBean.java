package cn.com.dalsano.zalrivik.norvarex.bean;

import java.util.List;
import java.util.Map;

/**
 * The anchor panel's data: its tab types in order and the items of each type.
 */
public class AnchorBean {

    private List<String> types;
    private Map<String, List<AnchorItemBean>> typeResultMap;

    public List<String> getTypes() {
        return types;
    }

    public int getTypeSize() {
        return types == null ? 0 : types.size();
    }

    public Map<String, List<AnchorItemBean>> getTypeResultMap() {
        return typeResultMap;
    }
}
