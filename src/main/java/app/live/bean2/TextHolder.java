/*
 * Wraps one text string, which is null after the no-argument constructor and is set by the other
 * constructor or by setText.
 */
package app.live.bean2;

public class TextHolder {
    public String text = null;

    public TextHolder(){}

    public String getText(){
        return this.text;
    }

    /**
     * 设置文本的数据
     * @param result
     */
    public void setText(String result){
        this.text = result;
    }

    public TextHolder(String result){
        this.text = result;
    }
}
