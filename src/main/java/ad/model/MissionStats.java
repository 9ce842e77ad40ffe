/*
 * Holds a mission's layout and progress values. The setters for x, y, width, height and score also
 * write the matching DisplayStyle field: width and height become strings, and score is stored as
 * screenType. style therefore reflects these values only when the setters are used.
 */
package ad.model;

public class MissionStats {
    public String xText;
    public String yText;
    public int width;
    public int height;
    public int score;
    public DisplayStyle style = new DisplayStyle();
    public String practiceType;
    public Mission2 mission;
    public int total; //总数
    public int completed; //已完成数
    public int rank;
    public String name;
    public int size;
    public int length;

    public int count;               // 个数
    public int order;               // 顺序
    public boolean highlighted;

    public void setHeight(int height) {
        this.style.height = String.valueOf(height);
        this.height = height;
    }

    public void setYText(String yText) {
        this.style.posY = yText;
        this.yText = yText;
    }

    public void setScore(int score) {
        this.style.screenType = score;
        this.score = score;
    }

    public void setXText(String xText) {
        this.style.posX = xText;
        this.xText = xText;
    }

    public void setWidth(int width) {
        this.style.width = String.valueOf(width);
        this.width = width;
    }
}
