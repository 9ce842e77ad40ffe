/*
 * Holds one action button's data; toString prints only its label, picture and link.
 */
package ad.model;

public class ActionButton {

	public String id;
	public String label;
	public String pic; //按钮图片
	public String url; //链接
	public String style;


	@Override
	public String toString() {
		return " Btn : { label : " + label + ", pic : "
				+ pic + ", url : " + url + " } ";
	}

}
