/*
 * Plain holder for one video file's URL, name and size; the unzipper reads only fileUrl.
 */
package ad.video.cache;

public class VideoFileInfo {
    public String fileUrl;  //视频文件地址
    public String fileName; //视频文件名称
    public int    fileSize; //视频文件大小
}
