/*
 * Names a group of tags and holds its tag list.
 */
package ad.model;

import java.util.List;

public class TagGroup {
  public String name;  // 分组名称
  public List<Tag> tags;  // 标签列表
}
