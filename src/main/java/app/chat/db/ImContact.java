/*
 * Room entity for a chat contact's profile, keyed by uid, that can be checked against a server
 * UserInfo and refreshed from it.
 */
package app.chat.db;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.teltaria.zqproto.UserInfo;

@Entity
public class ImContact
{
  /**
   * Values of the identity column; isAudience tests for 1 and isAnchorIdentity tests for 2.
   */
  public static final int IDENTITY_ANCHOR = 2;
  public static final int IDENTITY_AUDIENCE = 1;
  public static final int IDENTITY_VISITOR = 0;
  private static final int DEFAULT_IDENTITY = 0;
  private static final int LEGACY_AUDIENCE = 1;
  @ColumnInfo
  private String avatar;
  /**
   * Kept apart from identity: isAnchor reads this flag, while isAnchorIdentity tests identity ==
   * 2.
   */
  @ColumnInfo(defaultValue="0")
  private boolean anchor;
  @ColumnInfo(defaultValue="0")
  private int identity;
  @ColumnInfo
  private String nickname;
  @PrimaryKey
  private int uid;
  
  public String getAvatar()
  {
    return avatar;
  }
  
  public int getIdentity()
  {
    return identity;
  }
  
  public String getNickname()
  {
    return nickname;
  }
  
  public int getUid()
  {
    return uid;
  }
  
  public boolean hasProfile()
  {
    // False when either nickname or avatar is null or empty.
    return (!TextUtils.isEmpty(nickname)) && (!TextUtils.isEmpty(avatar));
  }
  
  public boolean isAnchor()
  {
    return anchor;
  }
  
  public boolean isAnchorIdentity()
  {
    return identity == 2;
  }
  
  public boolean isAudience()
  {
    return identity == 1;
  }
  
  public boolean matchesUserInfo(UserInfo userInfo)
  {
    // Compares uid, nickname, avatar and identity but not the anchor flag, so a change to anchor
    // alone still counts as a match.
    return (uid == userInfo.getUid()) && (TextUtils.equals(nickname, userInfo.getNickname())) && (TextUtils.equals(avatar, userInfo.getAvatar())) && (identity == userInfo.getIdentValue());
  }
  
  public void setAnchor(boolean isAnchor)
  {
    anchor = isAnchor;
  }
  
  public void setAvatar(String avatar)
  {
    this.avatar = avatar;
  }
  
  public void setIdentity(int identity)
  {
    this.identity = identity;
  }
  
  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }
  
  public void setUid(int uid)
  {
    this.uid = uid;
  }
  
  /**
   * Copies all five fields, anchor included, so matchesUserInfo holds afterwards for the same
   * UserInfo.
   */
  public void updateFrom(UserInfo userInfo)
  {
    setUid(userInfo.getUid());
    setNickname(userInfo.getNickname());
    setAvatar(userInfo.getAvatar());
    setIdentity(userInfo.getIdentValue());
    setAnchor(userInfo.getAnchor());
  }
  
  public String toString()
  {
    return "IMContact{uid=" + uid + ", nickname='" + nickname + '\'' + ", avatar='" + avatar + '\'' + ", identity=" + identity + '}';
  }
}
